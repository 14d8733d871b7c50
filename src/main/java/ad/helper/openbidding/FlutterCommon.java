/*
 * Bridges a Flutter app to the native ad SDK over a single method channel. The Dart side calls it
 * to set options, initialize the SDK, and create per-ad channels for rewarded, interstitial and
 * banner ads. Platform-view factories for the widget ads are registered at most once. The host
 * must call setActivity before anything that builds ads or reads consent, because those paths use
 * the stored Activity. Asynchronous SDK events are sent back to Dart on the UI thread through the
 * same channel. Static DPI state is set by setDpiForjeomsin, read through getJSDpi and
 * isFlutterJS, and cleared by release.
 */
package ad.helper.openbidding;

import ad.helper.openbidding.adview.FlutterAdView;
import ad.helper.openbidding.adview.flutterwidget.FlutterBannerRefinedWidgetController;
import ad.helper.openbidding.adview.flutterwidget.FlutterBannerRefinedWidgetFactory;
import ad.helper.openbidding.adview.flutterwidget.FlutterBannerWidgetFactory;
import ad.helper.openbidding.initialize.BidmadInitializeListener;
import ad.helper.openbidding.interstitial.FlutterInterstitial;
import ad.helper.openbidding.nativead.flutterwidget.FlutterNativeAdWidgetFactory;
import ad.helper.openbidding.reward.FlutterReward;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.prilatec.sdk.AdOption;
import com.prilatec.sdk.Common;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ADS;
import com.prilatec.sdk.userinfo.consent.Consent;
import com.prilatec.sdk.userinfo.consent.FlutterGoogleGDPRConsent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.UUID;

public class FlutterCommon {

    /**
     * Each per-ad channel is named by this prefix plus a fresh random UUID, so every ad instance
     * talks to Dart on its own channel.
     */
    private String chanNmPrefix = "com.bidmad.sdk/";
    /**
     * Fixed name of the shared channel; the Dart side must open the same name.
     */
    private String defualtChannelNm = "com.bidmad.sdk.common".concat("/Flutter");

    /**
     * Created once by initChannel() and reused to push the onAdStatus and onInitialized events
     * back to Dart.
     */
    private MethodChannel mChannel;
    /**
     * Stays null until setActivity; isAdBlock, setAdFreeEventListener and the initialize callbacks
     * dereference it without a check.
     */
    private Activity mActivity = null;
    private FlutterPlugin.FlutterPluginBinding mFlutterBinding;
    /**
     * Static, so it is shared by every instance; setDpiForjeomsin sets it and release clears it.
     */
    private static boolean isFlutterJeomsin = false;
    private static int jeomsinDpi = 0;
    /**
     * Holds the boolean returned by registerViewFactory, so a registration that returns false
     * leaves the flag unset and the next request tries again.
     */
    private boolean initBannerWidgetFactory = false;
    private boolean initBannerRefinedWidgetFactory = false;

    public static int getJSDpi(){
        return jeomsinDpi;
    }

    public static boolean isFlutterJS(){
        return isFlutterJeomsin;
    }

    private boolean initNativeAdWidgetFactory = false;  //NativeAd Widget 의 중복 등록 방지.

    public FlutterCommon(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        mFlutterBinding = flutterPluginBinding;
    }

