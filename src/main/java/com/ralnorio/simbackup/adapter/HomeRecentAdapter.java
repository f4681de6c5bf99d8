/*
 * Renders the recent-file sections of the home screen, one RecyclerView row per group of FileBean.
 * The first bean's type decides the layout for the whole group: images and videos get a three-cell
 * thumbnail grid, audio and documents a three-row list, and APK resources a nested horizontal
 * HomeApkAdapter. Null or empty groups bind nothing, and a group whose first path is null shows a
 * "none" placeholder instead of items. onCreateViewHolder measures the icon width that list rows
 * reuse for other types. Taps open files through FileManager2, or, for images, record the file in
 * PictureDatabaseHelper and open a GPreviewBuilder gallery over the group's paths.
 */
package com.ralnorio.simbackup.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnorio.simbackup.R;
import com.ralnorio.simbackup.db.PictureDatabaseHelper;
import com.ralnorio.simbackup.receiver.AppStateBroadcastReceiver;
import com.ralnorio.simbackup.utils.FileManager2;
import com.ralnorio.simbackup.view.activity.ResMoreHotAppActivity;
import com.zg.lib_common.DateTimeUtil;
import com.zg.lib_common.FileFilterUtil;
import com.zg.lib_common.FileUtils;
import com.zg.lib_common.StorageManagerUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.entity.FileBean;
import com.zg.lib_common.previewlibrary.GPreviewBuilder;
import com.zg.lib_common.previewlibrary.enitity.GalleryViewInfo;
import com.zg.lib_common.recycleriew.BaseRVAdapter;
import com.zg.lib_common.recycleriew.BaseViewHolder;
import com.zg.lib_common.widget.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 最近文件
 */
public class HomeRecentAdapter extends BaseRVAdapter<List<FileBean>> {


    /**
     * Each receiver is created only while its field is null, so all three keep the HomeApkAdapter
     * from the first setHomeApkViewHolder call.
     */
    private AppStateBroadcastReceiver mSystemBroadcast;
    private AppStateBroadcastReceiver mNormalBroadcast;
    private AppStateBroadcastReceiver mDownloadBroadcast;
    /**
     * Set in onCreateViewHolder and applied to list icons of types other than 3 and 4.
     */
    private int ivFileImgWidth = 0;
    /**
     * Public and static. Once a non-empty APK group is bound it is true, and later binds of such a
     * group skip building the nested list and leave home_apk_grid's visibility as it is.
     */
    public static boolean isFirst = false;
    private HomeApkAdapter mAdapter = null;

