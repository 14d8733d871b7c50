package com.prilatec.sdk.userinfo.consent;

import android.app.Activity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Dart side's channel for the Google consent: "getConsentStatus" answers the stored GDPR
 * consent (1 yes, 0 no, -1 unknown).
 */
public class FlutterGoogleGDPRConsent {
    private final Activity activity;

    public FlutterGoogleGDPRConsent(Activity activity) {
        this.activity = activity;
    }

    public void initChannel(BinaryMessenger binaryMessenger) {
        new MethodChannel(binaryMessenger, "com.bidmad.sdk.GoogleGDPR/Flutter").setMethodCallHandler((call, result) -> {
            if ("getConsentStatus".equals(call.method)) {
                result.success(new Consent(activity.getApplicationContext()).getGdprConsentForOtherPlatform());
            } else {
                result.notImplemented();
            }
        });
    }
}
