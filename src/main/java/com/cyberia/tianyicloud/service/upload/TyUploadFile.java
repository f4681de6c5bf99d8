/*
 * Uploads one local file in three server steps (create the upload record, send the data, confirm)
 * and mirrors each stage into the upload repository by file name. start() blocks its caller on the
 * path string's monitor while a worker thread runs the steps. Any write of status 2, 4 or 5
 * notifies that monitor, so the caller resumes on pause, success or failure. Pausing only sets
 * flags; the next network callback sees them through isPause(), writes the status, wakes start()
 * and cancels the outstanding requests. progressSize and mTotalSize are static, so every instance
 * shares them.
 */
package com.cyberia.tianyicloud.service.upload;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.impl.UploadFileListener;
import com.cyberia.tianyicloud.bean.UploadFileEntity;
import com.cyberia.tianyicloud.http.NetworkRequest;
import com.cyberia.tianyicloud.http.RetrofitManager;
import com.cyberia.tianyicloud.room.UploadEntity;
import com.cyberia.tianyicloud.room.UploadRepository;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

public class TyUploadFile implements IRunningTask {
    private static final String TAG = "TyUploadFile";
    private String encryptMD5File;

    public Context context;
    /**
     * Static, so it is shared by every task instance and reset to 0 whenever any task enters
     * startUpload.
     */
    public static long progressSize;
    public static long mTotalSize;
    private String uploadPath;
    UploadRepository uploadRepository;
    private String uploadId;
    private Long targetId;
    /**
     * Volatile because pause() and pauseOfReset() set it on the caller's thread while network
     * callbacks read it on other threads.
     */
    volatile boolean isPause;
    /**
     * When true, isPause() resets rows through resetUploadStatus instead of writing status 2 for
     * this file's name.
     */
    boolean pauseOfReset;
    private boolean isStart;

    /**
     * Returns a new task on every call; no instance is cached.
     */
    public static TyUploadFile getInstance(Context context, String uploadPath, Long targetId,
                                           String uploadId, UploadRepository uploadRepository) {
        return new TyUploadFile(context, uploadPath, targetId, uploadId, uploadRepository);
    }

    public TyUploadFile(Context context, String uploadPath, Long targetId,
                        String uploadId, UploadRepository uploadRepository) {
        this.context = context;
        this.uploadPath = uploadPath;
        this.targetId = targetId;
        this.uploadRepository = uploadRepository;
        this.uploadId = uploadId;
    }


    @Override
    public String getUploadName() {
        File file = new File(uploadPath);
        return file.getName();
    }

