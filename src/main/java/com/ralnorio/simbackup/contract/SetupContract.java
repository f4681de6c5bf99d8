/*
 * Pairs a version-check request with a view callback that receives the AppVersionEntity.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.AppVersionEntity;

public interface SetupContract {
    interface IView extends BaseView{
        void checkSuccess(AppVersionEntity entity);
    }

    interface IPresenter{
        void checkAppVersion();
    }
}
