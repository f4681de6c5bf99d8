/*
 * NetdiskBaseAdapter subclass whose only addition is an empty selectMap created in the
 * constructor, so the map is not null from the start.
 */
package com.cyberia.baiducloud.adapter;

import android.content.Context;

import com.cyberia.baiducloud.bean.BaseListBean;

import java.util.HashMap;

public class NetdiskAudioAdapter<T extends BaseListBean> extends NetdiskBaseAdapter {

    public NetdiskAudioAdapter(Context context) {
        super(context);
       selectMap = new HashMap<>();

    }
}
