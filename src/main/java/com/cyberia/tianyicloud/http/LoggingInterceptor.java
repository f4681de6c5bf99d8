package com.cyberia.tianyicloud.http;

import com.blankj.utilcode.util.LogUtils;
import com.cyberia.tianyicloud.utils.JsonUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Collects every log line of an exchange and prints them together once the response ends.
 */
public class LoggingInterceptor implements HttpLoggingInterceptor.Logger {

    //用来拼接每次log产生的字符串
    private StringBuilder mMessage = new StringBuilder();

    @Override
    public void log(String message) {
        // POST请求开始
        if (message.startsWith("--> POST")) {
            // The buffer is cleared when a POST starts and again after each exchange is printed.
            mMessage.setLength(0);
        }
        // 以{}或者[]形式的说明是json数据，需要进行格式化
        if ((message.startsWith("{") && message.endsWith("}"))
                || (message.startsWith("[") && message.endsWith("]"))) {
            // Only a line that starts and ends with matching brackets is unescaped and
            // pretty-printed.
            message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
        }
        mMessage.append(message.concat("\n"));
        // 响应结束，打印整条日志
        if (message.startsWith("<-- END HTTP")) {
            // Prints the whole buffer, then clears it for the next exchange.
            LogUtils.e(mMessage.toString());
            mMessage.setLength(0);
        }
    }
}
