package com.cyberia.tianyicloud.bean;

/**
 * Reply of user.ext.info: the user's id (the phone number) and nickname.
 */
public class UserExtInfoEntity {
    private int code;
    private UserExt userExt;

    public int getCode() {
        return code;
    }

    public UserExt getUserExt() {
        return userExt;
    }

    public static class UserExt {
        private String userId;
        private String nickname;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
