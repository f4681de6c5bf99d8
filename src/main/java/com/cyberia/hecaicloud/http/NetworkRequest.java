/*
 * Wraps the app's network calls to two cloud-disk backends as static helpers. Each helper builds a
 * request, runs it on RxJava's io scheduler and hands the result to a caller-supplied Observer,
 * usually on the Android main thread. One backend takes XML bodies with a Basic Authorization
 * header built from the stored phone number and access token; its XML replies go through xml2Json
 * and Gson into bean classes. The other backend takes the access token as a plain argument and
 * returns typed models directly. saveToken must run before the authorized calls, because they read
 * the phone number and token back from SPUtils. Uploads and the root listing chain two requests,
 * and several chains write static fields in Constanst and UploadBackupFile.
 */
package com.cyberia.hecaicloud.http;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.zg.lib_common.Constanst;
import com.zg.lib_common.ToastUtils;
import com.zg.lib_common.impl.UploadFileListener;
import com.cyberia.hecaicloud.bean.CategoryinfoModel;
import com.cyberia.hecaicloud.bean.DocListModel;
import com.cyberia.hecaicloud.bean.FileDetailModel;
import com.cyberia.hecaicloud.bean.FileListBean;
import com.cyberia.hecaicloud.bean.FileListModel;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.hecaicloud.bean.NetDiskinfoModel;
import com.cyberia.hecaicloud.bean.PictureListModel;
import com.cyberia.hecaicloud.bean.UinfoModel;
import com.cyberia.hecaicloud.bean.UploadBean;
import com.cyberia.hecaicloud.bean.UploadPreModel;
import com.cyberia.hecaicloud.service.backup.UploadBackupFile;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds only static members, so every helper is called without an instance; per-user values live
 * in SPUtils, not in this class.
 */
public class NetworkRequest {
    /**
     * Fixed value written into the cpid element of the login XML.
     */
    public static final int cpid = 355;
    /**
     * Fixed value written into the clienttype element of the login XML.
     */
    public static final int clientType =733;
    /**
     * Suffix that login appends to the MD5 of the login code when it derives the AES key for the
     * reply; changing it breaks decryption of every login response.
     */
    public static final String ssoKey ="YOUR_SSO_KEY";
    public static final int xhuaweichannelSrc =10230020;
    /**
     * SPUtils key under which saveToken stores the access token that getAccessToken and every
     * authorized call read back.
     */
    public static final String HECAI_ACCESS_TOKEN ="HECAI_ACCESS_TOKEN";
    /**
     * SPUtils key for the phone number; calls that find it empty show a toast and return without
     * ever notifying their observer.
     */
    public static final String PHONE_NUMBER ="PHONE_NUMBER";


    /**
     * Stores both values in the default SPUtils file; later calls read them fresh on each request,
     * so a newly saved token takes effect on the next call with no other reset.
     */
    public static void saveToken(String token,String phone) {

        SPUtils.getInstance().put(PHONE_NUMBER,phone);
        SPUtils.getInstance().put(HECAI_ACCESS_TOKEN,token);
    }

    public static String getAccessToken() {
        // Returns whatever saveToken last stored; with SPUtils' default this is an empty string
        // when nothing was saved, and that value is sent as-is.
        return SPUtils.getInstance().getString(HECAI_ACCESS_TOKEN);
    }


    /**
     * Posts the phone number in an XML body and hands the raw ResponseBody to the observer
     * unparsed; the random, mode and reqType elements are fixed values.
     */
    public static void sendVerificationCode(String phone, Observer<ResponseBody> observer) {
        // xmlText escapes the phone so characters such as & or < cannot break the XML structure.
        String paramXml="<root><account>" + xmlText(phone) + "</account>"
                + "<random>123456</random>"
                + "<mode>0</mode>"
                + "<reqType>3</reqType>"
                + "</root>";


        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).sendVerificationCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Sends the phone and the code the user typed, then decrypts the reply on the io thread before
     * it reaches the observer on the main thread; the observer receives plain text wrapped in a
     * new ResponseBody, not the encrypted hex.
     */
    public static void login(String phone,String inputcode, Observer<ResponseBody> observer) {
        String paramXml="<root>" +
                "<msisdn>" + xmlText(phone) + "</msisdn>" +
                "<random>123456</random>" +
                "<version>1</version>" +
                "<clienttype>"+clientType+"</clienttype>"+
                "<pintype>5</pintype>" +
                "<dycpwd>"+xmlText(inputcode)+"</dycpwd>" +
                "<cpid>"+cpid+"</cpid>" +
                "<secinfo></secinfo>" +
                "<verfycode></verfycode>" +
                "<requestip></requestip>"+
                "</root>";


        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);
        // Both subscribeOn and the first observeOn use io, so responseBody.string(), which reads
        // from the network, and the decryption never run on the main thread.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).login(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The AES key is derived from the login code itself: MD5 the code to a
                        // 32-character hex string, MD5 that string plus ssoKey, and keep the first
                        // 16 hex characters, whose 16 ASCII bytes form a 128-bit key. If the code
                        // differs from the one the server used, decryption fails.
                        String inputcodemd5=EncryptUtils.encryptMD5ToString(inputcode);
                        String keyMd5=EncryptUtils.encryptMD5ToString(inputcodemd5+ssoKey);
                        String key =keyMd5.substring(0, 16);

