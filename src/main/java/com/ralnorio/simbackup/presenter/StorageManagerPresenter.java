/*
 * Keeps one shared presenter typed to the storage-manager view while it implements the note
 * contract's presenter interface. It declares no methods of its own beyond getInstance.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.NoteContract;
import com.ralnorio.simbackup.contract.StorageManagerContract;

public class StorageManagerPresenter extends BasePresenter<StorageManagerContract.IView> implements NoteContract.IPresenter {

    private static class Inner {
        private static final StorageManagerPresenter instance = new StorageManagerPresenter();
    }

    public static StorageManagerPresenter getInstance() {
        return Inner.instance;
    }
}
