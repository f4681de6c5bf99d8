package com.zg.lib_common;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class SerializerUtil {

    /**
     * 写入带可选属性的文本节点，文本为空时跳过
     */
    public static  void serializeData(XmlSerializer xmlSerializer,String text, String name, String key, String value) {
        try {
            // Null or empty text writes nothing at all, not even an empty tag.
            if (!TextUtils.isEmpty(text)) {
            xmlSerializer.startTag(null,name);
            // The attribute is written only when the value is non-empty. Otherwise the key is
            // ignored.
            if (!TextUtils.isEmpty(value)) {
                xmlSerializer.attribute(null,key,value);
            }
            xmlSerializer.text(StringUtils.isEmpty(text)? "":text);
            xmlSerializer.endTag(null,name);

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Works the same as the overload above, but writes no attribute.
     */
    public static  void serializeData(XmlSerializer xmlSerializer,String text,String name) {
        try {
            if (!TextUtils.isEmpty(text)) {
                xmlSerializer.startTag(null,name);
                xmlSerializer.text(TextUtils.isEmpty(text)? "":text);
                xmlSerializer.endTag(null,name);


            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
