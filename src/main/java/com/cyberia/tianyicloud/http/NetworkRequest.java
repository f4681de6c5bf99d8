/*
 * Static helpers that send requests to a cloud drive through Retrofit service proxies obtained
 * from the RetrofitManager singleton. Most file, folder, upload-session and user calls build a
 * JSON body holding cloudType 2 plus per-call fields, attach signed headers from getHeaders keyed
 * by a method name, and post through getCommonRequestBody, handing the raw ResponseBody to the
 * caller's Observer. The media list queries instead pass the token from getAccessToken as an
 * argument. The authorization calls pass their values both as arguments and as a request body.
 * Every request runs on the RxJava IO scheduler and reports back on the Android main thread.
 * Upload and download use their own Retrofit instances and report through listener interfaces
 * instead of a caller's Observer.
 */
package com.cyberia.tianyicloud.http;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.impl.DownloadListener;
import com.zg.lib_common.impl.UploadFileListener;
import com.cyberia.tianyicloud.bean.AudioModel;
import com.cyberia.tianyicloud.bean.DocListModel;
import com.cyberia.tianyicloud.bean.PictureListModel;
import com.cyberia.tianyicloud.bean.RootFileInfoEntity;
import com.cyberia.tianyicloud.bean.UploadFileEntity;
import com.cyberia.tianyicloud.utils.HmacShaSignature;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class NetworkRequest {
    /**
     * One Gson instance, public and static, so every user of this class shares it.
     */
    public static Gson mGson = new Gson();

    /**
     * 获取AccessToken
     *
     * @return
     */
    public static String getAccessToken() {
        // Reads the key access_token from the default SPUtils store on every call, so a token
        // saved later is picked up by the next request; getHeaders takes its token from
        // CloudDiskSPGlobalUtils instead, so the two sources must be kept in step.
        return SPUtils.getInstance().getString("access_token");
    }

    /**
     * 图像资源查询
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public static void getPictureList(Integer pageNum, Integer pageSize, String sortField, String sortOrder, Observer<PictureListModel> observer) {
        // The token is read when the chain is assembled on the calling thread. subscribeOn moves
        // the network call onto the IO scheduler, and observeOn delivers onNext and onError on the
        // main thread, so the observer may touch views directly. A new service proxy is created by
        // create on every call.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getPictureList(getAccessToken(), pageNum, pageSize, sortField, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 视频资源查询
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public static void getVideoList(Integer pageNum, Integer pageSize, String sortField, String sortOrder, Observer<PictureListModel> observer) {
        // Same chain as getPictureList, and the response is also parsed into PictureListModel, so
        // video pages come back in the picture model.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getVideoList(getAccessToken(), pageNum, pageSize, sortField, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 音频资源查询
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public static void getAudioList(Integer pageNum, Integer pageSize, Observer<AudioModel> observer) {
        // Takes no sort field or order; only the token, page number and page size are sent.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getAudioList(getAccessToken(), pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 文档资源查询
     *
     * @param pageNum
     * @param pageSize
     * @param observer
     */
    public static void getDocList(Integer pageNum, Integer pageSize, String sortField, String sortOrder, Observer<DocListModel> observer) {
        // Same chain as getPictureList with the same sort arguments, parsed into DocListModel.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getDocList(getAccessToken(), pageNum, pageSize, sortField, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /***************************************************************************************************
     *                                           Auth的具体实现                                        *
     ***************************************************************************************************/

    /**
     * 请求用户授权信息
     *
     * @param appId
     * @param sign
     * @param returnUrl
     * @param state
     * @param timestamp
     */
    public static void getAuthorizeInfo(String appId, String sign, String returnUrl, String state, long timestamp, Observer<ResponseBody> observer) {

        // Values are joined in the order appId, sign, returnURL, state, timestamp and appended as
        // given, with no URL encoding. Example: appId "a", sign "s", returnUrl "r", state "x",
        // timestamp 1 give "?appId=a&sign=s&returnURL=r&state=x&timestamp=1". The key is spelled
        // "returnURL" though the parameter is returnUrl.
        String url = "?appId=" + appId + "&sign=" + sign + "&returnURL=" + returnUrl + "&state=" + state + "&timestamp=" + timestamp;


        // The five values go to the service method one by one and, joined in url, again as the
        // request body from getRequestBody, so a change to one parameter must be made in both
        // places.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getAuthorizeInfo(appId, sign, returnUrl, state, timestamp, RetrofitManager.getInstance().getRequestBody(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 授权码换取令牌
     *
     * @param appId
     * @param sign
     * @param timestamp
     * @param grantType
     * @param refreshToken
     * @param code
     * @param observer
     */
    public static void getAccessTokens(String appId, String sign, String timestamp, String grantType, String refreshToken, String code, Observer<ResponseBody> observer) {

        // The body below is this map's toString, text such as {code=c, appId=a, ...}: HashMap
        // order is not fixed, a null value shows as the word null, and it is not JSON like the
        // bodies built further down.
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sign", sign);
        params.put("timestamp", timestamp);
        params.put("grantType", grantType);
        params.put("refreshToken", refreshToken);
        params.put("code", code);
        // Every value is also passed to the service method on its own, so the arguments and the
        // body carry the same data.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).
                getAccessTokens(appId, sign, timestamp, grantType, refreshToken, code, RetrofitManager.getInstance().getRequestBody(params.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);

    }

    /***************************************************************************************************
     *                                         文件夹/文件的具体实现                                    *
     *                                                                                                 *
     * 根文件夹路径：我的应用/超级SIM卡
     ***************************************************************************************************/
    /**
     * 获取文件夹信息
     *
     * @param observer
     */
    public static void getRootFileList(Observer<RootFileInfoEntity> observer) {
        // The body is fixed to cloudType 2 and the folder path /我的应用/超级SIM卡, so the result always
        // describes that one folder.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderPath", "/我的应用/超级SIM卡");
        // Sends the same folder.info method as getFolderInfo, but through getRootFileList, so the
        // response is parsed into RootFileInfoEntity instead of being returned raw.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getRootFileList(getHeaders("folder.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件夹/文件列表 file.list
     * @param observer
     */
    public static void getFolderAndFileList(Long folderId, int orderBy, boolean descending, Observer<ResponseBody> observer) {
        // folderId is sent under the key "folderId". Gson's addProperty writes a JSON null for a
        // null Long, so a missing id reaches the server as null rather than failing here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderId", folderId);
        // iconOption is always 5 here; orderBy and descending are passed through as given, with no
        // range check.
        jsonObject.addProperty("iconOption", 5);
        jsonObject.addProperty("orderBy", orderBy);
        jsonObject.addProperty("descending", descending);
        // getHeaders runs while the arguments are evaluated, so the Date and Signature are taken
        // when this method is called, not when the IO thread sends the request.
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.list"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件夹信息 folder.info
     * @param observer
     */
    public static void getFolderInfo(String folderPath, Observer<ResponseBody> observer) {
        // The path is sent exactly as given; a null path becomes a JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderPath", folderPath);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("folder.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 创建文件夹 folder.create
     *
     * @param observer
     */
    public static void createFolder(Long parentFolderId, String folderName, String relativePath, Observer<ResponseBody> observer) {
        // Both parentFolderId and relativePath are sent as given, including nulls; this method
        // does not choose between them.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("parentFolderId", parentFolderId);
        jsonObject.addProperty("folderName", folderName);
        jsonObject.addProperty("relativePath", relativePath);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("folder.create"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件夹重命名 folder.rename
     *
     * @param folderId
     * @param destFolderName
     * @param observer
     */
    public static void renameFolder(Long folderId, String destFolderName, Observer<ResponseBody> observer) {
        // Renames by id; destFolderName is the new name only, sent without any trimming or
        // checking.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderId", folderId);
        jsonObject.addProperty("destFolderName", destFolderName);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("folder.rename"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 移动文件夹  folder.move
     *
     * @param folderId
     * @param destParentFolderId
     * @param observer
     */
    public static void moveFolder(Long folderId, Long destParentFolderId, Observer<ResponseBody> observer) {
        // The target key is destParentFolderId here, while the file.move and file.copy bodies
        // below name it destParentId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderId", folderId);
        jsonObject.addProperty("destParentFolderId", destParentFolderId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("folder.move"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }
    /**
     * 删除文件夹  folder.delete
     *
     * @param folderId
     * @param observer
     */
    public static void deleteFolder(Long folderId, Observer<ResponseBody> observer) {
        // forcedDelete is always sent as 0; no parameter changes it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("folderId", folderId);
        jsonObject.addProperty("forcedDelete", 0);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("folder.delete"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件重命名 file.rename
     *
     * @param fileId
     * @param destFileName
     * @param observer
     */
    public static void renameFile(Long fileId, String destFileName, Observer<ResponseBody> observer) {
        // Same shape as renameFolder, but keyed fileId and destFileName under the file.rename
        // method.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("destFileName", destFileName);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.rename"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件移动 file.move
     *
     * @param fileId
     * @param destParentId
     * @param observer
     */
    public static void moveFile(Long fileId, Long destParentId, Observer<ResponseBody> observer) {
        // The target folder goes under the key destParentId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("destParentId", destParentId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.move"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 文件复制  file.copy
     *
     * @param fileId
     * @param destParentId
     * @param observer
     */
    public static void copyFile(Long fileId, Long destParentId, Observer<ResponseBody> observer) {
        // The body is built exactly as in moveFile; only the method name in the headers,
        // file.copy, makes this a copy.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("destParentId", destParentId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.copy"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 删除文件  file.delete
     *
     * @param fileId
     * @param observer
     */
    public static void deleteFile(Long fileId, Observer<ResponseBody> observer) {
        // As in deleteFolder, forcedDelete is always 0.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("forcedDelete", 0);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.delete"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 文件信息  file.info
     *
     * @param fileId
     * @param observer
     */
    public static void getFileInfo(Long fileId, int iconOption, Observer<ResponseBody> observer) {
        // Unlike getFolderAndFileList, which always sends 5, iconOption comes from the caller
        // here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        jsonObject.addProperty("iconOption", iconOption);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /***************************************************************************************************
     *                                         断点续传的具体实现                                       *
     *                                                                                                 *
     * 断点续传上传
     ***************************************************************************************************/
    /**
     * 创建上传文件file.resume.create
     *
     * @param parentId
     * @param filename
     * @param size
     * @param md5
     * @param observer
     */
    public static void createUploadFile(Long parentId, String filename, Long size, String md5, Observer<ResponseBody> observer) {
        // Opens a resumable upload for a file of the given size and md5 under parentId; the reply
        // is handed to the observer raw and nothing here parses it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("size", size);
        jsonObject.addProperty("md5", md5);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.resume.create"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 创建分片上传任务file.slice.create
     *
     * @param parentId
     * @param filename
     * @param file_size
     * @param md5
     * @param totalSlice
     * @param sliceSize
     * @param observer
     */
    public static void createSliceFile(Long parentId, String filename, Long file_size, String md5, Long totalSlice, Long sliceSize, Observer<ResponseBody> observer) {
        // file_size is sent under the key size and operType is always 3. cloudType is added last
        // here; key order in a JSON object does not change its meaning.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("parentId", parentId);
        jsonObject.addProperty("filename", filename);
        jsonObject.addProperty("size", file_size);
        jsonObject.addProperty("md5", md5);
        jsonObject.addProperty("operType", 3);
        jsonObject.addProperty("totalSlice", totalSlice);
        jsonObject.addProperty("sliceSize", sliceSize);
        jsonObject.addProperty("cloudType", 2);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.slice.create"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 提交分片上传 file.slice.commit
     *
     * @param uploadFileId
     * @param observer
     */
    public static void uploadSliceFileOk(Long uploadFileId, Observer<ResponseBody> observer) {
        // The body holds only cloudType and the upload id; the file.slice.commit method in the
        // headers selects the action.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("uploadFileId", uploadFileId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.slice.commit"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /**
     * 查询文件上传状态file.resume.info
     *
     * @param uploadFileId
     * @param observer
     */
    public static void getFileUploadStatus(Long uploadFileId, Observer<ResponseBody> observer) {
        // Same body as uploadSliceFileOk; only the method name, file.resume.info, differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("uploadFileId", uploadFileId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.resume.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }


    /***************************************************************************************************
     *                                         天翼上传的具体实现                                       *
     *                                                                                                 *
     * 天翼上传
     ***************************************************************************************************/
    public static void uploadFileData(UploadFileEntity uploadFileEntity, String filePath, UploadFileListener listener) {
        /**
         * 断点续传ID
         */
        Long uploadFileId = uploadFileEntity.getUploadFile().getUploadFileId();
        /**
         * 文件分片偏移量
         */
        Long Offset = uploadFileEntity.getUploadFile().getDataSize() == null ? 0 : uploadFileEntity.getUploadFile().getDataSize();

        // The access token, signature and date come from the entity's upload header rather than
        // from getHeaders, so they are sent as the entity holds them and nothing is signed here.
        String AccessToken = uploadFileEntity.getUploadHeader().getAccessToken();

        String Signature = uploadFileEntity.getUploadHeader().getSignature();

        String Date = uploadFileEntity.getUploadHeader().getDate();

        // The upload target comes from the entity and goes to uploadFileRequest together with the
        // params map.
        String fileUploadUrl = uploadFileEntity.getUploadFile().getFileUploadUrl();

        // params carries the header values; its Offset entry is the same number the body skips
        // below, so the position sent and the data sent agree.
        Map<String, Object> params = new HashMap<>();
        params.put("ResumePolicy", 1);
        params.put("Edrive-UploadFileId", uploadFileId);
        params.put("Offset", Offset);
        params.put("AccessToken", AccessToken);
        params.put("Signature", Signature);
        params.put("Date", Date);
        LogUtils.e("bugp", "正在执行天翼上传:" + uploadFileEntity.toString());

        // The drive already holds the first Offset bytes, so only the rest of the file is sent.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                // The content type is reported as image/jpeg whatever the file holds.
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                // Example: a 1000-byte file with dataSize 400 gives 600, the bytes from offset 400
                // to the end. The file length is read on each call rather than stored.
                return new File(filePath).length() - Offset;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Each call to writeTo opens the file afresh and skips Offset again;
                // try-with-resources closes the source even when writing fails.
                try (BufferedSource source = Okio.buffer(Okio.source(new File(filePath)))) {
                    // Okio's skip throws EOFException if the file holds fewer than Offset bytes,
                    // and that failure reaches onError.
                    source.skip(Offset);
                    sink.writeAll(source);
                }
            }
        };
        // The wrapper reports bytes written to the listener's onUploading as the body is sent.
        UploadRequestBody uploadRequestBody = new UploadRequestBody(requestBody, listener);

        // Uses getUploadRetrofit, not the instance the JSON calls use. observeOn sits before
        // subscribeOn, but the effect is the same: the request subscribes on IO and the callbacks
        // run on the main thread.
        RetrofitManager.getInstance().getUploadRetrofit().
                create(FileManagerApi.class)
                .uploadFileRequest(params, fileUploadUrl, uploadRequestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new Observer<ResponseBody>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // The Disposable is passed to RetrofitManager and not kept here,
                                // so this method returns nothing the caller could use to cancel
                                // the upload.
                                RetrofitManager.getInstance().addDisposable(d);
                            }

                            /**
                             * 有结果就立即回调该方法
                             */
                            @Override
                            public void onNext(@NonNull ResponseBody responseBody) {
                                // string() reads and closes the body; its content is only logged,
                                // and success is reported from onComplete, not from here.
                                try {
                                    LogUtils.e("bugp", "onNext" + responseBody.string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network errors, a failed file read in writeTo and any error the
                                // service call reports all arrive here as onUploadFailed.
                                listener.onUploadFailed(e);
                            }

                            @Override
                            public void onComplete() {
                                // RxJava calls this only when no error came, after the response,
                                // so onUploadSuccess is always given true.
                                listener.onUploadSuccess(true);
                            }
                        }
                );
    }


    /**
     * 文件上传确认api
     *
     * @param uploadFileId
     * @param observer
     */
    public static void confirmUploadFileSuccess(Long uploadFileId, Observer<ResponseBody> observer) {
        // Sent under the file.resume.commit method with only cloudType and the upload id in the
        // body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("uploadFileId", uploadFileId);
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getCommonRequestBody(getHeaders("file.resume.commit"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /***************************************************************************************************
     *                                         用户信息的具体实现                                       *
     * user.info
     *
     * 获取用户信息
     ***************************************************************************************************/

    public static void getUserBasicInfo(Observer<ResponseBody> observer){
        // The body holds only cloudType; the user is identified by the token in the headers.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("user.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * user.ext.info 用户扩展信息
     * @param observer
     */
    public static void getUserExtInfo(Observer<ResponseBody> observer){
        // Same as getUserBasicInfo with the user.ext.info method.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("user.ext.info"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /***************************************************************************************************
     *                                         文件下载的具体实现                                       *
     *                                                                                                 *
     * 天翼下载
     ***************************************************************************************************/
    /**
     * 获取下载路径 file.download.url
     *
     * @param observer
     */
    public static void getDownloadUrl(Long fileId, Observer<ResponseBody> observer) {
        // The reply is handed back raw; the download link must be read from it before calling
        // downloadFile.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cloudType", 2);
        jsonObject.addProperty("fileId", fileId);
        RetrofitManager.getInstance().getRetrofit().
                create(FileManagerApi.class).getCommonRequestBody(getHeaders("file.download.url"), RetrofitManager.getInstance().getRequestBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer);
    }

    /**
     * 文件下载
     *
     * @param fileUrl
     * @param downloadFileListener
     */
    public static void downloadFile(String fileUrl, DownloadListener downloadFileListener) {
        // The download Retrofit is built with the listener. map sits after subscribeOn and before
        // observeOn, so onResponseBody reads the byte stream on the IO thread; its Boolean becomes
        // the onNext value and anything it throws goes to onError.
        RetrofitManager.getInstance().getDownloadFileRetrofit(downloadFileListener).
                create(FileManagerApi.class)
                .downloadFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> downloadFileListener.onResponseBody(responseBody.byteStream()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        RetrofitManager.getInstance().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        // Receives whatever onResponseBody returned, so a false result still
                        // arrives here and not in onDownloadFailed.
                        downloadFileListener.onDownloadSuccess(aBoolean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Called for request failures and for exceptions thrown by onResponseBody.
                        downloadFileListener.onDownloadFailed(e);
                    }

                    // Left empty because the single onNext has already reported the result.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 请求头
     *
     * @param method
     * @return
     */
    public static Map<String, Object> getHeaders(String method) {
        // The same timestamp string is signed and sent as Date, so the two always match; a fresh
        // one is taken on each call, so a header map should be built per request.
        String nowString = TimeUtils.getNowString();
        Map<String, Object> authParams = new HashMap<>();
        // The token comes from CloudDiskSPGlobalUtils, not from getAccessToken above, which reads
        // SPUtils.
        authParams.put("AccessToken", CloudDiskSPGlobalUtils.getAccessToken());
        authParams.put("Method", method);
        // Computed by HmacShaSignature.getSignatureHmacSha1 from the date string and the method
        // name, so a change to either gives a different signature.
        authParams.put("Signature", HmacShaSignature.getSignatureHmacSha1(nowString, method));
        authParams.put("Date", nowString);
        return authParams;
    }


}
