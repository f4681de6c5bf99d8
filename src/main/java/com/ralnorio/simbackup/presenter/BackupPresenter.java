/*
 * Holds one shared presenter for the backup view, created lazily through a holder class on the
 * first getInstance call; it adds no behaviour of its own.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.BackupContract;

public class BackupPresenter extends BasePresenter<BackupContract.IView> implements BackupContract.IPresenter {

    private static class Inner {
        private static final BackupPresenter instance = new BackupPresenter();
    }

    public static BackupPresenter getInstance() {
        return Inner.instance;
    }

}
