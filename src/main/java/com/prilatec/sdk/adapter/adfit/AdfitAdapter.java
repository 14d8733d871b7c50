/*
 * Registers the AdFit network in the adapter's shared map. init stores one entry under TAG with
 * the network name, the lowercased enum name as package, and a fixed version string. getSdkVersion
 * reads that version back from the map.
 */
package com.prilatec.sdk.adapter.adfit;

import android.content.Context;

import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adapters.Adapter;
import com.prilatec.sdk.adapters.AdapterEntry;

import java.util.Objects;

public class AdfitAdapter extends Adapter {
    public static final String TAG = "5e0ce4ec-57ec-4dbd-9703-dc330d027c40";

    public AdfitAdapter(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        AdapterEntry entry = new AdapterEntry();
        entry.setName(ReflectionFactor.ClassNameNetwork.ADFIT.VALUE);
        entry.setPackages(ReflectionFactor.ClassNameNetwork.ADFIT.name().toLowerCase());
        entry.setVersion("3.19.5.0");
        adaptedMap.put(TAG, entry);
    }

    @Override
    protected String getSdkVersion() {
        // requireNonNull throws if this is called before init has put the entry under TAG.
        return Objects.requireNonNull(adaptedMap.get(TAG)).getVersion();
    }
}
