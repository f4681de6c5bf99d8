/*
 * A static, single-slot driver for the create, data and confirm upload sequence, which reports to
 * one OnCallBack. createUploadFile stores its id and path in static fields, and a retry of
 * creation reuses them. A failed data transfer starts over from creation, while a failed confirm
 * repeats only the confirm. mProgressPercent follows data progress, held at 99 until the confirm
 * response sets it to 100. All state is static, so starting a second file overwrites the id, path,
 * upload id and retry count of the first.
 */
package com.cyberia.tianyicloud.service.cloudbackup;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.impl.UploadFileListener;
import com.cyberia.tianyicloud.bean.UploadFileEntity;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.http.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

public class CloudUploadManager {

    /**
     * mId and mUploadPath hold the last arguments given to createUploadFile. Every restart from
     * creation reuses them.
     */
    public static long mId;
    public static String mUploadPath;
    private static OnCallBack mOnCallBack;
    /**
     * Written from data-transfer progress and set to 100 on confirm success.
     */
    public static int mProgressPercent;

    public static void setOnCallBack(OnCallBack onCallBack) {
        mOnCallBack = onCallBack;
    }

    /**
     * onComplete fires after the confirm response. onFailed fires after a create code other than 0
     * or 502022, after a parse exception, or when retries reach the limit.
     */
    public interface OnCallBack {

        void onNext(Long totalSize, Long progressSize, boolean empty);

        void onComplete();

        void onFailed();
    }

    /**
     * Posts the file's name, length and MD5 to create an upload record. The MD5 step reads the
     * whole file on the calling thread.
     */
    public static void createUploadFile(Long id, String path) {
        mId = id;
        mUploadPath = path;
        NetworkRequest.createUploadFile(id, new File(path).getName(), new File(path).length(), EncryptUtils.encryptMD5File2String(path), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UploadFileEntity uploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);

                    if (uploadFileEntity.getCode() == 0) {
                        // Kept in a static field, so a later upload overwrites it.
                        uploadFileId = uploadFileEntity.getUploadFile().getUploadFileId();
                        //fileDataExists 1已上传，相当于秒传  0还未上传需要继续上传文件内容
                        if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                            uploadFileData(uploadFileEntity, path);
                        } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                            confirmUploadFileSuccess(uploadFileId);
                        }
                    }else if (uploadFileEntity.getCode() == 502022){
                        ToastUtils.showToast("云盘剩余存储空间不足，请清理后再备份");
                    } else {
                        notifyFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyFailed();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("bugp", "createUploadFile===onFailure=" + e.getMessage());
                // retryNum is shared by the create, data and confirm steps, and is reset only
                // when an upload completes or is reported failed. The 100 limit therefore counts
                // failures across all steps together.
                retryNum++;

                // With retryNum at 98, the increment gives 99, which is below 100, so creation is
                // retried. At 99 the increment gives 100 and notifyFailed runs instead.
                if (retryNum < 100) {
                    createUploadFile(mId, mUploadPath);
                } else {
                    notifyFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static int retryNum;
    public static long uploadFileId;

    /**
     * Clears retryNum before notifying, so an upload started from onFailed begins with a fresh
     * count.
     */
    private static void notifyFailed() {
        retryNum = 0;
        if (mOnCallBack != null) {
            mOnCallBack.onFailed();
        }
    }


    public static void createFolder(Long id,String uploadPath){
    }

    /**
     * Sends the file content for the record described by the create response. On success it
     * confirms using the id from that response, not the static uploadFileId.
     */
    public static void uploadFileData(UploadFileEntity uploadFileEntity, String path) {

        NetworkRequest.uploadFileData(uploadFileEntity, path, new UploadFileListener() {
            @Override
            public void onUploadSuccess(boolean success) {
                LogUtils.e("bugp", "===onUploadSuccess1111=" + success);
                confirmUploadFileSuccess(uploadFileEntity.getUploadFile().getUploadFileId());
                LogUtils.e("bugp", "===onUploadSuccess=" + success);
            }

            @Override
            public void onUploading(long uploaded, long total, boolean isEnd) {
                if (mProgressPercent < 100) {
                    // For example, 512 of 1024 bytes gives (float) 512 / 1024 * 100 = 50.
                    mProgressPercent = (int) ((float) uploaded / total * 100);
                }
                // Caps the value at 99 so that 100 is reached only through the confirm response.
                if (mProgressPercent >= 100) {
                    mProgressPercent = 99;
                }
            }

            @Override
            public void onUploadFailed(Throwable e) {

                retryNum++;

                if (retryNum < 100) {
                    // A data failure starts over from creation, which means a new create request
                    // and a new MD5 pass. It does not resend only the content.
                    createUploadFile(mId, mUploadPath);
                } else {
                    retryNum = 0;
                    if (mOnCallBack != null) {
                        mOnCallBack.onFailed();
                    }
                }

                LogUtils.e("bugp", "uploadFileData===onFailure=" + e.toString());
            }
        });
    }

    public static void confirmUploadFileSuccess(Long uploadFileId) {

        NetworkRequest.confirmUploadFileSuccess(uploadFileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // Any response delivered here counts as success, because the body is not parsed.
                mProgressPercent = 100;
                retryNum = 0;
                LogUtils.e("bugp", "===confirmUploadFileSuccess=");

                if (mOnCallBack != null) {
                    mOnCallBack.onComplete();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("bugp", "===onFailure=" + e.getMessage());
                retryNum++;

                if (retryNum < 100) {
                    // Retries only the confirm, with the same id, without going back to creation.
                    confirmUploadFileSuccess(uploadFileId);
                } else {
                    notifyFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Continues an existing record according to its server status. The data step uses mUploadPath,
     * so the record must belong to the last path passed to createUploadFile. An error reports
     * failure with no retry.
     */
    public static void getFileUploadStatus(Long uploadFileId) {
        NetworkRequest.getFileUploadStatus(uploadFileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                UploadFileEntity uploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                if (uploadFileEntity.getCode() == 0) {
                    if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                        uploadFileData(uploadFileEntity, mUploadPath);
                    } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                        confirmUploadFileSuccess(uploadFileId);
                    }
                }
                LogUtils.e("==uploadFileEntity==" + uploadFileEntity);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                notifyFailed();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
