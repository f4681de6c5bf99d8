/*
 * Declares an empty view interface and an empty presenter interface; the view extends BaseView and
 * neither adds methods.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;

public interface StorageManagerContract {
    interface IView extends BaseView{

    }

    interface IPresenter{

    }
}
