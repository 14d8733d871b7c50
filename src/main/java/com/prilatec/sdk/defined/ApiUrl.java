package com.prilatec.sdk.defined;

/**
 * The ad server's API: its domain (setting "bidmad.api.domain") and the path of each call.
 */
public class ApiUrl {
    public static String getDomain() {
        return System.getProperty("bidmad.api.domain", "https://ad-server.invalid");
    }

    public static String getUrl(String key) {
        switch (key) {
            case "NasMediaInit":
                return "/nasmedia/init";
            case "AdFree":
                return "/adfree";
            default:
                throw new IllegalArgumentException("No API " + key);
        }
    }
}
