/*
 * Defines registration and login flows through four presenter requests, each with its own view
 * callback. The replies use RegisterEntity, except login, which uses UserLoginEntity.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UserLoginEntity;

public interface RegisterContract {
    interface IRegisterView extends BaseView{
        void verCodeSuccess(RegisterEntity entity);
        void userLoginSuccess(UserLoginEntity code);

        /**
         * Besides the reply, this callback receives the user id, so the view gets the id together
         * with the result.
         */
        void bindPhoneSuccess(RegisterEntity registerEntity, String user_id);

        void changePhoneInfoSuccess(RegisterEntity registerEntity);
    }

    interface IRegisterPresenter{
        //请求验证码
        void getRegisterVerCode(String username, int login_type);
        /**
         * This method takes no arguments, so it must read its input from state that it can reach
         * on its own.
         */
        void userLogin();

        void changePhoneInfo(String phone, String vercode, String access_token);

        void updateBindPhone(String phone, String code, int type);
    }
}
