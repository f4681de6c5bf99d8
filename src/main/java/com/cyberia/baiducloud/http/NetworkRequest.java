/*
 * Static wrappers that send each FileManagerApi request with the stored access token and hand the
 * result to a caller-supplied observer or callback. Every call builds a new API proxy from
 * RetrofitManager's singleton, runs the request on an RxJava io thread and, in most methods,
 * delivers the result on the Android main thread. The POST helpers assemble key=value&... strings
 * by hand and send them as the request body. The upload helpers cover precreate, part upload and
 * uploadCreate, which take a shared uploadID.
 */
package com.cyberia.baiducloud.http;

import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.cyberia.baiducloud.bean.CategoryinfoModel;
import com.cyberia.baiducloud.bean.DocListModel;
import com.cyberia.baiducloud.bean.FileDetailModel;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.bean.NetDiskinfoModel;
import com.cyberia.baiducloud.bean.PictureListModel;
import com.cyberia.baiducloud.bean.UinfoModel;
import com.cyberia.baiducloud.bean.UploadPreModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetworkRequest {

    public static Gson mGson = new Gson();

    public static String getAccessToken() {
        // Read from SharedPreferences through SPUtils on every call, so a token stored later is
        // used by the next request.
        return SPUtils.getInstance().getString("ACCESS_TOKEN");
    }


    public static void getUserInfo(Observer<UinfoModel> observer) {
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // delivers the observer's callbacks on the UI thread, where views may be updated.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getUserInfo(getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }


    public static void getNetDiskVolume(Observer<NetDiskinfoModel> observer) {
        // Both checkfree and checkexpire are always sent as 1.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getNetDiskVolume(getAccessToken(), 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);


    }

    public static void getCategoryinfo(int category, Observer<CategoryinfoModel> observer) {
        // The parent path is fixed to the root "/" with recursion 1; only the category varies
        // between calls.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getCategoryinfo(getAccessToken(),category,"/",
                        1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }



    public static void getPictureList(Integer page, Integer num, String order, String desc, Observer<PictureListModel> observer) {
        // Null page, num, order or desc values are dropped from the query by Retrofit.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getPictureList(getAccessToken(),page,num,order,desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
    public static void getVideoList(Integer page, Integer num, String order, String desc, Observer<PictureListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getVideoList(getAccessToken(),page,num,order,desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }


    public static void getAudioList(Integer page, Integer num, String order, String desc, Observer<DocListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getAudioList(getAccessToken(),page,num,order,desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }
    public static void getDocList(Integer page, Integer num, String order, String desc, Observer<DocListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getDocList(getAccessToken(),page,num,order,desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

    public static void getFileList(String dir, String order, String desc, Integer start, Integer limit, String web, Integer folder, Integer showempty, Observer<FileListModel> observer) {
         // Any of these Integer or String arguments may be null, and each null one is then left
         // out of the URL.
         RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                 .getFileList(getAccessToken(),dir,order,desc,start,limit,web,folder,showempty)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void getFileDetail(long fs_id, int thumb, int dlink, int extra, Observer<FileDetailModel> observer) {
        // A single id is wrapped as a one-element array, e.g. fs_id 123 is sent as fsids=[123];
        // the null path is omitted from the query.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getFileDetail(getAccessToken(),"["+fs_id+"]",null,thumb,dlink,extra)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public static void downloadFile(String url, String start, FileCallBack callback) {
        // No RxJava here: the Call is enqueued asynchronously and the callback gets the response
        // or failure; start becomes the RANGE header.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).downloadFile(start,url,getAccessToken()).enqueue(callback);
    }

    public static void filemanager(String opera, int async, JsonArray filelist, Observer<ResponseBody> observer) {
        StringBuilder sb = new StringBuilder();
        // The body is form-style text, e.g. async=2&filelist=[...], although the content type sent
        // is JSON.
        sb.append("async=" + async);
        // JsonArray.toString yields JSON text; an element added as a string holding a JSON object
        // appears quoted, with its inner quotes escaped.
        sb.append("&filelist="+filelist);
        String  requestBodychars=sb.toString();
        // Example: ["{\"path\":\"/a\"}"] becomes [{"path":"/a"}] after the first three
        // replacements, and the fourth joins adjacent elements; a plus sign becomes %2B so the
        // server does not decode it as a space in form-encoded data.
        try {
            // unwrap the JSON objects that were serialized as strings inside the array
            requestBodychars=sb.toString().replace("[\"{","[{").replace("}\"]","}]").replace("\\\"","\"").replace("}\",\"{","},{")
                    .replace("+", "%2B");

        } catch (Exception e) {
            // On an exception the string built before the try is sent unchanged.
            e.printStackTrace();
        }

        RequestBody payload = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodychars);
        // The token goes in the query, the operation name in opera, and the built text in the
        // body.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .filemanager(NetworkRequest.getAccessToken(),opera,payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Precreate with a numeric size; autoinit=1 and rtype=2 are always sent, and results arrive on
     * the main thread, since observeOn sets only where the observer runs while subscribeOn still
     * places the request on io.
     */
    public static void uploadPrecreate(String uploadID, String path, long size, String isdir, String block_list, Observer<UploadPreModel> observer) {
        StringBuilder sb = new StringBuilder();
        // Uri.encode escapes the separators too, e.g. /a b.txt becomes %2Fa%20b.txt.
        sb.append("path=" + Uri.encode(path));
        sb.append("&size="+size);
        sb.append("&isdir="+isdir);
        sb.append("&autoinit="+1);
        // uploadid and block_list are added only when non-null, so a first precreate can leave
        // them out.
        if(uploadID!=null){
            sb.append("&uploadid="+uploadID);
        }
        if(block_list!=null){
            // block_list is appended as given, without encoding.
            sb.append("&block_list="+block_list);
        }
        sb.append("&rtype=2");
        String  requestBodychars=sb.toString();
        RequestBody payload = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodychars);
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .uploadPrecreate(NetworkRequest.getAccessToken(), payload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
     }

    /**
     * String-size variant that can also send content-md5 and slice-md5; unlike the other overload,
     * the observer runs on a new thread, not the main thread, so it must switch threads before
     * touching views.
     */
    public static void uploadPrecreate(String uploadID, String path, String size, String isdir, String block_list, String content_md5, String slice_md5, Observer<UploadPreModel> observer) {
        StringBuilder sb = new StringBuilder();
        sb.append("path=" + Uri.encode(path));
        sb.append("&size="+size);
        sb.append("&isdir="+isdir);
        sb.append("&autoinit="+1);
        if(uploadID!=null){
            sb.append("&uploadid="+uploadID);
        }
        if(content_md5!=null){
            sb.append("&content-md5="+content_md5);
        }

        if(slice_md5!=null){
            sb.append("&slice-md5="+slice_md5);
        }

        if(block_list!=null){
            sb.append("&block_list="+block_list);
        }
        sb.append("&rtype=2");
        String  requestBodychars=sb.toString();
        RequestBody payload = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodychars);
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .uploadPrecreate(NetworkRequest.getAccessToken(), payload)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(observer);
    }

    public static void upload(File cacheFile, String path, String uploadID, int i, UploadCallback<UploadPreModel> callback, Observer<UploadPreModel> observer) {
        // The bytes come from the local file at path, and the same path string is sent as the path
        // query.
        File file = new File(path);
        // The file name is escaped to printable ASCII before it goes into the multipart header.
        String filename = encodeHeadInfo(file.getName());
        // Every part is labelled image/png whatever its content.
        RequestBody payloadFile = RequestBody.create(MediaType.parse("image/png"),
                file);
        // UploadRequestBody wraps the file body together with the callback, under the form field
        // named file.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", filename, new UploadRequestBody(payloadFile,callback));
        // Uses the separate upload Retrofit instance rather than the one used for the other
        // requests; i is sent as partseq.
        RetrofitManager.getInstance().getUploadRetrofit().create(FileManagerApi.class)
                .upload2(NetworkRequest.getAccessToken(),path,uploadID,i,body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(observer);
    }


    /**
     * Call-based variant: the same callback is passed to UploadRequestBody and also receives the
     * enqueue result.
     */
    public static void upload(File cacheFile, String path, String uploadID, int i, UploadCallback<UploadPreModel> callback) {
        File file = new File(path);
        String filename = encodeHeadInfo(file.getName());
        RequestBody payloadFile = RequestBody.create(MediaType.parse("image/png"),
                file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", filename, new UploadRequestBody(payloadFile,callback));
        RetrofitManager.getInstance().getUploadRetrofit().create(FileManagerApi.class)
                .upload(NetworkRequest.getAccessToken(),path,uploadID,i,body).enqueue(callback);
    }
    /**
     * Final upload step: sends path, size, isdir and the caller's rtype, plus uploadid and
     * block_list when non-null; unlike precreate, no autoinit is sent.
     */
    public static void uploadCreate(String path, String size, String isdir, String uploadID, int rtype, String block_listString, Observer<ResponseBody> observer) {
        StringBuilder sb = new StringBuilder();
        sb.append("path=" + Uri.encode(path));
        sb.append("&size="+size);
        sb.append("&isdir="+isdir);
        sb.append("&rtype="+rtype);
        if(uploadID!=null){
            sb.append("&uploadid="+uploadID);
        }
        if(block_listString!=null){
            sb.append("&block_list="+block_listString);
        }
        String  requestBodychars=sb.toString();
        RequestBody payload = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBodychars);
        // The request runs on io and the observer receives the result on the main thread.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).uploadCreate(NetworkRequest.getAccessToken(), payload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    //将文件名中的非ASCII字符转为Unicode编码
    private static String encodeHeadInfo(String filenName) {
        // Printable ASCII from 32 to 126 is kept, and every other char becomes a backslash, u and
        // four lowercase hex digits, e.g. é.png becomes backslash-u00e9.png; a character above
        // U+FFFF is a surrogate pair and yields two escapes.
        StringBuffer unicodeBytes = new StringBuffer();
        int strLen = filenName.length();
        char c ;
        for (int i = 0; i < strLen; i++) {
            c = filenName.charAt(i);
            // Tab, newline and DEL (127) fall outside this range and are escaped too.
            if(c>31 && c<127 ) {
                unicodeBytes.append(c);
            }else {
                unicodeBytes.append(String.format("\\u%04x", (int) c));//16进制格式化
            }
        }
        return unicodeBytes.toString();
    }



}
