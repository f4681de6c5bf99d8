/*
 * Holds a server reply for a sliced upload step: a message, a numeric code, details of the file
 * being uploaded and the header values sent with slice requests. It has no logic; the outer type
 * and its two nested holders are filled by setters and read by getters.
 */
package com.cyberia.tianyicloud.bean;

public class SliceBlockBean {
    private String msg;
    private SliceBlockBean.UploadFileBean uploadFile;
    /**
     * code is a boxed Integer and stays null until set, so unboxing it to compare with an int
     * throws in that case.
     */
    private Integer code;
    private SliceBlockBean.UploadHeaderBean uploadHeader;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SliceBlockBean.UploadFileBean getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(SliceBlockBean.UploadFileBean uploadFile) {
        this.uploadFile = uploadFile;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public SliceBlockBean.UploadHeaderBean getUploadHeader() {
        return uploadHeader;
    }

    public void setUploadHeader(SliceBlockBean.UploadHeaderBean uploadHeader) {
        this.uploadHeader = uploadHeader;
    }

    /**
     * Upload file details of this reply; uploadFileId is a String here, whereas UploadFileEntity
     * keeps its upload file id as a Long, so moving ids between the two needs a conversion.
     */
    public static class UploadFileBean {
        private String uploadFileId;
        private String fileUploadUrl;
        private Integer uploadStatus;
        private String sliceExist;

        public String getUploadFileId() {
            return uploadFileId;
        }

        public void setUploadFileId(String uploadFileId) {
            this.uploadFileId = uploadFileId;
        }

        public String getFileUploadUrl() {
            return fileUploadUrl;
        }

        public void setFileUploadUrl(String fileUploadUrl) {
            this.fileUploadUrl = fileUploadUrl;
        }

        public Integer getUploadStatus() {
            return uploadStatus;
        }

        public void setUploadStatus(Integer uploadStatus) {
            this.uploadStatus = uploadStatus;
        }

        public String getSliceExist() {
            return sliceExist;
        }

        public void setSliceExist(String sliceExist) {
            this.sliceExist = sliceExist;
        }
    }

    /**
     * Values for the headers of one slice upload. The numeric fields start at zero, so a fresh
     * instance reports file id 0, range 0 and slice id 0 until set; the Long setters still accept
     * null, which replaces that default.
     */
    public static class UploadHeaderBean {
        private Long edriveUploadFileId = 0L;
        private Long edriveUploadFileRange = 0L;
        private int edriveUploadSliceId = 0;
        private String sessionKey;
        /**
         * Typed as Object, so callers must check or cast whatever was stored.
         */
        private Object familyId;
        private String date;
        private String signature;

        /**
         * A primitive int, so unlike the two Long fields it cannot hold null.
         */
        public int getEdriveUploadSliceId() {
            return edriveUploadSliceId;
        }

        public void setEdriveUploadSliceId(int edriveUploadSliceId) {
            this.edriveUploadSliceId = edriveUploadSliceId;
        }

        public Long getEdriveUploadFileId() {
            return edriveUploadFileId;
        }

        public void setEdriveUploadFileId(Long edriveUploadFileId) {
            this.edriveUploadFileId = edriveUploadFileId;
        }

        public Long getEdriveUploadFileRange() {
            return edriveUploadFileRange;
        }

        public void setEdriveUploadFileRange(Long edriveUploadFileRange) {
            this.edriveUploadFileRange = edriveUploadFileRange;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Object getFamilyId() {
            return familyId;
        }

        public void setFamilyId(Object familyId) {
            this.familyId = familyId;
        }
    }
}
