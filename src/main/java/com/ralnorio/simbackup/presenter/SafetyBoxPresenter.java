/*
 * Requests resource-center data for a mobile number through the same getResCenterData service call
 * and entity type as ResCenterPresenter, but reports to SafetyBoxContract's view. The headers come
 * from Config.getVerify over the posted JSON. A progress dialog spans the request, from
 * subscription until the stream completes or fails.
 */
package com.ralnorio.simbackup.presenter;

import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.SafetyBoxContract;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SafetyBoxPresenter extends BasePresenter<SafetyBoxContract.IResCenterView> implements SafetyBoxContract.IResCenterPresenter {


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
                        // The dialog opens on subscribe; both onError and onComplete close it.
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(ResCenterItemEntity entity) {
                        // Each response goes straight to the view while the dialog is still
                        // showing.
                        getMvpView().success(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the error message is passed on, as on the
                        // completion path.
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
