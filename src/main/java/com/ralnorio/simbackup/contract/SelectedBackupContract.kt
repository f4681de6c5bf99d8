/*
 * Defines the contract used before uploading a backup. The presenter fetches user and capacity
 * info for each disk and checks or creates the target folder. The view receives either TianYi
 * basic info or the folder id with its parent id.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView
import com.cyberia.tianyicloud.bean.UserBasicInfoBean

interface SelectedBackupContract {

    interface IView : BaseView {

        //上传文件获取当前获得的云端的文件夹ID
        fun responseResult(folderId: Long, parentFolderId: Long)

        //天翼云
        fun responseResult(userBasicInfoBean: UserBasicInfoBean)

    }

    interface IPresenter {

        //获取天翼云用户的基本信息
        fun getUserBasicInfo()

        //检查文件夹是否存在
        fun checkFolder(parentFolderId: Long, folderPath: String? , diskType: Int)

        //创建文件夹
        fun createFolder(folderName: String, parentFolderId: String)


        //百度云
        //获得用户信息
        fun getBaiDuDiskUserInfo()

        //获得用户的容量
        fun getBaiDuDiskCapacity()

        fun getHeCaiDiskUserInfo()

    }
}
