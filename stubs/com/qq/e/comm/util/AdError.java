// Stand-in for the GDT (Tencent ad network) SDK's error: not served here; ad services are not rebuilt.
package com.qq.e.comm.util;

public class AdError {
    private int code;
    private String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }
}
