/*
 * Uploads one local file to a cloud path in 4 MiB pieces and resumes across runs through a
 * SharedPreferences file keyed by the file's name and length. start() launches a worker thread and
 * blocks on the uploadPath monitor until the upload pauses, fails or finishes. startUpload hashes
 * the file, asks the server whether the whole file already exists, cuts and hashes the pieces or
 * reuses the cached block list, then precreates the upload. uploading() sends each remaining piece
 * from its own thread while waiting on the File monitor, so pieces go out one at a time, and then
 * calls uploadCreate with the same block list. Each status change is written to UploadRepository,
 * and statuses 2, 4 and 5 also wake start().
 */
package com.cyberia.baiducloud.service.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zg.lib_common.Constanst;
import com.zg.lib_common.FileUtils;
import com.cyberia.baiducloud.bean.UploadPreModel;
import com.cyberia.baiducloud.http.NetworkRequest;
import com.cyberia.baiducloud.http.UploadCallback;
import com.cyberia.baiducloud.room.UploadRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class UploadFile implements IRunningTask {
    public final String uploadPath;
    /**
     * Counts the pieces written by cutFileList and serves as the next piece index while cutting;
     * the final count is saved under "partNumber".
     */
    int partNumber = 0;
    /**
     * JSON array text of piece MD5s, e.g. ["a1…","b2…"], sent to both the precreate and create
     * calls and cached under "blockList".
     */
    StringBuffer blockList;
    StringBuffer blockList2 = new StringBuffer("[");
    public Context context;
    /**
     * Per-file preferences holding content_md5, blockList, each piece path and the piece count;
     * cleared after a successful create call.
     */
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor editor;
    private String targetPath;
    String uploadId;
    /**
     * Bytes counted as sent, seeded from the server's resume index and advanced when a piece's
     * progress reaches its total.
     */
    long progressSize = 0;
    /**
     * 用户标记服务发来的pause，需要响应服务的暂停操作
     */
    volatile boolean isPause;
    /**
     * 用于标记这个任务是否被销毁
     */
    boolean pauseOfReset;
    UploadRepository uploadRepository;
    /**
     * Directory for the cut pieces and config.properties; set in startUpload before cutFileList
     * reads it.
     */
    private String uploadCachePath;
    /**
     * Set by checkIsCloudExists when the precreate reply has return type 2.
     */
    boolean isCloudExists = false;

    /**
     * Observer whose callbacks all do nothing.
     */
    Observer observer = new Observer<UploadPreModel>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(UploadPreModel webResponse) {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Stores the inputs only; preferences are opened in start(), so startUpload depends on start()
     * having run first.
     */
    public UploadFile(Context context, String uploadPath, String targetPath, String uploadId, UploadRepository uploadRepository) {
        this.context = context;
        this.uploadPath = uploadPath;
        this.targetPath = targetPath;
        this.uploadId = uploadId;
        this.uploadRepository = uploadRepository;
    }

    public static UploadFile getInstance(Context context, String uploadPath, String targetPath, String uploadId, UploadRepository uploadRepository) {
        return new UploadFile(context, uploadPath, targetPath, uploadId, uploadRepository);
    }

    @Override
    public String getUploadName() {
        // Returns the bare file name, which the service compares against pause requests.
        return new File(uploadPath).getName();
    }

    @Override
    public void start() {
        // The preference name is the file name followed by its length, e.g. "movie.mp4" of 5000
        // bytes gives "movie.mp45000", so a file whose length changed gets a fresh resume record.
        String prefsName = new File(uploadPath).getName() + new File(uploadPath).length();
        mSharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // The upload runs on its own thread while this thread waits; releaseLock and isPause
        // notify the same uploadPath object to let it return.
        //阻塞线程
        synchronized (uploadPath) {
            // The worker starts while this thread holds the monitor, and every notify has to take
            // the same monitor, so no notify can land before wait() releases it.
            new Thread(() -> startUpload(uploadPath)).start();
            try {
                uploadPath.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the worker thread; each isPause() check between stages lets a pause take effect
     * before the next costly step.
     */
    public void startUpload(String uploadPath) {
        if (isPause()) return;
        File file = new File(uploadPath);
        Long fileSize = file.length();
        editor = mSharedPreferences.edit();
        // Status 3 is recorded before any hashing starts.
        changUploadStatus(3);
        uploadCachePath = Constanst.getUploadPath(context) + file.getName();
        // MD5 of the first 256 KiB only; the whole-file MD5 is read from preferences when present,
        // so a resumed run skips rehashing.
        String slice_md5 = getFileSliceMD5(file);
        String content_md5 = mSharedPreferences.getString("content_md5", null);
        if (content_md5 == null) {
            content_md5 = getFileMD5s(file);
        }
        // Null means the path is not a regular file, reading failed or a pause cut hashing short;
        // nothing is cached in those cases.
        if (content_md5 != null)
        {
            editor.putString("content_md5", content_md5.toString());
            editor.commit();
        }
        Log.e("nimei", "===content_md5=" + content_md5);
        Log.e("nimei", "===slice_md5=" + slice_md5);
        if (isPause()) return;
        //先检查云端是否存在， 云端有的话存储状态SUCCESS 后面不用执行了
        try {
            // A precreate whose only block is the whole-file MD5; when the server already has the
            // file, status 4 is already recorded and the work ends here. Exceptions fall through
            // to a normal upload.
            boolean isCloudExists=checkIsCloudExists(file,content_md5,slice_md5);
            if (isCloudExists) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPause()) return;
        // Rebuilt on every run, either from the cached text or from a fresh cut.
        blockList = new StringBuffer();
        String blockListCache = mSharedPreferences.getString("blockList", null);
        Log.e("nimei", "startUpload blockListCache=" + blockListCache);
        // A cached list means the pieces were cut on an earlier run and their paths are still
        // stored under "file"+index.
        if (blockListCache != null) {
            blockList.append(blockListCache);
        } else {
            LinkedHashMap<String, String> filesPath;
            try {
                // Uses 4 MiB pieces, the same size uploading() uses to turn a resume index into
                // bytes.
                filesPath = cutFileList(context, file.getName(), file.getPath(), 4 * 1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
                // No status call has released start() on this path, so it is woken here directly.
                synchronized (uploadPath) {
                    uploadPath.notify();//释放等待中的start()
                }
                return;
            }
            if (isPause()) return;
            blockList.append("[");
            for (Map.Entry<String, String> entry : filesPath.entrySet()) {
                blockList.append("\"" + entry.getValue() + "\",");
            }
            // Drops the trailing comma; with no pieces, as for an empty file, the result is [].
            if (!filesPath.isEmpty()) blockList.deleteCharAt(blockList.length() - 1);
            blockList.append("]");
            editor.putString("blockList", blockList.toString());
            editor.commit();
        }
        if (isPause()) return;
        Log.e("nimei", "uploadPath=" + uploadPath);
        Log.e("nimei", "blockList.toString()=" + blockList.toString());
//        block_list:文件各分片MD5数组的json串。
        NetworkRequest.uploadPrecreate(uploadId, targetPath + file.getName(), fileSize.toString(), "0", blockList.toString(), content_md5, slice_md5, new Observer<UploadPreModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadPreModel response) {
                if (isPause()) return;
                uploading(response, file, fileSize);
            }


            @Override
            public void onError(Throwable e) {
                changUploadStatus(5);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void uploading(UploadPreModel response, File file, Long fileSize) {
        // The server's upload id replaces the one given to the constructor and is used for piece
        // transfer and the create call.
        uploadId = response.getUploadid();
        //如果服务器上已有分片，返回的response_partseq应该不为0
        int response_partseq;
        try {
            //此响应分片内容
            response_partseq = Integer.parseInt(response.getBlock_list().get(0));
            //历史进度
            progressSize = response_partseq * 4L * 1024 * 1024;
        } catch (Exception e) {
            e.printStackTrace();
            response_partseq = 0;
        }
        // Stores the server's upload id against the file name before any piece is sent.
        uploadRepository.updateIDByName(new File(uploadPath).getName(), uploadId);
        changUploadStatus(1);
        if (isPause()) return;
        Log.e("nimei", "return type =" + response.getReturn_type() + "   " + response.getBlock_list());
        Log.e("nimei", "response_partseq   =" + response_partseq);
        // Return type 2 records success without sending any piece, but the create call below still
        // runs.
        if (response.getReturn_type() == 2) {
            changUploadStatus(4, new File(uploadPath).length());
        } else {
            // The piece count saved by cutFileList; it is 0 when no cut was recorded, and then the
            // loop sends nothing.
            int totalpart = mSharedPreferences.getInt("partNumber", 0);
            Log.e("nimei", "totalpart=" + totalpart);
            for (int partNumber = 0; partNumber < totalpart; partNumber++) {
                if (partNumber < response_partseq) {
                    continue;
                }
                if (isPause()) return;
                int finalPartNumber = partNumber;
                // Each piece is sent from a new thread while this thread waits on the File monitor
                // below, so at most one piece is in flight.
                new Thread(() -> {
                    Log.e("nimei", "\"file\"+partNumber == file" + finalPartNumber);
                    String partseq_filepath = mSharedPreferences.getString("file" + finalPartNumber, null);
                    Log.e("nimei", "partseq_filepath == " + finalPartNumber + " " + partseq_filepath);
                    // With no cached path this piece is not sent.
                    if (partseq_filepath == null) {
                        Log.e("nimei", "partseq_filepath == null");
                        return;
                    }
                    NetworkRequest.upload(file, partseq_filepath, uploadId, finalPartNumber, new UploadCallback<UploadPreModel>() {
                        @Override
                        public void onLoading(long total, long progress) {
                            // A pause during transfer records status 2 and wakes the loop, which
                            // then returns at its own pause check.
                            if (UploadFile.this.isPause()) {
                                changUploadStatus(2);
                                synchronized (file) {
                                    file.notify();
                                }
                                return;
                            }
                            // Reported progress is the bytes counted before this piece plus this
                            // piece's progress; when the piece completes, its size is added to the
                            // running total.
                            changUploadStatus(1, UploadFile.this.progressSize + progress);
                            if (total == progress)
                                UploadFile.this.progressSize += progress;
                        }

                        @Override
                        public void onSuccess(Call<UploadPreModel> call, Response<UploadPreModel> response) {
                            Log.e("nimei", "upload onResponse=" + response.body().toString());
                            synchronized (file) {
                                file.notify();
                            }
                        }

                        @Override
                        public void onFailure(Call<UploadPreModel> call, Throwable t) {
                            Log.e("nimei", "===onFailure=" + call.toString());
                            synchronized (file) {
                                file.notify();
                            }
                            changUploadStatus(5);
                        }
                    });
                }).start();
                // Woken by the success, failure or pause paths in the piece callbacks.
                synchronized (file) {
                    try {
                        file.wait();//阻塞上传线程，单线程上传，可修改
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isPause()) {
                        return;
                    }
                }
            }
            // Succeeds only when the counted bytes equal the file length, e.g. a 10 MiB file needs
            // 4 + 4 + 2 MiB counted; any shortfall records status 5 and skips the create call.
            if (new File(uploadPath).length() == progressSize) {
                changUploadStatus(4, new File(uploadPath).length());//SUCCESS
            } else {
                changUploadStatus(5);//ERROR
                return;
            }
        }
        Log.e("nimei", "blockList.toString()=" + blockList.toString());
        if (isPause()) return;
        /* rtype:文件命名策略，默认1
         1 表示当path冲突时，进行覆盖
         2 表示当path冲突且block_list不同时，进行重命名
         3 当云端存在同名文件时，对该文件进行覆盖
         */
//        second call uploadCreate
        NetworkRequest.uploadCreate(targetPath + file.getName(), fileSize.toString(), "0", uploadId, 2, blockList.toString(), new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("nimei", "===onSubscribe=uploadCreate");
            }

            @Override
            public void onNext(ResponseBody response) {
                if (isPause()) return;
                changUploadStatus(4, new File(uploadPath).length());//SUCCESS
                //delete temp file
                new Thread(() -> {
                    try {
                        FileUtils.deleteDirectory(context, uploadCachePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Once preferences are cleared, the next run of this file hashes and cuts it
                    // again.
                    editor.clear();
                    editor.commit();
                }).start();
            }


            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "==onError e=" + e.toString());
                changUploadStatus(5);
            }

            @Override
            public void onComplete() {
                Log.e("nimei", "==onComplete ");
            }
        });

    }


    /**
     * 分割文件到指定路径
     */
    public LinkedHashMap<String, String> cutFileList(Context context, String fileName, String originalFilePath, int cutSize) throws Exception {
        // Maps each piece path to its MD5 in read order, and that order sets the order of the
        // block list.
        LinkedHashMap<String, String> filesPath = new LinkedHashMap<String, String>();
        File originalFile = new File(originalFilePath);
        InputStream is = new FileInputStream(originalFile);
        FileOutputStream os = null;
        try {
            if (new File(uploadCachePath).exists()) {
                new File(uploadCachePath).delete();
            }
            new File(uploadCachePath).mkdirs();
            // config.properties records each piece index with its path, plus the original file
            // name.
            os = new FileOutputStream(new File(uploadCachePath + "/config.properties"));
            byte[] buffer = new byte[cutSize];
            int len = 0;// 每次读取字节数，默认0
            Properties props = new Properties();// 属性对象
            // Each read takes at most cutSize bytes, so the last piece holds the remainder, e.g.
            // 10 MiB gives pieces of 4, 4 and 2 MiB.
            while (-1 != (len = is.read(buffer, 0, cutSize))) { // 循环读取文件
                /** 输出文件路径构成：缓存目录+文件名+_编号 */
                String cutFilePath = uploadCachePath + "/" + fileName + "_" + partNumber;
                String slice_md5;
                props.setProperty("" + partNumber, cutFilePath);// 保存子文件路径
                partNumber++;
                /** 写入子文件 */
                File cutFile = new File(cutFilePath);
                OutputStream outputStream = new FileOutputStream(cutFile);
                outputStream.write(buffer, 0, len);
                outputStream.close();
                slice_md5 = getFileMD5s(cutFile);
                // partNumber has already been advanced, so partNumber - 1 is this piece's index;
                // uploading() reads the path back under "file"+index.
                editor.putString("file" + (partNumber - 1), cutFilePath);
                Log.e("nimei", "file" + (partNumber - 1) + "  " + cutFilePath);
                editor.putString(cutFilePath, slice_md5);
                filesPath.put(cutFilePath, slice_md5);
                // A pause ends the loop, and the count and flag below then record only the pieces
                // written so far.
                if (isPause()) break;

            }
            props.setProperty("name", originalFile.getName());// 保存原始文件名
            props.store(os, "ConfigFile");// 输入流，并指定描述信息
        } finally {
            is.close();
            if (os != null) os.close();
        }
        // finish_cutFile is what hasCutFileCache() reads; partNumber bounds the piece loop in
        // uploading().
        editor.putBoolean("finish_cutFile", true);
        editor.putInt("partNumber", partNumber);
        editor.commit();
        return filesPath;
    }

    public boolean hasCutFileCache() {
        return mSharedPreferences.getBoolean("finish_cutFile", false);
    }


    /**
     * Hashes the whole file in 4 KiB reads; it returns null for a non-regular file, a read error
     * or a pause, so a partial digest is never returned.
     */
    public String getFileMD5s(File file) {
        if (!file.isFile()) {
            Log.e("nimei", file.getName() + " =e = ");
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024 * 4];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024 * 4)) != -1) {
                digest.update(buffer, 0, len);
                if (isPause())
                    break;
            }
            in.close();
        } catch (Exception e) {
            Log.e("nimei", file.getName() + " =eee= " + e);
            e.printStackTrace();
            return null;
        }
        if (isPause()) return null;
        // Signum 1 keeps the digest positive, and toString(16) drops leading zeros, so a digest
        // starting with byte 0x0a yields 31 digits before padding back to 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        Log.e("nimei", file.getName() + " =md5 = " + md5);
        return addZeroForNum(md5, 32);
    }

    /**
     * MD5 of at most the first 256 KiB, taken from a single read; this static method never checks
     * for a pause.
     */
    public static String getFileSliceMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024 * 256];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            if ((len = in.read(buffer, 0, 1024 * 256)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        return addZeroForNum(md5, 32);
    }

    /**
     * 数字向前补0
     */
    public static String addZeroForNum(String str, int strLength) {
        // Left-pads with zeros up to strLength, e.g. "abc" with 5 gives "00abc"; a string that is
        // already long enough comes back unchanged.
        int strLen = str.length();
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(str);// 左补0
            str = sb.toString();
            strLen = str.length();
        }
        return str;
    }

    /**
     * Setting the flag first stops the worker at its next check; status 2 also wakes start().
     */
    public boolean pause() {
        isPause = true;
        changUploadStatus(2);
        return true;
    }

    /**
     * Used when the service is destroyed; resetUploadStatus() calls the repository's
     * resetStatus(2) instead of a per-name update and then wakes start().
     */
    public boolean pauseOfReset() {
        isPause = true;
        pauseOfReset = true;
        resetUploadStatus();
        return true;
    }

    /**
     * More than a getter: while paused, each call writes status 2 again and notifies start(), and
     * after pauseOfReset each call resets the status.
     */
    public boolean isPause() {
        if (pauseOfReset) {
            resetUploadStatus();
            return true;
        }
        if (isPause) {
            changUploadStatus(2);
            synchronized (uploadPath) {
                uploadPath.notify();
            }
        }
        return isPause;
    }


    /**
     * Appends a quoted entry to JSON array text, e.g. ["a"] plus b gives ["a","b"], and "[" plus b
     * gives ["b"].
     */
    private StringBuffer addBlockList(StringBuffer blocklist, String path) {
        if (blocklist.toString().endsWith("]")) {
            blocklist.deleteCharAt(blocklist.length() - 1);
            blocklist.append(",");
        }
        blocklist.append("\"" + path + "\"");
        blocklist.append("]");
        return blocklist;
    }

    public void resetUploadStatus() {
        uploadRepository.resetStatus(2);
        releaseLock(2);
    }

    /**
     * Updates the repository row for this file name with the given status.
     */
    public void changUploadStatus(int status) {
        uploadRepository.updateByName(new File(uploadPath).getName(), 0, status);
        releaseLock(status);
    }

    /**
     * The same update, with the progress in bytes added.
     */
    public void changUploadStatus(int status, long progress) {
        uploadRepository.updateByName(new File(uploadPath).getName(), progress, 0, status);
        releaseLock(status);
    }

    @Override
    protected void finalize() {
        Log.e("nimei", "finalize=" + uploadPath);
    }

    /**
     * Statuses 2, 4 and 5 end this task's turn so the service can start the next file; other
     * statuses leave start() waiting.
     */
    private void releaseLock(int status) {
        if (status == 5 || status == 2 || status == 4)
            synchronized (uploadPath) {
                uploadPath.notify();//当上传暂停、失败或完成，要释放锁，让下个可继续上传
            }
    }


    /**
     * Sends a precreate with no upload id and the whole-file MD5 as its only block, then blocks on
     * the File monitor until one of the callbacks notifies.
     */
    public boolean  checkIsCloudExists(File file, String content_md5,String slice_md5) throws Exception {
       String  blockListJson = "[\"" + content_md5 + "\"]";
        Log.e("nimei", "uploadId=" + uploadId);
        Log.e("nimei", "targetPath + file.getName()=" + targetPath + file.getName());
        Log.e("nimei", "file.length()=" + file.length());
        Log.e("nimei", "md5=" + blockListJson);
        Log.e("nimei", "content_md5=" + content_md5);
        Log.e("nimei", "slice_md5=" + slice_md5);
        NetworkRequest.uploadPrecreate(null, targetPath + file.getName(), String.valueOf(file.length()), "0", blockListJson, content_md5, slice_md5, new Observer<UploadPreModel>() {
            @Override
            public void onError(Throwable e) {
                Log.e("nimei", "e)=" + e);
                synchronized (file) {
                    file.notify();
                }
            }

            @Override
            public void onComplete() {
                Log.e("nimei", "onComplete");
                synchronized (file) {
                    file.notify();
                }
            }


            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadPreModel response) {
                Log.e("nimei", "response=" + response.getReturn_type());
                // Return type 2 is treated as the file already existing on the server.
                if (response.getReturn_type() == 2) {
                    changUploadStatus(4, new File(uploadPath).length());//SUCCESS
                    isCloudExists = true;
                }
                synchronized (file) {
                    file.notify();
                }
            }
        });
        synchronized (file) {
            try {
                file.wait();//阻塞上传线程，等待云端检查结果
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isCloudExists;
    }
    }
