package com.cyberia.tianyicloud.bean;

/**
 * Reply of /app/oauth/authorize: code 0 with the address of the login page.
 */
public class AuthorizeBean {
    private int code;
    private String loginUrl;

    public int getCode() {
        return code;
    }

    public String getLoginUrl() {
        return loginUrl;
    }
}
