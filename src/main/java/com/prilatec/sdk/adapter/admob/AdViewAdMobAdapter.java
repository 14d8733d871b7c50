package com.prilatec.sdk.adapter.admob;

import com.prilatec.sdk.LogUtil;

/**
 * The AdMob banner adapter. This build loads no AdMob banner, so it keeps no state to reset.
 */
public class AdViewAdMobAdapter {
    public static void reset() {
        LogUtil.write_Log("AdViewAdMobAdapter", "reset");
    }
}
