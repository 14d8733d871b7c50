/*
 * Process-wide static settings for the SDK: version string, debug flag, test device ID, AppLovin
 * key and running platform, each read and written through static accessors. getADID works out the
 * device identifier. It starts with a per-install UUID and replaces it with the Play Services
 * advertising ID only when ad tracking is not limited, the ID is not null, and GDPR consent is not
 * NO. The isGetAdid flag starts at "Y". Every failure or refusal sets it to "N", and no code in
 * this class sets it back, so once it is "N" it stays "N" for the life of the process.
 */
package com.prilatec.sdk;

import android.content.Context;

import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.SPUtil;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class Common {
    private static final String API_VERSION = "3.27.0-androidx";
    public static final String LOG_NAME = "Bidmad";

    /**
     * Android is the default until a caller sets another platform.
     */
    private static ADS.PLATFORM runningPlatform = ADS.PLATFORM.Android;
    private static boolean DEBUG = false;

    /**
     * Both default to empty strings until their setters are called.
     */
    private static String GG_TEST_DEVICEID = "";
    private static String APPLOVIN_SDK_KEY = "";

    /**
     * 광고 ID 획득 여부 ("Y" / "N")
     * */
    private static String isGetAdid = "Y";

    public static String getSDKVersion(){
        return API_VERSION;
    }

    public static void setDebugging(boolean isDebuging){
        DEBUG = isDebuging;
    }

    public static boolean isDEBUG() {
        return Common.DEBUG;
    }

    public static String getGgTestDeviceid() {
        return Common.GG_TEST_DEVICEID;
    }

    public static void setGgTestDeviceid(String id) {
        Common.GG_TEST_DEVICEID = id;
    }

    /**
     * Returns the string "Y" or "N", not a boolean. It shows whether any getADID call so far has
     * fallen back to the UUID.
     */
    public static String isGetAdid(){
        return isGetAdid;
    }

    public static ADS.PLATFORM getRunningPlatform() {
        return runningPlatform;
    }

    public static void setRunningPlatform(ADS.PLATFORM mRunningPlatform) {
        Common.runningPlatform = mRunningPlatform;
    }

    /**
     * Maps a numeric platform code to its enum constant by comparing it with each constant's
     * getNumber. A number that matches none leaves the current platform unchanged.
     */
    public static void setRunningPlatform(int mRunningPlatform) {
        if(ADS.PLATFORM.Android.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.Android;
        }else if(ADS.PLATFORM.Flutter.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.Flutter;
        }else if(ADS.PLATFORM.ReactNative.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.ReactNative;
        }else if(ADS.PLATFORM.Unity.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.Unity;
        }else if(ADS.PLATFORM.Unreal.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.Unreal;
        }else if(ADS.PLATFORM.Cocos2dx.getNumber() == mRunningPlatform){
            runningPlatform = ADS.PLATFORM.Cocos2dx;
        }
    }

    /**
     * If getAdvertisingIdInfo is called on the main thread it throws IllegalStateException. The
     * generic catch below handles that, so the method sets "N" and returns the UUID.
     */
    public static String getADID(Context context) {
        String adId = null;
        try {
            // The UUID is read first so every later failure still returns it. If getUUID itself
            // throws, adId is still null and the method returns null.
            adId = getUUID(context);
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // With limited ad tracking, the method returns the UUID at once and skips the consent
            // check.
            if(idInfo.isLimitAdTrackingEnabled()){
                isGetAdid = "N";
                return adId;
            }
            String advertId = idInfo.getId();
            if(advertId == null){
                isGetAdid = "N";
            }else {

                /**
                 * 동의 관련 체크
                 * */
                Consent consent = new Consent(context);
                Consent.GDPRConsentStatus currGDPRConsent = consent.getGdprConsent();
                // Only an explicit NO blocks the advertising ID; any other consent status lets it
                // replace the UUID.
                if(Consent.GDPRConsentStatus.NO == currGDPRConsent) {
                    isGetAdid = "N";
                } else {
                    adId = advertId;
                }
            }

        } catch (IOException e) {
            isGetAdid = "N";
            // Unrecoverable error connecting to Google Play services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId).
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            isGetAdid = "N";
            // Google Play services is not available entirely.
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            isGetAdid = "N";
            e.printStackTrace();
        } catch (Exception exception) {
            isGetAdid = "N";
            exception.printStackTrace();
        }
        return adId;
    }

    public static void setApplovinSDKKey(String applovinSDKkeyValue) {
        APPLOVIN_SDK_KEY = applovinSDKkeyValue;
    }

    public static String getApplovinSDKKey() {
        return APPLOVIN_SDK_KEY;
    }


    /**
     * 앱설치 후 한번만 지정 설치된 기기의 고유아이디 값 추출
     */
    public static String getUUID(Context applicationContext) {
        SPUtil spu = new SPUtil(applicationContext);
        String uuid = spu.getData("BidmadUUID", "None");

        if ("None".equals(uuid)) {
            uuid = UUID.randomUUID().toString();
            spu.setData("BidmadUUID", uuid);
        }
        return uuid;
    }

}
