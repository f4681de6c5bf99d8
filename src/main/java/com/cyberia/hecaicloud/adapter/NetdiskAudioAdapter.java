/*
 * Audio list adapter that takes all layout, selection and binding behaviour from
 * NetdiskBaseAdapter, only resetting selectMap in its constructor.
 */
package com.cyberia.hecaicloud.adapter;

import android.content.Context;

import com.cyberia.hecaicloud.bean.BaseListBean;

import java.util.HashMap;

public class NetdiskAudioAdapter<T extends BaseListBean> extends NetdiskBaseAdapter {

    public NetdiskAudioAdapter(Context context) {
        super(context);
        selectMap=new HashMap<>();
    }
}
