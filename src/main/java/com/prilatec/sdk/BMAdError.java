package com.prilatec.sdk;

/**
 * Why an ad failed to load or show: an error code and its message.
 */
public class BMAdError {
    private final int errorcode;
    private final String msg;

    public BMAdError(int errorcode, String msg) {
        this.errorcode = errorcode;
        this.msg = msg;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }
}
