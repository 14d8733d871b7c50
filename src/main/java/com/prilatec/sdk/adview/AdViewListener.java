package com.prilatec.sdk.adview;

import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;

/**
 * Banner ad callbacks; each does nothing until a subclass overrides it.
 */
public class AdViewListener {
    public void onLoadAd(BMAdInfo adInfo) {}

    public void onLoadFailAd(BMAdError error) {}
}
