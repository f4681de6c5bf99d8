package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's mapper and, through collectDependencies, every
 * library mapper it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The Baidu and Tianyi mappers both claim act_netdisk_picture and the first match wins. Only
    // the Tianyi screens bind that layout, so the Tianyi mapper is asked first.
    addMapper(new com.cyberia.tianyicloud.DataBinderMapperImpl());
    addMapper(new com.ralnorio.simbackup.DataBinderMapperImpl());
  }
}
