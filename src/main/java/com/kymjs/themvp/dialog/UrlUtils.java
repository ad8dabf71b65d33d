/*
 * Percent-encodes a string as UTF-8 form data, and tests whether a string is null, blank or the
 * literal text null.
 */
package com.kymjs.themvp.dialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Url处理工具类
 */
public class UrlUtils {
    /**
     * 对URL进行转码utf-8
     */
    public static String urlEncode(String url) {
        String urlEncode = "";
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        // 对字符串进行URL编码
        try {
            // URLEncoder uses form encoding, so spaces become +; a null url is appended as the
            // text null and encoded as such.
            urlEncode = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            // 打印URL编码后的信息
            System.out.println("utf-8 编码：" + urlEncode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEncode;
    }

    public static boolean isEmptyString(String value) {
        boolean isEmpty;
        if (value == null) {
            isEmpty = true;
        } else if ("".equals(value.trim()) || "null".equals(value.trim())) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }
}
