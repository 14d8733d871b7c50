/*
 * Describes one ad: its network name, ad type, requested banner size and zone ID. The constructor
 * also looks up per-zone VPC and VPI values from the BMAdValueRegistry singleton. Only the real
 * banner size can change after construction.
 */
package com.prilatec.sdk;

import android.util.Size;

import com.prilatec.sdk.models.BMAdValue;
import com.prilatec.sdk.registries.BMAdValueRegistry;

public class BMAdInfo {
    private String adNetworkName;
    private String adType;
    private Size bannerAdSize;
    private Size realBannerAdSize;
    private String zoneId;

    /**
     * These stay 0.0 when the registry has no entry for the zone or the lookup throws.
     */
    private double VPC;
    private double VPI;

    public BMAdInfo(String adNetworkName, String adType, Size bannerAdSize, String zoneId) {
        this.adNetworkName = adNetworkName;
        this.adType = adType;
        this.bannerAdSize = bannerAdSize;
        this.zoneId = zoneId;
        // Starts as a 0x0 size, not null, so callers can read it before setRealBannerAdSize is
        // called.
        realBannerAdSize = new Size(0, 0);

        // Any exception from the registry is caught and logged, so a failed lookup never stops the
        // object from being built.
        try {
            BMAdValue bmAdVal = BMAdValueRegistry.getInstance().get(zoneId);
            if(bmAdVal != null) {
                VPC = bmAdVal.getVPC();
                VPI = bmAdVal.getVPI();
            }else{
                LogUtil.write_Log("BMAdInfo", "empty BMAdValue");
            }
        }catch(Exception e){
            LogUtil.write_Log("BMAdInfo", "error BMAdValue");
        }
    }

    public String getAdNetworkName() {
        return adNetworkName;
    }

    public String getAdType() {
        return adType;
    }

    public Size getBannerAdSize() {
        return bannerAdSize;
    }

    public String getZoneId() {
        return zoneId;
    }

    public double getVPC() {
        return VPC;
    }

    public double getVPI() {
        return VPI;
    }

    public Size getRealBannerAdSize() {
        return realBannerAdSize;
    }

    public void setRealBannerAdSize(Size realBannerAdSize) {
        this.realBannerAdSize = realBannerAdSize;
    }
}
