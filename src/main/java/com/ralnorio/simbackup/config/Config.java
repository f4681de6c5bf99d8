/*
 * Holds the app's fixed request settings and builds the authentication values for a signed
 * request. getVerify joins APP_ID, a fresh nonce, TIME_STAMP and the request body into one string.
 * It signs that string with SECRET and returns the four values in a map keyed by the VALIDATE_*
 * names. It also keeps the response code strings, the Authorization header name and the agreement
 * text.
 */
package com.ralnorio.simbackup.config;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.zg.lib_common.CommonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Config {

    /**
     * 基础接口地址，正式地址
     */
    public static final String BASE_URL = "https://api.example/backend/";

    //enter your identity info(你自己的认证信息)
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * SECRET is used only as the signing key in getVerify and is never placed in the returned map.
     */
    public static final String SECRET = "YOUR_SECRET";

    /**
     * These four strings are the keys of the map that getVerify returns, one for each value it
     * produces.
     */
    public static final String VALIDATE_APPID = "ziguangapi-validate-appid";
    public static final String VALIDATE_NONCE = "ziguangapi-validate-nonce";
    public static final String VALIDATE_TIMESTAMP = "ziguangapi-validate-timestamp";
    public static final String VALIDATE_SIGNATURE = "ziguangapi-validate-signature";
    /**
     * This value is computed once, when the class is initialized, and the field is not final.
     * getVerify reads whatever the field holds at call time, so calls made in the same process
     * share one timestamp unless other code reassigns it.
     */
    public static String TIME_STAMP = String.valueOf(TimeUtils.date2Millis(new Date()));
    /**
     * These prefixes are joined with no separator between pairs, so the signed text looks like
     * appid=Xnonce=Ytimestamp=Z.
     */
    public static final String APPID_KRY = "appid=";
    public static final String NONCE_KRY = "nonce=";
    public static final String TIMESTAMP_KRY = "timestamp=";


    /**
     * 返回码 成功
     */
    public static final String NETWORK_STATUS_200 = "200";
    public static final String NETWORK_STATUS__100 = "-100";
    public static final String NETWORK_STATUS_102 = "102";
    public static final String NETWORK_STATUS_500 = "500";
    public static final String NETWORK_STATUS_501 = "501";

    /**
     * 头部添加Authorization 内容是token
     */
    public static final String AUTJHORIZATION = "Authorization";

    /**
     * 用户协议及隐私政策提示文案
     */

    public static final String AGREEMENT_CONTENT = "欢迎使用超级SIM卡APP！本产品非常重视您的隐私保护和个人信息保护。在您使用超级SIM卡APP服务前，请认真阅读《超级SIM卡用户协议》 和 《超级SIM卡APP隐私政策》，您同意并接受全部条款后再开始使用我们的功能和服务。";


    /**
     * The map has a raw type, but its keys are always the four VALIDATE_* strings and its values
     * are always Strings. A null jsonObject throws when toString() is called on it.
     */
    public static Map getVerify(JsonObject jsonObject){
        //获取nonce
        String nonce=CommonUtils.getRandomNum(10);
        // For example, with APP_ID "A", nonce "0123456789", TIME_STAMP "5" and body {"k":1}, this
        // gives appid=Anonce=0123456789timestamp=5#{"k":1}#. The signature covers the exact text
        // from jsonObject.toString(), so the body that is sent must serialize to the same
        // characters.
        String concatStr=APPID_KRY+APP_ID+NONCE_KRY+nonce+TIMESTAMP_KRY+TIME_STAMP+"#"+jsonObject.toString()+"#";
        String signature =CommonUtils.sha256_HMAC(concatStr,Config.SECRET);

        // A HashMap keeps no order, so the caller cannot rely on the order in which the four
        // entries come out.
        Map<String,Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put(VALIDATE_APPID,APP_ID);
        stringObjectMap.put(VALIDATE_NONCE,nonce);
        stringObjectMap.put(VALIDATE_TIMESTAMP,TIME_STAMP);
        stringObjectMap.put(VALIDATE_SIGNATURE,signature);
        return stringObjectMap;
    }
}
