/*
 * Pairs two user-info requests with two overloaded view callbacks. One callback takes the TianYi
 * extended user info and the other takes the BaiDu user model.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView
import com.cyberia.baiducloud.bean.UinfoModel
import com.cyberia.tianyicloud.bean.UserExtInfoEntity

class CloudDiskInfoContract {

    interface IView : BaseView{

        //天翼云
        fun responseResult(userExtInfo: UserExtInfoEntity)

        //百度云
        fun responseResult(uInfoModel: UinfoModel)

    }

    interface IPresenter {

        //天翼云
        fun getUserExtInfo()

        //百度云
        fun getBaiDuDiskUserInfo()
    }

}
