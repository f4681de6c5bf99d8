/*
 * Holds one shared presenter for CreatePwdContract's view, created lazily through a holder class
 * on the first getInstance call; it adds no behaviour of its own.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.CreatePwdContract;

public class CreatePwdPresenter extends BasePresenter<CreatePwdContract.IView> implements CreatePwdContract.IPresenter {

    private static class Inner {
        private static final CreatePwdPresenter instance = new CreatePwdPresenter();
    }

    public static CreatePwdPresenter getInstance() {
        return Inner.instance;
    }

}
