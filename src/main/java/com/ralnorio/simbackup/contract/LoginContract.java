/*
 * Declares a view whose only callback is onSuccess and an empty presenter.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;

public interface LoginContract {
    interface ILoginView extends BaseView {
        void onSuccess();
    }

    interface ILoginPresenter {

    }
}
