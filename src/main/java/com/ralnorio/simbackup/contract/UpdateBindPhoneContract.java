/*
 * Defines the flow for changing a bound phone, with three presenter requests and three matching
 * view callbacks.
 */
package com.ralnorio.simbackup.contract;

import com.ralnorio.simbackup.base.BaseView;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.UpdateBindPhoneInfoEntity;

public interface UpdateBindPhoneContract {
    interface IView extends BaseView{
        /**
         * The code request replies with a RegisterEntity, while the check and change replies use
         * UpdateBindPhoneInfoEntity.
         */
        void verCodeSuccess(RegisterEntity entity);
        void checkVerCodeSuccess(UpdateBindPhoneInfoEntity infoEntity);
        void changePhoneInfoSuccess(UpdateBindPhoneInfoEntity bindPhoneEntity);
    }

    interface IPresenter{
        void getVerCode(String stringConnect);
        /**
         * Each request takes stringConnect first, and the change request also takes an access
         * token.
         */
        void checkVerCode(String stringConnect, String s);
        void changePhoneInfo(String stringConnect, String s, String accessToken);
    }
}
