/*
 * Initializes the Google Mobile Ads SDK and registers it under three tags. The ADMOB and ADMOB_OB
 * tags share one entry. The Ad Manager tag gets its own entry with the Ad Manager name but the
 * AdMob package and the same version. getSdkVersion reads the ADMOB entry, and reset also calls
 * the static reset of AdViewAdMobAdapter.
 */
package com.prilatec.sdk.adapter.admob;

import android.content.Context;

import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adapters.Adapter;
import com.prilatec.sdk.adapters.AdapterEntry;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;

public class AdMobAdapter extends Adapter {

    public static final String ADMOB_TAG = "ce56da00-1a18-11e9-9ed2-02c31b446301";
    public static final String ADMOB_OB_TAG = "e2678be7-2fbf-11ec-8e02-021baddf8c08";
    public static final String AD_MANAGER_TAG = "41350b05-4415-44b2-8e17-b5fe52d1bd6e";

    public AdMobAdapter(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        // The SDK is initialized with the constructor's context before any entries are stored.
        MobileAds.initialize(mContext);

        AdapterEntry entry = new AdapterEntry();
        entry.setName(ReflectionFactor.ClassNameNetwork.ADMOB.VALUE);
        entry.setPackages(ReflectionFactor.ClassNameNetwork.ADMOB.name().toLowerCase());
        entry.setVersion("24.4.0.1");
        adaptedMap.put(ADMOB_TAG, entry);
        // The same entry object is stored under both keys, so a change made through either tag
        // shows under the other.
        adaptedMap.put(ADMOB_OB_TAG, entry);
        AdapterEntry adManagerEntry = new AdapterEntry();
        adManagerEntry.setName(ReflectionFactor.ClassNameNetwork.ADMANAGER.VALUE);
        adManagerEntry.setPackages(ReflectionFactor.ClassNameNetwork.ADMOB.name().toLowerCase());
        adManagerEntry.setVersion("24.4.0.1");
        adaptedMap.put(AD_MANAGER_TAG, adManagerEntry);
    }

    @Override
    protected String getSdkVersion() {
        return Objects.requireNonNull(adaptedMap.get(ADMOB_TAG)).getVersion();
    }

    @Override
    public void reset() {
        super.reset();
        AdViewAdMobAdapter.reset();
    }

}
