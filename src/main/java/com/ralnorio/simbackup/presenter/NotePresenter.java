/*
 * Binds NoteContract's view and presenter types to BasePresenter and adds no members.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.NoteContract;

public class NotePresenter extends BasePresenter<NoteContract.IView> implements NoteContract.IPresenter {
}
