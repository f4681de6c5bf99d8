/*
 * Fetches resource-center data for a mobile number and passes each response to the view. A
 * progress dialog is shown from subscription until completion or error. The JSON body {"mobile":
 * ...} is also the input to Config.getVerify, which supplies the request headers, and the
 * subscription is registered through addDisposable.
 */
package com.ralnorio.simbackup.presenter;

import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.ResCenterContract;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResCenterPresenter extends BasePresenter<ResCenterContract.IResCenterView> implements ResCenterContract.IResCenterPresenter {
    @Override
    public void getResCenterData(String mobile) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile",mobile);
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .getResCenterData(Config.getVerify(jsonObject), RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable((Disposable) disposable)))
                .subscribe(new Observer<ResCenterItemEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog opens here; both onError and onComplete close it.
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(ResCenterItemEntity entity) {
                        // Items reach the view while the dialog is still visible.
                        getMvpView().success(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden first so the error is shown without it.
                        getMvpView().hideProgressDialog();
                        getMvpView().onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        getMvpView().hideProgressDialog();
                    }
                });
    }
}
