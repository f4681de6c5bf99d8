/*
 * Runs the cloud-disk requests for backup and restore and passes results to the view through
 * responseResult(value, code), onError and onRetry. The code tells the view what arrived: -1 a
 * file list, -2 a folder id or a finished delete, -3 a download URL or an upload percentage, -4
 * upload finished, -5 free space, and -6 an expired login. Most methods call one fixed disk
 * client, while uploadFile, getDiskCapacity and saveCapacity branch on
 * CloudDiskSPGlobalUtils.getCurrentCloudDiskState. Several requests chain inside their observers:
 * getHeCaiHistory3Data starts a folder walk that alternates getHeCaiHistory2Data and
 * createHeCaiFolder, and the TIAN_YI_DISK upload runs createUploadFile, uploadFileData and
 * confirmUpload in order. The fields mIndex, mCurrentByte and mContentLength are shared by these
 * asynchronous callbacks, so two walks or two uploads running at once would overwrite each other's
 * position and byte counts.
 */
package com.ralnorio.simbackup.presenter;

import android.os.SystemClock;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnorio.simbackup.apiservice.ApiServices;
import com.ralnorio.simbackup.base.BasePresenter;
import com.ralnorio.simbackup.config.Config;
import com.ralnorio.simbackup.contract.CloudBackupAndRecoverContract;
import com.ralnorio.simbackup.entity.LogCatEntity;
import com.ralnorio.simbackup.utils.RetrofitManager;
import com.ralnorio.simbackup.utils.RxJavaUtil;
import com.zg.lib_common.CloudDiskSPGlobalUtils;
import com.zg.lib_common.CommonUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.DeviceUtils;
import com.zg.lib_common.entity.DeleteFileBean;
import com.zg.lib_common.entity.DownloadFileUrlBean;
import com.zg.lib_common.impl.UploadFileListener;
import com.cyberia.baiducloud.bean.FileDetailModel;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.bean.NetDiskinfoModel;
import com.cyberia.baiducloud.bean.UinfoModel;
import com.cyberia.hecaicloud.bean.FolderInfoBean;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.bean.CreateFolderBean;
import com.cyberia.tianyicloud.bean.FolderAndFileListBean;
import com.cyberia.tianyicloud.bean.UploadFileEntity;
import com.cyberia.tianyicloud.bean.UserBasicInfoBean;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * 云备份和恢复Presenter
 */
public class CloudBackupAndRecoverPresenter extends BasePresenter<CloudBackupAndRecoverContract.IView> implements CloudBackupAndRecoverContract.IPresenter {
    //调用次数
    private int mIndex;
    /**
     * Scale for upload percentages. onUploading multiplies the sent fraction by this and then
     * subtracts one, so a finished transfer reports 99 and only the completion path sends 100.
     */
    private final int mMaxProgressSize = 100;
    //文件总字节
    private long mContentLength;
    //当前上传字节
    private long mCurrentByte;

