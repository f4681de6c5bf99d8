/*
 * Runs one file upload into a target folder through NetworkRequest. start() zeroes the shared
 * static progress counters and asks the server to create an upload record, sending the file's
 * name, length and MD5. The server's fileDataExists value picks the next step: 0 goes to
 * uploadFileData and 1 goes straight to confirmUploadFileSuccess. pause() only sets a flag, and
 * startUpload checks that flag before any request is made. Requests already sent are not affected
 * by pause(). Subscriptions from creation and confirmation are handed to RetrofitManager so they
 * can be disposed together.
 */
package com.cyberia.tianyicloud.service.cloudbackup;

import android.content.Context;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.cyberia.tianyicloud.bean.UploadFileEntity;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.http.RetrofitManager;
import com.cyberia.tianyicloud.viewModel.UploadViewModel;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.ResponseBody;

import razerdp.basepopup.BasePopupSDK;

public class CloudUploadFile implements ICloudRunningTask{

    /**
     * Volatile so that a pause() called on one thread is seen by startUpload on another thread,
     * such as the AsyncTask thread the service starts tasks on.
     */
    volatile public boolean isPause;
    private boolean isStart;
    UploadViewModel uploadViewModel;
    private String uploadPath;
    private Long targetId;
    /**
     * Static, so every instance shares these counters. Each startUpload zeroes both, which also
     * resets them for any upload that is already running.
     */
    public static long mTotalSize;
    public static long progressSize;

    private String uploadId;
    public Context context;

    public CloudUploadFile() {

    }
    /**
     * Builds an instance with no path, target folder or view model set.
     */
    public static CloudUploadFile getInstance() {
        return new CloudUploadFile();
    }

    public static CloudUploadFile getInstance(Context context ,String path,Long targetId) {
        return new CloudUploadFile(context,path,targetId);
    }

    public CloudUploadFile(Context context,String path, Long targetId) {
        this.context = context;
        this.uploadPath = path;
        this.targetId = targetId;
        // The view model is built from the application held by BasePopupSDK, not from the context
        // passed in.
        uploadViewModel = new UploadViewModel(BasePopupSDK.getApplication());
    }

    @Override
    public String getUploadId() {
        return uploadId;
    }

    @Override
    public CloudUploadFile start() {

        startUpload(uploadPath);

        return this;
    }

    public void startUpload(String path) {
        // A task paused before it starts never sends any request.
        if(isPause) return;
        progressSize = 0;
        mTotalSize = 0;
        createUploadFile(targetId,path);
    }

    @Override
    public boolean pause() {
        isPause = true;
        return true;
    }

    private void createUploadFile(Long targetId, String path) {

        // The length and the MD5 of the whole file are computed on the calling thread before the
        // request goes out. For large files that thread should not be the main thread.
        NetworkRequest.createUploadFile(targetId, new File(path).getName(), new File(path).length(), EncryptUtils.encryptMD5File2String(path), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    // A parse failure or a null field lands in the catch below, which only prints
                    // the stack trace.
                    UploadFileEntity uploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                    // A non-zero code ends the flow with no further action.
                    if (uploadFileEntity.getCode() == 0) {
                        Long uploadFileId = uploadFileEntity.getUploadFile().getUploadFileId();
                        //fileDataExists 1已上传，相当于秒传  0还未上传需要继续上传文件内容
                        if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                            uploadFileData(uploadFileEntity);
                            LogUtils.e("===uploadFileEntity=" + uploadFileEntity);
                        } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                            confirmUploadFileSuccess(uploadFileId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed create request is only logged, with no retry and no notification.
                LogUtils.e("===onFailure=" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void uploadFileData(UploadFileEntity uploadFileEntity) {
    }

    /**
     * Tells the server the upload record is complete. The response body is not read.
     */
    private void confirmUploadFileSuccess(Long uploadFileId) {
        NetworkRequest.confirmUploadFileSuccess(uploadFileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                RetrofitManager.getInstance().addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("===confirm onFailure=" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Queries an existing upload record by id and continues it with the same fileDataExists
     * branching that createUploadFile uses.
     */
    private void getFileUploadStatus(Long uploadFileId) {
        NetworkRequest.getFileUploadStatus(uploadFileId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                UploadFileEntity uploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                if (uploadFileEntity.getCode() == 0) {
                    if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                        uploadFileData(uploadFileEntity);
                    } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                        confirmUploadFileSuccess(uploadFileId);
                    }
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
}
