/*
 * Callbacks a screen provides to show or hide a progress dialog and report an error message.
 */
package com.ralnorio.simbackup.base;

public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void onError(String msg);
}
