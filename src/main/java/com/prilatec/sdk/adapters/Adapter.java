package com.prilatec.sdk.adapters;

import android.content.Context;

import com.prilatec.sdk.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A network adapter: init() starts the network and registers its entries under their tags;
 * reset() drops them.
 */
public abstract class Adapter {
    protected Context mContext;
    protected final Map<String, AdapterEntry> adaptedMap = new HashMap<>();

    public Adapter(Context context) {
        mContext = context;
    }

    public void init() {
        LogUtil.write_Log(getClass().getSimpleName(), "init");
    }

    protected abstract String getSdkVersion();

    public void reset() {
        LogUtil.write_Log(getClass().getSimpleName(), "reset");
        adaptedMap.clear();
    }
}
