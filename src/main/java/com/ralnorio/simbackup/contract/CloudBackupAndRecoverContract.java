/*
 * Defines the view and presenter for cloud backup and restore, spread over three method groups
 * named by the prefixes TianYi, BaiDu and HeCai. The presenter methods return nothing. Results
 * come back only through the view's two generic callbacks, and an int tag tells the view which
 * request each result belongs to. The presenter covers capacity queries, history listing and
 * deletion, download URLs, uploads, folder creation and reporting of login status and logs.
 */
package com.ralnorio.simbackup.contract;

import com.google.gson.JsonArray;
import com.ralnorio.simbackup.base.BaseView;
import com.cyberia.hecaicloud.bean.MergeFolderAndFileBean;
import com.cyberia.tianyicloud.bean.UploadFileEntity;

import java.util.List;

public interface CloudBackupAndRecoverContract {

    interface IView extends BaseView {

        /**
         * One callback serves every request, so data is an untyped Object that the view must cast
         * according to the tag.
         */
        void responseResult(Object data, int tag);

        /**
         * This callback adds the header names that failed, so the view can decide how to repeat
         * the request.
         */
        void onRetry(Object data, String[] failedHeaders, int tag);
    }

    interface IPresenter {
        /**
         * 获取空间大小
         * @param loginType
         */
        void getDiskCapacity(String loginType);

        /**
         * 百度网盘获取空间大小
         * @param access_token 访问令牌
         */
        void getBaiDuDiskCapacity(String access_token);

        /**
         * This is a generic upload that is not tied to a provider prefix; it takes a user id and a
         * string payload.
         */
        void uploadFile(String user_id, String s);

        void getHeCaiCapacity(String stringData);

        /**
         * parentId names the existing folder under which folderName is created.
         */
        void createHeCaiFolder(String storageData,String folderName,String parentId);
        /**
         * 备份和恢复日志回显
         *
         * @param userid 用户id
         * @param msg    日志信息
         * @param backup 是否有备份数据 0，没有，1有
         */
        void uploadBackupAndRecoverLogcat(String userid, int backup, String msg);


        void getBaiDuUserInfo();

        /**
         * The history id types differ by provider: TianYi takes a Long, while BaiDu and HeCai take
         * Strings.
         */
        void getTianYiHistoryData(Long entity);

        void getBaiDuHistoryData(String s);

        void getHeCaiHistoryData(String stringData);

        /**
         * 获取历史保存二级目录的空间资源
         */
        void getHeCaiHistory2Data(String stringData,String folderId);
        void checkTianYiFolderState(Long fileId,String param);
        /**
         * 获取历史保存二级目录的空间资源
         * fileidList  当前的目录的fileid
         */
        void getHeCaiHistory3Data(String fileidList);


        /**
         * 获取下载文件地址
         */
        void getTianYiFileDownloadUrl(Long fileId);
        /**
         * HeCai deletion takes the merged folder and file beans, while the TianYi and BaiDu
         * deletions take a Long and a JsonArray.
         */
        void deleteHeCaiHistoryData(List<MergeFolderAndFileBean> list);

        void deleteTianYiHistoryData(Long s);

        void getBaiDuFileDownloadUrl(Long fileId1);

        /**
         * 获取上传文件状态
         */
        void getUploadFileState(UploadFileEntity entity,String decode);


        /**
         * 上传云登录状态
         */

        void uploadCloudLoginStatus(int type,String user_id,String loginType);

        void getHeCaiFileDownloadUrl(String strucId);

        /**
         * 天翼云获取空间容量
         */

        void getTianYiCapacity();



        /**
         * Upload works with an UploadFileEntity here and in getUploadFileState, and confirmUpload
         * refers to the file only by its Long id.
         */
        void uploadFileData(UploadFileEntity entity,String encode);

        void confirmUpload(Long fileId);

        void deleteBaiDuHistoryData(JsonArray jsonElement);
    }

}
