package com.ralnorio.simbackup.entity;

/**
 * Reply of updateUser (data.userId) and getUserDetail (the bound phone, its operator and the
 * second SIM slot's IMSI and operator). status is a string.
 */
public class UserInfoEntity {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String bindPhone;
        private String bindPhoneOperator;
        private String imsiTwo;
        private String operatorTwo;

        public String getUserId() {
            return userId;
        }

        public String getBindPhone() {
            return bindPhone;
        }

        public String getBindPhoneOperator() {
            return bindPhoneOperator;
        }

        public String getImsiTwo() {
            return imsiTwo;
        }

        public String getOperatorTwo() {
            return operatorTwo;
        }
    }
}
