package com.prilatec.sdk;

/**
 * Process-wide ad options the app sets: its user id (CUID) and whether rewards are confirmed by
 * a server-side callback.
 */
public class AdOption {
    private static final AdOption instance = new AdOption();
    private String cuid;
    private boolean useServerSideCallback = false;

    public static AdOption getInstance() {
        return instance;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        LogUtil.write_Log("AdOption", "setCuid : " + cuid);
        this.cuid = cuid;
    }

    public boolean isUseServerSideCallback() {
        return useServerSideCallback;
    }

    public void setUseServerSideCallback(boolean useServerSideCallback) {
        LogUtil.write_Log("AdOption", "setUseServerSideCallback : " + useServerSideCallback);
        this.useServerSideCallback = useServerSideCallback;
    }
}