    /**
     * The worker thread is started while this thread holds the monitor, and its notify needs that
     * same monitor, so no notify can run until wait() has released it and a wake-up cannot be
     * lost.
     */
    @Override
    public void start() {

        // 阻塞当前线程，直到上传结束、失败或暂停时被唤醒
        synchronized (uploadPath) {
            new Thread(() -> {
                startUpload(uploadPath);
            }).start();
            try {
                uploadPath.wait();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Runs on the worker thread. A task paused before it gets here writes nothing and only wakes
     * start() with status 2; otherwise it clears the shared counters, marks the row status 3 and
     * begins step one.
     */
    public void startUpload(String uploadPath) {
        if (isPause) {
            releaseLock(2);
            return;
        }
        progressSize = 0;
        mTotalSize = 0;
        changUploadStatus(3);
        Log.e("nimei", "uploadId=" + uploadId);
        createUploadFile(targetId, uploadPath);
    }

    /**
     * Upsert keyed by file name: an existing row with that name is overwritten, so two paths with
     * the same file name share one row. The row gets the current time, the file length and the
     * given upload id, path and target.
     */
    public void insertDatabase(String uploadPath, String uploadId, Long targetId) {
        File file = new File(uploadPath);
        if (uploadRepository.isExists(file.getName())) {
            uploadRepository.update(new UploadEntity(file.getName(), System.currentTimeMillis(),
                    0, file.length(), 0,
                    0, uploadId, uploadPath,
                    targetId));
        } else {
            uploadRepository.insert(new UploadEntity(file.getName(), System.currentTimeMillis(),
                    0, file.length(), 0,
                    0, uploadId, uploadPath,
                    targetId));
        }

    }


    /**
     * Writing status 2 wakes start() at once, so the caller moves on while the request may still
     * be running; cancellation happens later, in the next callback's isPause().
     */
    @Override
    public boolean pause() {
        this.isPause = true;
        changUploadStatus(2);
        Log.e("nimei", "pause 222");
        return true;
    }

    @Override
    public boolean pauseOfReset() {
        this.isPause = true;
        this.pauseOfReset = true;
        resetUploadStatus();
        Log.e("nimei", "pause 222");
        return true;
    }


    /**
     * Called at the top of each callback. When paused, it wakes start(), sleeps 500 ms, then
     * cancels the requests registered with RetrofitManager, the upload's among them (in place of
     * Thread.stop(), which throws on current JDKs and on Android).
     */
    public boolean isPause() {
        // The reset case takes precedence over a plain pause and always reports true.
        if (this.pauseOfReset) {
            resetUploadStatus();
            synchronized (uploadPath) {
                uploadPath.notify();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            RetrofitManager.getInstance().disposableAll();
            return true;
        }
        if (isPause) {
            // Status 2 already notifies through releaseLock; the extra notify below does nothing
            // when no thread is waiting.
            changUploadStatus(2);
            synchronized (uploadPath) {
                uploadPath.notify();
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            RetrofitManager.getInstance().disposableAll();
        }
        return isPause;
    }

    /**
     * 第一步 创建上传文件
     */
    private void createUploadFile(Long targetId, String uploadPath) {

        // Sends name, length and the file's MD5, which is computed on the calling thread by
        // reading the whole file before the request is made. The server's fileDataExists answer
        // selects step two (0) or goes straight to step three (1).
        NetworkRequest.createUploadFile(targetId, new File(uploadPath).getName(), new File(uploadPath).length(), EncryptUtils.encryptMD5File2String(uploadPath), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // A pause requested while this request was in flight stops here before anything is
                // recorded.
                if (isPause()) {
                    return;
                }

                try {
                    UploadFileEntity uploadFileEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                    if (uploadFileEntity.getCode() == 0) {
                        Long resultUploadId = uploadFileEntity.getUploadFile().getUploadFileId();
                        // Overwrites the row the service inserted (target 0) with the server's
                        // upload id and the real target id.
                        insertDatabase(uploadPath, String.valueOf(resultUploadId), targetId);
                        if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                            uploadFileData(uploadFileEntity);
                        } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                            confirmUploadFileSuccess(resultUploadId);
                        }
                    } else {
                        // Refused (no space left 502022, expired token 40101): failed, which also
                        // wakes start() for the next file.
                        changUploadStatus(5);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("==Exception=" + e);
                    // A malformed body or a missing uploadFile also counts as a failure.
                    changUploadStatus(5);

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e("===onFailure=" + e.getMessage());
                // Failure is written first; if the task was paused, isPause() then overwrites it
                // with status 2 and cancels the requests.
                changUploadStatus(5);
                if (isPause()) {

                    return;
                }
            }

            @Override
            public void onComplete() {
                if (isPause()) {

                    return;
                }

            }
        });


    }

    /**
     * 第二步 上传文件数据
     */
    private void uploadFileData(UploadFileEntity uploadFileEntity) {

        // Progress and the final result arrive through the listener; the success and progress
        // paths each check for a pause.
        NetworkRequest.uploadFileData(uploadFileEntity, uploadPath, new UploadFileListener() {
            @Override
            public void onUploadSuccess(boolean status) {
                if (isPause()) {

                    return;
                }
                if (status) {
                    confirmUploadFileSuccess(uploadFileEntity.getUploadFile().getUploadFileId());
                } else {
                    changUploadStatus(5);
                }
            }

            @Override
            public void onUploading(long progress, long max, boolean status) {
                // Stored in the shared static before the pause check, so the last reported byte
                // count survives a pause.
                progressSize = progress;

                // Writes progress with status 1 on every tick before isPause() runs, so on a
                // paused task the row goes to 1 and back to 2 within one callback.
                uploadRepository.updateByName(new File(uploadPath).getName(), progress, 0, 1);
                if (isPause()) {

                    return;
                }
            }

            @Override
            public void onUploadFailed(Throwable throwable) {
                Log.e("haha", "onFailure=" + throwable.getMessage());
                // Marks the row paused rather than failed; pause() then sets the flag so later
                // callbacks cancel, and status 2 is written and start() notified twice.
                changUploadStatus(2);
                pause();
            }

        });


    }

    /**
     * 第三步 确认文件上传成功
     */
    private void confirmUploadFileSuccess(Long resultUploadId) {

        // Code 0 ends the task as status 4, storing the file's length as its size. A refusal, a
        // parse error or a network error marks it paused (2), not failed, and each of these
        // branches wakes start().
        NetworkRequest.confirmUploadFileSuccess(resultUploadId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    UploadFileEntity confirmEntity = GsonUtils.fromJson(responseBody.charStream(), UploadFileEntity.class);
                    if (confirmEntity != null && confirmEntity.getCode() == 0) {
                        changUploadStatus(4, new File(uploadPath).length());
                    } else {
                        changUploadStatus(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    changUploadStatus(2);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                changUploadStatus(2);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取文件的上传状态
     */
    private void getFileUploadStatus(Long uploadId) {

        // Asks the server for the state of an existing upload id and resumes at step two or three
        // with the same branching as createUploadFile. Non-zero codes, IO errors and network
        // errors write no status.
        NetworkRequest.getFileUploadStatus(uploadId, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    String results = responseBody.string();
                    Log.d("nimei", "response=" + results);
                    UploadFileEntity uploadFileEntity = GsonUtils.fromJson(results, UploadFileEntity.class);
                    if (uploadFileEntity.getCode() == 0) {
                        if (uploadFileEntity.getUploadFile().getFileDataExists() == 0) {
                            uploadFileData(uploadFileEntity);
                        } else if (uploadFileEntity.getUploadFile().getFileDataExists() == 1) {
                            // Uses the Long parameter, which shadows the String field of the same
                            // name.
                            confirmUploadFileSuccess(uploadId);
                        }
                    }
                } catch (IOException e) {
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

    public void resetUploadStatus() {
        uploadRepository.resetStatus(2);
        releaseLock(2);
    }

    /**
     * Every status write also goes through releaseLock, so writing 2, 4 or 5 is what ends a
     * blocked start().
     */
    public void changUploadStatus(int status) {
        uploadRepository.updateByName(new File(uploadPath).getName(), 0, status
        );
        releaseLock(status);
    }

    public void changUploadStatus(int status, long fileSize) {
        uploadRepository.updateByName(new File(uploadPath).getName(), fileSize, 0, status
        );
        releaseLock(status);
    }

    // 失败、暂停或成功时唤醒等待中的 start()
    private void releaseLock(int status) {
        // Status 3 or any other value leaves start() waiting.
        if (status == 5 || status == 2 || status == 4) {
            synchronized (uploadPath) {
                uploadPath.notify();
            }
        }
    }
}
