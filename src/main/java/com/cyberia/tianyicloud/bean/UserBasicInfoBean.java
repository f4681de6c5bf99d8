package com.cyberia.tianyicloud.bean;

/**
 * Reply of user.info: code 0 and msg "success", space in bytes; code 40101 means the token
 * expired.
 */
public class UserBasicInfoBean {
    private Integer code;
    private String msg;
    private SpaceInfo spaceInfo;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SpaceInfo getSpaceInfo() {
        return spaceInfo;
    }

    public static class SpaceInfo {
        private Long capacity;
        private Long available;
        private String userId;

        public Long getCapacity() {
            return capacity;
        }

        public Long getAvailable() {
            return available;
        }

        public String getUserId() {
            return userId;
        }
    }
}
