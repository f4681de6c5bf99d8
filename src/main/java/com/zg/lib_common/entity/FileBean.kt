/*
 * Defines Parcelable data holders for a file entry and for the banner and resource items it can
 * carry, so Android can pass them between components through a Parcel. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in exactly the same order,
 * which is what keeps the stream aligned. Fields left out of the stream, such as the two lists,
 * resDrawable and isHeader, come back at their defaults after a round trip. The companion holds
 * integer codes, two of which are the defaults of currDownLoadStatus and apkState.
 */
package com.zg.lib_common.entity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

@SuppressLint("ParcelCreator")
class FileBean() : Parcelable {
    /**
     * Neither list is written by writeToParcel, so a FileBean read from a Parcel has both lists
     * null.
     */
    var bannerList: ArrayList<BannerListBean>? = null
    var resourceList: ArrayList<ResourceListBean>? = null
    var path: String? = null
    var safePath: String? = null
    var safeName: String? = null
    var lastModified: Long = 0
    var size: Long = 0
    var isDirectory = false
    var name: String? = null
    var iconId = 0
    /**
     * Starts at 0, which equals TYPE_OTHER, so a bean built by any secondary constructor counts as
     * "other" until type is set.
     */
    var type = 0
    var totalProgress = 0
    /**
     * Parcelled through writeParcelable, so a null bitmap survives the round trip as null.
     */
    var bitmap: Bitmap? = null
    var sum: String? = null
    var totalProText: String? = null
    var fileSize: String? = null

    /**
     * Reads the fields in the order writeToParcel wrote them; adding, removing or reordering a
     * field on one side without the other shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        path = parcel.readString()
        safePath = parcel.readString()
        safeName = parcel.readString()
        lastModified = parcel.readLong()
        size = parcel.readLong()
        // A byte is written as 1 or 0, so any nonzero byte reads back as true.
        isDirectory = parcel.readByte() != 0.toByte()
        name = parcel.readString()
        iconId = parcel.readInt()
        type = parcel.readInt()
        bitmap = parcel.readParcelable(Bitmap::class.java.classLoader)
        totalProgress = parcel.readInt()
        sum = parcel.readString()
        totalProText = parcel.readString()
        fileSize = parcel.readString()
    }

    /**
     * Arguments are in the order path, name, lastModified, size, iconId, isDirectory; swapping
     * path and name at a call site still compiles because both are String?.
     */
    constructor(
        path: String?,
        name: String?,
        lastModified: Long,
        size: Long,
        iconId: Int,
        isDirectory: Boolean
    ) : this() {
        this.path = path
        this.lastModified = lastModified
        this.size = size
        this.isDirectory = isDirectory
        this.name = name
        this.iconId = iconId
    }

    /**
     * Only path and iconId are set; every other field keeps its declared default.
     */
    constructor(path: String?, iconId: Int) : this() {
        this.path = path
        this.iconId = iconId
    }

    constructor(path: String?) : this() {
        this.path = path
    }

    /**
     * The write order must match the Parcel constructor field for field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(safePath)
        parcel.writeString(safeName)
        parcel.writeLong(lastModified)
        parcel.writeLong(size)
        parcel.writeByte(if (isDirectory) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(iconId)
        parcel.writeInt(type)
        parcel.writeParcelable(bitmap, flags)
        parcel.writeInt(totalProgress)
        parcel.writeString(sum)
        parcel.writeString(totalProText)
        parcel.writeString(fileSize)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Resource entry whose equality depends on resName alone, so collections treat two entries
     * with the same name as the same resource.
     */
    class ResourceListBean : Parcelable {
        var createTime: Long = 0
        var deleteFlag = 0
        var id: String? = null
        var sortNo = 0
        var typeId: String? = null //资源分类
        var resPath //路径
                : String? = null
        var resDesc
                : String? = null
        var resName //资源包名
                : String? = null
        var resPic //图片
                : String? = null
        var resSize //大小
                : String? = null
        var resUrl //下载链接
                : String? = null
        var operator //操作人
                : String? = null
        /**
         * Non-null String, so writeToParcel never writes null here; the !! in the Parcel
         * constructor relies on that.
         */
        var downLoadStatus = "下载" //下载状态

