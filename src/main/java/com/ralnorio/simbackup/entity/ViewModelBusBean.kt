/*
 * Carries an untyped type and content, both nullable and defaulting to null; the companion defines
 * three integer constants, numbered 1 to 3.
 */
package com.ralnorio.simbackup.entity

class ViewModelBusBean(var infoType: Any? = null, var infoContent: Any? = null) {

    companion object {
        //更新云盘状态
        const val UPDATE_CLOUD_DISK_STATUS = 1

        //设置当前云盘的的id
        const val SET_CLOUD_DISK_FOLDER_ID = 2

        //设置界面状态
        const val SET_BACKUP_STATUS = 3
    }
}