    /**
     * Posts a log record (content, type, userId) to the app's own API with a signed header set.
     * The empty observer below ignores both the response and any error.
     */
    @Override
    public void uploadBackupAndRecoverLogcat(String content, int type, String userId) {
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("userId", userId);
        // The signed string joins appid, nonce and timestamp with no separators and wraps the
        // exact JSON body in '#', as in appid=<id>nonce=<nonce>timestamp=<ts>#{...}#. The body
        // sent below comes from the same jsonObject.toString(), so both carry identical text.
        String params = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce
                + "timestamp=" + Config.TIME_STAMP + "#" + jsonObject.toString() + "#";
        // Holds the request signature, which is CommonUtils.sha256_HMAC of params. It is sent as
        // the validate-signature header, not as a secret.
        String appSecret = CommonUtils.sha256_HMAC(params, "YOUR_APP_SECRET");

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        headerMap.put("ziguangapi-validate-nonce", nonce);
        headerMap.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        headerMap.put("ziguangapi-validate-signature", appSecret);
        // The Authorization header is the session string stored in SPUtils under "session", read
        // fresh on every call.
        headerMap.put("Authorization", SPUtils.getInstance().getString("session"));

        // doOnSubscribe hands the disposable to addDisposable from BasePresenter, so the presenter
        // tracks the request even though onSubscribe below is empty.
        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class).uploadBackUpRecoverLogData(headerMap, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<LogCatEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LogCatEntity logCatEntity) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports a cloud login state to the same endpoint as uploadBackupAndRecoverLogcat, with the
     * same signing steps. Only the body fields differ: username, type and userId. Results are
     * ignored.
     */
    @Override
    public void uploadCloudLoginStatus(int cloudLogin, String userId, String userPhone) {
        String nonce = CommonUtils.getRandomNum(10);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("username", userPhone);
        jsonObject.addProperty("type", cloudLogin);
        jsonObject.addProperty("userId", userId);
        String params = "appid=" + "YOUR_APP_ID" + "nonce=" + nonce
                + "timestamp=" + Config.TIME_STAMP + "#" + jsonObject.toString() + "#";
        String appSecret = CommonUtils.sha256_HMAC(params, "YOUR_APP_SECRET");

        Map<String, Object> headerMap = new HashMap<>();
        headerMap.put("ziguangapi-validate-appid", "YOUR_APP_ID");
        headerMap.put("ziguangapi-validate-nonce", nonce);
        headerMap.put("ziguangapi-validate-timestamp", Config.TIME_STAMP);
        headerMap.put("ziguangapi-validate-signature", appSecret);
        headerMap.put("Authorization", SPUtils.getInstance().getString("session"));

        RxJavaUtil.toSubscribe(RetrofitManager.getInstance().createRs(ApiServices.class).uploadBackUpRecoverLogData(headerMap, RetrofitManager.jsonString(jsonObject.toString()))
                .doOnSubscribe(disposable -> addDisposable(disposable)))
                .subscribe(new Observer<LogCatEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LogCatEntity logCatEntity) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates folderName inside the folder whose id is passed as folderType, then resumes the path
     * walk in getHeCaiHistory2Data inside the new folder. mIndex is not touched here, so the walk
     * continues at the next segment.
     */
    @Override
    public void createHeCaiFolder(String folderName, String folderType, String folderPath) {
        NetworkRequest.createNewFolder(folderName, folderType, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Disposables from this client go to its own RetrofitManager rather than to the
                // presenter's addDisposable. The other disk requests below follow the same
                // pattern.
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {

                    // The response is XML. The declaration line is cut off before XmlToJson
                    // converts the text to JSON for Gson.
                    String xmlResult = responseBody.string().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

                    FolderInfoBean folderInfoBean = GsonUtils.fromJson(new XmlToJson.Builder(xmlResult).build().toString(), FolderInfoBean.class);
                    // Only result code 0 continues the walk. Any other code, a missing code
                    // (requireNonNull throws) or a parse failure stops it and hides the progress
                    // dialog.
                    if (Integer.parseInt(Objects.requireNonNull(folderInfoBean.getResult().getResultCode())) == 0) {
                        LogUtils.e("bugp", "创建文件夹成功>>>>");
                        // The new folder's catalog id becomes the parent for the next listing.
                        // folderPath is passed unchanged because each step picks its segment by
                        // mIndex.
                        getHeCaiHistory2Data(folderInfoBean.getResult().getCatalogInfo().getCatalogID(), folderPath);
                    } else if (getMvpView() != null) {
                        getMvpView().hideProgressDialog();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (getMvpView() != null) {
                        getMvpView().hideProgressDialog();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lists the folder folderName plus a trailing separator and reports the entries with -1. When
     * errno is -6 it reports "tokenFail" with -6 instead.
     */
    @Override
    public void getBaiDuHistoryData(final String folderName) {
        com.cyberia.baiducloud.http.NetworkRequest.getFileList(folderName + File.separator, "time", "1", null,
                1000, "web", null, 1, new Observer<FileListModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull FileListModel fileListModel) {
                        try {
                            // -6 is the only errno treated specially. Every other errno reaches
                            // the view as whatever getList() returns, with code -1.
                            if (fileListModel.getErrno() == -6) {
                                if (getMvpView() != null) {
                                    getMvpView().responseResult("tokenFail", -6);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().responseResult(fileListModel.getList(), -1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is hidden only on normal completion; onError does not hide it
                        // here.
                        if (getMvpView() != null) {
                            getMvpView().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Lists one folder by id and passes the entries straight to the view with -1. There is no path
     * walk and mIndex does not change.
     */
    @Override
    public void getHeCaiHistoryData(final String folderId) {
        NetworkRequest.getFileList(folderId, new Observer<List<MergeFolderAndFileBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull List<MergeFolderAndFileBean> fileInfoBeans) {
                if (getMvpView() != null) {
                    getMvpView().responseResult(fileInfoBeans, -1);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (getMvpView() != null) {
                    getMvpView().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Walks folderPath one segment per call, starting in folder folderType. Each step descends
     * into a subfolder whose name matches the current segment, or creates it through
     * createHeCaiFolder when it is absent, and the final folder's listing is reported with -1 and
     * its id with -2. Each call consumes one segment by advancing mIndex, which
     * getHeCaiHistory3Data resets to 0.
     */
    @Override
    public void getHeCaiHistory2Data(final String folderType, final String folderPath) {
        //解析folderName
        String subPath = folderPath.substring(folderPath.indexOf("/") + 1, folderPath.length());
        //拆分文件名称
        String[] mSpiltFolderName = subPath.split("/");
        // Example for "root/a/b": subPath is "a/b" and the segments are [a, b]. Calls run for
        // mIndex 0, 1 and 2: step 0 looks for a, step 1 looks for b, and step 2 has no segment and
        // only lists b. A call with mIndex 3 does nothing, which ends the chain. With no '/' in
        // folderPath, indexOf gives -1 and the whole path is split.
        if (mIndex <= mSpiltFolderName.length) {
            String folderName = null;
            // On the extra call past the last segment folderName stays null, so that listing is
            // only checked for files.
            if (mIndex <= mSpiltFolderName.length - 1) {
                folderName = mSpiltFolderName[mIndex];
            }
            // mIndex is advanced before the asynchronous request, so inside onNext mIndex - 1 is
            // the index of finalFolderName.
            mIndex++;
            String finalFolderName = folderName;
            // folderType holds the id of the folder being listed at this step, not a type.
            NetworkRequest.getFileList(folderType, new Observer<List<MergeFolderAndFileBean>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
                }

                @Override
                public void onNext(@NonNull List<MergeFolderAndFileBean> fileInfoBeans) {
                    try {
                        if (fileInfoBeans != null && !fileInfoBeans.isEmpty()) {
                            for (int i = 0; i < fileInfoBeans.size(); i++) {
                                if (fileInfoBeans.get(i).isDir()) {
                                    // True while finalFolderName is a real segment. On the extra
                                    // last call, folders are skipped entirely.
                                    if (mIndex - 1 <= mSpiltFolderName.length - 1) {
                                        if (fileInfoBeans.get(i).getName().equals(finalFolderName)) {
                                            // Descends into the matching folder and stops scanning
                                            // this listing; the next call takes the following
                                            // segment.
                                            getHeCaiHistory2Data(fileInfoBeans.get(i).getId(), folderPath);
                                            return;
                                        }
                                    }
                                } else {
                                    // A file entry ends the walk with a report once mIndex is at
                                    // least the segment count. For [a, b] that holds from the
                                    // listing searched for b (mIndex 2) onward. Files seen earlier
                                    // in the walk are skipped.
                                    if (mIndex >= mSpiltFolderName.length) {
                                        LogUtils.e("bugp", "文件存在>>>>");
                                        if (getMvpView() != null) {
                                            getMvpView().responseResult(fileInfoBeans, -1);
                                            getMvpView().responseResult(folderType, -2);
                                        }
                                        return;
                                    }
                                }
                            }
                        } else {
                            // An empty listing is reported at any depth, with the current folder
                            // id sent as -2. At an intermediate level, the missing folder is still
                            // created by the check below.
                            if (getMvpView() != null) {
                                getMvpView().responseResult(fileInfoBeans, -1);
                                getMvpView().responseResult(folderType, -2);
                            }
                        }

                        // Reached when neither a matching folder nor a qualifying file ended the
                        // loop. While a segment remains, the missing folder is created. After the
                        // last segment nothing is reported here, so a final folder that holds only
                        // subfolders produces no result.
                        if (mIndex - 1 <= mSpiltFolderName.length - 1) {
                            LogUtils.e("bugp", "创建文件夹>>>>" + finalFolderName);
                            createHeCaiFolder(finalFolderName, folderType, folderPath);
                        }
                    } catch (Exception e) {
                        // Exceptions are only printed; no error reaches the view and the progress
                        // dialog is left as it is.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if (getMvpView() != null) {
                        getMvpView().onError(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Entry point of the path walk. It fetches the root listing, shows the progress dialog on
     * subscribe, resets mIndex and starts getHeCaiHistory2Data from the root folder id.
     */
    @Override
    public void getHeCaiHistory3Data(final String folderName) {
        NetworkRequest.getRootFileList(new Observer<List<MergeFolderAndFileBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
                if (getMvpView() != null) {
                    getMvpView().showProgressDialog();
                }
            }

            @Override
            public void onNext(@NonNull List<MergeFolderAndFileBean> fileInfoBeans) {
                try {
                    // The expired-login test reads the shared Constanst.HE_CAI_TOKEN_CODE field,
                    // not this response, and compares it with the code string.
                    if ("200000401".equals(Constanst.HE_CAI_TOKEN_CODE)) {
                        if (getMvpView() != null) {
                            getMvpView().responseResult("tokenFail", -6);
                        }
                    } else {
                        // The reset must come before the first getHeCaiHistory2Data call, since
                        // every walk step reads and advances mIndex.
                        mIndex = 0;
                        // With an empty root, the fixed Constanst.HE_CAI_MY_FOLDER_ID is used.
                        // Otherwise the parent id of the first root entry serves as the root
                        // folder id.
                        if (fileInfoBeans.isEmpty()) {
                            getHeCaiHistory2Data(Constanst.HE_CAI_MY_FOLDER_ID, folderName);
                        } else {
                            getHeCaiHistory2Data(fileInfoBeans.get(0).getParentId(), folderName);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Lists folder folderId. When code is 0, it reports with -1 the files held by the first entry
     * of the returned list.
     */
    @Override
    public void getTianYiHistoryData(Long folderId) {
        com.cyberia.tianyicloud.http.NetworkRequest.getFolderAndFileList(folderId, 4, true, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                FolderAndFileListBean folderAndFileListBean = GsonUtils.fromJson(responseBody.charStream(), FolderAndFileListBean.class);
                // A non-zero code makes no view call, while onComplete still hides the dialog.
                if (folderAndFileListBean.getCode() == 0) {
                    if (getMvpView() != null) {
                        // Only index 0 of getFileList() is used. An empty list throws here, and
                        // this method has no catch around it.
                        getMvpView().responseResult(folderAndFileListBean.getListFiles().getFileList().get(0).getFile(), -1);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (getMvpView() != null) {
                    getMvpView().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Deletes one file by id and reports -2 with a null value when the response code is 0. Other
     * codes do nothing, and no dialog is hidden on any path.
     */
    @Override
    public void deleteTianYiHistoryData(Long fileId) {
        com.cyberia.tianyicloud.http.NetworkRequest.deleteFile(fileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                DeleteFileBean deleteFileBean = GsonUtils.fromJson(responseBody.charStream(), DeleteFileBean.class);
                if (deleteFileBean.getCode() == 0) {
                    if (getMvpView() != null) {
                        getMvpView().responseResult(null, -2);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Sends a delete file-manager operation for the given JsonArray. Any response body counts as
     * success and yields -2, and its content is not read.
     */
    @Override
    public void deleteBaiDuHistoryData(JsonArray fileList) {
        com.cyberia.baiducloud.http.NetworkRequest.filemanager("delete", 2, fileList, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                if (getMvpView() != null) {
                    getMvpView().responseResult(null, -2);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (getMvpView() != null) {
                    getMvpView().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Deletes the given entries. As in deleteBaiDuHistoryData, success is reported as -2 with a
     * null value, decided only by the arrival of a body.
     */
    @Override
    public void deleteHeCaiHistoryData(List<MergeFolderAndFileBean> data) {
        NetworkRequest.deleteFile(data, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    if (getMvpView() != null) {
                        getMvpView().responseResult(null, -2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("bugp", "删除和彩数据onError:" + e.getMessage());
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                LogUtils.e("bugp", "删除和彩数据onComplete:");
                if (getMvpView() != null) {
                    getMvpView().hideProgressDialog();
                }
            }
        });
    }

    /**
     * Fetches the file details by id. It reports the first entry's download link with the stored
     * access token appended as a query parameter, using code -3.
     */
    @Override
    public void getBaiDuFileDownloadUrl(Long fileId) {
        com.cyberia.baiducloud.http.NetworkRequest.getFileDetail(fileId, 1, 1, 0, new Observer<FileDetailModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull FileDetailModel fileDetailModel) {
                try {
                    if (fileDetailModel.getList() != null && !fileDetailModel.getList().isEmpty()) {
                        if (getMvpView() != null) {
                            // The token is read from CloudDiskSPGlobalUtils at this moment and
                            // joined with "&access_token=". An empty detail list makes no view
                            // call.
                            getMvpView().responseResult(fileDetailModel.getList().get(0).getDlink() + "&access_token=" + CloudDiskSPGlobalUtils.getAccessToken(), -3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a download URL for the given data and reports it with -3 when resultCode is 0.
     */
    @Override
    public void getHeCaiFileDownloadUrl(String data) {
        NetworkRequest.downloadFile(data, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {

                    String xmlResult = responseBody.string().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                    // After XmlToJson, the result element becomes a JSON object, and its
                    // resultCode and "String" members are read as strings. A missing member throws
                    // and is caught below, so no view call is made.
                    JsonObject reportObj = new JsonParser().parse(new XmlToJson.Builder(xmlResult).build().toString())
                            .getAsJsonObject().getAsJsonObject("result");
                    String resultCode = reportObj.get("resultCode").getAsString();
                    String downloadUrl = reportObj.get("String").getAsString();
                    if (Integer.parseInt(resultCode) == 0) {
                        if (getMvpView() != null) {
                            getMvpView().responseResult(downloadUrl, -3);
                        }
                    }
                    // The URL is logged whatever the result code.
                    LogUtils.e("bugp", "下载链接" + downloadUrl);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Gets the download URL for file id data. Code 0 reports it with -3; other codes make no view
     * call.
     */
    @Override
    public void getTianYiFileDownloadUrl(Long data) {
        com.cyberia.tianyicloud.http.NetworkRequest.getDownloadUrl(data, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                DownloadFileUrlBean downloadFileUrlBean = GsonUtils.fromJson(responseBody.charStream(), DownloadFileUrlBean.class);
                if (downloadFileUrlBean.getCode() == 0) {
                    if (getMvpView() != null) {
                        getMvpView().responseResult(downloadFileUrlBean.getFileDownloadUrl(), -3);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getMvpView() != null) {
                    getMvpView().onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends createFolder for the last component of folderPath under folderId, with the remaining
     * path as its parent path. The reply's folder id is then both listed and reported.
     */
    @Override
    public void checkTianYiFolderState(Long folderId, String folderPath) {
        // For "a/b/c", getName() gives "c" and getParent() gives "a/b". A path with no separator
        // gives a null parent.
        com.cyberia.tianyicloud.http.NetworkRequest.createFolder(folderId, new File(folderPath).getName(),
                new File(folderPath).getParent(), new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull ResponseBody responseBody) {
                        try {
                            CreateFolderBean createFolderBean = GsonUtils.fromJson(responseBody.charStream(), CreateFolderBean.class);
                            // 40101 is the only code checked. Any other code leads to reading
                            // getFolder(), which throws into the catch below if it is null.
                            if (createFolderBean.getCode() == 40101) {
                                //session过期
                                if (getMvpView() != null) {
                                    getMvpView().responseResult("tokenFail", -6);
                                }
                            } else {
                                //处理文件是否存在
                                getTianYiHistoryData(createFolderBean.getFolder().getId());
                                // The -2 report does not wait for the listing started just above,
                                // whose result arrives later with -1.
                                if (getMvpView() != null) {
                                    getMvpView().responseResult(createFolderBean.getFolder().getId(), -2);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getMvpView() != null) {
                            getMvpView().onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the local file at mUploadData to folder mUploadFolderId on the disk chosen by the
     * stored disk state. BAI_DU_DISK does nothing, and any other state falls out of the switch
     * without a view call.
     */
    @Override
    public void uploadFile(String mUploadFolderId, String mUploadData) {
        try {
            //0：百度，1：和彩，2：天翼
            int type = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
            switch (type) {
                case Constanst.BAI_DU_DISK:

                    break;
                case Constanst.HE_CAI_DISK:
                    // HE_CAI_DISK uploads in one request. Progress goes out as -3, a request error asks
                    // the view to retry the file with -1, and completion reports 100 with -4.
                    NetworkRequest.uploadFile(mUploadFolderId, mUploadData, new UploadFileListener() {
                        @Override
                        public void onUploading(long currentBytes, long contentLength, boolean isLog) {
                            // Example: 50 of 200 bytes gives 0.25 * 100 - 1 = 24, and the last
                            // chunk gives 99. For 0 of 0 bytes the float division yields NaN,
                            // which casts to 0, so -1 is sent.
                            int progress = (int) (((float) currentBytes / contentLength) * mMaxProgressSize) - 1;
                            if (getMvpView() != null) {
                                getMvpView().responseResult(progress, -3);
                            }
                        }

                        @Override
                        public void onUploadSuccess(boolean isSuccess) {

                        }

                        @Override
                        public void onUploadFailed(Throwable e) {
                            LogUtils.e("bugp", "onUploadFailed" + e);
                            if (getMvpView() != null) {
                                getMvpView().onError(e.getMessage());
                            }
                        }
                    }, new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseBody responseBody) {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtils.e("bugp", "onError" + e);
                            //重试上传
                            if (getMvpView() != null) {
                                // The file path is wrapped in a one-element array. Code -1 marks a
                                // data-upload retry, while confirmUpload uses 0 for a confirm
                                // retry.
                                getMvpView().onRetry(null, new String[]{mUploadData}, -1);
                            }

                        }

                        @Override
                        public void onComplete() {
                            //结束显示进度条
                            if (getMvpView() != null) {
                                // 100 is sent only here, since onUploading stops at 99.
                                getMvpView().responseResult(100, -4);
                            }
                        }
                    });
                    break;
                case Constanst.TIAN_YI_DISK:
                    // The file's MD5 and length go out before any data. The reply's fileDataExists
                    // decides below whether the data must be sent at all.
                    String mFileMD5 = EncryptUtils.encryptMD5File2String(mUploadData);
                    File fileUpload = new File(mUploadData);
                    // Long.parseLong throws for a non-numeric folder id. The outer catch only
                    // prints it, so the view hears nothing.
                    com.cyberia.tianyicloud.http.NetworkRequest.createUploadFile(Long.parseLong(mUploadFolderId), fileUpload.getName(), fileUpload.length(), mFileMD5, new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
                        }

                        @Override
                        public void onNext(@NonNull ResponseBody responseBody) {
                            try {
                                UploadFileEntity mUploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                                // Code 0 leads to step two or step three, depending on
                                // fileDataExists. A fileDataExists other than 0 or 1 stops here
                                // with no view call.
                                if (mUploadFileEntity.getCode() == 0) {
                                    //0：需上传文件数据，1：秒传
                                    if (mUploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                                        //第二步上传文件数据
                                        uploadFileData(mUploadFileEntity, mUploadData);
                                    } else if (mUploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                                        //第三步确认上传成功
                                        confirmUpload(mUploadFileEntity.getUploadFile().getUploadFileId());
                                    }
                                } else if (mUploadFileEntity.getCode() == 502022) {
                                    // Code 502022 shows a short toast saying cloud space is
                                    // insufficient, with no error or retry for the view. Codes
                                    // other than 0 and 502022 are ignored.
                                    ToastUtils.showShort("云盘剩余存储空间不足，请清理后再备份");

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second step of the TIAN_YI_DISK upload: sends the file body for the upload id in entity and
     * tracks sent bytes in mCurrentByte and the size in mContentLength. On success it confirms;
     * after a failure it checks the server's state.
     */
    @Override
    public void uploadFileData(UploadFileEntity entity, String uploadFileName) {
        //第二步上传文件数据
        try {
            com.cyberia.tianyicloud.http.NetworkRequest.uploadFileData(entity, uploadFileName, new UploadFileListener() {
                @Override
                public void onUploading(long currentBytes, long contentLength, boolean isLog) {
                    // Same percentage formula as the HE_CAI_DISK branch, ranging up to 99 and
                    // never reaching 100.
                    int progress = (int) (((float) currentBytes / contentLength) * mMaxProgressSize) - 1;
                    // Recorded on every tick, so the failure handler can tell whether the last
                    // chunk went out.
                    mCurrentByte = currentBytes;
                    if (getMvpView() != null) {
                        getMvpView().responseResult(progress, -3);
                    }
                    // mContentLength is updated only on ticks flagged isLog. Until such a tick
                    // arrives, it keeps its previous value, possibly from an earlier upload.
                    if (isLog) {
                        LogUtils.e("bugp", "currentBytes " + currentBytes + " contentLength " + contentLength);
                        mContentLength = contentLength;
                    }
                }

                // isSuccess is not read; confirmUpload runs whenever this callback fires.
                @Override
                public void onUploadSuccess(boolean isSuccess) {
                    //第三步确认上传成功
                    confirmUpload(entity.getUploadFile().getUploadFileId());
                }

                @Override
                public void onUploadFailed(Throwable e) {
                    LogUtils.e("bugp", "上传文件失败" + e.getMessage());
                    //重试验证操作
                    new Thread(() -> {
                        SystemClock.sleep(3000);
                        // Equal counts, such as 1048576 of 1048576, mean every byte went out, so
                        // the server's record is checked instead of resending. Any shortfall
                        // triggers a retry of the whole file.
                        if (mCurrentByte == mContentLength) {
                            //上传成功
                            getUploadFileState(entity, uploadFileName);
                        } else {
                            //上传失败
                            if (getMvpView() != null) {
                                getMvpView().onRetry(null, new String[]{uploadFileName}, -1);
                            }
                        }

                    }).start();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third step: tells the server the upload with this id is complete. Completion reports 100
     * with -4; an error asks for a retry with the id as a string and code 0.
     */
    @Override
    public void confirmUpload(Long uploadFileId) {
        //第三步确定上传成功
        try {
            com.cyberia.tianyicloud.http.NetworkRequest.confirmUploadFileSuccess(uploadFileId, new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
                }

                @Override
                public void onNext(@NonNull ResponseBody responseBody) {
                    try {
                        // The body is read only for the log, and string() consumes it.
                        LogUtils.e("bugp", "确认上传文件onNext：" + responseBody.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    LogUtils.e("bugp", "确认上传文件onError：" + e);
                    if (getMvpView() != null) {
                        getMvpView().onRetry(null, new String[]{uploadFileId.toString()}, 0);
                    }
                }

                @Override
                public void onComplete() {
                    //云盘备份成功
                    if (getMvpView() != null) {
                        getMvpView().responseResult(100, -4);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server about the upload and confirms only when its dataSize equals mContentLength.
     * Every other outcome, including a non-zero code or a request error, asks for a retry of the
     * file with -1.
     */
    @Override
    public void getUploadFileState(UploadFileEntity entity, String uploadFileName) {
        com.cyberia.tianyicloud.http.NetworkRequest.getFileUploadStatus(entity.getUploadFile().getUploadFileId(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UploadFileEntity mUploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                    LogUtils.e("bugp", "getUploadFileState：" + mUploadFileEntity);
                    if (mUploadFileEntity.getCode() == 0) {
                        // Example: mContentLength 5000 with dataSize 5000 confirms, while dataSize
                        // 4096 retries. mContentLength comes from the last isLog tick of
                        // uploadFileData.
                        if (mContentLength == mUploadFileEntity.getUploadFile().getDataSize()) {
                            confirmUpload(mUploadFileEntity.getUploadFile().getUploadFileId());
                        } else {
                            //失败
                            if (getMvpView() != null) {
                                getMvpView().onRetry(null, new String[]{uploadFileName}, -1);
                            }
                        }
                    } else {
                        LogUtils.e("bugp", "getUploadFileState onNext：" + mUploadFileEntity.getCode());
                        //失败
                        if (getMvpView() != null) {
                            getMvpView().onRetry(null, new String[]{uploadFileName}, -1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("bugp", "getUploadFileState onError：" + e);
                if (getMvpView() != null) {
                    getMvpView().onRetry(null, new String[]{uploadFileName}, -1);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Types 0 and 1 request only their own disk; type 2 ends with getTianYiCapacity after the
     * switch. A type other than 0, 1 or 2
     * returns before any request. filePath is passed on but not read by the capacity requests.
     */
    @Override
    public void getDiskCapacity(final String filePath) {
        int type = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
        switch (type) {
            case Constanst.BAI_DU_DISK:
                getBaiDuDiskCapacity(filePath);
                return;
            case Constanst.HE_CAI_DISK:
                getHeCaiCapacity(filePath);
                return;
            case Constanst.TIAN_YI_DISK:
                break;
            default:
                return;
        }
        getTianYiCapacity();
    }

    /**
     * Reads total and used space, stores them, and reports free space (total - used) with -5.
     * Request errors are dropped, so the view gets no -5 in that case.
     */
    @Override
    public void getBaiDuDiskCapacity(String filePath) {
        com.cyberia.baiducloud.http.NetworkRequest.getNetDiskVolume(new Observer<NetDiskinfoModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.baiducloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull NetDiskinfoModel netDiskinfoModel) {
                Long total = netDiskinfoModel.getTotal();
                Long used = netDiskinfoModel.getUsed();
                // A null total or used throws on unboxing inside this try and is only logged. The
                // second argument to saveCapacity is the used size, which matches how saveCapacity
                // reads it for BAI_DU_DISK.
                try {
                    //保存用户信息
                    saveCapacity(total, used);
                    if (getMvpView() != null) {
                        getMvpView().responseResult(total - used, -5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("bugp", "Exception" + e);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests disk sizes for the account number stored under PHONE_NUMBER. On success it stores
     * the capacity, reports free bytes with -5 and saves the account number as userPhone.
     */
    @Override
    public void getHeCaiCapacity(String filePath) {
        final String accountNumber = SPUtils.getInstance().getString("PHONE_NUMBER");
        NetworkRequest.getNetDiskVolume(accountNumber, new Observer<com.cyberia.hecaicloud.bean.NetDiskinfoModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.hecaicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull com.cyberia.hecaicloud.bean.NetDiskinfoModel netDiskinfoModel) {
                try {
                    // Sizes are multiplied by 1024 * 1024 in long arithmetic. A disk size of 2048
                    // becomes 2147483648, which would overflow an int.
                    Long total = netDiskinfoModel.getResult().getDiskInfo().getDiskSize() * 1024L * 1024L;
                    Long free = netDiskinfoModel.getResult().getDiskInfo().getFreeDiskSize() * 1024L * 1024L;
                    //保存用户信息
                    saveCapacity(total, free);
                    // userPhone is written only after the sizes were read and stored without an
                    // exception.
                    SPUtils.getInstance().put("userPhone", accountNumber);
                    if (getMvpView() != null) {
                        getMvpView().responseResult(free, -5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("bugp", "Exception" + e);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Reads user info. When code is 0, it stores total and available space and saves the space
     * info's userId as userPhone.
     */
    @Override
    public void getTianYiCapacity() {

        com.cyberia.tianyicloud.http.NetworkRequest.getUserBasicInfo(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                com.cyberia.tianyicloud.http.RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UserBasicInfoBean mUserBasicInfoBean = GsonUtils.fromJson(responseBody.charStream(), UserBasicInfoBean.class);
                    if (mUserBasicInfoBean.getCode() == 0) {
                        Long total = mUserBasicInfoBean.getSpaceInfo().getCapacity();
                        Long available = mUserBasicInfoBean.getSpaceInfo().getAvailable();
                        SPUtils.getInstance().put("userPhone", mUserBasicInfoBean.getSpaceInfo().getUserId());
                        saveCapacity(total, available);
                    }
                    // The -5 report runs for any code. If getSpaceInfo() is null, the call throws
                    // and the exception is only printed.
                    if (getMvpView() != null) {
                        getMvpView().responseResult(mUserBasicInfoBean.getSpaceInfo().getAvailable(), -5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Stores the account name as userPhone when errno is 0, and reports nothing to the view. Its
     * onSubscribe registers no disposable, unlike the other requests here.
     */
    @Override
    public void getBaiDuUserInfo() {
        com.cyberia.baiducloud.http.NetworkRequest.getUserInfo(new Observer<UinfoModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull UinfoModel uinfoModel) {
                try {
                    if (uinfoModel.getErrno() == 0) {
                        SPUtils.getInstance().put("userPhone", uinfoModel.getBaidu_name());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 保存用户信息
     *
     * @param capacitySize 总容量
     * @param reportedSize 百度：已用容量；和彩、天翼：剩余容量
     */
    private void saveCapacity(Long capacitySize, Long reportedSize) {
        // Both sizes default to 0, and those zeros are what gets stored for a disk state outside
        // the three cases.
        Long freeSize = 0L;
        Long availableSize = 0L;
        int type = CloudDiskSPGlobalUtils.getCurrentCloudDiskState();
        // The state is read again here, so it must match the disk that produced the figures.
        // Example for a total of 100: BAI_DU_DISK with reported 30 (used) gives freeSize 70 and
        // availableSize 30, and HE_CAI_DISK or TIAN_YI_DISK with reported 70 (free) gives the same
        // pair.
        switch (type) {
            case Constanst.BAI_DU_DISK:
                freeSize = capacitySize - reportedSize;
                availableSize = reportedSize;
                break;
            case Constanst.HE_CAI_DISK:
            case Constanst.TIAN_YI_DISK:
                availableSize = capacitySize - reportedSize;
                freeSize = reportedSize;
                break;
        }

        SPUtils.getInstance().put("net_disk_capacitySize", capacitySize);
        //剩余存储容量大小
        SPUtils.getInstance().put("net_disk_freeSize", freeSize);
        //已用存储容量大小
        SPUtils.getInstance().put("net_disk_availableSize", availableSize);
        // freeSize is stored twice: as the raw number under net_disk_freeSize and as
        // DeviceUtils.formatFileSize text under netdisk_freeSize.
        String formatFileSizeString = DeviceUtils.formatFileSize(freeSize, false);
        SPUtils.getInstance().put("netdisk_freeSize", formatFileSizeString);
    }
}
