/*
 * Holds one application's state for a backup or restore flow: identity and version data, icon
 * bytes and a Drawable, sizes, file and folder paths and ids, a progress percent, selection and
 * install flags, and a status code. Parcelable support writes every field except mDrawable in one
 * fixed order and reads them back in that same order, so a Drawable never survives a trip through
 * a Parcel. Equality and hashing look only at name, while compareTo looks only at id, so the two
 * can judge the same pair of entries differently. The status constants give backup stages positive
 * codes and restore stages negative ones.
 */
package com.ralnorio.simbackup.entity;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ApplicationEntity implements Parcelable, Comparable<ApplicationEntity> {

    /**
     * Backup stages use codes 1 to 6 and restore stages use -1 to -5, so a single int can hold
     * either kind without two stages sharing a value.
     */
    public static final int BACKUP_SUCCESS = 1;
    public static final int BACKUP_WAIT = 2;
    public static final int BACKUP_UPLOAD = 3;
    public static final int BACKUP_ENCRYPT = 4;
    public static final int BACKUP_FAIL = 5;
    public static final int BACKUP_ENCRYPTING = 6;

    public static final int RECOVER_WAIT = -2;
    public static final int RECOVER_DOWNLOAD = -3;
    public static final int RECOVER_DECRYPT = -4;
    public static final int RECOVER_FAIL = -5;
    public static final int RECOVER_SUCCESS = -1;

    private int id;
    private String label; // 应用标签
    private String backupRootPath;//备份的根目录
    private String backupAbsoluteFile;//备份的apk文件
    /**
     * Both ids default to the text 0L, including the letter, for instances built by either plain
     * constructor. The Parcel constructor then replaces them with whatever was written, which may
     * be null.
     */
    private String currFileId = "0L";
    private String currFolderId = "0L";


    private String recoverAbsoluteFile;//恢复的apk文件

    /**
     * Written with writeByteArray and rebuilt with createByteArray, which keeps a null icon null
     * and an empty one empty across a Parcel.
     */
    private byte[] icon;  // 图标
    private String name; // 应用程序名称
    private String packageName; // 包名
    private String version; // 版本名称
    private int versionCode;// 版本号
    /**
     * size is a double and is separate from fileSize, which is a String, and neither is derived
     * from the other here.
     */
    private double size; // 大小

    private boolean isCheck; // 是否选中

    private int percent;

    private double dataSize;
    private String backupAppDataPath;
    private int dataCount;

    /**
     * Public, unlike the other fields, so it can be set without a setter, and it is still parceled
     * between dataCount and fileSize.
     */
    public int carrierType;
    /**
     * Not written to the Parcel, so an entity rebuilt through CREATOR returns null from
     * getDrawable until a Drawable is set again.
     */
    private Drawable mDrawable;
    private String fileSize;
    private String fileCreateTime;

    private boolean isInstall;
    private int backupStatus;
    private int position;
    private String backupTypeName;
    private String backupTypeTitle;
    private String userId;

    private boolean isRalnoRioData;
    private int backupType;

    /**
     * Parceled like the other strings and included in toString output.
     */
    private String secret;

    private boolean isAsync;

    private int notesCount;
    private String folderPath;
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public int getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(int notesCount) {
        this.notesCount = notesCount;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public void setAsync(boolean async) {
        isAsync = async;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public int getBackupType() {
        return backupType;
    }

    public void setBackupType(int backupType) {
        this.backupType = backupType;
    }

    public String getCurrFileId() {
        return currFileId;
    }

    public void setCurrFileId(String currFileId) {
        this.currFileId = currFileId;
    }

    public boolean isRalnoRioData() {
        return isRalnoRioData;
    }

    public void setRalnoRioData(boolean ralnoRioData) {
        isRalnoRioData = ralnoRioData;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBackupTypeTitle() {
        return backupTypeTitle;
    }

    public void setBackupTypeTitle(String backupTypeTitle) {
        this.backupTypeTitle = backupTypeTitle;
    }

    public String getBackupTypeName() {
        return backupTypeName;
    }

    public void setBackupTypeName(String backupTypeName) {
        this.backupTypeName = backupTypeName;
    }

    public String getCurrFolderId() {
        return currFolderId;
    }

    public void setCurrFolderId(String currFolderId) {
        this.currFolderId = currFolderId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBackupStatus() {
        return backupStatus;
    }

    public void setBackupStatus(int backupStatus) {
        this.backupStatus = backupStatus;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileCreateTime() {
        return fileCreateTime;
    }

    public void setFileCreateTime(String fileCreateTime) {
        this.fileCreateTime = fileCreateTime;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable mDrawable) {
        this.mDrawable = mDrawable;
    }

    /**
     * Leaves numbers at zero, flags false, other references null, and the two id strings at 0L.
     */
    public ApplicationEntity() {

    }

    /**
     * Reads must mirror writeToParcel exactly, and the order is not the declaration order:
     * currFileId and currFolderId, for example, come after isRalnoRioData, so a new field has to
     * be added at the same spot on both sides.
     */
    protected ApplicationEntity(Parcel in) {
        id = in.readInt();
        label = in.readString();
        backupRootPath = in.readString();
        backupAbsoluteFile = in.readString();
        recoverAbsoluteFile = in.readString();
        icon = in.createByteArray();
        name = in.readString();
        packageName = in.readString();
        version = in.readString();
        versionCode = in.readInt();
        size = in.readDouble();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        isCheck = in.readByte() != 0;
        percent = in.readInt();
        dataSize = in.readDouble();
        backupAppDataPath = in.readString();
        dataCount = in.readInt();
        carrierType = in.readInt();
        fileSize = in.readString();
        fileCreateTime = in.readString();
        isInstall = in.readByte() != 0;
        backupStatus = in.readInt();
        position = in.readInt();
        backupTypeName = in.readString();
        backupTypeTitle = in.readString();
        userId = in.readString();
        isRalnoRioData = in.readByte() != 0;
        currFileId = in.readString();
        currFolderId = in.readString();
        backupType = in.readInt();
        secret = in.readString();
        isAsync = in.readByte() != 0;
        notesCount = in.readInt();
        folderPath = in.readString();
        filePath = in.readString();
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor, so changing a
     * type here, for example writeInt to writeLong, misaligns every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeString(backupRootPath);
        dest.writeString(backupAbsoluteFile);
        dest.writeString(recoverAbsoluteFile);
        dest.writeByteArray(icon);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(version);
        dest.writeInt(versionCode);
        // size and dataSize travel as doubles, so fractional values keep their exact value across
        // the Parcel.
        dest.writeDouble(size);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(percent);
        dest.writeDouble(dataSize);
        dest.writeString(backupAppDataPath);
        dest.writeInt(dataCount);
        dest.writeInt(carrierType);
        dest.writeString(fileSize);
        dest.writeString(fileCreateTime);
        dest.writeByte((byte) (isInstall ? 1 : 0));
        dest.writeInt(backupStatus);
        dest.writeInt(position);
        dest.writeString(backupTypeName);
        dest.writeString(backupTypeTitle);
        dest.writeString(userId);
        dest.writeByte((byte) (isRalnoRioData ? 1 : 0));
        dest.writeString(currFileId);
        dest.writeString(currFolderId);
        dest.writeInt(backupType);
        dest.writeString(secret);
        dest.writeByte((byte) (isAsync ? 1 : 0));
        dest.writeInt(notesCount);
        dest.writeString(folderPath);
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets readParcelable and typed-list reads rebuild instances through the protected
     * Parcel constructor, and newArray only allocates a null-filled array of the requested size.
     */
    public static final Creator<ApplicationEntity> CREATOR = new Creator<ApplicationEntity>() {
        @Override
        public ApplicationEntity createFromParcel(Parcel in) {
            return new ApplicationEntity(in);
        }

        @Override
        public ApplicationEntity[] newArray(int size) {
            return new ApplicationEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBackupRootPath() {
        return backupRootPath;
    }

    public void setBackupRootPath(String backupRootPath) {
        this.backupRootPath = backupRootPath;
    }

    public String getBackupAbsoluteFile() {
        return backupAbsoluteFile;
    }

    public void setBackupAbsoluteFile(String backupAbsoluteFile) {
        this.backupAbsoluteFile = backupAbsoluteFile;
    }

    public String getRecoverAbsoluteFile() {
        return recoverAbsoluteFile;
    }

    public void setRecoverAbsoluteFile(String recoverAbsoluteFile) {
        this.recoverAbsoluteFile = recoverAbsoluteFile;
    }


    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setDataSize(double dataSize) {
        this.dataSize = dataSize;
    }

    public double getDataSize() {
        return dataSize;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public int getDataCount() {
        return dataCount;
    }

    public String getBackupAppDataPath() {
        return backupAppDataPath;
    }

    public void setBackupAppDataPath(String backupAppDataPath) {
        this.backupAppDataPath = backupAppDataPath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public boolean equals(Object obj) {
        // Null is never equal, and an object of another class reaches the cast below and throws
        // ClassCastException.
        if(null == obj) {
            return false;
        }
        // Identity shortcut before any field is read.
        if (this == obj)
            return true;

        ApplicationEntity app = (ApplicationEntity)obj;
        // Only name decides equality: two entries with different package names but the same name
        // are equal, and two entries whose names are both null are equal too.
        return (this.getName() == null ? app.getName() == null : this.getName().equals(app.getName()));
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, with null giving 0, so equal entries
        // always share a hash.
        return name == null ? 0 : name.hashCode();
    }

    /**
     * Sets packageName only and leaves name null, so under equals every entity made here is equal
     * to every other one with a null name until setName is called.
     */
    public ApplicationEntity(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int compareTo(ApplicationEntity o) {
        // Orders ascending by id using comparisons rather than subtraction, so extreme ids cannot
        // overflow; for ids 3 and 7 this returns -1. Entries with equal ids compare as 0 even when
        // their names differ, and a null argument throws NullPointerException.
        if (id > o.getId()) {
            return 1;
        } else if (id < o.getId()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        // icon is printed element by element through Arrays.toString, or as null, and mDrawable is
        // printed through its own toString.
        return "ApplicationEntity{" +
                "id=" + id +
                ", label='" + label + '\'' +
                ", backupRootPath='" + backupRootPath + '\'' +
                ", backupAbsoluteFile='" + backupAbsoluteFile + '\'' +
                ", recoverAbsoluteFile='" + recoverAbsoluteFile + '\'' +
                ", icon=" + Arrays.toString(icon) +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", size=" + size +
                ", isCheck=" + isCheck +
                ", percent=" + percent +
                ", dataSize=" + dataSize +
                ", backupAppDataPath='" + backupAppDataPath + '\'' +
                ", dataCount=" + dataCount +
                ", carrierType=" + carrierType +
                ", mDrawable=" + mDrawable +
                ", fileSize='" + fileSize + '\'' +
                ", fileCreateTime='" + fileCreateTime + '\'' +
                ", isInstall=" + isInstall +
                ", backupStatus=" + backupStatus +
                ", position=" + position +
                ", backupTypeName='" + backupTypeName + '\'' +
                ", backupTypeTitle='" + backupTypeTitle + '\'' +
                ", userId='" + userId + '\'' +
                ", isRalnoRioData=" + isRalnoRioData +
                ", currFileId='" + currFileId + '\'' +
                ", currFolderId='" + currFolderId + '\'' +
                ", backupType=" + backupType +
                ", secret='" + secret + '\'' +
                ", isAsync=" + isAsync +
                ", notesCount=" + notesCount +
                ", folderPath='" + folderPath + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
