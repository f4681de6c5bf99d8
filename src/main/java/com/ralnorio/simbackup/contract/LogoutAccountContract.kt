/*
 * Declares the account logout request and the view callback that receives its result.
 */
package com.ralnorio.simbackup.contract

import com.ralnorio.simbackup.base.BaseView

interface LogoutAccountContract {
    interface IView : BaseView {
        fun onResponseResult(any: Any)
    }

    interface IPresenter {
        fun logoutAccount(userId: String, userPhone: String)
    }
}
