/*
 * Holds a server reply that starts a file upload: a message, a numeric code, the upload file
 * record and the header values for later requests. It has only getters, setters and toString; the
 * outer toString concatenates the nested beans, so their own toString methods supply the nested
 * fields, or null when a nested bean is unset.
 */
package com.cyberia.tianyicloud.bean;

public class UploadFileEntity {
    private String msg;
    private UploadFileBean uploadFile;
    /**
     * Boxed Integer, null until set; toString then prints null.
     */
    private Integer code;
    private UploadHeaderBean uploadHeader;

    @Override
    public String toString() {
        return "UploadFileEntity{" +
                "msg='" + msg + '\'' +
                ", uploadFile=" + uploadFile +
                ", code=" + code +
                ", uploadHeader=" + uploadHeader +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UploadFileBean getUploadFile() {
        return uploadFile;
    }

    public void setUploadFile(UploadFileBean uploadFile) {
        this.uploadFile = uploadFile;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public UploadHeaderBean getUploadHeader() {
        return uploadHeader;
    }

    public void setUploadHeader(UploadHeaderBean uploadHeader) {
        this.uploadHeader = uploadHeader;
    }

    /**
     * Upload file record; uploadFileId is a Long here while SliceBlockBean keeps its id as a
     * String. fileDataExists and dataSize are boxed and stay null until set.
     */
    public static class UploadFileBean {
        private Long uploadFileId;
        private String fileUploadUrl;
        private Integer fileDataExists;
        private Long dataSize;

        public Long getUploadFileId() {
            return uploadFileId;
        }

        public void setUploadFileId(Long uploadFileId) {
            this.uploadFileId = uploadFileId;
        }

        public String getFileUploadUrl() {
            return fileUploadUrl;
        }

        public void setFileUploadUrl(String fileUploadUrl) {
            this.fileUploadUrl = fileUploadUrl;
        }

        public Integer getFileDataExists() {
            return fileDataExists;
        }

        public void setFileDataExists(Integer fileDataExists) {
            this.fileDataExists = fileDataExists;
        }

        public Long getDataSize() {
            return dataSize;
        }

        public void setDataSize(Long dataSize) {
            this.dataSize = dataSize;
        }

        /**
         * Lists all four fields; only the URL is quoted.
         */
        @Override
        public String toString() {
            return "UploadFileBean{" +
                    "uploadFileId=" + uploadFileId +
                    ", fileUploadUrl='" + fileUploadUrl + '\'' +
                    ", fileDataExists=" + fileDataExists +
                    ", dataSize=" + dataSize +
                    '}';
        }
    }

    /**
     * Header values paired with the reply: an access token, a signature and a date, all kept as
     * strings.
     */
    public static class UploadHeaderBean {
        private String accessToken;
        private String signature;
        private String date;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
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

        @Override
        public String toString() {
            // Prints all three header fields, each in quotes.
            return "UploadHeaderBean{" +
                    "accessToken='" + accessToken + '\'' +
                    ", signature='" + signature + '\'' +
                    ", date='" + date + '\'' +
                    '}';
        }
    }
}