    public HomeRecentAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        // Inflated against the parent for its layout params, but not attached. The RecyclerView
        // attaches it.
        View myView = LayoutInflater.from(mContext).inflate(getItemViewId(), viewGroup, false);
        //设置图片宽度
        ImageView ivFileImg = myView.findViewById(R.id.iv_file_img1);
        // The XML width of the first list icon scaled by 1.32. For example, 100px gives 132. The
        // special values -1 (match_parent) and -2 (wrap_content) survive the cast, since
        // (int)(-1.32) is -1 and (int)(-2.64) is -2.
        ivFileImgWidth = (int) ((ivFileImg.getLayoutParams().width) * 1.32);
        return new BaseViewHolder(myView);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        List<FileBean> group = mDatas.get(position);
        // Null or empty groups return before any view is touched, so the holder keeps what it
        // showed before.
        if (group == null || group.isEmpty()) {
            return;
        }
        //type:1 图片路径,2 视频路径,3 音频路径,4 文档路径,5 apk路径
        int type = group.get(0).getType();
        switch (type) {
            case 1:
            case 2:
                viewHolder.setViewVisibility(R.id.recent_grid, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.recent_list, View.GONE);
                setRecentGridData(viewHolder, group, type);
                break;
            case 3:
            case 4:
                viewHolder.setViewVisibility(R.id.recent_list, View.VISIBLE);
                viewHolder.setViewVisibility(R.id.recent_grid, View.GONE);
                setRecentListData(viewHolder, group, type);
                break;
            case 5:
                viewHolder.setViewVisibility(R.id.recent_grid, View.GONE);
                viewHolder.setViewVisibility(R.id.recent_list, View.GONE);
                try {
                    // Builds the APK section only on the first non-empty bind and sets the static
                    // gate right away.
                    if (!isFirst && group.get(0).getResourceList() != null && !group.get(0).getResourceList().isEmpty()) {
                        isFirst = true;
                        viewHolder.setViewVisibility(R.id.home_apk_grid, View.VISIBLE);
                        setHomeApkViewHolder(viewHolder, group.get(0).getResourceList());
                    } else if (group.get(0).getResourceList() == null || group.get(0).getResourceList().isEmpty()) {
                        viewHolder.setViewVisibility(R.id.home_apk_grid, View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    private void setHomeApkViewHolder(BaseViewHolder viewHolder, List<FileBean.ResourceListBean> group) {
        RecyclerView rvHomeApk = viewHolder.getView(R.id.rev_home_apk);
        TextView tvLabelName = viewHolder.getView(R.id.tv_label_name);
        TextView tvMoreData = viewHolder.getView(R.id.tv_more_data);
        ((SimpleItemAnimator) rvHomeApk.getItemAnimator()).setSupportsChangeAnimations(false);
        // Scrolling is off, so every item must fit. HomeApkAdapter sizes 3 or 4 items to divide
        // the screen width.
        rvHomeApk.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止滑动
                return false;
            }
        });
        //3条及以上使用图标在上的布局
        mAdapter = new HomeApkAdapter(group.size() >= 3 ? R.layout.item_home_apk_img_top : R.layout.item_home_apk_img_left);
        // Must be set before setNewInstance binds the items, because convert reads it to resize
        // the rows.
        mAdapter.mIsActionType = true;//当前页是主页
        rvHomeApk.setAdapter(mAdapter);
        mAdapter.setNewInstance(group);
        /*
            初始化广播接收器
         */
        if (mSystemBroadcast == null) {
            // Each receiver gets the same nested adapter but is registered with a different
            // method.
            mSystemBroadcast = new AppStateBroadcastReceiver(mAdapter);
            mSystemBroadcast.registerSystemBroadcast(mContext);
        }
        if (mNormalBroadcast == null) {
            mNormalBroadcast = new AppStateBroadcastReceiver(mAdapter);
            mNormalBroadcast.registerNormalBroadcast(mContext);
        }
        if (mDownloadBroadcast == null) {
            //监听下载广播
            mDownloadBroadcast = new AppStateBroadcastReceiver(mAdapter);
            mDownloadBroadcast.registerDownloadBroadcast(mContext, true);
        }
        // Downloads are paused before leaving. Their listeners then mark the items -3, so they can
        // be resumed later.
        tvMoreData.setOnClickListener(v -> {
            //暂停所有下载任务
            FileDownloader.getImpl().pauseAll();
            Intent mIntent = new Intent(mContext, ResMoreHotAppActivity.class);
            mIntent.putExtra("MORE_TYPE", 0);
            //资源类型名称
            mIntent.putExtra("RES_TYPE_NAME", group.get(0).getTypeName());
            mContext.startActivity(mIntent);
        });
        // The caller only passes non-empty lists, so the label and the more link are always shown
        // here.
        if (!group.isEmpty()) {
            tvLabelName.setText(group.get(0).getTypeName());
            viewHolder.getView(R.id.tv_more_data).setVisibility(View.VISIBLE);
        }
    }

    private void setRecentListData(BaseViewHolder viewHolder, List<FileBean> group, int type) {
        // Types 3 and 4 get their own titles, and any other type gets an empty title.
        viewHolder.setText(R.id.item_title_list, type == 2 ? "最近视频" : type == 3 ? "最近音频" : type == 4 ? "最近文档" : "");
        // A null first path switches the whole row to the "none" placeholder and hides all three
        // list entries and the more link.
        if (group.get(0).getPath() == null) {
            viewHolder.setViewVisibility(R.id.list_layout_none, View.VISIBLE);
            viewHolder.setViewVisibility(R.id.list_layout1, View.GONE);
            viewHolder.setViewVisibility(R.id.list_layout2, View.GONE);
            viewHolder.setViewVisibility(R.id.list_layout3, View.GONE);
            viewHolder.setViewVisibility(R.id.tv_more2, View.GONE);
        } else {
            viewHolder.setViewVisibility(R.id.list_layout_none, View.GONE);
            viewHolder.setViewVisibility(R.id.list_layout1, View.VISIBLE);
            viewHolder.setViewVisibility(R.id.tv_more2, View.VISIBLE);
            // At most three entries are shown. Views are addressed as list_layout1 + j,
            // iv_file_img1 + j and so on, which needs each group of three ids to be consecutive.
            // An index past the group's end is caught as null and that entry is hidden.
            for (int j = 0; j < 3; j++) {
                FileBean fb = null;
                try {
                    fb = group.get(j);
                } catch (Exception ignored) {
                }
                if (fb == null) {
                    viewHolder.setViewVisibility(R.id.list_layout1 + j, View.GONE);
                } else {
                    viewHolder.setViewVisibility(R.id.list_layout1 + j, View.VISIBLE);
                    // The extension match is case-sensitive. "a.flac" gets the music icon,
                    // "memo.m4a" the recording icon, and "A.MP3" or "b.wav" the generic audio
                    // icon.
                    if (group.get(j).getType() == 3) {// 音频按扩展名区分图标
                        if (group.get(j).getName().endsWith(".mp3")
                                || group.get(j).getName().endsWith(".ape")
                                || group.get(j).getName().endsWith(".flac")) {
                            viewHolder.setImageBackground(R.id.iv_file_img1 + j, mContext.getResources().getDrawable(R.mipmap.audio_music));
                        } else if (group.get(j).getName().endsWith(".amr")
                                || group.get(j).getName().endsWith(".m4a")) {
                            viewHolder.setImageBackground(R.id.iv_file_img1 + j, mContext.getResources().getDrawable(R.mipmap.audio_recording));
                        } else {
                            viewHolder.setImageBackground(R.id.iv_file_img1 + j, mContext.getResources().getDrawable(R.mipmap.audio_other));
                        }
                    } else if (group.get(j).getType() == 4) {
                        viewHolder.setImageBackground(R.id.iv_file_img1 + j, FileFilterUtil.getFileDrawable(mContext, group.get(j).getName(), false));
                    } else {
                        // Any other type loads the path as an image into an icon widened to
                        // ivFileImgWidth.
                        ImageView ivFileImg = (ImageView) viewHolder.getView(R.id.iv_file_img1 + j);
                        ivFileImg.getLayoutParams().width = ivFileImgWidth;
                        Glide.with(mContext).load(group.get(j).getPath()).into(ivFileImg);
                    }
                    // Paths under the volume path returned by StorageManagerUtils get the phone
                    // badge, and all others get the SIM card badge.
                    if (group.get(j).getPath().startsWith(StorageManagerUtils.getVolumePaths(mContext, true))) {
                        viewHolder.setImageBackground(R.id.iv_sign1 + j, R.drawable.home_icon_angle_phone);
                    } else {
                        viewHolder.setImageBackground(R.id.iv_sign1 + j, R.drawable.home_icon_angle_simcard);
                    }

                    viewHolder.setViewVisibility(R.id.list_layout1 + j, View.VISIBLE);
                    viewHolder.setText(R.id.tv_file_size1 + j, FileUtils.getFileSize(group.get(j).getSize()));
                    viewHolder.setText(R.id.tv_file_time1 + j, DateTimeUtil.stampToDate(group.get(j).getLastModified()));
                    //点击打开文件
                    viewHolder.setOnClickListener(R.id.list_layout1 + j, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FileManager2.openFile(mContext, group.get(0).getType(), new File(group.get(Integer.parseInt(String.valueOf(v.getId() - R.id.list_layout1))).getPath()));
                        }
                    });
                    // An empty display name falls back to the last segment of the path.
                    String name = group.get(j).getName();
                    if (TextUtils.isEmpty(name)) {
                        name = new File(group.get(j).getPath()).getName();
                    }
                    viewHolder.setText(R.id.tv_file_name1 + j, name);
                    if (j == 2) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only types 1 and 2 reach this method, through the switch in onBindViewHolder.
     */
    private void setRecentGridData(BaseViewHolder viewHolder, final List<FileBean> group, final int type) {
        int errorId = 0;
        String title = "";
        switch (type) {
            case 1:
                title = "最近图片";
                errorId = R.drawable.home_photo_def;
                break;
            case 2:
                title = "最近视频";
                errorId = R.drawable.home_video_def;
                break;
            default:
                break;
        }
        viewHolder.setText(R.id.item_title, title);

        // Built before the placeholder check, from up to 100 paths. The preview can therefore page
        // past the three visible cells.
        final List<GalleryViewInfo> pictureLists = getPictureInfo(group);
        if (group.get(0).getPath() == null) {
            viewHolder.setViewVisibility(R.id.list_layout_none2, View.VISIBLE);
            viewHolder.setViewVisibility(R.id.ll_grid, View.GONE);
            viewHolder.setViewVisibility(R.id.tv_more, View.GONE);
        } else {
            viewHolder.setViewVisibility(R.id.list_layout_none2, View.GONE);
            viewHolder.setViewVisibility(R.id.ll_grid, View.VISIBLE);
            viewHolder.setViewVisibility(R.id.tv_more, View.VISIBLE);
            for (int j = 0; j < 3; j++) {
                FileBean fb = null;
                try {
                    fb = group.get(j);
                } catch (Exception e) {
                }
                if (fb == null) {
                    (viewHolder.getView(R.id.fl_grid1 + j)).setVisibility(View.INVISIBLE);
                    continue;
                } else {
                    (viewHolder.getView(R.id.fl_grid1 + j)).setVisibility(View.VISIBLE);
                    // Thumbnails are center-cropped, and the type's default drawable shows if
                    // loading fails.
                    RequestBuilder<Drawable> request = Glide.with(mContext)
                            .load(group.get(j).getPath())
                            .apply(new RequestOptions().centerCrop().error(errorId));
                    request.into((RoundImageView) viewHolder.getView(R.id.iv1 + j));
                    if (group.get(j).getPath().startsWith(StorageManagerUtils.getVolumePaths(mContext, true))) {
                        viewHolder.setImageBackground(R.id.sign_grid1 + j, R.drawable.home_icon_angle_phone);
                    } else {
                        viewHolder.setImageBackground(R.id.sign_grid1 + j, R.drawable.home_icon_angle_simcard);
                    }

                    // Captured so the image branch can open the gallery at the matching index.
                    // Entry j of the group is entry j of pictureLists.
                    final int position = j;
                    viewHolder.setOnClickListener(R.id.iv1 + j, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (type == 2) {
                                // Videos open directly with FileManager2. The index is the id
                                // offset from iv1, so the third cell gives 2.
                                FileManager2.openFile(mContext, group.get(position).getType(), new File(group.get(Integer.parseInt(String.valueOf(v.getId() - R.id.iv1))).getPath()));
                            } else {
                                FileBean fileBean = new FileBean();
                                File file = new File(group.get((Integer.parseInt(String.valueOf(v.getId() - R.id.iv1)))).getPath());
                                fileBean.setPath(file.getAbsolutePath());
                                fileBean.setName(file.getName());
                                fileBean.setLastModified(file.lastModified());
                                fileBean.setSize(file.length());
                                // The file is recorded in the picture database before the checks
                                // below, so zero-length and unsupported files are recorded too.
                                PictureDatabaseHelper.getInstance(mContext).insertFileBeans(fileBean);
                                // File.length() returns 0 both for an empty file and for one that
                                // does not exist, so either case stops here with a toast.
                                if (file.length() == 0) {
                                    ToastUtils.showToast("数据无效，无法查看");
                                    return;
                                }
                                // Lowercased first, so ".TIFF" and ".JP2" are rejected as well.
                                if (file.getName().toLowerCase().endsWith(".tiff") || file.getName().toLowerCase().endsWith(".jp2")) {//暂时不支持查看tiff和jp2格式的文件
                                    ToastUtils.showToast("暂不支持查看此格式文件");
                                    return;
                                }
                                // The context must be an Activity for this cast.
                                GPreviewBuilder.from((Activity) mContext)
                                        .setData(pictureLists)
                                        .setCurrentIndex(position)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .start();
                            }
                        }
                    });
                    if (j == 2) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Wraps each path in order and stops after 100 entries. A group of 250 files yields 100
     * entries, and an empty group yields an empty list.
     */
    private List<GalleryViewInfo> getPictureInfo(List<FileBean> group) {
        List<GalleryViewInfo> pictureLists = new ArrayList<GalleryViewInfo>();
        int i = 0;
        for (FileBean fileBean : group) {
            GalleryViewInfo galleryViewInfo = new GalleryViewInfo(fileBean.getPath());
            pictureLists.add(galleryViewInfo);
            i++;
            if (i >= 100) {
                break;
            }
        }
        return pictureLists;
    }

    @Override
    protected int getItemViewId() {
        // Layout inflated for every row, whatever the group's type.
        return R.layout.item_recent;
    }
}