        /**
         * Defaults to DOWNLOAD_LOADING, which is -4.
         */
        var currDownLoadStatus = DOWNLOAD_LOADING

        /**
         * Not written to the Parcel, so a parcelled copy has this null.
         */
        var resDrawable: Drawable? = null

        var isAppInstalled = false //是否安装了该应用

        var pkgName: String? = null //包名

        var typeName: String? = null //分类名称

        var resourceNum = 0 //收录的资源数量

        var itemPosition = -1

        /**
         * Defaults to APK_NOT_APK_INFO, which is 2.
         */
        var apkState = APK_NOT_APK_INFO

        var isSelected = false

        var filePath: String? = null

        var mBitmap: Bitmap? = null

        /**
         * Written with writeByteArray and read with createByteArray, which keep a null array null.
         */
        var mDrawableBytes: ByteArray? = null

        var resDetailUrl: String? = null

        constructor()

        /**
         * Mirrors writeToParcel in order, including the two booleans stored as bytes.
         */
        constructor(`in`: Parcel) {
            createTime = `in`.readLong()
            deleteFlag = `in`.readInt()
            id = `in`.readString()
            sortNo = `in`.readInt()
            typeId = `in`.readString()
            resPath = `in`.readString()
            resDesc = `in`.readString()
            resName = `in`.readString()
            resPic = `in`.readString()
            resSize = `in`.readString()
            resUrl = `in`.readString()
            operator = `in`.readString()
            // Throws if the Parcel holds a null string at this position.
            downLoadStatus = `in`.readString()!!
            currDownLoadStatus = `in`.readInt()
            isAppInstalled = `in`.readByte().toInt() != 0
            pkgName = `in`.readString()
            typeName = `in`.readString()
            resourceNum = `in`.readInt()
            itemPosition = `in`.readInt()
            apkState = `in`.readInt()
            isSelected = `in`.readByte().toInt() != 0
            filePath = `in`.readString()
            mBitmap = `in`.readParcelable(Bitmap::class.java.classLoader)
            mDrawableBytes = `in`.createByteArray()
            resDetailUrl = `in`.readString()
        }

