/*
 * Models a backup listing as a root name that holds folders, each folder holding its files, plus a
 * separate flat file entry. FolderList and FileList are inner classes, so each one needs an
 * existing BackupRalnoRioInfoBean to be built, and ListFile in turn needs a FolderList instance.
 * Every property is private and starts at null or false before the init block copies in the
 * constructor argument.
 */
package com.ralnorio.simbackup.entity

import java.util.ArrayList

class BackupRalnoRioInfoBean(rootName: String?) {

    //用于获取显示电脑机身的名字
    private var rootName: String? = null

    init {
        this.rootName = rootName
    }

    //显示文件夹的集合
    inner class FolderList(folderName : String?, folderCtTime : String?, isSelected : Boolean, fileList : ArrayList<ListFile>?) {

        //文件夹名称
        private var folderName: String? = null

        //创建时间
        private var folderCtTime: String? = null

        //是否选中
        private var isSelected = false

        //文件夹中文件的列表
        private var fileList: ArrayList<ListFile>? = null

        init {
            this.folderName = folderName
            this.folderCtTime = folderCtTime
            this.isSelected = isSelected
            this.fileList = fileList
        }

        /**
         * ListFile is inner to FolderList, so it is created as folder.ListFile(...) and holds a
         * reference to that folder.
         */
        inner class ListFile(fileName: String? ,fileCtTime : String? ,isSelected: Boolean ,fileSize : String?){
            private var fileName : String? = null
            private var fileCtTime : String? = null
            private var fileSize : String? = null
            private var isSelected = false

            init{
                this.fileName = fileName
                this.fileCtTime = fileCtTime
                this.isSelected = isSelected
                this.fileSize = fileSize
            }

        }

    }


    //显示文件的集合
    inner class FileList(fileName : String? ,fileCtTime : String? ,isSelected: Boolean ,fileSize : String?){
        private var fileName : String? = null
        private var fileCtTime : String? = null
        private var fileSize : String? = null
        private var isSelected = false

        init{
            this.fileName = fileName
            this.fileCtTime = fileCtTime
            this.isSelected = isSelected
            this.fileSize = fileSize
        }

    }

}
