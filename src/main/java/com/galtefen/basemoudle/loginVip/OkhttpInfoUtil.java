/*
 * Builds OkHttp clients and requests that carry a time-based signature header. getRequest and
 * postRequest each read the current date string once and use it for both the "time" header and the
 * "sign" header, so the two always agree. getSign appends a fixed suffix to that time and hashes
 * it with MD5. getOkHttpClient gives a client that logs full request and response bodies through
 * RxHttpLogger.
 */
package com.galtefen.basemoudle.loginVip;

import com.galtefen.basemoudle.util.DateUtils;
import com.galtefen.basemoudle.util.JsonUtil;
import com.galtefen.basemoudle.util.RxHttpLogger;

import java.security.MessageDigest;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkhttpInfoUtil {

    /*
     *okhttp 构造者
     */
    public static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new RxHttpLogger());
        // BODY level logs headers and full bodies of every call made with this client.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
        okhttpBuilder.addInterceptor(loggingInterceptor);
        return okhttpBuilder.build();

    }

    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    public static Request getRequest(String url) {
        String time = DateUtils.getToday();
        return new Request.Builder().addHeader("appId", "").
                addHeader("time", time).addHeader("guid", "YOUR_GUID").addHeader("sign", getSign(time)).url(url).build();
    }

    /**
     * The map is turned into JSON by JsonUtil and sent as the POST body, with the same signed
     * headers as getRequest.
     */
    public static Request postRequest(String url, HashMap paramsMap) {
        RequestBody body = RequestBody.create(JSON, JsonUtil.parseMapToJson(paramsMap));
        String time = DateUtils.getToday();
        return new Request.Builder().addHeader("Content-Type", "application/json; charset=UTF-8").
                addHeader("appId", "").addHeader("time", time).addHeader("guid", "YOUR_GUID").addHeader("sign", getSign(time)).url(url).post(body).build();
    }

    /**
     * Callers must pass the exact time string they put in the "time" header, or the hash will not
     * match that header.
     */
    public static String getSign(String time) {
        return MD5(time + "YOUR_SIGN_SALT");
    }

    /**
     * Returns the 16-byte MD5 digest as lowercase hex. It returns an empty string if the MD5
     * algorithm cannot be obtained.
     */
    public static String MD5(String sInput) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        char[] temp = sInput.toCharArray();
        byte[] btInput = new byte[temp.length];
        // Each char is narrowed to its low 8 bits, so the input is hashed as one byte per char
        // rather than as UTF-8.
        for (int i = 0; i < temp.length; i++) {
            btInput[i] = (byte) temp[i];
        }
        byte[] md5Bytes = md.digest(btInput);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Masking with 0xff turns the signed byte into 0..255. For example, byte -1 becomes
            // 255, which is written as "ff".
            int val = md5Bytes[i] & 0xff;
            // Integer.toHexString drops leading zeros, so values below 16 get a "0" prefix. For
            // example, 10 becomes "0a", which keeps the result at exactly 32 characters.
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


}