        /**
         * Compares only resName, and the javaClass check keeps subclasses from ever being equal to
         * this class; two beans whose resName is null are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }
            val that = other as ResourceListBean

            return resName == that.resName
        }

        override fun hashCode(): Int {
            // Hashes resName alone, matching equals, so equal beans land in the same hash bucket.
            return Objects.hash(resName)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(createTime)
            dest.writeInt(deleteFlag)
            dest.writeString(id)
            dest.writeInt(sortNo)
            dest.writeString(typeId)
            dest.writeString(resPath)
            dest.writeString(resDesc)
            dest.writeString(resName)
            dest.writeString(resPic)
            dest.writeString(resSize)
            dest.writeString(resUrl)
            dest.writeString(operator)
            dest.writeString(downLoadStatus)
            dest.writeInt(currDownLoadStatus)
            dest.writeByte((if (isAppInstalled) 1 else 0).toByte())
            dest.writeString(pkgName)
            dest.writeString(typeName)
            dest.writeInt(resourceNum)
            dest.writeInt(itemPosition)
            dest.writeInt(apkState)
            dest.writeByte((if (isSelected) 1 else 0).toByte())
            dest.writeString(filePath)
            dest.writeParcelable(mBitmap, flags)
            dest.writeByteArray(mDrawableBytes)
            dest.writeString(resDetailUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * contentToString prints the byte contents, or "null" when mDrawableBytes is null.
         */
        override fun toString(): String {
            return ("ResourceListBean(createTime=" + createTime + ", deleteFlag=" + deleteFlag + ", id=" + id + ", sortNo="
                    + sortNo + ", typeId=" + typeId + ", resPath=" + resPath + ", resDesc=" + resDesc + ", resName="
                    + resName + ", resPic=" + resPic + ", resSize=" + resSize + ", resUrl=" + resUrl + ", operator="
                    + operator + ", downLoadStatus='" + downLoadStatus + '\''.toString() + ", currDownLoadStatus="
                    + currDownLoadStatus + ", resDrawable=" + resDrawable + ", isAppInstalled=" + isAppInstalled + ", pkgName="
                    + pkgName + ", typeName=" + typeName + ", resourceNum=" + resourceNum + ", itemPosition=" + itemPosition
                    + ", apkState=" + apkState + ", isSelected=" + isSelected + ", filePath=" + filePath + ", mBitmap="
                    + mBitmap + ", mDrawableBytes=" + mDrawableBytes.contentToString() + ", resDetailUrl=" + resDetailUrl + ')'.toString())
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up when it unparcels this class.
         */
        companion object CREATOR : Parcelable.Creator<ResourceListBean> {
            override fun createFromParcel(`in`: Parcel): ResourceListBean {
                return ResourceListBean(`in`)
            }

            /**
             * Returns an array of nulls of the requested length for the framework to fill.
             */
            override fun newArray(size: Int): Array<ResourceListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Banner entry with its own creator, so it can be parcelled on its own.
     */
    class BannerListBean : Parcelable {
        /**
         * Not written to the Parcel, so it always reads back false.
         */
        private var isHeader = false
        private var createTime: Long = 0
        var id: String? = null
        var pic: String? = null
        var resourceId: String? = null
        var sortNo = 0
        var url: String? = null

        constructor()

        /**
         * Private, so instances can be read from a Parcel only through CREATOR.
         */
        private constructor(`in`: Parcel) {
            createTime = `in`.readLong()
            id = `in`.readString()
            pic = `in`.readString()
            resourceId = `in`.readString()
            sortNo = `in`.readInt()
            url = `in`.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(createTime)
            dest.writeString(id)
            dest.writeString(pic)
            dest.writeString(resourceId)
            dest.writeInt(sortNo)
            dest.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return ("BannerListBean{"
                    + "createTime=" + createTime
                    + ", id='" + id + '\''.toString()
                    + ", pic='" + pic + '\''.toString()
                    + ", resourceId='" + resourceId + '\''.toString()
                    + ", sortNo=" + sortNo
                    + ", url='" + url + '\''.toString()
                    + '}'.toString())
        }

        companion object CREATOR : Parcelable.Creator<BannerListBean> {
            override fun createFromParcel(source: Parcel): BannerListBean {
                return BannerListBean(source)
            }

            override fun newArray(size: Int): Array<BannerListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Codes for FileBean.type, running from 0 up to 6.
         */
        const val TYPE_OTHER: Int = 0
        const val TYPE_PICTURE: Int = 1   //图片
        const val TYPE_VIDEO: Int = 2       //视频
        const val TYPE_AUDIO: Int = 3      //音频
        const val TYPE_DOCUMENT: Int = 4     //文档
        const val TYPE_APK: Int = 5      //Apk
        const val TYPE_ZIP: Int = 6      //压缩包

        @JvmField
        val CREATOR: Parcelable.Creator<FileBean> = object : Parcelable.Creator<FileBean> {
            override fun createFromParcel(parcel: Parcel): FileBean {
                return FileBean(parcel)
            }

            override fun newArray(size: Int): Array<FileBean?> = arrayOfNulls(size)
        }

        /**
         * Download codes are negative, running from -1 to -6, so they never overlap the APK_*
         * values 0 to 5.
         */
        const val DOWNLOAD_PROGRESS: Int = -1//下载进度

        const val DOWNLOAD_COMPLETE: Int = -2//下载完成

        const val DOWNLOAD_PAUSED: Int = -3//下载暂停

        const val DOWNLOAD_LOADING: Int = -4//下载中

        const val INSTALL_APK: Int = -5// 安装软件

        const val OPEN_APK: Int = -6// 打开软件

        /**
         * Codes used by ResourceListBean.apkState; APK_NOT_APK_INFO is its starting value.
         */
        const val APK_INSTALL: Int = 0 //安装

        const val APK_NOT_INSTALL: Int = 1//未安装

        const val APK_NOT_APK_INFO: Int = 2 //未解析

        const val APK_CONTINUE_TO: Int = 3//继续下载

        const val APK_DONWLOAD_LOADING: Int = 4//下载中

        const val APK_WAIT_DOWNLOAD: Int = 5//等待下载
    }
}
