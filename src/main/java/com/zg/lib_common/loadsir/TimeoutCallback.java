package com.zg.lib_common.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.zg.lib_common.R;

/**
 * This LoadSir state inflates layout_timeout from the resource id returned here.
 */
public class TimeoutCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
