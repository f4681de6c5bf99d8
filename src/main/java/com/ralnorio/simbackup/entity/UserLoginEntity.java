package com.ralnorio.simbackup.entity;

/**
 * Reply of login: status as a string and the session id sent later as the Authorization header.
 */
public class UserLoginEntity {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String sessionId;

        public String getSessionId() {
            return sessionId;
        }
    }
}
