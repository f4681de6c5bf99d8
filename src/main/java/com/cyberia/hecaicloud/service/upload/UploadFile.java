/*
 * Uploads one local file to the server in 4 MiB parts so the upload can resume after a pause.
 * start() runs the work on a new thread and blocks on the uploadPath monitor until a pause,
 * failure, finish or cutting error notifies it. The worker hashes the file, asks the server
 * whether the content already exists, cuts the file into cached parts, calls precreate, sends each
 * remaining part in turn and then calls create with the block list. Hashes, part paths and the
 * block list live in a per-file SharedPreferences store so a later run can skip recomputing them,
 * and isPause() is polled between steps.
 */
package com.cyberia.hecaicloud.service.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zg.lib_common.Constanst;
import com.cyberia.hecaicloud.bean.UploadPreModel;
import com.cyberia.hecaicloud.http.NetworkRequest;
import com.cyberia.hecaicloud.http.UploadCallback;
import com.cyberia.hecaicloud.room.UploadRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import retrofit2.Call;
import retrofit2.Response;

public class UploadFile implements IRunningTask {
    public final String uploadPath;
    private String targetPath;
    public Context context;
    /**
     * Count of parts written by cutFileList and also the next part index; it is stored under
     * "partNumber" so a resumed run knows how many parts to send.
     */
    int partNumber = 0;
    /**
     * Starts as the id passed in and is replaced by the server's id once precreate answers; the
     * part uploads and the create call use the current value.
     */
    String uploadId;
    /**
     * Set only by pauseOfReset; from then on every isPause() call resets the stored status instead
     * of writing status 2.
     */
    boolean pauseOfReset;
    /**
     * Read from the worker, the part threads and network callbacks, hence volatile; nothing in
     * this class sets it back to false.
     */
    volatile boolean isPause;
    StringBuffer blockList2 = new StringBuffer().append("[");
    StringBuffer blockList;
    /**
     * Per-file store opened in start() under the file name plus its length, so two files with the
     * same name and size share cached hashes and part paths.
     */
    SharedPreferences mSharedPreferences;
    private String uploadCachePath;
    SharedPreferences.Editor editor;
    /**
     * Bytes counted as sent: seeded from the server's resume index, grown as each part reports
     * completion, then compared with the file length.
     */
    long progressSize = 0;
    /**
     * Set when the existence check sees return type 2 and never cleared, so checkIsCloudExists
     * returns the stored true on any later call.
     */
    boolean isCloudExists = false;
    UploadRepository uploadRepository;

