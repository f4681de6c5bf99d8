package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.InternalContract;
import com.ralnorio.simbackup.contract.RalnoRioContract;

/**
 * Holder singleton. Its view type comes from RalnoRioContract, while it implements
 * InternalContract's presenter.
 */
public class InternalPresenter extends BasePresenter<RalnoRioContract.IView> implements InternalContract.IPresenter {

    private static class Inner {
        private static final InternalPresenter instance = new InternalPresenter();
    }

    public static InternalPresenter getInstance() {
        return Inner.instance;
    }

}
