package com.cyberia.tianyicloud.http;

import com.cyberia.tianyicloud.bean.AudioModel;
import com.cyberia.tianyicloud.bean.CategoryinfoModel;
import com.cyberia.tianyicloud.bean.CloudFileListModel;
import com.cyberia.tianyicloud.bean.DocListModel;
import com.cyberia.tianyicloud.bean.FileDetailModel;
import com.cyberia.tianyicloud.bean.FileManagerModel;
import com.cyberia.tianyicloud.bean.NetDiskinfoModel;
import com.cyberia.tianyicloud.bean.PictureListModel;
import com.cyberia.tianyicloud.bean.RootFileInfoEntity;
import com.cyberia.tianyicloud.bean.UinfoModel;
import com.cyberia.tianyicloud.bean.UploadPreModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileManagerApi {

    /***
     * 获取授权码
     * ***/
    @HTTP(hasBody = true, method = "POST", path = "/app/oauth/authorize")
    Observable<ResponseBody> getAuthorizeInfo(@Query("appId") String appId, @Query("sign") String sign,
                                              @Query("returnURL") String returnURL, @Query("state") String state,
                                              @Query("timestamp") long timestamp,  @Body RequestBody body);


    /***
     * 获取AccessToken
     * @param appId  Y 应用id
     * @param sign  Y   签名
     * @param timestamp Y 时间戳
     * @param grantType Y 授权模式
     * @param refreshToken N 刷新凭证
     * @param code N 授权码
     ***/
    @HTTP(hasBody = true, method = "POST", path = "/app/oauth/token")
    Observable<ResponseBody> getAccessTokens(@Query("appId") String appId, @Query("sign") String sign,
                                             @Query("timestamp") String timestamp, @Query("grantType") String grantType,
                                             @Query("refreshToken") String refreshToken, @Query("code") String code,
                                             @Body RequestBody body);

    /***
     * 文件管理
     * @param opera Y 操作类型，如copy（复制）、move（移动）、rename（重命名）、delete（删除）
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @POST("/rest/2.0/xpan/file?method=filemanager")
    Observable<FileManagerModel> filemanager(@Query("access_token") String accessToken,
                                              @Query("opera") String opera, @Body RequestBody body);

    /***
     * 获取开放网盘的根目录文件列表
     ***/
    @HTTP(hasBody = true, method = "POST", path = "/app/open/api")
    Observable<RootFileInfoEntity> getRootFileList(@HeaderMap Map<String, Object> header, @Body RequestBody requestBody);

    /***
     * 开放接口通用请求
     ***/
    @HTTP(hasBody = true, method = "POST", path = "/app/open/api")
    Observable<ResponseBody> getCommonRequestBody(@HeaderMap Map<String, Object> header, @Body RequestBody requestBody);

    /***
     * 查询文件列表
     * @param dir Y 目录名
     * @param order N 排序字段：name名称、time时间、size大小
     * @param desc N 排序方向
     * @param start N 起始位置
     * @param limit N 查询条数
     * @param web N 该参数可使接口返回目录大小信息
     * @param folder N 0 返回所有子目录和文件  1 只返回子目录
     * @param showempty N
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/file?method=list")
    Observable<CloudFileListModel> getFileList(@Query("access_token") String accessToken,
                                               @Query("dir") String dir, @Query("order") String order,
                                               @Query("desc") String desc, @Query("start") Integer start,
                                               @Query("limit") Integer limit, @Query("web") String web,
                                               @Query("folder") Integer folder, @Query("showempty") Integer showempty);


    /***
     * 获取网盘大小
     * @param checkFree 是否返回剩余空间
     * @param checkExpire 是否检查容量过期
     ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/api/quota?")
    Observable<NetDiskinfoModel> getNetDiskVolume(@Query("access_token") String accessToken,
                                                  @Query("checkfree") int checkFree,
                                                  @Query("checkexpire") int checkExpire);

    /***
     * 获取分类文件信息
     * @param accessToken Y
     * @param parentPath Y 目录路径
     * @param category Y 文件类型
     * @param recursion N 是否递归查询，0为不递归，1为递归
     * @return CategoryinfoModel
     */
    @Headers("User-Agent: pan.baidu.com")
    @GET("/api/categoryinfo?")
    Observable<CategoryinfoModel> getCategoryinfo(@Query("access_token") String accessToken,
                                                   @Query("category") int category,
                                                   @Query("parent_path") String parentPath,
                                                   @Query("recursion") int recursion);

    /***
     * 查询音频列表
     * @param category Y 文件类型
     * @param start N 起始位置
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/multimedia?method=categorylist")
    Observable<AudioModel> getAudioList(@Query("access_token") String accessToken, @Query("category") Integer category, @Query("start") Integer start);


    /***
     * 获取图片列表
     * @param num Y 每页大小
     * @param order N 排序字段：time时间、name文件名、size大小
     * @param desc N 排序方向
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/file?method=imagelist&web=1")
    Observable<PictureListModel> getPictureList(@Query("access_token") String accessToken, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);

    /***
     * 查询视频列表
     * @param page Y 页码
     * @param num Y 每页大小
     * @param order N 排序字段：time时间、name文件名、size大小
     * @param desc N 排序方向
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/file?method=videolist&web=1")
    Observable<PictureListModel> getVideoList(@Query("access_token") String accessToken, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);


    /***
     * 根据fsids获取文件详情
     * @param fsids  Y 文件id列表
     * @param path Y 路径
     * @param thumb N 是否需要缩略图地址，1为需要，0 为不需要
     * @param dlink N 是否需要下载地址，1为需要，0 为不需要
     * @param extra N 是否需要视频信息，1为需要，0 为不需要
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/multimedia?method=filemetas")
    Observable<FileDetailModel> getFileDetail(@Query("access_token") String accessToken, @Query("fsids") String fsids, @Query("path") String path, @Query("thumb") int thumb, @Query("dlink") int dlink, @Query("extra") int extra);

    /***
     * 查询文档的列表
     * @param page Y 页码
     * @param num Y 每页大小
     * @param order N 排序字段：time时间、name文件名、size大小
     * @param desc N 排序方向
     * ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/file?method=doclist&web=1")
    Observable<DocListModel> getDocList(@Query("access_token") String accessToken, @Query("page") Integer page, @Query("num") Integer num, @Query("order") String order, @Query("desc") String desc);

    /***
     * 查询用户信息
     ***/
    @Headers("User-Agent: pan.baidu.com")
    @GET("/rest/2.0/xpan/nas?method=uinfo")
    Observable<UinfoModel> getUserInfo(@Query("access_token") String accessToken);


    /*******
     * 按RANGE分段下载文件
     * ***/
    @GET
    @Streaming
    @Headers( "User-Agent: pan.baidu.com")
    Call<ResponseBody> downloadFile(@Header("RANGE") String range, @Url String url, @Query("access_token") String access_token);

    /*******
     * 流式下载  Description:使用“@Streaming”注解定义返回ResponseBody ，
     * 该注解的意义代表着返回的ResponseBody文件为二进制文件。 然后执行常规加载流数据方法。
     *
     * ***/


    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
    /***
     * 预上传
     * @param access_token  Y 访问令牌
     * @param body Y 请求体
     ***/
    @POST("/rest/2.0/xpan/file?method=precreate")
    @Headers("User-Agent: pan.baidu.com")
    Observable<UploadPreModel> uploadPrecreate(@Query("access_token") String access_token, @Body RequestBody body);

    /***
     * 文件上传
     ***/
    @PUT
    Observable<ResponseBody> uploadFileRequest(@HeaderMap Map<String, Object> headers, @Url String url, @Body RequestBody requestBody);

    /***
     * 创建文件
     ***/
    @POST("/rest/2.0/xpan/file?method=create&rtype=3")
    @Headers("User-Agent: pan.baidu.com")
    Observable<UploadPreModel> uploadCreate(@Query("access_token") String access_token, @Body RequestBody body);

    /***
     * 使用 @Multipart 为修饰的接口 传输对象。
     *
     * @Part 用于表示没有表单协助的文件或键值对
     *
     */
    @Multipart
    @POST("/rest/2.0/pcs/superfile2?method=upload&type=tmpfile")
    Call<UploadPreModel> upload(@Query("access_token") String access_token,
                                @Query("path") String path,
                                @Query("uploadid") String uploadid,
                                @Query("partseq") int partseq,
                                @Part MultipartBody.Part file);
}
