/*
 * Declares only a presenter that sends a user id and a user-info string; there is no matching view
 * interface.
 */
package com.ralnorio.simbackup.contract;

public interface BatchInserUserInfoContract {
    interface IPresenter{
        void batchInsertUserInfo(String user_id, String userInfo);
    }
}
