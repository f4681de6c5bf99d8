/*
 * Binds FindPwdContract's view to BasePresenter and adds no behaviour of its own.
 */
package com.ralnorio.simbackup.presenter;

import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.contract.FindPwdContract;

public class FindPresenter extends BasePresenter<FindPwdContract.IView> implements FindPwdContract.IPresenter {


}
