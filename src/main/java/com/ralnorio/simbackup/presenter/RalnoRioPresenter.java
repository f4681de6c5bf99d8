/*
 * Keeps one shared presenter for the RalnoRio view contract, got through getInstance. It adds
 * nothing to the base presenter's behavior.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.RalnoRioContract;

public class RalnoRioPresenter extends BasePresenter<RalnoRioContract.IView> implements RalnoRioContract.IPresenter {

    /**
     * Holder idiom: the instance is built only when getInstance first touches Inner, and class
     * initialization runs that once.
     */
    private static class Inner {
        private static final RalnoRioPresenter instance = new RalnoRioPresenter();
    }

    public static RalnoRioPresenter getInstance() {
        return Inner.instance;
    }
}
