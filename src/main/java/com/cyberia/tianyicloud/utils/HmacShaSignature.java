package com.cyberia.tianyicloud.utils;

import com.zg.lib_common.CloudDiskSPGlobalUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 signatures (lower-case hex) of the 天翼云 open API, keyed with the app secret.
 */
public class HmacShaSignature {
    private static final String APP_ID = "YOUR_TIANYI_APP_ID";
    private static final String APP_SECRET = "YOUR_TIANYI_APP_SECRET";

    /**
     * Signature of an oauth request (authorize, token) made at the given time in milliseconds.
     */
    public static String getTianYiSignHmacSha_1(long timestamp) {
        return hmacSha1("appId=" + APP_ID + "&timestamp=" + timestamp);
    }

    /**
     * Signature of an open API call: the stored access token, the API method and the Date header.
     */
    public static String getSignatureHmacSha1(String date, String method) {
        return hmacSha1("AccessToken=" + CloudDiskSPGlobalUtils.getAccessToken() + "&Method=" + method + "&Date=" + date);
    }

    private static String hmacSha1(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
