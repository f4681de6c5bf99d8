/*
 * Declares the Retrofit endpoints of a cloud-drive REST service: quota and user info, category
 * counts, paged image, video, audio and document lists, directory listing, file metadata, file
 * management operations, a three-step upload (precreate, part upload, create) and ranged download.
 * Most methods return RxJava Observables that callers subscribe to, while upload and downloadFile
 * return a Call that the caller enqueues. Every method sends the access token as a query
 * parameter, and all but the two multipart upload methods add a fixed User-Agent header. Fixed
 * query parts sit in each path, and the annotated parameters are appended after them.
 */
package com.cyberia.baiducloud.http;

import com.cyberia.baiducloud.bean.CategoryinfoModel;
import com.cyberia.baiducloud.bean.DocListModel;
import com.cyberia.baiducloud.bean.FileDetailModel;
import com.cyberia.baiducloud.bean.FileListModel;
import com.cyberia.baiducloud.bean.NetDiskinfoModel;
import com.cyberia.baiducloud.bean.PictureListModel;
import com.cyberia.baiducloud.bean.UinfoModel;
import com.cyberia.baiducloud.bean.UploadPreModel;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileManagerApi {

    /**
     * Query values are appended in parameter order after the fixed path, giving for example
     * access_token=T&checkfree=1&checkexpire=1 for the values NetworkRequest passes.
     */
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/api/quota?")
    Observable<NetDiskinfoModel> getNetDiskVolume(@Query("access_token")String access_token,
                                                  @Query("checkfree") int checkfree,@Query("checkexpire") int checkexpire);


    /**
     * The method name is already fixed in the path's query, so only the token is added.
     */
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/nas?method=uinfo")
    Observable<UinfoModel> getUserInfo(@Query("access_token")String access_token);



    //获取分类信息
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/api/categoryinfo?")
    Observable<CategoryinfoModel> getCategoryinfo(@Query("access_token")String access_token,
                                                  @Query("category") int category, @Query("parent_path") String parent_path,
                                                  @Query("recursion") int recursion);




    //获取网盘图片列表
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=imagelist&web=1")
    Observable<PictureListModel> getPictureList(@Query("access_token") String access_token,
                                      @Query("page") Integer page,
                                      @Query("num") Integer num,
                                      @Query("order") String order,
                                      @Query("desc") String desc);


    //获取网盘视频列表
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=videolist&web=1")
    Observable<PictureListModel> getVideoList(@Query("access_token") String access_token,
                                                @Query("page") Integer page,
                                                @Query("num") Integer num,
                                                @Query("order") String order,
                                                @Query("desc") String desc);

    //获取网盘音频列表
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=audiolist&web=1")
    Observable<DocListModel> getAudioList(@Query("access_token") String access_token,
                                              @Query("page") Integer page,
                                              @Query("num") Integer num,
                                              @Query("order") String order,
                                              @Query("desc") String desc);


    //获取doclist
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=doclist&web=1")
    Observable<DocListModel> getDocList(@Query("access_token") String access_token,
                                              @Query("page") Integer page,
                                              @Query("num") Integer num,
                                              @Query("order") String order,
                                              @Query("desc") String desc);

    //获取网盘列表
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/file?method=list")
    Observable<FileListModel> getFileList(@Query("access_token") String access_token,
                                          @Query("dir") String dir,
                                          @Query("order") String order,
                                          @Query("desc") String desc,
                                          @Query("start") Integer start,
                                          @Query("limit") Integer limit,
                                          @Query("web") String web,
                                          @Query("folder") Integer folder,
                                          @Query("showempty") Integer showempty);

    //获取网盘url集合
    @Headers({"User-Agent: pan.baidu.com"})
    @GET("/rest/2.0/xpan/multimedia?method=filemetas")
    Observable<FileDetailModel> getFileDetail(@Query("access_token") String access_token,
                                              @Query("fsids") String fsids,
                                              @Query("path") String path,//文件路径
                                              @Query("thumb") int thumb,//是否返回缩略图地址
                                              @Query("dlink") int dlink,//是否需要返回文件下载地址
                                              @Query("extra") int extra);


    /**
     * The filemanager method and ondup=newcopy travel with every request; opera picks the
     * operation, and the body holds the async flag and file list built by
     * NetworkRequest.filemanager.
     */
    @Headers({"User-Agent: pan.baidu.com"})
    @POST("/rest/2.0/xpan/file?method=filemanager&ondup=newcopy")
    Observable<ResponseBody> filemanager(@Query("access_token")String access_token,
                                         @Query("opera")String opera,
                                         @Body RequestBody payload);

    //预上传
    @Headers({"User-Agent: pan.baidu.com"})
    @POST("/rest/2.0/xpan/file?method=precreate")
    Observable<UploadPreModel> uploadPrecreate(@Query("access_token") String access_token,
                                          @Body RequestBody payload);

    /**
     * 上传分片文件
     */
    @Multipart
    @POST("/rest/2.0/pcs/superfile2?method=upload&type=tmpfile")
    Call<UploadPreModel> upload(@Query("access_token") String access_token,
                                @Query("path") String path,
                                @Query("uploadid") String uploadId,
                                @Query("partseq") int partseq,
                                @Part MultipartBody.Part body);

    /**
     * Same request as upload but returned as an Observable rather than a Call; partseq gives the
     * index of the part within the upload session named by uploadid, and the single multipart part
     * carries that part's bytes.
     */
    @Multipart
    @POST("/rest/2.0/pcs/superfile2?method=upload&type=tmpfile")
    Observable<UploadPreModel> upload2(@Query("access_token") String access_token,
                                @Query("path") String path,
                                @Query("uploadid") String uploadId,
                                @Query("partseq") int partseq,
                                @Part MultipartBody.Part body);


    //创建文件
    @Headers({"User-Agent: pan.baidu.com"})
    @POST("/rest/2.0/xpan/file?method=create")
    Observable<ResponseBody> uploadCreate(@Query("access_token") String access_token,
                                          @Body RequestBody payload);


    @GET
    @Headers("User-Agent: pan.baidu.com")
    @Streaming
    Call<ResponseBody> downloadFile(@Header("RANGE") String start, @Url String fileUrl,
                                    @Query("access_token") String access_token);
}
