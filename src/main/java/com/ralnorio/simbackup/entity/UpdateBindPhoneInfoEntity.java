package com.ralnorio.simbackup.entity;

/**
 * Reply of checkCode and exchangePhoneInfo: a string status and the server's message.
 */
public class UpdateBindPhoneInfoEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
