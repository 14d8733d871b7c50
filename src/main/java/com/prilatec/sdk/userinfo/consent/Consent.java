package com.prilatec.sdk.userinfo.consent;

import android.content.Context;

import com.prilatec.sdk.userinfo.SPUtil;

/**
 * The user's GDPR consent, stored with the SDK's data. It applies once the app has turned on the
 * GDPR area (Consent(context, true)); until then the status is UNKNOWN.
 */
public class Consent {
    public enum GDPRConsentStatus {
        UNKNOWN(-1),
        NO(0),
        YES(1);

        private final int value;

        GDPRConsentStatus(int value) {
            this.value = value;
        }
    }

    private static final String KEY_CONSENT = "BidmadGDPRConsent";
    private static final String KEY_USE_AREA = "BidmadGDPRUseArea";
    private final SPUtil spu;

    public Consent(Context context) {
        spu = new SPUtil(context);
    }

    public Consent(Context context, boolean useArea) {
        this(context);
        spu.setData(KEY_USE_AREA, useArea ? "Y" : "N");
    }

    public void setGdprConsent(boolean consent) {
        spu.setData(KEY_CONSENT, consent ? GDPRConsentStatus.YES.name() : GDPRConsentStatus.NO.name());
    }

    public GDPRConsentStatus getGdprConsent() {
        if (!"Y".equals(spu.getData(KEY_USE_AREA, "N"))) return GDPRConsentStatus.UNKNOWN;
        return GDPRConsentStatus.valueOf(spu.getData(KEY_CONSENT, GDPRConsentStatus.UNKNOWN.name()));
    }

    /** The status as a number for the other platforms' plugins: 1 yes, 0 no, -1 unknown. */
    public int getGdprConsentForOtherPlatform() {
        return getGdprConsent().value;
    }
}
