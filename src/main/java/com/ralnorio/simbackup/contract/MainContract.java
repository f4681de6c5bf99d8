/*
 * Pairs three presenter requests with three view callbacks, one for each request: the version
 * check, the lookup of user info by IMSI and the user-info update.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.entity.UserInfoEntity;

public interface MainContract {
    interface IView extends BaseView{
        void checkSuccess(AppVersionEntity entity);

        void imsiByUserInfoSuccess(UserInfoEntity userInfoEntity);

        /**
         * The update reply arrives as the same UserInfoEntity type that the IMSI lookup uses.
         */
        void upDateUserInfoSuccess(UserInfoEntity userInfoEntity);
    }

    interface IPresenter{
        void checkAppVersion();
        void getImsiByUserInfo();
        /**
         * The update takes two IMSI values alongside the user id.
         */
        void upDateUserInfo(String user_id, String imsi_one, String imsi_two);
    }
}
