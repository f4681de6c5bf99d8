/*
 * Uploads one local file to a remote cloud store in slices. cutFileList splits it into
 * 4194304-byte pieces in a cache folder and builds a block list of their MD5s. A precreate request
 * returns an upload id. A worker thread then sends the slices one at a time, and a create request
 * merges them once every slice has been acknowledged. The worker thread and the network callbacks
 * share a ReentrantLock and Condition: the loop sends a slice and awaits, a slice's onNext signals
 * it on, and onError retries after a growing wait. Status and progress are static, so every
 * instance shares them, and start() must run first because it creates the Condition.
 */
package com.cyberia.baiducloud.service.backup;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.cyberia.baiducloud.bean.UploadPreModel;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.http.RetrofitManager;
import com.cyberia.baiducloud.http.UploadCallback;
import com.cyberia.baiducloud.service.upload.IRunningTask;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class UploadBackupFile implements IRunningTask {
    // 0 初始化    1 开始切割文件流    2 文件预上传    3 开始上传文件   4 文件合并中
    // 5 删除缓存文件  6 上传完成   7 上传失败
    public static int mUploadStatus = 0;
    /**
     * Percent of mTotalSize sent so far, capped at 100 by onLoading; set straight to 100 when the
     * merge reply reports success.
     */
    public static volatile int mPercent = 0;
    public static int mUploadIndex;
    public static int mUploadCount = 0;
    int uploadFinishPage = 0;
    /**
     * Running slice number, used in each slice's file name and as its key in config.properties.
     */
    int partNumber = 0;
    /**
     * Count of slices whose upload observer reached onNext; the merge runs only when it reaches
     * the number of slices.
     */
    int indexSlice = 0;
    /**
     * Failed slice attempts over the whole upload, reset only in startUpload; it also scales the
     * retry wait, and retries stop once it reaches 100.
     */
    public int retryTime;
    boolean isPause;
    public Disposable mDis;
    /**
     * JSON-style array of quoted slice MD5s built by cutFileList, such as ["m1","m2"], sent with
     * both the precreate and the merge request.
     */
    StringBuffer blockList;
    String uploadId = null;
    public boolean isRetryUpload = false;
    String uploadCachePath;
    private String uploadPath;
    public Context context;
    List<String> cutFileList;
    public static long progressSize = 0;
    public static long mTotalSize;
    private Thread mThread;
    Lock mReentrantLock = new ReentrantLock();
    /**
     * Paired with mReentrantLock: the slice loop awaits on it, and onNext or a final failure
     * signals it.
     */
    Condition mCondition;
    String targetPath;

    public UploadBackupFile(Context context, String uploadPath, String targetPath) {
        this.context = context;
        this.uploadPath = uploadPath;
        this.targetPath = targetPath;
    }

    static public UploadBackupFile getInstance(Context context, String uploadPath, String targetPath) {
        return new UploadBackupFile(context, uploadPath, targetPath);
    }

    @Override
    public void start() {
        // The Condition must exist before the worker thread awaits or a callback signals, so
        // startUpload depends on start() having run.
        mCondition = mReentrantLock.newCondition();
        startUpload(uploadPath);
    }

    public void startUpload(String path) {
        // Clears the shared static progress and status left by any earlier upload before measuring
        // the new file.
        progressSize = 0;
        mTotalSize = 0;
        mUploadStatus = 0;
        mPercent = 0;
        retryTime = 0;
        File uploadFile = new File(path);
        mTotalSize = uploadFile.length();
        Log.e("nimei", "上传的这个文件大小=" + mTotalSize);
        // Each file's slices go in their own cache folder, named after the file under the app's
        // upload directory.
        uploadCachePath = Constanst.getUploadPath(context) + uploadFile.getName();
        // 4194304 bytes is 4 × 1024 × 1024, so a 10 MiB file gives three slices of 4, 4 and 2 MiB;
        // null means cutting threw.
        cutFileList = cutFileList(context, uploadFile.getName(), uploadFile.getPath(), 4194304);
        if (cutFileList == null) {
            mUploadStatus = 7;
            return;
        }
        File targetFile = new File(targetPath, uploadFile.getName());
        // uploadId is still null on the first call; blockList has just been filled by cutFileList.
        NetworkRequest.uploadPrecreate(uploadId, targetFile.getPath(), mTotalSize, "0", blockList.toString(), new Observer<UploadPreModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDis = d;
                RetrofitManager.getInstance().addDisposable(d);
                mUploadStatus = 2;
            }

            @Override
            public void onNext(UploadPreModel uploadPreModel) {
                uploadId = uploadPreModel.getUploadid();
                LogUtils.e("bugp", "上传的文件ID =" + uploadId);
                final int size = cutFileList.size();
                indexSlice = 0;
                // The slice loop runs on its own thread because it blocks on the Condition between
                // slices.
                new Thread(() -> {
                    for (String slicePath : cutFileList) {// 遍历出每一个分片文件路径
                        LogUtils.e("bugp", "正在上传的一片文件路径=" + slicePath);
                        try {// 上传本次片文件
                            // The lock is held from before the upload until await releases it, so
                            // the onNext signal, which must take the same lock, cannot arrive
                            // before the loop is waiting and be lost.
                            mReentrantLock.lock();
                            uploadData(slicePath, uploadId);
                            LogUtils.e("bugp", "锁住==1:" + Thread.currentThread().getName());
                            mCondition.await();
                            // Status 7 is set by the retry path when it gives up, and that path
                            // signals this await, so the loop stops sending slices.
                            if (mUploadStatus == 7) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LogUtils.e("bugp", "释放锁==1:" + Thread.currentThread().getName());
                            mReentrantLock.unlock();
                        }
                    }
                    LogUtils.e("bugp", "合并文件前:" + Thread.currentThread().getName());
                    // 上传片文件完成,为了保证所有子线程都上传完成了,才合并文件（为了协调子线程的执行顺序）
                    if (indexSlice >= size) {// 合并文件
                        LogUtils.e("bugp", "合并文件中:" + Thread.currentThread().getName());

                        String name = uploadFile.getName();
                        // APK names are Base64-encoded, then '+' becomes %2B and '/' becomes a
                        // space before the name joins the path.
                        if (name.endsWith(".apk")) {  //  APK名称做base64编码
                            name = EncodeUtils.base64Encode2String(uploadFile.getName().getBytes())
                                    .replaceAll("\\+", "%2B").replaceAll("/", " ");
                            LogUtils.e("bugp", "apk名称转码：原名称" + uploadFile.getName() + "转码后名称：" + name);
                        }
                        // The merge path is targetPath followed directly by the name, with no
                        // separator added, unlike the File join used for precreate.
                        NetworkRequest.uploadCreate(targetPath + name, String.valueOf(mTotalSize), "0",
                                uploadId, 2, blockList.toString(), new Observer<ResponseBody>() {
                                    // Becomes true only if the merge reply body contains
                                    // "errno":0; onComplete turns it into status 6 or 7.
                                    boolean merged;

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        mDis = d;
                                        RetrofitManager.getInstance().addDisposable(d);
                                        mUploadStatus = 4;
                                    }

                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            String s = responseBody.string();
                                            LogUtils.e("bugp", "合并文件 =" + s);
                                            // Success is found by a substring match on the raw
                                            // reply, not by parsing it.
                                            if (s.contains("\"errno\":0")) {
                                                mPercent = 100;
                                                merged = true;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtils.e("bugp", "合并文件失败 e=" + e.toString());
                                        mUploadStatus = 7;
                                        deleteCache();
                                    }

                                    @Override
                                    public void onComplete() {
                                        LogUtils.e("bugp", "合并文件成功 =" + uploadCachePath);
                                        // The cache is deleted before the final status is set, so
                                        // the status ends at 6 or 7 and not at the 5 set by
                                        // deleteCache.
                                        deleteCache();
                                        mUploadStatus = merged ? 6 : 7;
                                    }
                                });
                    } else {// 上传的片文件暂时没有完成所有片文件的上传
                        LogUtils.e("bugp", "合并文件错误:" + indexSlice);
                    }
                    LogUtils.e("bugp", "合并文件后:" + Thread.currentThread().getName());
                }).start();

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("bugp", "文件预上传失败 =" + e);
                mUploadStatus = 7;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends one slice, using its position in cutFileList as the part index. onLoading feeds
     * progress, and the observer moves the slice loop on or retries the slice.
     */
    final void uploadData(String tmpPath, String uploadId) {

        NetworkRequest.upload(null, tmpPath, uploadId, cutFileList.indexOf(tmpPath), new UploadCallback<UploadPreModel>() {
            @Override
            public void onSuccess(Call<UploadPreModel> call, Response<UploadPreModel> response) {

                LogUtils.e("bugp", "上传单片文件成功=" + response.body().toString());
            }

            @Override
            public void onFailure(Call<UploadPreModel> call, Throwable t) {
                LogUtils.e("bugp", "上传单片文件失败=" + t.getMessage());
            }

            @Override
            public void onLoading(long total, long current) {
                // Bytes are added only when a stream reports itself complete, so partial progress
                // never counts twice.
                if (total == current) {   // 本次流的上传完成
                    if (!isRetryUpload) {
                        progressSize += total;
                    } else {   // 之前上传结果返回异常，但本次上传成功，则不计算在总进度里
                        isRetryUpload = false;
                    }
                }
                // Float division keeps the fraction: 8 MiB sent of 10 MiB gives 0.8 × 100 = 80,
                // where long division would give 0.
                mPercent = (int) ((progressSize / (float) mTotalSize) * 100);
                mPercent = Math.min(mPercent, 100);
            }
        }, new Observer<UploadPreModel>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                mDis = d;
                RetrofitManager.getInstance().addDisposable(d);
                mUploadStatus = 3;
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull UploadPreModel uploadPreModel) {
                // Counted before signalling so the loop sees the updated total once it wakes.
                indexSlice += 1;
                LogUtils.e("bugp", "上传单片文件onNext=" + uploadPreModel);
                try {
                    mReentrantLock.lock();
                    // Wakes the slice loop; Condition.signalAll requires the lock to be held.
                    mCondition.signalAll();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mReentrantLock.unlock();
                    LogUtils.e("bugp", "释放锁==2:" + Thread.currentThread().getName());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.e("bugp", "上传错误onError");
                // Retries on a new thread so the wait does not block the callback's thread.
                new Thread(() -> {// 重新上传
                    mReentrantLock.lock();
                    retryTime += 1;
                    // Gives up when the last disposable has been disposed or after 100 cumulative
                    // failures.
                    if (!mDis.isDisposed() && retryTime < 100) {// 取消上传后不再上传
                        try {
                            LogUtils.e("bugp", "开始等待");
                            // Waits 1 s after the first failure, 2 s after the second and so on;
                            // any signalAll on the shared Condition, such as another onNext, ends
                            // the wait early.
                            mCondition.await(retryTime * 1000, TimeUnit.MILLISECONDS);// 等待时间随重试次数递增
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        } finally {
                            // The lock is released before re-uploading so the new attempt's onNext
                            // can take it to signal.
                            mReentrantLock.unlock();
                            LogUtils.e("bugp", "释放锁3");
                        }
                        LogUtils.e("bugp", "单片文件重新上传：" + retryTime);
                        // Makes the next completed stream skip adding to progressSize, once.
                        isRetryUpload = true;
                        uploadData(tmpPath, uploadId);
                    } else {
                        // Marks failure and wakes the waiting loop, which sees status 7 and
                        // breaks.
                        mUploadStatus = 7;
                        mCondition.signalAll();
                        mReentrantLock.unlock();
                        LogUtils.e("bugp", "单片文件上传onError " + e);
                    }
                }).start();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reads the file in len-byte chunks and writes each chunk to the cache as fileName_partNumber.
     * It records each slice path and the file name in config.properties, hashes each slice and
     * builds blockList. Returns the slice paths in order, or null if anything throws.
     */
    public List<String> cutFileList(Context context, String fileName, String filePath, int len) {
        mUploadStatus = 1;
        List<String> md5list = new ArrayList<>();
        List<String> tmpPathList = null;
        try {
            tmpPathList = new ArrayList<>();
            File file = new File(filePath);
            InputStream ins = new FileInputStream(file);
            // Clears slices left from an earlier upload of a file with the same name.
            if (new File(uploadCachePath).exists()) {// 清空缓存切割文件
                new File(uploadCachePath).delete();
                FileUtils.deleteDirectory(context, uploadCachePath);
            }
            new File(uploadCachePath).mkdirs();
            FileOutputStream mFos = new FileOutputStream(new File(uploadCachePath + "/config.properties"));
            byte b[] = new byte[len];
            int j = 0;
            Properties mProperties = new Properties();
            // A read can return fewer than len bytes, such as the last chunk, so only the j bytes
            // read are written.
            while ((j = ins.read(b, 0, len)) != -1) {
                String tmpPath = uploadCachePath + "/" + fileName + "_" + partNumber;
                mProperties.setProperty(partNumber++ + "", tmpPath);
                File newFile = new File(tmpPath);
                OutputStream os = new FileOutputStream(newFile);
                os.write(b, 0, j);
                os.close();
                String md5 = getFileMD5s(newFile);
                tmpPathList.add(tmpPath);
                md5list.add(md5);
            }
            mProperties.setProperty("name", file.getName());
            mProperties.store(mFos, "ConfigFile");
            mFos.close();
            ins.close();
            blockList = new StringBuffer("[");
            for (String s : md5list) {
                blockList = blockList.append("\"" + s + "\",");
            }
            // Drops the trailing comma after the last MD5 before closing the array.
            blockList = blockList.deleteCharAt(blockList.length() - 1);
            blockList = blockList.append("]");
        } catch (Exception e) {
            e.printStackTrace();
            // 切割失败时由调用方标记为上传失败
            tmpPathList = null;
        }
        return tmpPathList;

    }

    /**
     * 获取文件md5值
     */
    public static String getFileMD5s(File file) {
        // Returns null for a missing path or a directory.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        String md5 = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            // Signum 1 reads the digest as a positive number; toString(16) drops leading zeros, so
            // the hex is padded back to 32 characters.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            md5 = bigInt.toString(16);
            md5 = addZeroForNum(md5, 32);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return md5;

    }

    /**
     * 左补0至指定长度
     */
    public static String addZeroForNum(String str, int strLength) {
        // Prepends one zero per pass until the length is reached, so "abc" with length 4 gives
        // "0abc"; longer strings are returned unchanged.
        int strLen = str.length();
        if (strLen < strLength) {
            while (strLen < strLength) {
                StringBuffer sb = new StringBuffer();
                sb.append("0").append(str);// 左补0
                str = sb.toString();
                strLen = str.length();
            }
        }
        return str;
    }

    @Override
    public boolean pause() {
        this.isPause = true;
        Log.e("nimei", "pause()");
        return true;
    }

    @Override
    public boolean pauseOfReset() {
        return false;
    }

    @Override
    public String getUploadName() {
        return new File(uploadPath).getName();
    }

    public boolean isPause() {
        return isPause;
    }

    public void deleteCache() {
        try {
            // Sets status 5 before deleting; onComplete then replaces it with 6 or 7, while
            // onError sets 7 before calling here, so 5 remains.
            mUploadStatus = 5;
            FileUtils.deleteDirectory(context, uploadCachePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
