package com.cyberia.hecaicloud.bean;

/**
 * Reply of IUploadAndDownload webUploadFileRequest (converted from XML): where to send the file
 * and the task id to send with it.
 */
public class UploadBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private UploadResultBean uploadResult;

        public UploadResultBean getUploadResult() {
            return uploadResult;
        }

        public static class UploadResultBean {
            private String redirectionUrl;
            private String uploadTaskID;

            public String getRedirectionUrl() {
                return redirectionUrl;
            }

            public String getUploadTaskID() {
                return uploadTaskID;
            }
        }
    }
}
