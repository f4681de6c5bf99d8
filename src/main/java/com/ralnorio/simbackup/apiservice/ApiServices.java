/*
 * Declares the Retrofit interface for the app's HTTP calls. Relative paths resolve against the
 * base URL of the Retrofit instance that builds it. Every method except downloadFile is a POST
 * that takes a header map and a prebuilt RequestBody, and returns an RxJava Observable of the
 * parsed response entity. downloadFile is the one GET, and it fetches an absolute URL as raw
 * bytes. No request runs until the returned Observable is subscribed.
 */
package com.ralnorio.simbackup.apiservice;

import com.ralnorio.simbackup.entity.AppVersionEntity;
import com.ralnorio.simbackup.entity.FeedBackEntity;
import com.ralnorio.simbackup.entity.LogCatEntity;
import com.ralnorio.simbackup.entity.LogoutAccountBean;
import com.ralnorio.simbackup.entity.RegisterEntity;
import com.ralnorio.simbackup.entity.ResBannerEntity;
import com.ralnorio.simbackup.entity.ResCenterItemEntity;
import com.ralnorio.simbackup.entity.ResCenterLocationItemEntity;
import com.ralnorio.simbackup.entity.ResMoreCenterItemEntity;
import com.ralnorio.simbackup.entity.UpdateBindPhoneInfoEntity;
import com.ralnorio.simbackup.entity.UserInfoEntity;
import com.ralnorio.simbackup.entity.UserLoginEntity;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Each caller builds its own headers and body, so how the payload is encoded is decided at the
 * call site, not here.
 */
public interface ApiServices {
    /**
     * getResCenterData, getResCenterMoreData and getResourceCenterList hit different paths but
     * parse into the same ResCenterItemEntity, so those responses must share its shape.
     */
    @POST("res/main")
    Observable<ResCenterItemEntity> getResCenterData(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("center/more")
    Observable<ResCenterItemEntity> getResCenterMoreData(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("loc/list")
    Observable<ResCenterLocationItemEntity> getResCenterLocationInfo(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("getMobileRelease")
    Observable<AppVersionEntity> checkApkVersion(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("sendMsg")
    Observable<RegisterEntity> getVerCode(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    /**
     * checkVerCode and changePhoneInfo both parse into UpdateBindPhoneInfoEntity, while sendMsg
     * and updateBindPhone both parse into RegisterEntity.
     */
    @POST("checkCode")
    Observable<UpdateBindPhoneInfoEntity> checkVerCode(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("updateBindPhone")
    Observable<RegisterEntity> updateBindPhone(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("login")
    Observable<UserLoginEntity> userLogin(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    /**
     * The call posts to getUserDetail and parses the reply as UserInfoEntity, the same type
     * updateUser returns.
     */
    @POST("getUserDetail")
    Observable<UserInfoEntity> getImsiByUserInfo(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("exchangePhoneInfo")
    Observable<UpdateBindPhoneInfoEntity> changePhoneInfo(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("updateUser")
    Observable<UserInfoEntity> upDateUserInfo(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    /**
     * The result is typed as a plain String, so the Retrofit instance needs a converter that can
     * hand the body back as text.
     */
    @POST("insertLogs")
    Observable<String> batchInsertUserInfoLogs(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    /**
     * Both log uploads below post to different paths but share the LogCatEntity response type.
     */
    @POST("cloudDisk/loginLog/add")
    Observable<LogCatEntity> uploadCloudLogData(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);


    @POST("cloud/bakrecLog/add")
    Observable<LogCatEntity> uploadBackUpRecoverLogData(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("userFeedback/report")
    Observable<FeedBackEntity> feedBack(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("logOutUser")
    Observable<LogoutAccountBean> logoutAccount(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("push/module/getResourceCenterList")
    Observable<ResCenterItemEntity> getResourceCenterList(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    @POST("push/module/getSingleResource")
    Observable<ResBannerEntity> getSingleResource(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

    @POST("push/module/getMoreResource")
    Observable<ResMoreCenterItemEntity> getMoreResource(@HeaderMap Map<String, Object> options, @Body RequestBody requestBody);

}
