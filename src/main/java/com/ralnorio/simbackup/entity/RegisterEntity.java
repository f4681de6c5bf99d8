package com.ralnorio.simbackup.entity;

/**
 * Reply of sendMsg and updateBindPhone. status is a string ("200", "500", "-100", "501"). After a
 * bind, data holds the account the phone belongs to; loginPwd is empty for a new account.
 */
public class RegisterEntity {

    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String loginPwd;
        private String notePwd;
        private String secretKey;
        /**
         * 0 turns the login password prompt off, any other value turns it on.
         */
        private int enablePwdLogin;

        public String getUserId() {
            return userId;
        }

        public String getLoginPwd() {
            return loginPwd;
        }

        public String getNotePwd() {
            return notePwd;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public int getEnablePwdLogin() {
            return enablePwdLogin;
        }
    }
}
