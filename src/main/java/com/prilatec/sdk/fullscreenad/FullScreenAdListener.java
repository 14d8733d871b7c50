/*
 * Callbacks for one full-screen ad's load, show, click, completion, skip and close events. The two
 * failure callbacks carry a BMAdError, and a show failure also carries the ad's info.
 */
package com.prilatec.sdk.fullscreenad;

import com.prilatec.sdk.BMAdError;
import com.prilatec.sdk.BMAdInfo;

/**
 * Full-screen (rewarded or interstitial) ad callbacks.
 */
public interface FullScreenAdListener {
    void onLoadAd(BMAdInfo adInfo);

    void onLoadFailAd(BMAdError error);

    void onShowAd(BMAdInfo adInfo);

    void onShowFailAd(BMAdError error, BMAdInfo adInfo);

    void onClickAd(BMAdInfo adInfo);

    void onCompleteAd(BMAdInfo adInfo);

    void onCloseAd(BMAdInfo adInfo);

    void onSkipAd(BMAdInfo adInfo);
}
