/*
 * Holds the parsed token reply as read-only values. The fields are private and have getters but no
 * setters. When the reply lacks them, code reads 0 and token reads null.
 */
package com.cyberia.tianyicloud.bean;

/**
 * Reply of /app/oauth/token: code 0 with the access and refresh tokens.
 */
public class AccessToken {
    private int code;
    private Token token;

    public int getCode() {
        return code;
    }

    public Token getToken() {
        return token;
    }

    public static class Token {
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