                        // string() consumes the body, so the original response cannot be read
                        // again after this line.
                        String result=responseBody.string();
                        // The check runs on the raw text before decryption and only records the
                        // value under the key code in SPUtils; decryption is still attempted
                        // afterwards.
                        if(result.contains("200059505")){
                            SPUtils.getInstance().put("code",200059505);
                        }
                        byte[] data = EncryptUtils.decryptHexStringAES(result,
                                key.getBytes(), "AES/ECB/PKCS5Padding",null);
                        // A null result from decryptHexStringAES makes new String throw, and
                        // RxJava routes that exception to the observer's onError.
                        String resultString = new String(data);

                        // The decrypted text is wrapped again as text/plain so the observer keeps
                        // the ResponseBody type that the API call declares.
                        return ResponseBody.create(MediaType.get("text/plain"), resultString);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the first Retrofit instance, which takes the access token as a plain argument, and
     * delivers the already typed UinfoModel on the main thread.
     */
    public static void getUserInfo(Observer<UinfoModel> observer) {

        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).getUserInfo(getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike the list calls, this takes the phone number as an argument instead of reading
     * PHONE_NUMBER, but still pairs it with the stored token in the header.
     */
    public static void getNetDiskVolume(String phoneNumber,Observer<NetDiskinfoModel> observer) {
        String paramXml="<?xml version='1.0' encoding='utf-8'?>" +
                "<getDiskInfo>" +
                "<MSISDN>" + xmlText(phoneNumber) + "</MSISDN>" +
                "</getDiskInfo>";
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        // Credentials take the form mobile:phone:token; for example mobile:123:t encodes to
        // bW9iaWxlOjEyMzp0, plus the trailing newline that Base64.DEFAULT appends.
        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);

        // Base64.DEFAULT inserts line breaks, including a trailing one, and a header value cannot
        // contain them, so every newline is removed before the Basic prefix is added.
        authorization="Basic "+authorization.replace("\n","");


        // getInstance2 is the Retrofit instance used for every XML call that carries this header.
        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).getNetDiskVolume(authorization,requestBody)

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, NetDiskinfoModel>() {
                    @Override
                    public NetDiskinfoModel apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The XML reply becomes JSON first because the beans are Gson models;
                        // xml2Json also repairs one-element lists so they still parse.
                        return GsonUtils.fromJson(xml2Json(responseBody.string()), NetDiskinfoModel.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Needs two requests: it lists the root catalog, picks the child catalog named 我的文件夹 (My
     * Folder), then lists that catalog and returns its folders and files merged into one list.
     */
    public static void getRootFileList( Observer<List<MergeFolderAndFileBean>> observer) {


        // Returns without calling the observer when no phone is stored, so a caller waiting on
        // onNext, onError or onComplete receives none of them.
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }
        // The literal root is passed as the catalog ID to ask for the top level.
        String paramXml=getParamXml(phoneNumber,"root");
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        // The flatMap below captures this header, so the second request reuses it.
        String authorization="Basic "+Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT).replace("\n","");


        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).getFileList(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, FileListBean>() {
                    @Override
                    public FileListBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        FileListBean fileListBean=GsonUtils.fromJson(xml2Json(responseBody.string()), FileListBean.class);
                        // Records this result code in the shared Constanst.HE_CAI_TOKEN_CODE; the
                        // chain continues either way, and the field is set only when the code
                        // matches and is never cleared here.
                        if(fileListBean.getResult().getResultCode().equals("200000401")){
                           Constanst.HE_CAI_TOKEN_CODE=fileListBean.getResult().getResultCode();
                        }

                        return fileListBean;
                    }
                })
                .map(new Function<FileListBean, String>() {
                    @Override
                    public String apply(@NonNull FileListBean fileListBean) throws Exception {
                        // Only the first catalog whose name equals 我的文件夹 is used; its ID is also
                        // stored in Constanst.HE_CAI_MY_FOLDER_ID, a static field that other code
                        // can read.
                        List<FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean> list=fileListBean.getResult().getGetDiskResult().getCatalogList().getCatalogInfo();
                        for(FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean catalogInfoBean:list){
                            String catalogName=catalogInfoBean.getCatalogName();
                            if(catalogName.equals("我的文件夹")){
                                String catalogID=catalogInfoBean.getCatalogID();
                                Constanst.HE_CAI_MY_FOLDER_ID=catalogID;
                                return catalogID;
                            }
                        }
                        return null;
                    }
                })
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(@NonNull String s) throws Exception {
                        // The second request lists the catalog found above, using the same fixed
                        // filter and sort settings from getParamXml.
                        String paramXml=getParamXml(phoneNumber,s);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);
                        return RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).getFileList(authorization,requestBody);
                    }
                } )
                .map(new Function<ResponseBody, FileListBean>() {
                    @Override
                    public FileListBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        // No result-code check at this stage; only the first reply updates
                        // HE_CAI_TOKEN_CODE.
                        return GsonUtils.fromJson(xml2Json(responseBody.string()), FileListBean.class);
                    }
                })
                .map(new Function<FileListBean, List<MergeFolderAndFileBean>>() {
                    @Override
                    public List<MergeFolderAndFileBean> apply(@NonNull FileListBean fileListBean) throws Exception {
                        // Folders are added first and files second, so the list keeps that order.
                        // Each half has its own try, so a missing catalogList or contentList, or a
                        // bad entry, drops only the rest of that half; items already added stay.
                        List<MergeFolderAndFileBean> resultData = new ArrayList<>();
                        try {
                            List<FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean> list=fileListBean.getResult().getGetDiskResult().getCatalogList().getCatalogInfo();
                            for(FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean catalogInfoBean:list){
                                MergeFolderAndFileBean mergeFolderAndFileBean = new MergeFolderAndFileBean();
                                mergeFolderAndFileBean.setId(catalogInfoBean.getCatalogID());
                                mergeFolderAndFileBean.setName(catalogInfoBean.getCatalogName());
                                Log.e("nimei","file.getName()="+catalogInfoBean.getCatalogName());
                                mergeFolderAndFileBean.setLastOpTime(catalogInfoBean.getUpdateTime());
                                mergeFolderAndFileBean.setCreateDate(catalogInfoBean.getCreateTime());
                                mergeFolderAndFileBean.setParentId(catalogInfoBean.getParentCatalogId());

                                // Folders get no size, media type or icon; only file entries fill
                                // those fields.
                                mergeFolderAndFileBean.setDir(true);
                                resultData.add(mergeFolderAndFileBean);
                            }

                        } catch (Exception e) {
                            LogUtils.d("e=" + e);
                        }
                        try {
                            List<FileListBean.ResultBean.GetDiskResultBean.ContentListBean.ContentInfoBean> contentList= fileListBean.getResult().getGetDiskResult().getContentList().getContentInfo();
                            for(FileListBean.ResultBean.GetDiskResultBean.ContentListBean.ContentInfoBean contentInfoBean:contentList){
                                MergeFolderAndFileBean mergeFolderAndFileBean = new MergeFolderAndFileBean();

                                mergeFolderAndFileBean.setId(contentInfoBean.getContentID());
                                mergeFolderAndFileBean.setName(contentInfoBean.getContentName());
                                Log.e("nimei","file.getName()="+contentInfoBean.getContentName());

                                mergeFolderAndFileBean.setLastOpTime(contentInfoBean.getUpdateTime());
                                // For files, createDate comes from uploadTime, because content
                                // entries carry uploadTime where catalogs carry createTime.
                                mergeFolderAndFileBean.setCreateDate(contentInfoBean.getUploadTime());
                                mergeFolderAndFileBean.setParentId(contentInfoBean.getParentCatalogId());

                                mergeFolderAndFileBean.setDir(false);
                                // Long.valueOf and Integer.parseInt throw on a missing or
                                // non-numeric value; the catch below then ends the file loop, so
                                // files after the bad one are missing from the result.
                                mergeFolderAndFileBean.setSize(Long.valueOf(contentInfoBean.getContentSize()));
                                mergeFolderAndFileBean.setMediaType(Integer.parseInt(contentInfoBean.getContentType()));
                                MergeFolderAndFileBean.IconBean iconBean=new MergeFolderAndFileBean.IconBean();
                                iconBean.setUrl(contentInfoBean.getThumbnailURL());
                                iconBean.setBigUrl(contentInfoBean.getBigthumbnailURL());
                                mergeFolderAndFileBean.setIconBean(iconBean);

                                resultData.add(mergeFolderAndFileBean);
                            }

                        } catch (Exception e) {
                            LogUtils.d("e=" + e);
                        }

                        return resultData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Lists one catalog by ID in a single request and maps the reply the same way as the second
     * stage of getRootFileList, with folders first and files after.
     */
    public static void getFileList(String parentcatalogID, Observer<List<MergeFolderAndFileBean>> observer) {
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }
        String paramXml=getParamXml(phoneNumber,parentcatalogID);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);

        authorization="Basic "+authorization.replace("\n","");
        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).getFileList(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, FileListBean>() {
                    @Override
                    public FileListBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        FileListBean fileListBean=GsonUtils.fromJson(xml2Json(responseBody.string()), FileListBean.class);
                        // Same shared token-code record as in getRootFileList.
                        if(fileListBean.getResult().getResultCode().equals("200000401")){
                            Constanst.HE_CAI_TOKEN_CODE=fileListBean.getResult().getResultCode();
                        }
                        return fileListBean;
                    }

                })
                .map(new Function<FileListBean, List<MergeFolderAndFileBean>>() {
                    @Override
                    public List<MergeFolderAndFileBean> apply(@NonNull FileListBean fileListBean) throws Exception {
                        List<MergeFolderAndFileBean> resultData = new ArrayList<>();
                        try {
                            List<FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean> list=fileListBean.getResult().getGetDiskResult().getCatalogList().getCatalogInfo();
                            for(FileListBean.ResultBean.GetDiskResultBean.CatalogListBean.CatalogInfoBean catalogInfoBean:list){
                                MergeFolderAndFileBean mergeFolderAndFileBean = new MergeFolderAndFileBean();
                                mergeFolderAndFileBean.setId(catalogInfoBean.getCatalogID());
                                mergeFolderAndFileBean.setName(catalogInfoBean.getCatalogName());
                                Log.e("nimei","file.getName()="+catalogInfoBean.getCatalogName());
                                mergeFolderAndFileBean.setLastOpTime(catalogInfoBean.getUpdateTime());
                                mergeFolderAndFileBean.setCreateDate(catalogInfoBean.getCreateTime());
                                mergeFolderAndFileBean.setParentId(catalogInfoBean.getParentCatalogId());

                                // deleteFile later reads isDir to sort entries into catalog IDs or
                                // content IDs, so this flag must match the real entry type.
                                mergeFolderAndFileBean.setDir(true);
                                resultData.add(mergeFolderAndFileBean);
                            }

                        } catch (Exception e) {
                            LogUtils.d("e=" + e);
                        }
                        try {
                            List<FileListBean.ResultBean.GetDiskResultBean.ContentListBean.ContentInfoBean> contentList= fileListBean.getResult().getGetDiskResult().getContentList().getContentInfo();
                            for(FileListBean.ResultBean.GetDiskResultBean.ContentListBean.ContentInfoBean contentInfoBean:contentList){
                                MergeFolderAndFileBean mergeFolderAndFileBean = new MergeFolderAndFileBean();

                                mergeFolderAndFileBean.setId(contentInfoBean.getContentID());
                                mergeFolderAndFileBean.setName(contentInfoBean.getContentName());
                                Log.e("nimei","file.getName()="+contentInfoBean.getContentName());

                                mergeFolderAndFileBean.setLastOpTime(contentInfoBean.getUpdateTime());
                                mergeFolderAndFileBean.setCreateDate(contentInfoBean.getUploadTime());
                                mergeFolderAndFileBean.setParentId(contentInfoBean.getParentCatalogId());

                                mergeFolderAndFileBean.setDir(false);
                                // Any parse failure here ends the file loop early, as in
                                // getRootFileList.
                                mergeFolderAndFileBean.setSize(Long.valueOf(contentInfoBean.getContentSize()));
                                mergeFolderAndFileBean.setMediaType(Integer.parseInt(contentInfoBean.getContentType()));
                                MergeFolderAndFileBean.IconBean iconBean=new MergeFolderAndFileBean.IconBean();
                                iconBean.setUrl(contentInfoBean.getThumbnailURL());
                                iconBean.setBigUrl(contentInfoBean.getBigthumbnailURL());
                                mergeFolderAndFileBean.setIconBean(iconBean);

                                resultData.add(mergeFolderAndFileBean);
                            }

                        } catch (Exception e) {
                            LogUtils.d("e=" + e);
                        }

                        return resultData;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds a creatCatalog XML request naming the new folder and its parent, and passes the raw
     * reply to the observer without parsing it.
     */
    public static void createNewFolder(String newName, String parentcatalogID, Observer<ResponseBody> observer) {
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }

        // Logs both inputs before the request is built.
        Log.e("nimei","parentcatalogID="+parentcatalogID+"  newName="+newName);
        String paramXml="<?xml version='1.0' encoding='utf-8'?>" +
                "<creatCatalog>" +
                "  <parentcatalogID>" + xmlText(parentcatalogID)+ "</parentcatalogID>" +
                "  <newcatalogName>" + xmlText(newName)+ "</newcatalogName>"
                + "  <ownerMSISDN>" + xmlText(phoneNumber)+ "</ownerMSISDN>"
                + "  <catalogType>0</catalogType>"
                + "</creatCatalog>";

        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        // Same Basic header as the listing calls.
        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);

        authorization="Basic "+authorization.replace("\n","");


        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).getFileList(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);

        }

    /**
     * Deletes folders and files in one request; entries are split by isDir into catalog IDs and
     * content IDs.
     */
    public static void deleteFile(List<MergeFolderAndFileBean> fileBeanList, Observer<ResponseBody> observer) {
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }
        // A null or empty list returns before any request and without notifying the observer.
        if(fileBeanList==null||fileBeanList.size()==0){
            Log.e("nimei","fileBeanList="+(fileBeanList==null?null:fileBeanList.size()));
            return;
        }
        int fileCount=0;
        int folderCount=0;
        String fileXml="";
        String folderXml="";
        // For two folders and one file, the body gets catalogIDs with length 2 and two ID
        // elements, and contentIDs with length 1 and one ID element; the counters keep each length
        // attribute equal to its number of ID elements.
        for(MergeFolderAndFileBean mergeFolderAndFileBean:fileBeanList){

            if(mergeFolderAndFileBean.isDir()){
                folderCount++;
                folderXml=folderXml+
                "<ID>" + xmlText(String.valueOf(mergeFolderAndFileBean.getId()))+ "</ID>";

            }else{
                fileCount++;
                fileXml=fileXml+
                        "<ID>" +xmlText(String.valueOf(mergeFolderAndFileBean.getId())) + "</ID>";
            }
        }
        // catalogType 0 matches the value that the listing and folder-creation bodies send.
        String paramXml="<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<delCatalogContent>" +
                "  <ownerMSISDN>" + xmlText(phoneNumber) + "</ownerMSISDN>" +
                "  <catalogIDs length=\""+folderCount+"\">" +
                folderXml+
                "  </catalogIDs>" +
                "  <contentIDs length=\""+fileCount+"\">" +
                fileXml+
                "  </contentIDs>" +
                "  <catalogType>0</catalogType>" +
                "</delCatalogContent>";
        Log.e("nimei","paramjson="+paramXml);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);

        authorization="Basic "+authorization.replace("\n","");
        // The raw reply goes to the observer unparsed; the caller must read it to learn the
        // outcome.
        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).deleteFileList(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    /**
     * Uploads one local file into a catalog in two steps chained with flatMap. An XML request
     * first returns a target URL and a task ID, and the file bytes are then sent to that URL.
     */
    public static void uploadFile(String parentCatalogid,String uploadFilePath, UploadFileListener uploadFileListener,Observer<ResponseBody> observer) {
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        File file=new File(uploadFilePath);
        // A missing phone, an empty path or a nonexistent file each end the method without
        // notifying the observer; only the missing phone shows a toast.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }
        if ( TextUtils.isEmpty(uploadFilePath) ) {

            return;
        }
        if (!file.exists()  ) {

            return;
        }
        String contentName=file.getName();

        // Names ending in .apk are replaced by the URL-safe Base64 of their UTF-8 bytes before
        // being sent; all other names go out unchanged.
        if(file.getName().endsWith(".apk")){

            contentName = Base64.encodeToString(file.getName().getBytes(Charsets.UTF_8),Base64.URL_SAFE);

        }
        // Logs the parent directory joined with the name that will be sent, which for .apk files
        // is not the real path.
        Log.e("nimei","加密文件="+"："+file.getParent()+File.separator+contentName);



        // 上传分两步：先调用上传接口，再把文件传到返回的重定向地址


        String paramXml="<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<webUploadFileRequest>" +
                "  <ownerMSISDN>" + xmlText(phoneNumber) + "</ownerMSISDN>" +
                "  <fileCount>1</fileCount>" +
                "  <totalSize>"+file.length()+"</totalSize>" +
                "  <uploadContentList length=\"1\">" +
                "    <uploadContentInfo>" +
                "      <contentName>" + xmlText(contentName) + "</contentName>" +
                "      <contentSize>"+file.length()+"</contentSize>"
                +      "      <comlexFlag>0</comlexFlag>"
                +      "      <comlexCID></comlexCID>"
                +      "      <resCID>"
                +      "      </resCID>"
                +      "    </uploadContentInfo>"
                +      "  </uploadContentList>"
                +      "  <newCatalogName></newCatalogName>"
                +      "  <parentCatalogID>"+xmlText(parentCatalogid)+"</parentCatalogID><path></path>"
                +      "</webUploadFileRequest>";

        // The body above always describes exactly one file, so fileCount and the list length are
        // fixed at 1, and totalSize and contentSize both equal the file's length.
        Log.e("nimei","paramjson="+paramXml);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);
        // Same Basic header as the other XML calls.
        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);
        authorization="Basic "+authorization.replace("\n","");

        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).uploadAndDownload(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, UploadBean>() {
                    @Override
                    public UploadBean apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The first reply is parsed into UploadBean, which supplies the
                        // redirection URL and the upload task ID that the second step needs.
                        return GsonUtils.fromJson(xml2Json(responseBody.string()), UploadBean.class) ;
                    }
                })
                .flatMap(new Function<UploadBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(@NonNull UploadBean uploadBean) throws Exception {
                        String uploadUrl=uploadBean.getResult().getUploadResult().getRedirectionUrl();
                        String uploadtaskID=uploadBean.getResult().getUploadResult().getUploadTaskID();

                        // The header is rebuilt from the stored token at this point rather than
                        // reused, so a token saved between the two requests is picked up.
                        String newauthorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);
                        newauthorization="Basic "+newauthorization.replace("\n","");

                        // The header values mix Strings, longs and an int, so the map is left
                        // untyped.
                        Map headers=new HashMap();
                        headers.put("Authorization",newauthorization);
                        headers.put("UploadtaskID",uploadtaskID);
                        headers.put("contentSize",file.length());
                        headers.put("Content-Length",file.length());
                        headers.put("rangeType",0);
                        // The range covers the whole file in one piece; a 1000-byte file gives
                        // bytes=0-999.
                        headers.put("Range","bytes=0-"+(file.length()-1));
                        LogUtils.e("bugp","length 1:"+file.length());
                        RequestBody imgFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        // The file body is wrapped together with the caller's uploadFileListener
                        // before it is sent.
                        UploadRequestBody formData = new UploadRequestBody(imgFile, uploadFileListener);
                        // The second request goes through the separate
                        // RetrofitManager.uploadFile() accessor, and its URL comes from the first
                        // reply, not from a fixed base.
                        Observable<ResponseBody> response = RetrofitManager.uploadFile().create(FileManagerApi.class).uploadFileRequest(headers,uploadUrl,formData);
                        // The shared UploadBackupFile.mUploadStatus is set to 2 as soon as the
                        // second request is built, before any bytes are sent; this method never
                        // sets it back.
                        UploadBackupFile.mUploadStatus = 2;
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends a downloadRequest XML naming the content and passes the raw reply to the observer
     * without parsing it.
     */
    public static void downloadFile(String contentID,Observer<ResponseBody> observer) {
        String phoneNumber = SPUtils.getInstance().getString(PHONE_NUMBER);
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast("手机号为空");
            return;
        }
        String paramXml="<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<downloadRequest>" +
                "  <appName></appName>" +
                "  <MSISDN>" + xmlText(phoneNumber)+ "</MSISDN>" +
                "  <contentID>" + xmlText(contentID) + "</contentID>" +
                "  <OwnerMSISDN></OwnerMSISDN>" +
                "  <entryShareCatalogID></entryShareCatalogID>" +
                "</downloadRequest>";
        // Logs the full request body before it is sent.
        Log.e("nimei","paramjson="+paramXml);
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), paramXml);

        // Same Basic header as the other XML calls.
        String authorization=Base64.encodeToString(("mobile:"+phoneNumber+":"+getAccessToken()).getBytes(),Base64.DEFAULT);

        authorization="Basic "+authorization.replace("\n","");


        RetrofitManager.getInstance2().getRetrofit().create(FileManagerApi.class).uploadAndDownload(authorization,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    /**
     * Builds the getDisk listing body that both XML list calls use. Only the phone number and
     * catalog ID vary; the filter, sort and range elements are fixed, so changing one of them
     * changes every listing.
     */
    public static String getParamXml(String phoneNumber,String parentcatalogID){
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<getDisk>" +
                "  <MSISDN>" + xmlText(phoneNumber) + "</MSISDN>" +
                "  <catalogID>" + xmlText(parentcatalogID) + "</catalogID>" +
                "  <entryShareCatalogID></entryShareCatalogID>" +
                "  <filterType>0</filterType>" +
                "  <catalogSortType>0</catalogSortType>" +
                "  <contentType>0</contentType>" +
                "  <contentSortType>0</contentSortType>" +
                "  <sortDirection>1</sortDirection>" +
                "  <startNumber>-1</startNumber>" +
                "  <endNumber></endNumber>" +
                "  <channelList></channelList>" +
                "  <catalogType>0</catalogType>" +
                "</getDisk>";
    }

    /**
     * Escapes text for the XML bodies with TextUtils.htmlEncode, so a&b becomes a&amp;b. Null is
     * returned as null, and string concatenation then writes it as the text null.
     */
    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }



    /**
     * Turns a reply into JSON for Gson and patches lists that came out as a single object instead
     * of an array.
     */
    public static String xml2Json(String xml) {
        // Only this exact declaration, with double quotes and upper-case UTF-8, is stripped; any
        // other form stays in the text passed to XmlToJson.
        xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

        XmlToJson xmlToJson = new XmlToJson.Builder(xml).build();
        String result = xmlToJson.toString();
        Log.e("nimei","xmlToJson="+result);

        // When the converted JSON has contentInfo as an object, the beans still expect a list, so
        // this wraps it: contentInfo:{...},length:1 becomes contentInfo:[{...}],length:1. The
        // closing replacements act on every match in the whole string, not only the one after
        // contentInfo.
        if (result.contains("contentInfo\":{")){
            result = result.replace("contentInfo\":{", "contentInfo\":[{");
            result = result.replace("},\"isCompleted", "]},\"isCompleted");
            result = result.replace("},\"length\":", "}],\"length\":");
        }

        // The same repair for catalogInfo, run after the content pass; a length key already
        // preceded by }] no longer matches the pattern, so it is not wrapped twice.
        if (result.contains("catalogInfo\":{")){
            result = result.replace("catalogInfo\":{", "catalogInfo\":[{");
            result = result.replace("},\"length\":", "}],\"length\":");
        }

        return result;
    }

    public static Gson mGson = new Gson();
    /**
     * Queries the token-argument API for one category under the root path /, with a fixed 1 as the
     * last argument.
     */
    public static void getCategoryinfo( int category, Observer<CategoryinfoModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).getCategoryinfo(getAccessToken(),category,"/",1)
            .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Appends the text to the file at filePath, creating the file when missing; the writer is
     * closed in finally so the handle is released even when write fails, and errors are only
     * printed.
     */
    private static void writeAppend(String filePath, String Data) {       //追加写入文件
        FileWriter fw = null;
        try {
            fw = new FileWriter(filePath, true);
            fw.write(Data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passes pageIndex, pageSize, order_by and order straight to the API with the stored token;
     * the four paged helpers that follow differ only in the API method and the model type.
     */
    public static void getPictureList(Integer pageIndex, Integer pageSize, String order_by, String order, Observer<PictureListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getPictureList(getAccessToken(), pageIndex, pageSize, order_by, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same paging as getPictureList, and videos reuse PictureListModel.
     */
    public static void getVideoList(Integer pageIndex, Integer pageSize, String order_by, String order, Observer<PictureListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getVideoList(getAccessToken(), pageIndex, pageSize, order_by, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Audio uses DocListModel, the same model as documents.
     */
    public static void getAudioList(Integer pageIndex, Integer pageSize, String order_by, String order, Observer<DocListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getAudioList(getAccessToken(), pageIndex, pageSize, order_by, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getDocList(Integer pageIndex, Integer pageSize, String order_by, String order, Observer<DocListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getDocList(getAccessToken(), pageIndex, pageSize, order_by, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Token-argument listing with search keyword, category and paging; unlike the XML overload
     * getFileList(String, Observer), it returns FileListModel from the other backend instead of
     * merged beans.
     */
    public static void getFileList(String pId, String keyword, String category, Integer pageIndex, Integer pageSize, String order_by, Integer order, Integer asc, Observer<FileListModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getFileList(getAccessToken(), pId, keyword, category, pageIndex, pageSize, order_by, order, asc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Wraps the single ID in brackets so the API receives a one-element list; 42 becomes [42]. The
     * third API argument is always null here.
     */
    public static void getFileDetail(long pId, int ops, int append, int detail,  Observer<FileDetailModel> observer) {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .getFileDetail(getAccessToken(), "[" + pId+"]", null, ops, append, detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Unlike the Observer helpers, this enqueues a Retrofit Call with the given callback, so
     * delivery follows Retrofit's enqueue instead of RxJava schedulers.
     */
    public static void downloadFile(String savePath, String url, FileCallBack callBack)  {
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class)
                .downloadFile(url, savePath,getAccessToken()).enqueue(callBack);
    }

    /**
     * Sends opType with a body of the form async=N&filelist=JSON. The caller's JsonArray holds
     * each file description as a JSON string, so its toString output has quoted and escaped
     * objects that the replacements below unwrap.
     */
    public static void filemanager(String opType,int async,JsonArray filelist_jsonArray, Observer<ResponseBody> observer) {
        StringBuilder content = new StringBuilder();
        content.append("async=" + async);
        content.append("&filelist=" + filelist_jsonArray);
        String jsonstr=content.toString();
        try{
            // Example: a string element holding {"path":"/a"} prints as ["{\"path\":\"/a\"}"]. The
            // first two replacements drop the quotes at the array ends, the third unescapes the
            // inner quotes to give [{"path":"/a"}], and the fourth fixes the joint between several
            // elements.
            jsonstr=content.toString().replace("[\"{","[{");
            jsonstr=jsonstr.replace("}\"]","}]");
            jsonstr=jsonstr.replace("\\\"","\"");
            jsonstr=jsonstr.replace("}\",\"{","},{");

        }catch(Exception e){
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).filemanager(getAccessToken(), opType, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Builds a form-encoded precreate body in which only path is URI-encoded, so /a b is sent as
     * path=%2Fa%20b; size, isdir and the optional MD5 and block_list values are appended exactly
     * as given.
     */
    public static void uploadPrecreate(String uploadid,String path,String size,String isdir,String block_list,String content_md5,String slice_md5, Observer<UploadPreModel> observer) {

        StringBuilder content = new StringBuilder();
        content.append("path=" + Uri.encode(path));
        content.append("&size=" + size);
        content.append("&isdir=" + isdir);
        content.append("&autoinit=1");

        // Each optional field is added only when it is non-null, so an absent value leaves its key
        // out entirely instead of sending it empty.
        if(uploadid!=null){
            content.append("&uploadid=" + uploadid);
        }
        if(content_md5!=null){
            content.append("&content-md5=" + content_md5);
        }
        if(slice_md5!=null){
            content.append("&slice-md5=" + slice_md5);

        }
        if(block_list!=null){
            content.append("&block_list=" + block_list);

        }


        // rtype is fixed at 2 for every precreate, and autoinit is fixed at 1 above.
        content.append("&rtype=" + "2");


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content.toString());
        // Results arrive on a new background thread, not the main thread, so the observer must
        // switch to the main thread before touching any view.
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).uploadPrecreate(getAccessToken(),requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(observer);
    }

    /**
     * Sends the file at path as a multipart part named file, tagged with type and partseq, through
     * the upload Retrofit, and enqueues the call with the given callback; the part's filename is
     * encodeHeadInfo of that file's name.
     */
    public static void upload(File file, String path, String type, int partseq, UploadCallback<UploadPreModel> callBack) {
        File myFile = new File(path);
        // The filename travels in a multipart header, so every character outside printable ASCII
        // is escaped first.
        String encodedFileName= encodeHeadInfo(myFile.getName());
        RequestBody imgFile = RequestBody.create(MediaType.parse("image/png"), myFile);
        // No progress listener is attached here, unlike uploadFile.
        UploadRequestBody formData = new UploadRequestBody(imgFile,null);
        MultipartBody.Part fileRequestBody = MultipartBody.Part.createFormData("file", encodedFileName, formData);
        RetrofitManager.getInstance().getUploadRetrofit().create(FileManagerApi.class).upload(getAccessToken(), path, type,partseq, fileRequestBody).enqueue(callBack);
    }

    /**
     * Form-encoded like uploadPrecreate, but rtype comes from the caller, there is no autoinit or
     * MD5 field, and the result arrives on the main thread.
     */
    public static void uploadCreate(String path,String size,String isdir,String uploadid,int rtype, String block_list, Observer<UploadPreModel> observer) {


        StringBuilder content = new StringBuilder();
        content.append("path=" + Uri.encode(path));
        content.append("&size=" + size);
        content.append("&isdir=" + isdir);
        content.append("&rtype=" + rtype);

        if(uploadid!=null){
            content.append("&uploadid=" + uploadid);
        }


        if(block_list!=null){
            content.append("&block_list=" + block_list);

        }



        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), content.toString());
        RetrofitManager.getInstance().getRetrofit().create(FileManagerApi.class).uploadCreate(getAccessToken(),requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 中文名称兼容
     */
    private static String encodeHeadInfo(String name) {
        // Keeps printable ASCII unchanged and replaces every other char with a backslash, the
        // letter u and four lower-case hex digits of its UTF-16 value; é.png becomes that escape
        // for 00e9 followed by .png. A character outside the BMP is two chars in Java, so it
        // becomes two escapes.
        StringBuffer sb = new StringBuffer();

        int len = name.length();
        for (int i = 0; i < len; i++) {
            char c = name.charAt(i);
            // 0 - 31, 127 为ASCII控制字符
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }




}
