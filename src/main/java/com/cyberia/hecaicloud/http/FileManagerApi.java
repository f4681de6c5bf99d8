/*
 * Declares Retrofit endpoints for two storage backends reached through one interface. One group
 * posts XML bodies with an Authorization header and a fixed channel-source header, and returns a
 * raw ResponseBody for the caller to parse. The other group passes an access_token query parameter
 * with a fixed User-Agent and maps replies into bean models. Most calls return RxJava Observables,
 * while the part upload and the download return Call. The token-based upload is split into
 * uploadPrecreate, one upload call per part, and then uploadCreate.
 */
package com.cyberia.hecaicloud.http;

import com.cyberia.hecaicloud.bean.CategoryinfoModel;
import com.cyberia.hecaicloud.bean.DocListModel;
import com.cyberia.hecaicloud.bean.FileDetailModel;
import com.cyberia.hecaicloud.bean.FileListModel;
import com.cyberia.hecaicloud.bean.PictureListModel;
import com.cyberia.hecaicloud.bean.UinfoModel;
import com.cyberia.hecaicloud.bean.UploadPreModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation. Paths starting with / keep only the host of the base URL,
 * so each backend needs a Retrofit instance built with its own base URL.
 */
public interface FileManagerApi {

// 获取网盘容量、可用容量

    @Headers({"Content-Type: text/xml", "x-huawei-channelSrc: CHANNEL_SRC_PLACEHOLDER"})
    @POST("/richlifeApp/devapp/IUser")
    Observable<ResponseBody> getNetDiskVolume(@Header("Authorization") String secret, @Body RequestBody requestBody);

//第三方登录
    @POST("/tellin/thirdlogin.do")
    Observable<ResponseBody> login(@Body RequestBody requestBody);

    /**
     * Like login, this call sets no fixed headers, so the content type comes entirely from the
     * RequestBody the caller builds.
     */
    @POST("/tellin/getDyncPasswd.do")
    Observable<ResponseBody> sendVerificationCode(@Body RequestBody requestBody);


    @GET("/rest/2.0/xpan/nas?method=uinfo")
    @Headers("User-Agent: pan.baidu.com")
    Observable<UinfoModel> getUserInfo(@Query("access_token") String access_token);

    @GET("/rest/2.0/xpan/multimedia?method=filemetas")
    @Headers("User-Agent: pan.baidu.com")
    Observable<FileDetailModel> getFileDetail(@Query("access_token") String access_token, @Query("fsids") String fsids, @Query("path") String path, @Query("thumb") int thumb, @Query("dlink") int dlink, @Query("extra") int extra);

    /**
     * Boxed Integer queries let callers pass null, and Retrofit then leaves that parameter out.
     * For example, start=null with limit=100 sends only limit=100.
     */
    @GET("/rest/2.0/xpan/file?method=list")
    @Headers("User-Agent: pan.baidu.com")
    Observable<FileListModel> getFileList(@Query("access_token") String access_token, @Query("dir") String dir, @Query("order") String order, @Query("desc") String desc, @Query("start") Integer start, @Query("limit") Integer limit,@Query("web") String web,@Query("folder") Integer folder,@Query("showempty") Integer showempty );

    /**
     * This overloads getFileList. Java selects it by the (String, RequestBody) signature, so it
     * posts to the XML catalog endpoint instead of building the list query.
     */
    @Headers({"Content-Type: text/xml", "x-huawei-channelSrc: CHANNEL_SRC_PLACEHOLDER"})
    @POST("/richlifeApp/devapp/ICatalog")
    Observable<ResponseBody> getFileList(@Header("Authorization") String secret, @Body RequestBody requestBody);

    /**
     * The document, video, image and audio lists share page, num, order and desc, while the method
     * and web=1 are fixed in the path.
     */
    @GET("/rest/2.0/xpan/file?method=doclist&web=1")
    @Headers("User-Agent: pan.baidu.com")
    Observable<DocListModel> getDocList(@Query("access_token") String access_token, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);


    @GET("/rest/2.0/xpan/file?method=videolist&web=1")
    @Headers("User-Agent: pan.baidu.com")
    Observable<PictureListModel> getVideoList(@Query("access_token") String access_token, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);

    @GET("/api/categoryinfo?")
    @Headers("User-Agent: pan.baidu.com")
    Observable<CategoryinfoModel> getCategoryinfo(@Query("access_token") String access_token, @Query("category") int category, @Query("parent_path") String parent_path, @Query("recursion") int recursion);


    @GET("/rest/2.0/xpan/file?method=imagelist&web=1")
    @Headers("User-Agent: pan.baidu.com")
    Observable<PictureListModel> getPictureList(@Query("access_token") String access_token, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);


    @GET("/rest/2.0/xpan/file?method=audiolist&web=1")
    @Headers("User-Agent: pan.baidu.com")
    Observable<DocListModel> getAudioList(@Query("access_token") String access_token, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);


    @Headers({"Content-Type: text/xml", "x-huawei-channelSrc: CHANNEL_SRC_PLACEHOLDER"})
    @POST
    Observable<ResponseBody> uploadFileRequest(@HeaderMap Map<String, Object> headerMap, @Url String url, @Body RequestBody requestBody);


    @Headers("User-Agent: pan.baidu.com")
    @POST("/rest/2.0/xpan/file?method=precreate")
    Observable<UploadPreModel> uploadPrecreate(@Query("access_token") String access_token, @Body RequestBody requestBody);


    /**
     * Returns Call rather than Observable, so the caller executes or enqueues each part itself.
     * partseq marks which part of the session named by uploadid this file carries.
     */
    @Multipart
    @POST("/rest/2.0/pcs/superfile2?method=upload&type=tmpfile")
    Call<UploadPreModel> upload(@Query("access_token") String access_token, @Query("path") String path, @Query("uploadid") String uploadid, @Query("partseq") int partseq, @Part MultipartBody.Part file);


    @Headers("User-Agent: pan.baidu.com")
    @POST("/rest/2.0/xpan/file?method=create")
    Observable<UploadPreModel> uploadCreate(@Query("access_token") String access_token, @Body RequestBody requestBody);


    @Headers({"Content-Type: text/xml", "x-huawei-channelSrc: CHANNEL_SRC_PLACEHOLDER"})
    @POST("/richlifeApp/devapp/IUploadAndDownload")
    Observable<ResponseBody> uploadAndDownload(@Header("Authorization") String secret, @Body RequestBody requestBody);

    /**
     * The opera query selects the operation, and ondup=newcopy is fixed in the URL for every call.
     */
    @Headers("User-Agent: pan.baidu.com")
    @POST("/rest/2.0/xpan/file?method=filemanager&ondup=newcopy")
    Observable<ResponseBody> filemanager(@Query("access_token") String access_token, @Query("opera") String opera, @Body RequestBody requestBody);

    // 批量删除文件
    @Headers({"Content-Type: text/xml", "x-huawei-channelSrc: CHANNEL_SRC_PLACEHOLDER"})
    @POST("/richlifeApp/devapp/IContent")
    Observable<ResponseBody> deleteFileList(@Header("Authorization") String secret, @Body RequestBody requestBody);

    @Streaming
    @GET
    @Headers("User-Agent: pan.baidu.com")
    Call<ResponseBody> downloadFile(@Header("RANGE") String contentRange, @Url String url, @Query("access_token") String access_token);


}