    Observer observer = new Observer<UploadPreModel>() {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(UploadPreModel value) {

        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    };

    public UploadFile(Context mContext, String uploadPath, String targetPath, String uploadId, UploadRepository uploadRepository) {
        this.context = mContext;
        this.uploadPath = uploadPath;
        this.targetPath = targetPath;
        this.uploadId = uploadId;
        this.uploadRepository = uploadRepository;
    }

    public static UploadFile getInstance(Context context, String uploadPath, String targetPath, String uploadId, UploadRepository uploadRepository) {
        return new UploadFile(context, uploadPath, targetPath, uploadId, uploadRepository);
    }

    public String getUploadName() {
        return new File(uploadPath).getName();
    }

    /**
     * Opens the store before the worker needs it, then blocks the caller until something notifies
     * uploadPath: a pause, status 4 or 5, a cutting error, or an interrupt.
     */
    public void start() {
        String name = new File(uploadPath).getName() + new File(uploadPath).length();
        mSharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The worker is started while this thread holds the monitor, and its notify needs the same
        // monitor, which only wait() releases, so an early notify is not lost.
        synchronized (uploadPath) {
            new Thread(() -> startUpload(uploadPath)).start();
            try {
                uploadPath.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the worker thread; each isPause() check between stages stops the work before the
     * next costly step.
     */
    public void startUpload(String uploadPath) {
        if (isPause()) {
            return;
        }
        File file = new File(uploadPath);
        Long ulen = file.length();
        editor = mSharedPreferences.edit();
        // Status 3 is not one that releaseLock acts on, so start() keeps waiting through hashing.
        changUploadStatus(3);
        uploadCachePath = Constanst.getUploadPath(context) + file.getName();
        // Only the first 256 KiB go into the slice digest.
        String slice_md5 = getFileSliceMD5(file);
        // A whole-file digest saved by an earlier run is reused so large files are not reread; a
        // null from getFileMD5s (pause or read error) is not stored.
        String content_md5 = mSharedPreferences.getString("content_md5", null);
        if (content_md5 == null) {
            content_md5 = getFileMD5s(file);
        }
        if (content_md5 != null) {
            editor.putString("content_md5", content_md5.toString());
            editor.commit();
        }
        Log.e("nimei", "===content_md5=" + content_md5);
        Log.e("nimei", "===slice_md5=" + slice_md5);
        if (isPause()) {
            return;
        }
        try {
            // When the server already holds this content the check has written status 4, which
            // wakes start(), and nothing is sent.
            if (checkIsCloudExists(file, content_md5, slice_md5)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPause()) {
            return;
        }
        blockList = new StringBuffer();
        // A cached block list means the file was cut on an earlier run, so cutting is skipped and
        // the stored part paths are reused.
        String blockListCache = mSharedPreferences.getString("blockList", null);
        Log.e("nimei", "startUpload blockListCache=" + blockListCache);
        if (blockListCache != null) {
            blockList.append(blockListCache);
        } else {
            LinkedHashMap<String, String> partMd5s = null;
            try {
                // 4 MiB parts are 4,194,304 bytes; a 9 MiB file gives parts of 4, 4 and 1 MiB and
                // leaves partNumber at 3.
                partMd5s = cutFileList(context, file.getName(), file.getPath(), 1024 * 1024 * 4);
            } catch (Exception e) {
                e.printStackTrace();
                // No status is written on this path, so this notify is what lets start() return.
                synchronized (uploadPath) {
                    uploadPath.notify();
                }
                return;
            }
            if (isPause()) {
                return;
            }
            // Builds a JSON-style array of part digests in part order, e.g. ["d0","d1"]; the
            // trailing comma is removed, and a file with no parts gives [].
            blockList.append("[");
            Iterator<Map.Entry<String, String>> iterator = partMd5s.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                blockList = blockList.append("\"" + next.getValue() + "\",");
            }
            if (blockList.charAt(blockList.length() - 1) == ',') {
                blockList = blockList.deleteCharAt(blockList.length() - 1);
            }
            blockList = blockList.append("]");
            // Saved so a resumed run sends the same list to precreate and create.
            editor.putString("blockList", blockList.toString());
            editor.commit();
        }
        if (isPause()) {
            return;
        }
        Log.e("nimei", "uploadPath=" + uploadPath);
        Log.e("nimei", "blockList.toString()=" + blockList.toString());
        // Precreate with the current upload id, the remote path targetPath plus file name, the
        // block list and both digests; its answer drives uploading().
        NetworkRequest.uploadPrecreate(uploadId, targetPath + file.getName(), ulen.toString(), "0", blockList.toString(), content_md5, slice_md5, new Observer<UploadPreModel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UploadPreModel value) {
                if (isPause()) {
                    return;
                }
                uploading(value, file, ulen);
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

    /**
     * Sends the parts the server lacks, one at a time, then makes the create call. Each part runs
     * on its own thread while this thread waits on the file monitor, which the part's callbacks or
     * a missing part path notify.
     */
    public void uploading(UploadPreModel value, File file, Long ulen) {
        String uploadid = value.getUploadid();
        uploadId = uploadid;
        int response_partseq = 0;
        try {
            // The first entry of the server's block list is the part index to resume from; e.g.
            // "3" skips parts 0 to 2 and counts 3 × 4 MiB = 12,582,912 bytes as sent. If the entry
            // is missing or not a number, both stay 0 and every part is sent.
            response_partseq = Integer.parseInt(value.getBlock_list().get(0));
            progressSize = response_partseq * 4L * 1024 * 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records the server's upload id on the row named after this file.
        uploadRepository.updateIDByName(new File(uploadPath).getName(), uploadId);
        changUploadStatus(1);
        if (isPause()) {
            return;
        }
        Log.e("nimei", "return type =" + value.getReturn_type() + "   " + value.getBlock_list());
        Log.e("nimei", "response_partseq   =" + response_partseq);
        // With return type 2 the part loop is skipped and status 4 is written with the full
        // length; the create call below still runs.
        if (value.getReturn_type() == 2) {
            changUploadStatus(4, new File(uploadPath).length());
        } else {
            // Part count comes from the store written by cutFileList; with no entry it is 0, no
            // parts are sent and the length check below picks the status.
            int totalpart = mSharedPreferences.getInt("partNumber", 0);
            Log.e("nimei", "totalpart=" + totalpart);
            for (int j = 0; j < totalpart; j++) {
                if (j < response_partseq) {
                    continue;
                }
                if (isPause()) {
                    return;
                }
                int finalJ = j;
                new Thread(() -> {
                    Log.e("nimei", "\"file\"+partNumber == file" + finalJ);
                    // Part paths are read from keys file0, file1 and so on; a missing one only
                    // wakes the loop, so that part adds nothing to progressSize.
                    String partseq_filepath = mSharedPreferences.getString("file" + finalJ, null);
                    Log.e("nimei", "partseq_filepath == " + finalJ + " " + partseq_filepath);
                    if (partseq_filepath == null) {
                        Log.e("nimei", "partseq_filepath == null");
                        synchronized (file) {
                            file.notify();
                        }
                    } else {
                        NetworkRequest.upload(file, partseq_filepath, uploadId, finalJ, new UploadCallback<UploadPreModel>() {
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

                            @Override
                            public void onLoading(long total, long progress) {
                                // Pausing mid-part writes status 2 and wakes the loop, which then
                                // returns at its isPause() check.
                                if (isPause()) {
                                    changUploadStatus(2);
                                    synchronized (file) {
                                        file.notify();
                                    }
                                } else {
                                    // Reported progress is bytes sent before this part plus this
                                    // part's progress; when progress equals total, that amount is
                                    // added to progressSize.
                                    changUploadStatus(1, progressSize + progress);
                                    if (total == progress) {
                                        progressSize += progress;
                                    }
                                }
                            }
                        });
                    }
                }).start();
                // Waiting here before the next iteration keeps parts going one at a time in index
                // order.
                synchronized (file) {
                    try {
                        file.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isPause()) {
                        return;
                    }
                }
            }
            // Counted bytes must equal the file length, e.g. 4 + 4 + 1 MiB for a 9 MiB file;
            // otherwise status 5 is written and create is not called.
            if (new File(uploadPath).length() == progressSize) {
                changUploadStatus(4, new File(uploadPath).length());
            } else {
                changUploadStatus(5);
                return;
            }
        }
        Log.e("nimei", "blockList.toString()=" + blockList.toString());
        if (isPause()) {
            return;
        }
        // Create call with the remote path, file length, current upload id and the same block list
        // used in precreate.
        NetworkRequest.uploadCreate(targetPath + file.getName(), ulen.toString(), "0", uploadId, 2, blockList.toString(), new Observer<UploadPreModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("nimei", "===onSubscribe=uploadCreate");
            }

            @Override
            public void onNext(UploadPreModel s) {
                Log.e("nimei", "===uploadCreate =onNext  " + s);
                if (isPause()) {
                    return;
                }
                Log.e("nimei", "1111");
                changUploadStatus(4, new File(uploadPath).length());
                // Clearing the store after success means a later upload of a file with the same
                // name and length recomputes hashes and recuts parts.
                new Thread(() -> {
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
     * Splits the file into numbered part files under uploadCachePath, records each path and digest
     * in the store and in config.properties, and returns part path to digest in part order. It
     * needs editor and uploadCachePath set, as startUpload does first, and numbering continues
     * from the current partNumber.
     */
    public LinkedHashMap<String, String> cutFileList(Context mContext, String partName, String sourcePath, int partSize) throws Exception {
        LinkedHashMap<String, String> pathSet = new LinkedHashMap<>();
        File oriFile = new File(sourcePath);
        InputStream is = new FileInputStream(oriFile);

        if (new File(uploadCachePath).exists()) {
            new File(uploadCachePath).delete();
        }
        new File(uploadCachePath).mkdirs();

        OutputStream os = null;
        OutputStream oss = new FileOutputStream(new File(uploadCachePath + "/" + "config.properties"));
        byte[] buf = new byte[partSize];
        Properties props = new Properties();
        while (true) {
            int len = is.read(buf, 0, partSize);
            if (len == -1) break;

            // Part files are named after the source plus _N, e.g. name_0, name_1.
            String partPath = uploadCachePath + "/" + partName + "_" + partNumber;
            props.setProperty(partNumber + "", partPath);
            File partFile = new File(partPath);
            os = new FileOutputStream(partFile);
            os.write(buf, 0, len);
            os.close();

            String md5 = getFileMD5s(partFile);
            // Key fileN maps to the part path and the path maps to its digest; partNumber is
            // incremented only after the part was named.
            editor.putString("file" + (partNumber++), partPath);
            Log.e("nimei", "file" + (partNumber - 1) + "  " + partPath);
            editor.putString(partPath, md5);

            pathSet.put(partPath, md5);

            // A pause stops the loop after the current part has been written and hashed.
            if (isPause()) {
                break;
            }
        }
        // The properties file maps each index to its part path and stores the original name under
        // "name".
        props.setProperty("name", oriFile.getName());
        props.store(oss, "ConfigFile");
        oss.close();
        is.close();

        editor.putBoolean("finish_cutFile", true);
        editor.putInt("partNumber", partNumber);
        editor.commit();
        return pathSet;
    }

    public boolean hasCutFileCache() {
        return mSharedPreferences.getBoolean("finish_cutFile", false);
    }

    /**
     * Streams the file through MD5 in 4 KiB reads and returns 32 lowercase hex digits, or null
     * when the path is not a regular file, reading fails, or a pause arrives.
     */
    public String getFileMD5s(File file) {
        if (!file.isFile()) {
            Log.e("nimei", file.getName() + " =e = ");
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[4096];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024 * 4)) != -1) {
                digest.update(buffer, 0, len);
                if (isPause()) {
                    break;
                }
            }
            in.close();
        } catch (Exception e) {
            Log.e("nimei", file.getName() + " =eee= " + e);
            e.printStackTrace();
            return null;
        }
        if (isPause()) {
            return null;
        }
        // BigInteger drops leading zero digits, so a digest whose first byte is 0x0a prints as 31
        // digits and the padding restores the leading 0.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        String md5 = bigInt.toString(16);
        Log.e("nimei", file.getName() + " =md5 = " + md5);
        return addZeroForNum(md5, 32);
    }

    /**
     * Digest of at most the first 262,144 bytes (256 KiB), taken from one read call; a shorter
     * file is hashed whole. Unlike getFileMD5s, it does not check for a pause.
     */
    public static String getFileSliceMD5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[262144];
        int len = 0;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            len = in.read(buffer, 0, 4096 * 64);
            if (len != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        //获取文件前256K的MD5值
        return addZeroForNum(bigInt.toString(16), 32);//16进制数字
    }

    // 不足位数前补0
    public static String addZeroForNum(String str, int strLength) {
        // Example: ("abc", 5) gives "00abc"; a string already that long or longer comes back
        // unchanged.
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
     * Sets the flag the worker polls and writes status 2, which also wakes start() through
     * releaseLock; always returns true.
     */
    @Override
    public boolean pause() {
        isPause = true;
        changUploadStatus(2);
        Log.e("nimei", "pause 222");
        return true;
    }

    /**
     * Like pause(), but also sets pauseOfReset, so later isPause() calls reset the status instead
     * of writing 2; resetStatus is called with 2 and start() is woken.
     */
    @Override
    public boolean pauseOfReset() {
        isPause = true;
        pauseOfReset = true;
        resetUploadStatus();
        Log.e("nimei", "pause 222");
        return true;
    }


    /**
     * Not a plain getter: while paused, every call writes status 2 (or resets after pauseOfReset)
     * and notifies uploadPath again.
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

    private StringBuffer addBlockList(StringBuffer blockList, String segAddress) {
        if (blockList.toString().endsWith("]")) {
            blockList = blockList.deleteCharAt(blockList.length() - 1);
            blockList.append(",");
        }
        blockList.append("\"" + segAddress + "\"");
        blockList.append("]");
        return blockList;
    }

    public void resetUploadStatus() {
        uploadRepository.resetStatus(2);
        releaseLock(2);
    }

    /**
     * Writes the status on this file's row with 0L as the extra value, then lets releaseLock wake
     * start() for statuses 2, 4 and 5.
     */
    public void changUploadStatus(int status) {
        uploadRepository.updateByName(new File(uploadPath).getName(), 0L, status);
        releaseLock(status);
    }

    /**
     * Same, but also stores a byte count; used for progress reports and for finishing with the
     * full file length.
     */
    public void changUploadStatus(int status, long progess) {
        uploadRepository.updateByName(new File(uploadPath).getName(), progess, 0L, status);
        releaseLock(status);
    }

    @Override
    protected void finalize() {
        Log.e("nimei", "finalize=" + uploadPath);
    }

    // Wakes the waiting start() thread once the task has failed, paused or completed
    private void releaseLock(int status) {
        if (status == 5 || status == 2 || status == 4) {
            synchronized (uploadPath) {
                uploadPath.notify();
            }
        }
    }

    /**
     * Calls precreate without an upload id and sends the whole-file digest as a one-entry block
     * list, e.g. ["<digest>"]. Blocks until the observer answers and returns true only if the
     * answer had return type 2, in which case status 4 is already written.
     */
    public boolean checkIsCloudExists(File file, String content_md5, String slice_md5) throws Exception {

        String md5 = "[\"" + content_md5 + "\"]";
        Log.e("nimei", "uploadId=" + uploadId);
        Log.e("nimei", "targetPath + file.getName()=" + targetPath + file.getName());
        Log.e("nimei", "file.length()=" + file.length());
        Log.e("nimei", "md5=" + md5);
        Log.e("nimei", "content_md5=" + content_md5);
        Log.e("nimei", "slice_md5=" + slice_md5);
        // Held in an array so the callbacks can set it; the loop below waits while it is false, so
        // an answer that arrives before wait() is not lost and a spurious wakeup waits again.
        final boolean[] answered = {false};
        NetworkRequest.uploadPrecreate(null, targetPath + file.getName(),
                String.valueOf(file.length()), "0", md5,
                content_md5, slice_md5, new Observer<UploadPreModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadPreModel value) {
                        Log.e("nimei", "response=" + value.getReturn_type());
                        if (value.getReturn_type() == 2) {
                            changUploadStatus(4, new File(uploadPath).length());
                            isCloudExists = true;
                        }
                        synchronized (file) {
                            answered[0] = true;
                            file.notify();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("nimei", "e)=" + e);
                        synchronized (file) {
                            answered[0] = true;
                            file.notify();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.e("nimei", "onComplete");
                        synchronized (file) {
                            answered[0] = true;
                            file.notify();
                        }
                    }
                });
        synchronized (file) {
            try {
                while (!answered[0]) {
                    file.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isCloudExists;
    }

}
