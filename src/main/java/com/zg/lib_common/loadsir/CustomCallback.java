package com.zg.lib_common.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.zg.lib_common.R;

/**
 * This LoadSir state inflates layout_custom from the resource id returned here.
 */
public class CustomCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_custom;
    }
}
