/*
 * Requests resource-center location data for a location name and forwards each response to the
 * view. The headers come from Config.getVerify over the same JSON that is posted. A progress
 * dialog is shown from subscription until the stream completes or fails.
 */
package com.ralnorio.simbackup.presenter;

import com.google.gson.JsonObject;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.ResCenterLocationContract;
import com.ralnorio.simbackup.entity.ResCenterLocationItemEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResCenterLocationPresenter extends BasePresenter<ResCenterLocationContract.IResCenterLocationView> implements ResCenterLocationContract.IResCenterLocationPresenter {


    @Override
    public void getLocationData(String locName) {
        JsonObject jsonObject = new JsonObject();
        // The body holds the single locName property, and it is also the input to
        // Config.getVerify.
        jsonObject.addProperty("locName",locName);
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class)
                .getResCenterLocationInfo(Config.getVerify(jsonObject), RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable((Disposable) disposable)))
                .subscribe(new Observer<ResCenterLocationItemEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getMvpView().showProgressDialog();
                    }

                    @Override
                    public void onNext(ResCenterLocationItemEntity entity) {
                        // Each item goes straight to the view while the dialog is still showing;
                        // the dialog closes in onComplete.
                        getMvpView().success(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden before the error is reported, which mirrors the
                        // order on the completion path.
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
