package com.zg.lib_common.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.zg.lib_common.R;

/**
 * This LoadSir state inflates layout_loading from the resource id returned here.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }
}
