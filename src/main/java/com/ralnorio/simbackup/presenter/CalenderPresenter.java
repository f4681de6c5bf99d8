/*
 * Holds one shared presenter for the calendar view, created lazily through a holder class on the
 * first getInstance call; it adds no behaviour of its own.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.CalenderContract;

public class CalenderPresenter extends BasePresenter<CalenderContract.IView> implements CalenderContract.IPresenter {

    private static class Inner {
        private static final CalenderPresenter instance = new CalenderPresenter();
    }

    public static CalenderPresenter getInstance() {
        return Inner.instance;
    }

}