    /**
     * Idempotent: only the first call builds the channel and installs the handler, and later calls
     * just log.
     */
    public void initChannel(){

        LogUtil.write_Log("initChannel","Flutter initChannel Common : " + defualtChannelNm);

        if(mChannel == null){
            // Captured as final so the handler can hand the same messenger to every per-ad channel
            // it creates.
            final BinaryMessenger binaryMessenger = mFlutterBinding.getBinaryMessenger();
            mChannel = new MethodChannel(binaryMessenger, defualtChannelNm);
            LogUtil.write_Log("initChannel","Flutter initChannel Common hashCode : " + mChannel.hashCode());
            mChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
                @Override
                public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                    switch (call.method){

                        case "setDebugging":
                            // The cast unboxes the argument, so a call without "isDebug" throws
                            // NullPointerException instead of replying.
                            setDebugging((boolean)call.argument("isDebug"));
                            result.success(null);
                            break;
                        case "setCUID":
                            // Here the whole call payload is the CUID string, not a map entry.
                            setCUID((String) call.arguments);
                            result.success(null);
                            break;
                        case "initializeSdk":
                            String appDomain = call.argument("appDomain");
                            initializeSdk(appDomain);
                            result.success(null);
                            break;
                        // Replies at once; the real outcome reaches Dart later as an
                        // "onInitialized" call from initializeSdkWithListener.
                        case "initializeSdkWithCallback":
                            String appDomainWithListener = call.argument("appDomain");
                            initializeSdkWithListener(appDomainWithListener);
                            result.success(null);
                            break;
                        case "initRewardChannel":
                            // No result call follows these cases because the private initChannel
                            // sends the single reply itself.
                            initChannel("Reward", binaryMessenger, call, result);
                            break;
                        case "initInterstitialChannel":
                            initChannel("Interstitial", binaryMessenger, call, result);
                            break;
                        case "initBannerChannel":
                            initChannel("Banner", binaryMessenger, call, result);
                            break;
                        case "initBannerRefinedChannel":
                            initChannel("BannerRefinedWidget", binaryMessenger, call, result);
                            break;
                        case "initBannerWidget":
                            initChannel("BannerWidget", binaryMessenger, call, result);
                            break;
                        case "initNativeAdWidget":
                            initChannel("NativeAdWidget", binaryMessenger, call, result);
                            break;
                        case "initGDPRforGoogle":
                            initChannel("GoogleGDPR", binaryMessenger, call, result);
                            break;
                        case "setGDPRSetting":
                            setGDPRSetting((boolean) call.arguments);
                            result.success(null);
                            break;
                        case "getGDPRSetting":
                            // Replies with -2 when no Activity is set; otherwise it replies with
                            // the consent value.
                            result.success(getGDPRSetting());
                            break;
                        case "setUseArea":
                            setUseArea((boolean) call.arguments);
                            result.success(null);
                            break;
                        case "isAdFree":
                            result.success(isAdBlock());
                            break;
                        case "setAdFreeEventListener":
                            setAdFreeEventListener();
                            result.success(null);
                            break;
                        case "setUseServerSideCallback":
                            setUseServerSideCallback((boolean) call.argument("enable"));
                            result.success(null);
                            break;
                        case "getActivity":
                            Activity activity = getActivity();
                            if (activity != null) {
                                result.success(activity.getClass().getName());
                            } else {
                                result.error("s1", "s2", "");
                            }
                            break;
                        default:
                            result.notImplemented();
                            break;
                    }
                }
            });
        }
    }

    /**
     * True only when the ad-free status equals 0, for example status 0 gives true and status 1
     * gives false.
     */
    private boolean isAdBlock(){
        return (AdFreeInformation.getInstance(mActivity.getApplicationContext()).getAdFreeStatus() == 0)?true:false;
    }


    private void setAdFreeEventListener(){

        AdFreeInformation.getInstance(mActivity.getApplicationContext()).setOnAdFreeListener(new AdFreeInformation.AdFreeEventListener() {
            @Override
            public void onAdStatus(boolean isAdFree) {
                // MethodChannel calls must run on the platform main thread, so the listener
                // callback is posted there before it notifies Dart.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChannel.invokeMethod("onAdStatus", isAdFree);
                    }
                });

            }
        });
    }

    /**
     * Must come before any channel or initialize request, since new ad objects get this Activity
     * at construction.
     */
    public void setActivity(Activity activity){
        mActivity = activity;
    }

    public Activity getActivity(){
        return mActivity;
    }

    public void setDebugging(boolean isDebugging){
        BidmadCommon.setDebugging(isDebugging);
    }

    public void setCUID(String cuid){
        AdOption.getInstance().setCuid(cuid);
    }

    /**
     * A UUID name is generated on every call, even for the GoogleGDPR and BannerRefinedWidget
     * cases that reply with another name.
     */
    private void initChannel(String value, final BinaryMessenger binaryMessenger, MethodCall call, MethodChannel.Result result){
        String uuid = chanNmPrefix + UUID.randomUUID().toString();
        LogUtil.write_Log("initChannel","Flutter Common : " + uuid);
        LogUtil.write_Log("initChannel","Flutter Common hashCode : " + mChannel.hashCode());
        LogUtil.write_Log("initChannel","Flutter Common initBannerWidgetFactory : " + initBannerWidgetFactory);
        LogUtil.write_Log("initChannel","Flutter Common initBannerRefinedWidgetFactory : " + initBannerRefinedWidgetFactory);
        LogUtil.write_Log("initChannel","Flutter Common initNativeAdWidgetFactory : " + initNativeAdWidgetFactory);
        switch (value) {
            case "Reward":
                // Each request builds a new ad object bound to a new channel; Dart uses the
                // returned name to drive that one ad.
                FlutterReward rewardAd = new FlutterReward(getActivity());
                rewardAd.initChannel(binaryMessenger,uuid);
                result.success(uuid);
                break;
            case "Interstitial":
                FlutterInterstitial interstitialAd = new FlutterInterstitial(getActivity());
                interstitialAd.initChannel(binaryMessenger,uuid);
                result.success(uuid);
                break;
            case "Banner":
                FlutterAdView flutterAdView = new FlutterAdView(getActivity());
                flutterAdView.initChannel(binaryMessenger,uuid);
                result.success(uuid);
                break;
            case "BannerWidget":
                // The factory is built once and receives only the messenger; the uuid replied
                // below is not passed to it.
                if(!initBannerWidgetFactory){
                    initBannerWidgetFactory =  mFlutterBinding.getPlatformViewRegistry().registerViewFactory("BidmadBannerWidget", new FlutterBannerWidgetFactory(getActivity(),binaryMessenger));
                }
                result.success(uuid);
                break;
            case "BannerRefinedWidget":

                // The controller comes from getInstance and supplies its own channel name, so it
                // replies with that name instead of the random uuid.
                FlutterBannerRefinedWidgetController bannerRefinedController = FlutterBannerRefinedWidgetController.getInstance(getActivity());
                String bannerRefinedChanUUID = bannerRefinedController.getChannelName();
                bannerRefinedController.initChannel(binaryMessenger,bannerRefinedChanUUID);
                if(!initBannerRefinedWidgetFactory){
                    initBannerRefinedWidgetFactory = mFlutterBinding.getPlatformViewRegistry().registerViewFactory("BidmadBannerRefinedWidget", new FlutterBannerRefinedWidgetFactory(getActivity()));
                }
                result.success(bannerRefinedChanUUID);
                //BannerRefinedWidget 을 위한 컨트롤러 초기화 및 뷰 등록
                break;
            case "GoogleGDPR":
                // A new consent object is made on every request, but it always replies with the
                // same fixed channel name.
                FlutterGoogleGDPRConsent googleGDPRConsent = new FlutterGoogleGDPRConsent(getActivity());
                googleGDPRConsent.initChannel(binaryMessenger);
                result.success("com.bidmad.sdk.GoogleGDPR/Flutter");
                break;
            case "NativeAdWidget":
                if (!initNativeAdWidgetFactory) {
                    initNativeAdWidgetFactory =  mFlutterBinding.getPlatformViewRegistry().registerViewFactory("BidmadNativeAdWidget", new FlutterNativeAdWidgetFactory(getActivity(),binaryMessenger));
                }
                result.success(uuid);
                break;
            default:
                // Only reachable with a value outside these cases; every caller in this class
                // passes one of the listed literals.
                result.error("s1","s2",null);
                break;
        }
    }

    /**
     * The flag is applied only through the Consent constructor, and the object is not kept
     * afterward.
     */
    public void setUseArea(boolean enable){
        if(mActivity != null) {
            new Consent(mActivity.getApplicationContext(),enable);
        }else{
            LogUtil.write_Log("FlutterCommon","Activity is Null");
        }
    }

    public void setGDPRSetting(boolean enable){
        if(mActivity != null) {
            Consent consent = new Consent(mActivity.getApplicationContext());
            consent.setGdprConsent(enable);
        }else{
            LogUtil.write_Log("FlutterCommon","Activity is Null");
        }
    }

    /**
     * -2 marks that no Activity was available; any other value comes straight from
     * getGdprConsentForOtherPlatform.
     */
    public int getGDPRSetting(){
        int result = -2;
        if(mActivity != null) {
            Consent consent = new Consent(mActivity.getApplicationContext());
            result = consent.getGdprConsentForOtherPlatform();
        }else{
            LogUtil.write_Log("FlutterCommon","Activity is Null");
        }
        return result;
    }

    public void initializeSdk(String appDomain) {
        // The platform is marked as Flutter before initialization so the SDK sees it during the
        // init call.
        Common.setRunningPlatform(ADS.PLATFORM.Flutter);
        BidmadCommon.initializeSdk(mActivity, appDomain);
    }

    public void initializeSdkWithListener(String domainName)
    {
        LogUtil.write_Log("FlutterCommon", "initializeSdkWithListener");
        Common.setRunningPlatform(ADS.PLATFORM.Flutter);
        BidmadCommon.initializeSdk(mActivity,domainName, new BidmadInitializeListener() {
            @Override
            public void onInitialized(boolean completed) {
                // The listener may fire off the main thread, so the result is posted to the UI
                // thread before it is sent to Dart.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mChannel.invokeMethod("onInitialized", completed);
                    }
                });
            }
        });
    }

    public void release() {
        // Releases the refined-banner controller and then clears the static DPI state, so
        // isFlutterJS reports false afterward.
        FlutterBannerRefinedWidgetController controller = FlutterBannerRefinedWidgetController.getInstance(mActivity);
        if(controller != null){
            controller.release();
        }
        jeomsinDpi = 0;
        isFlutterJeomsin = false;
    }

    /**
     * 화면의 xdpi, densityDpi, scaledDensity 값으로 점신용 DPI 를 계산해 저장한다.
     */
    public void setDpiForjeomsin(Context context) {
        Resources res = context.getResources();
        // Works on a copy of the configuration, so forcing fontScale to 1.0 does not change the
        // Resources' own configuration.
        Configuration configuration = new Configuration(res.getConfiguration());

        configuration.fontScale = 1.0f;
        int oriDpi = configuration.densityDpi;

        DisplayMetrics metrics = res.getDisplayMetrics();
        // scaledDensity becomes density times 1.0, which drops the user's font scaling; for
        // example, density 2.75 gives 2.75.
        metrics.scaledDensity = configuration.fontScale * (metrics.density != 0 ? metrics.density : 0);

        int dpi = (int) (metrics.xdpi != 0 ? metrics.xdpi : 0);
        // At or below 380 the result gets 13 added; above it, nothing is added.
        final int paramXDpi = (dpi <= 380) ? 13 : 0;

        // Truncated to int, so a scaledDensity below 1 (for example 0.75) gives 0 and the else
        // branch is taken.
        int scale = (int) (metrics.scaledDensity != 0 ? metrics.scaledDensity : 0);
        if(scale != 0) {
            // Example: xdpi 420, densityDpi 440, scaledDensity 2.75 give dpi 420, paramXDpi 0,
            // 440-420=20, 20/2=10, so jeomsinDpi is 430.
            oriDpi = oriDpi - dpi;
            int scaledDpi = oriDpi / scale;
            jeomsinDpi = dpi + scaledDpi + paramXDpi;
        }else {
            // Example: xdpi 320 with scale 0 gives 320+13=333.
            jeomsinDpi = dpi + paramXDpi;
        }
        isFlutterJeomsin = true;
        LogUtil.write_Log("setDpiForjeomsin","jeomsinDpi : " + jeomsinDpi);
    }

    public void setUseServerSideCallback(boolean enable) {
        AdOption.getInstance().setUseServerSideCallback(enable);
    }
}
