/*
 * Models one row of a sectioned list of cloud backup entries. An instance is either a header,
 * which carries headName, or a data row, which carries a DataBean with the file details;
 * isHeader() tells the two apart. The int constants classify rows through backupCloudType.
 * changeStatus is a single static value that every instance shares.
 */
package com.ralnorio.simbackup.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class CloudBackupItemEntity extends JSectionEntity {
    //单选按钮;复选框;备忘录
    public static final int RADIO_BUTTON = 0x01;
    public static final int CHECK_BOX = 0x02;
    public static final int NOTES = 0x03;
    public static final int CALENDAR = 0x04;
    public static final int OTHER = 0x05;
    public static final int SAFEBOX = 0x06;

    /**
     * Static and non-final, so every instance and caller sees the same value and any code can
     * reassign it; it starts equal to RADIO_BUTTON.
     */
    public static int changeStatus = 0x01;
    /**
     * backupCloudType：1RADIO_BUTTON；2CHECK_BOX；
     */
    private int backupCloudType;
    private String headName;
    private boolean isHeader;
    private DataBean mDataBean;

    public CloudBackupItemEntity() {
    }

    /**
     * Header constructor: mDataBean stays null, so getDataBean() on a header row returns null.
     */
    public CloudBackupItemEntity(String headName, boolean isHeader) {
        this.headName = headName;
        this.isHeader = isHeader;
    }

    /**
     * Data-row constructor: headName stays null, so only getDataBean() carries content for these
     * rows.
     */
    public CloudBackupItemEntity(DataBean dataBean, boolean isHeader) {
        mDataBean = dataBean;
        this.isHeader = isHeader;
    }

    public CloudBackupItemEntity(DataBean dataBean, boolean isHeader, int backupCloudType) {
        mDataBean = dataBean;
        this.isHeader = isHeader;
        this.backupCloudType = backupCloudType;
    }

    public CloudBackupItemEntity(String headName, boolean isHeader, int backupCloudType) {
        this.headName = headName;
        this.isHeader = isHeader;
        this.backupCloudType = backupCloudType;
    }

    /**
     * 普通的数据体
     */
    public DataBean getDataBean() {
        return mDataBean;
    }

    public void setDataBean(DataBean dataBean) {
        mDataBean = dataBean;
    }

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public int getBackupCloudType() {
        return backupCloudType;
    }

    public void setBackupCloudType(int backupCloudType) {
        this.backupCloudType = backupCloudType;
    }

    /**
     * JSectionEntity declares this, and the sectioned adapter base reads it to choose between
     * header and item handling, so it must agree with which constructor filled the row.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Per-file details of a backup entry; every field is plain mutable state with no validation or
     * derived values.
     */
    public static class DataBean {
        /**
         * Defaults to the literal string "0L" rather than null, so callers reading an unset id get
         * that text back.
         */
        private String fileId="0L";
        private String backupContent;
        private int dataCount;
        /**
         * The raw size and fileSizeStr are stored independently; setting one never updates the
         * other.
         */
        private long fileSize;
        private String createTime;
        private String fileSizeStr;
        private String path;
        private String fileName;
        /**
         * False unless set through setSelect or one of the two constructors that take a selection
         * flag.
         */
        private boolean isSelect;

        public DataBean(String backupContent) {
            this.backupContent = backupContent;
        }

        public DataBean(String backupContent, boolean isSelect) {
            this.backupContent = backupContent;
            this.isSelect = isSelect;
        }

        public DataBean(String backupContent, long fileSize, boolean isSelect ) {
            this.backupContent = backupContent;
            this.fileSize = fileSize;
            this.isSelect = isSelect;

        }

        public DataBean() {
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        public String getFileSizeStr() {
            return fileSizeStr;
        }

        public void setFileSizeStr(String fileSizeStr) {
            this.fileSizeStr = fileSizeStr;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getBackupContent() {
            return backupContent;
        }

        public void setBackupContent(String backupContent) {
            this.backupContent = backupContent;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
