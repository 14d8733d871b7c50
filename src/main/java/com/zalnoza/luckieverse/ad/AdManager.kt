/*
 * Keeps one process-wide set of Bidmad banner and full-screen ad objects. There is one per content
 * kind, picked by the urlType strings "saju", "notSaju" and "fortuneCookie", plus one for a zone
 * id the caller supplies. initialize starts the SDK once and, on success, builds the Saju
 * full-screen ad. The ready* methods rebuild ad objects, and the load* methods create any that are
 * missing and then start loading. The set*CallBacks methods attach listeners that show a
 * full-screen ad as soon as it loads. Only the dynamic-zone full-screen path runs a 40-second
 * timeout, and it shares its state through isRvTimeOut, timeoutHandler and timeoutRunnable.
 */
package com.zalnoza.luckieverse.ad

import ad.helper.openbidding.BidmadCommon
import ad.helper.openbidding.adview.BidmadBannerAd
import ad.helper.openbidding.fullscreenad.BidmadFullScreenAd
import ad.helper.openbidding.initialize.BidmadInitializeListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.prilatec.sdk.BMAdError
import com.prilatec.sdk.BMAdInfo
import com.prilatec.sdk.adview.AdViewListener
import com.prilatec.sdk.fullscreenad.FullScreenAdListener

/**
 * A singleton object, so every caller shares all the fields below for the life of the process, and
 * no lock guards any of them.
 */
object AdManager {

    /**
     * The timeout runnable sets this to true once 40 s pass without a load, and the dynamic-zone
     * onLoadAd then ignores a late load. cancelRvTimeout and each loadFullScreenAd call with a
     * dynamic zone id reset it to false.
     */
    var isRvTimeOut = false

    /**
     * The pending timeout task for the dynamic-zone full-screen ad, kept so cancelRvTimeout can
     * drop it.
     */
    private var timeoutRunnable: Runnable? = null
    /**
     * A main-looper handler that posts the timeout. loadFullScreenAd creates it lazily and
     * cancelRvTimeout discards it, so the next load makes a fresh one.
     */
    private var timeoutHandler: Handler? = null

    // 각 배너·풀스크린 인스턴스별 독립 reload 카운트
    private var sajuBannerReloadCount = 0
    private var notSajuBannerReloadCount = 0
    private var fortuneCookieBannerReloadCount = 0
    private var dynamicZoneIdBannerReloadCount = 0

    /**
     * Public counters. The full-screen listeners below set them back to zero after a successful
     * load or a no-fill failure.
     */
    var mFullScreenAdForSajuReloadCount = 0
    var mFullScreenAdForNotSajuReloadCount = 0
    var mFullScreenAdForFortuneCookieReloadCount = 0
    var mFullScreenAdForDynamicZoneIdReloadCount = 0

    /**
     * Guards initialize against running twice. It is set only inside the SDK completion callback,
     * and a failed callback resets it to false, so a later initialize call tries again.
     */
    var isInitialized = false

    // Banner Ads
    private var mBannerForSaju: BidmadBannerAd? = null
    private var mBannerForNotSaju: BidmadBannerAd? = null
    private var mBannerForFortuneCookie: BidmadBannerAd? = null
    private var mBannerForDynamicZoneId: BidmadBannerAd? = null

    // FullScreen Ads
    var mFullScreenAdForSaju: BidmadFullScreenAd? = null
    var mFullScreenAdForNotSaju: BidmadFullScreenAd? = null
    var mFullScreenAdForFortuneCookie: BidmadFullScreenAd? = null
    var mFullScreenAdForDynamicZoneId: BidmadFullScreenAd? = null

    /**
     * Error codes treated as an ordinary no-fill. A full-screen or banner failure with any other
     * code goes to onAdBlockUser.
     */
    var noADErrorCodeList: List<Int> = listOf(111, 113)

    /**
     * Zone ids read whenever an ad object is built. Only the deprecated setters further down
     * assign them.
     */
    private var fullScreenAdZoneIdForSaju: String = ""
    private var fullScreenAdZoneIdForNotSaju: String = ""
    private var fullScreenAdZoneIdForFortuneCookie: String = ""

    private var bannerAdZoneIdForSaju: String = ""
    private var bannerAdZoneIdForNotSaju: String = ""
    private var bannerAdZoneIdForFortuneCookie: String = ""

    /**
     * The zone id initialize uses for the Saju full-screen ad while fullScreenAdZoneIdForSaju is
     * empty.
     */
    private var testfullScreenAdZoneIdForSaju: String = "YOUR_TEST_ZONE_ID"

    /**
     * Plain accessor that returns the stored field as it is at call time.
     */
    fun getfullScreenAdZoneIdForSaju(): String {
        return fullScreenAdZoneIdForSaju
    }

    fun getfullScreenAdZoneIdForNotSaju(): String {
        return fullScreenAdZoneIdForNotSaju
    }

    fun getfullScreenAdZoneIdForFortuneCookie(): String {
        return fullScreenAdZoneIdForFortuneCookie
    }

    fun getBannerAdZoneIdForSaju(): String {
        return bannerAdZoneIdForSaju
    }

    fun getBannerAdZoneIdForNotSaju(): String {
        return bannerAdZoneIdForNotSaju
    }

    fun getBannerAdZoneIdForFortuneCookie(): String {
        return bannerAdZoneIdForFortuneCookie
    }

    /**
     * Stops a pending dynamic-zone timeout and clears the timed-out flag. It is safe to call when
     * nothing is pending, because every step handles null.
     */
    fun cancelRvTimeout() {
        timeoutRunnable?.let {
            Handler(Looper.getMainLooper()).removeCallbacks(it)
            timeoutRunnable = null
        }
        // removeCallbacksAndMessages(null) drops everything timeoutHandler posted, including the
        // timeout runnable. The handler is then discarded so loadFullScreenAd builds a new one.
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
        // Resetting the flag lets a later dynamic-zone onLoadAd pass its timeout check again.
        isRvTimeOut = false
    }

    /**
     * Starts the Bidmad SDK once per process. The SDK listener does the remaining work, so
     * isInitialized and mFullScreenAdForSaju change after this method has returned.
     */
    fun initialize(activity: Activity) {
        Log.d("Luckieverse", "📍 AdManager.initialize() called - isInitialized=$isInitialized")
        if (isInitialized) {
            Log.d("Luckieverse", "⚠️ AdManager.initialize() - Already initialized, skipping")
            return
        }

        // autoReload 비활성화
        Log.d("Luckieverse", "AdManager.initialize() - Setting BidmadFullScreenAd.setAutoReload(false)")
        // Set before initializeSdk, so this global setting is already in place when any
        // BidmadFullScreenAd is built below or later.
        BidmadFullScreenAd.setAutoReload(false)

        val listener = BidmadInitializeListener { isComplete ->
            Log.d("Luckieverse", "AdManager.initialize() - BidmadInitializeListener callback received: isComplete=$isComplete")
            if (isComplete) {
                Log.d("Luckieverse", "AdManager.initialize() - SDK initialization complete")
                // The two conditions are exact complements, so exactly one Saju object is built.
                // It uses the test zone id while the Saju zone id is empty, and the assigned id
                // otherwise.
                if(fullScreenAdZoneIdForSaju.isEmpty()) {
                    Log.d("Luckieverse", "AdManager.initialize() - Using test zone ID: $testfullScreenAdZoneIdForSaju")
                    mFullScreenAdForSaju = BidmadFullScreenAd(activity, testfullScreenAdZoneIdForSaju)
                }

                if (fullScreenAdZoneIdForSaju.isNotEmpty()) {
                    Log.d("Luckieverse", "AdManager.initialize() - Using production zone ID: $fullScreenAdZoneIdForSaju")
                    mFullScreenAdForSaju = BidmadFullScreenAd(activity, fullScreenAdZoneIdForSaju)
                }
                // Set only after mFullScreenAdForSaju has been assigned, so the flag turns true
                // only once that object exists.
                isInitialized = true

                Log.d("Luckieverse", "✅ AdManager.initialize() completed - isInitialized=$isInitialized")
            }

            // On failure no ad is built and the flag drops back to false, so the next initialize
            // call starts the SDK again.
            if (!isComplete) {
                isInitialized = false
                Log.e("Luckieverse", "❌ AdManager.initialize() failed - SDK initialization incomplete")
            }
        }
        Log.d("Luckieverse", "AdManager.initialize() - Calling BidmadCommon.initializeSdk()")
        BidmadCommon.initializeSdk(activity, listener)
    }

    /**
     * Starts loading full-screen ads. With a dynamicZoneId it arms the timeout and loads the
     * dynamic-zone ad, then still runs the urlType branch, so one call can load two ads. A urlType
     * that matches no branch adds nothing.
     */
    fun loadFullScreenAd(activity: Activity, urlType: String, dynamicZoneId: String? = null, onTimeOut: () -> Unit) {
        dynamicZoneId?.let {
            Log.d("LuckyBiteBridge", "loadFullScreenAd dynamicZoneId: $it")
            // Cancelling first clears any timeout left from an earlier call, so at most one
            // timeout runnable is pending at a time.
            cancelRvTimeout()
            isRvTimeOut = false
            // The runnable re-checks isRvTimeOut so onTimeOut fires at most once. Example: a load
            // at t=0 followed by onLoadAd at t=12 s cancels it. With no callback by t=40 s,
            // onTimeOut runs, and a later onLoadAd returns early.
            timeoutRunnable = Runnable {
                if (!isRvTimeOut) {
                    isRvTimeOut = true
                    Log.d("LuckyBiteBridge", "loadFullScreenAd dynamicZoneId time out")
                    onTimeOut.invoke()
                }
            }

            if (timeoutHandler == null) {
                timeoutHandler = Handler(Looper.getMainLooper())
            }
            // 40000 ms is 40 s. timeoutRunnable was assigned just above, so it is non-null here.
            timeoutHandler?.postDelayed(timeoutRunnable!!, 40000L)

            // Only create if not already created — preserves preloaded instance
            if (mFullScreenAdForDynamicZoneId == null) {
                // An existing object is reused, so a later call with a different dynamicZoneId
                // still loads the first object's zone unless readyFullScreenAd has replaced it.
                mFullScreenAdForDynamicZoneId = BidmadFullScreenAd(activity, it)
            }
            mFullScreenAdForDynamicZoneId?.load()
        }

        // Reuses the object from initialize or readyFullScreenAd when there is one. Otherwise it
        // builds one from the stored zone id.
        when (urlType) {
            "saju" -> {
                if (mFullScreenAdForSaju == null) {
                    mFullScreenAdForSaju = BidmadFullScreenAd(activity, fullScreenAdZoneIdForSaju)
                }
                mFullScreenAdForSaju?.load()
            }
            "notSaju" -> {
                if (mFullScreenAdForNotSaju == null) {
                    mFullScreenAdForNotSaju = BidmadFullScreenAd(activity, fullScreenAdZoneIdForNotSaju)
                }
                mFullScreenAdForNotSaju?.load()
            }
            "fortuneCookie" -> {
                if (mFullScreenAdForFortuneCookie == null) {
                    mFullScreenAdForFortuneCookie = BidmadFullScreenAd(activity, fullScreenAdZoneIdForFortuneCookie)
                }
                mFullScreenAdForFortuneCookie?.load()
            }
        }
    }

    /**
     * Always replaces the object or objects with new ones and does not load them. The
     * set*FullScreenAdCallBacks methods attach to whichever object the field holds when they run,
     * so they belong after this call.
     */
    fun readyFullScreenAd(activity: Activity, urlType: String, dynamicZoneId: String? = null) {
        dynamicZoneId?.let {
            Log.d("LuckyBiteBridge", "readyFullScreenAd dynamicZoneId: $it")
            mFullScreenAdForDynamicZoneId = BidmadFullScreenAd(activity, it)
        }

        when (urlType) {
            "saju" -> mFullScreenAdForSaju = BidmadFullScreenAd(activity, fullScreenAdZoneIdForSaju)
            "notSaju" -> mFullScreenAdForNotSaju = BidmadFullScreenAd(activity, fullScreenAdZoneIdForNotSaju)
            "fortuneCookie" -> mFullScreenAdForFortuneCookie = BidmadFullScreenAd(activity, fullScreenAdZoneIdForFortuneCookie)
        }
    }

    /**
     * Rebuilds all three fixed banners on every call, whatever content is shown. The dynamic
     * banner is rebuilt only when an id is passed, so an older dynamic banner survives a call
     * without one.
     */
    fun readyBannerAd(activity: Activity, dynamicZoneId: String? = null) {
        mBannerForSaju = BidmadBannerAd(activity, bannerAdZoneIdForSaju)
        mBannerForNotSaju = BidmadBannerAd(activity, bannerAdZoneIdForNotSaju)
        mBannerForFortuneCookie = BidmadBannerAd(activity, bannerAdZoneIdForFortuneCookie)
        dynamicZoneId?.let {
            Log.d("LuckyBiteBridge", "readyBannerAd dynamicZoneId: $it")
            mBannerForDynamicZoneId = BidmadBannerAd(activity, it)
        }
    }

    /**
     * Loads one banner through onceload. A non-null dynamicZoneId takes priority: it loads the
     * dynamic banner and returns, ignoring urlType. Only that dynamic path reports the banner
     * size.
     */
    fun loadBannerAd(activity: Activity, onLoadAd: () -> Unit, urlType: String, onLoadFailAd: () -> Unit, onAdBlockUser: () -> Unit, dynamicZoneId: String? = null, onFetchBannerSize: (width: Int, height: Int) -> Unit) {

        dynamicZoneId?.let { dynamicId ->
            Log.d("LuckyBiteBridge", "loadBannerAd dynamicZoneId: $dynamicId")
            if (mBannerForDynamicZoneId == null) {
                mBannerForDynamicZoneId = BidmadBannerAd(activity, dynamicId)
            }
            mBannerForDynamicZoneId?.apply {
                // A new listener object is attached on every call, carrying this call's lambdas.
                setListener(object : AdViewListener() {
                    override fun onLoadAd(adInfo: BMAdInfo) {
                        super.onLoadAd(adInfo)
                        // The size read from adInfo is passed to onFetchBannerSize before onLoadAd
                        // runs, so the caller has the width and height before it hears of the
                        // load.
                        val height = adInfo.realBannerAdSize.height
                        val width = adInfo.realBannerAdSize.width
                        Log.d("LuckyBiteBridge", "loaded banner size#1: [${width}, ${height}]")
                        onFetchBannerSize.invoke(width, height)
                        onLoadAd.invoke()
                    }
                    override fun onLoadFailAd(error: BMAdError) {
                        // A failure whose code is outside noADErrorCodeList calls onAdBlockUser and
                        // returns here, before super and onLoadFailAd run. For example, code 111
                        // reaches onLoadFailAd, while any code not in the list reaches onAdBlockUser.
                        if(error.errorcode !in noADErrorCodeList) {
                            onAdBlockUser.invoke()
                            return
                        }
                        super.onLoadFailAd(error)
                        onLoadFailAd.invoke()
                    }
                })
            }
            mBannerForDynamicZoneId?.onceload()
            return
        }

        // The fixed banners attach only a failure listener, so a successful load produces no
        // callback. The loaded view is reached through getBannerAd.
        when (urlType) {
            "saju" -> {
                if (mBannerForSaju == null) {
                    mBannerForSaju = BidmadBannerAd(activity, bannerAdZoneIdForSaju)
                }
                mBannerForSaju?.setListener(object : AdViewListener() {
                    override fun onLoadFailAd(error: BMAdError) {
                        if(error.errorcode !in noADErrorCodeList) {
                            onAdBlockUser.invoke()
                            return
                        }
                        // Here the caller's callback runs before super, the reverse of the dynamic
                        // path. The same no-fill filter applies.
                        onLoadFailAd.invoke()
                        super.onLoadFailAd(error)
                    }
                })
                mBannerForSaju?.onceload()
            }
            "notSaju" -> {
                if (mBannerForNotSaju == null) {
                    mBannerForNotSaju = BidmadBannerAd(activity, bannerAdZoneIdForNotSaju)
                }
                mBannerForNotSaju?.setListener(object : AdViewListener() {
                    override fun onLoadFailAd(error: BMAdError) {
                        if(error.errorcode !in noADErrorCodeList) {
                            onAdBlockUser.invoke()
                            return
                        }
                        onLoadFailAd.invoke()
                        super.onLoadFailAd(error)
                    }
                })
                mBannerForNotSaju?.onceload()
            }
            "fortuneCookie" -> {
                if (mBannerForFortuneCookie == null) {
                    mBannerForFortuneCookie = BidmadBannerAd(activity, bannerAdZoneIdForFortuneCookie)
                }
                mBannerForFortuneCookie?.setListener(object : AdViewListener() {
                    override fun onLoadFailAd(error: BMAdError) {
                        if(error.errorcode !in noADErrorCodeList) {
                            onAdBlockUser.invoke()
                            return
                        }
                        onLoadFailAd.invoke()
                        super.onLoadFailAd(error)
                    }
                })
                mBannerForFortuneCookie?.onceload()
            }
        }
    }

    /**
     * Returns the stored object and does not load it. "dynamicZoneId" is a key used only here, and
     * an unknown key or a banner not yet built gives null.
     */
    fun getBannerAd(urlType: String): BidmadBannerAd? {
        Log.d("LuckyBiteBridge", "getBannerAd urlType: $urlType")
        return when (urlType) {
            "saju" -> mBannerForSaju
            "fortuneCookie" -> mBannerForFortuneCookie
            "dynamicZoneId" -> mBannerForDynamicZoneId
            "notSaju" -> mBannerForNotSaju
            else -> null
        }
    }

    /**
     * Returns false both when the object has not been built and when it has not finished loading.
     */
    fun isRewardForFortuneCookieLoaded(): Boolean {
        return mFullScreenAdForFortuneCookie?.let { it.isLoaded } ?: false
    }

    /**
     * Shows the stored object for urlType without checking isLoaded. A null field or an unknown
     * urlType returns silently. The dynamic-zone ad has no branch here because its listener shows
     * it on load.
     */
    fun showFullScreenAd(urlType: String) {
        when (urlType) {
            "saju" -> {
                val ad = mFullScreenAdForSaju ?: return
                try {
                    ad.show()
                } catch (e: Exception) {
                    // Failures while showing are ignored
                }
            }
            "notSaju" -> {
                val ad = mFullScreenAdForNotSaju ?: return
                try {
                    ad.show()
                } catch (e: Exception) {
                    // Failures while showing are ignored
                }
            }
            "fortuneCookie" -> {
                val ad = mFullScreenAdForFortuneCookie ?: return
                try {
                    ad.show()
                } catch (e: Exception) {
                    // Failures while showing are ignored
                }
            }
        }
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setfullScreenAdZoneIdForSaju(zoneId: String) {
        // Assigns the field that initialize, loadFullScreenAd and readyFullScreenAd read the next
        // time they build a Saju object. Objects already built keep the zone id they were given.
        fullScreenAdZoneIdForSaju = zoneId
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setfullScreenAdZoneIdForNotSaju(zoneId: String) {
        fullScreenAdZoneIdForNotSaju = zoneId
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setfullScreenAdZoneIdForFortuneCookie(zoneId: String) {
        fullScreenAdZoneIdForFortuneCookie = zoneId
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForSaju(zoneId: String) {
        // Assigns the field that readyBannerAd and loadBannerAd read the next time they build this
        // banner.
        bannerAdZoneIdForSaju = zoneId
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForNotSaju(zoneId: String) {
        bannerAdZoneIdForNotSaju = zoneId
    }

    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForFortuneCookie(zoneId: String) {
        bannerAdZoneIdForFortuneCookie = zoneId
    }

    /**
     * Attaches a listener to the dynamic-zone full-screen ad if the field holds one. While the
     * field is null, the safe call attaches nothing, so an object must exist first.
     */
    fun setDynamicZoneIdFullScreenAdCallBacks(onLoadAd:() -> Unit, onCompleteAd:() -> Unit, onCloseAd:() -> Unit, onSkipAd:() -> Unit, onLoadFailAd:() -> Unit, onAdBlockUser: () -> Unit) {
        mFullScreenAdForDynamicZoneId?.setListener(object: FullScreenAdListener {
            override fun onLoadAd(adInfo: BMAdInfo?) {
                // A load arriving after the timeout has fired is dropped, so the ad is neither
                // reported nor shown. Otherwise the timeout is cancelled first, so it cannot fire
                // while the ad is on screen.
                if (isRvTimeOut) return
                if (!isRvTimeOut) {
                    cancelRvTimeout()
                    onLoadAd.invoke()
                    mFullScreenAdForDynamicZoneIdReloadCount = 0
                    // The ad is shown directly from the load callback, so this zone needs no
                    // showFullScreenAd call.
                    mFullScreenAdForDynamicZoneId?.show()
                    Log.d("LuckyBiteBridge", "setDynamicZoneIdFullScreenAdCallBacks ...show!")
                }
            }

            override fun onLoadFailAd(error: BMAdError?) {
                cancelRvTimeout()
                // The result is delivered 1000 ms later on the main looper. A code in
                // noADErrorCodeList goes to onLoadFailAd. Any other code goes to onAdBlockUser,
                // and so does a null error, because null is never in the list.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(error?.errorcode !in noADErrorCodeList) {
                        Log.d("LuckyBiteBridge", "🚨 THIS USER IS AD BLOCK USER (errorCode: ${error?.errorcode}, msg: ${error?.msg})")
                        onAdBlockUser.invoke()
                    } else {
                        mFullScreenAdForDynamicZoneIdReloadCount = 0
                        onLoadFailAd.invoke()
                    }
                }, 1000)
            }

            override fun onShowAd(adInfo: BMAdInfo?) {
                // Cancelling again is harmless when onLoadAd already did so, since cancelRvTimeout
                // only clears state and resets it.
                cancelRvTimeout()
            }

            // Routes a show failure with the same delay and code check as a load failure, so the
            // caller gets one onLoadFailAd or onAdBlockUser for either kind of failure.
            override fun onShowFailAd(error: BMAdError?, adInfo: BMAdInfo?) {
                cancelRvTimeout()
                Handler(Looper.getMainLooper()).postDelayed({
                    if(error?.errorcode !in noADErrorCodeList) {
                        Log.d("LuckyBiteBridge", "🚨 THIS USER IS AD BLOCK USER (errorCode: ${error?.errorcode}, msg: ${error?.msg})")
                        onAdBlockUser.invoke()
                    } else {
                        mFullScreenAdForDynamicZoneIdReloadCount = 0
                        onLoadFailAd.invoke()
                    }
                }, 1000)
            }

            override fun onClickAd(adInfo: BMAdInfo?) {}

            // Completion, close and skip go straight to the caller and do not touch the timeout.
            override fun onCompleteAd(adInfo: BMAdInfo) {
                onCompleteAd.invoke()
            }

            override fun onCloseAd(info: BMAdInfo) {
                onCloseAd.invoke()
            }

            override fun onSkipAd(info: BMAdInfo) {
                onSkipAd.invoke()
            }
        })
    }

    /**
     * Follows the same load-then-show flow as the dynamic listener but checks no timeout, so every
     * load is reported and shown.
     */
    fun setSajuFullScreenAdCallBacks(onLoadAd:() -> Unit, onCompleteAd:() -> Unit, onCloseAd:() -> Unit, onSkipAd:() -> Unit, onLoadFailAd:() -> Unit, onAdBlockUser: () -> Unit) {
        mFullScreenAdForSaju?.setListener(object: FullScreenAdListener {
            override fun onLoadAd(adInfo: BMAdInfo?) {
                onLoadAd.invoke()
                mFullScreenAdForSajuReloadCount = 0
                mFullScreenAdForSaju?.show()
            }

            // Routes failures like the dynamic listener: after 1000 ms a no-fill code resets the
            // counter and calls onLoadFailAd, and anything else calls onAdBlockUser.
            override fun onLoadFailAd(error: BMAdError?) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if(error?.errorcode !in noADErrorCodeList) {
                        Log.d("LuckyBiteBridge", "🚨 THIS USER IS AD BLOCK USER (errorCode: ${error?.errorcode}, msg: ${error?.msg})")
                        onAdBlockUser.invoke()
                    } else {
                        mFullScreenAdForSajuReloadCount = 0
                        onLoadFailAd.invoke()
                    }
                }, 1000)
            }

            override fun onShowAd(adInfo: BMAdInfo?) {}

            override fun onShowFailAd(error: BMAdError?, adInfo: BMAdInfo?) = this.onLoadFailAd(error)

            override fun onClickAd(adInfo: BMAdInfo?) {}

            // Passes completion, close and skip straight to the caller's lambdas.
            override fun onCompleteAd(adInfo: BMAdInfo) {
                onCompleteAd.invoke()
            }

            override fun onCloseAd(info: BMAdInfo) {
                onCloseAd.invoke()
            }

            override fun onSkipAd(info: BMAdInfo) {
                onSkipAd.invoke()
            }
        })
    }

    /**
     * Mirrors the Saju listener for the notSaju object, resetting
     * mFullScreenAdForNotSajuReloadCount on success and on a no-fill failure.
     */
    fun setNotSajuFullScreenAdCallBacks(onLoadAd:() -> Unit, onCompleteAd:() -> Unit, onCloseAd:() -> Unit, onSkipAd:() -> Unit, onLoadFailAd:() -> Unit, onAdBlockUser: () -> Unit) {
        mFullScreenAdForNotSaju?.setListener(object: FullScreenAdListener {
            override fun onLoadAd(adInfo: BMAdInfo?) {
                onLoadAd.invoke()
                mFullScreenAdForNotSajuReloadCount = 0
                mFullScreenAdForNotSaju?.show()
            }

            override fun onLoadFailAd(error: BMAdError?) {
                // The same 1000 ms delayed split between no-fill and other codes as the Saju
                // listener.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(error?.errorcode !in noADErrorCodeList) {
                        Log.d("LuckyBiteBridge", "🚨 THIS USER IS AD BLOCK USER (errorCode: ${error?.errorcode}, msg: ${error?.msg})")
                        onAdBlockUser.invoke()
                    } else {
                        mFullScreenAdForNotSajuReloadCount = 0
                        onLoadFailAd.invoke()
                    }
                }, 1000)
            }

            override fun onShowAd(adInfo: BMAdInfo?) {}

            override fun onShowFailAd(error: BMAdError?, adInfo: BMAdInfo?) = this.onLoadFailAd(error)

            override fun onClickAd(adInfo: BMAdInfo?) {}

            override fun onCompleteAd(adInfo: BMAdInfo) {
                onCompleteAd.invoke()
            }

            override fun onCloseAd(info: BMAdInfo) {
                onCloseAd.invoke()
            }

            override fun onSkipAd(info: BMAdInfo) {
                onSkipAd.invoke()
            }
        })
    }

    /**
     * Mirrors the Saju listener for the fortuneCookie object, the same object that
     * isRewardForFortuneCookieLoaded reads.
     */
    fun setFortuneCookieFullScreenAdCallBacks(onLoadAd:() -> Unit, onCompleteAd:() -> Unit, onCloseAd:() -> Unit, onSkipAd:() -> Unit, onLoadFailAd:() -> Unit, onAdBlockUser: () -> Unit) {
        mFullScreenAdForFortuneCookie?.setListener(object: FullScreenAdListener {
            override fun onLoadAd(adInfo: BMAdInfo?) {
                onLoadAd.invoke()
                mFullScreenAdForFortuneCookieReloadCount = 0
                mFullScreenAdForFortuneCookie?.show()
            }

            override fun onLoadFailAd(error: BMAdError?) {
                // After 1000 ms, a code in noADErrorCodeList resets this object's counter and
                // calls onLoadFailAd. Any other code, or a null error, calls onAdBlockUser.
                Handler(Looper.getMainLooper()).postDelayed({
                    if(error?.errorcode !in noADErrorCodeList) {
                        Log.d("LuckyBiteBridge", "🚨 THIS USER IS AD BLOCK USER (errorCode: ${error?.errorcode}, msg: ${error?.msg})")
                        onAdBlockUser.invoke()
                    } else {
                        mFullScreenAdForFortuneCookieReloadCount = 0
                        onLoadFailAd.invoke()
                    }
                }, 1000)
            }

            override fun onShowAd(adInfo: BMAdInfo?) {}

            override fun onShowFailAd(error: BMAdError?, adInfo: BMAdInfo?) = this.onLoadFailAd(error)

            override fun onClickAd(adInfo: BMAdInfo?) {}

            override fun onCompleteAd(adInfo: BMAdInfo) {
                onCompleteAd.invoke()
            }

            override fun onCloseAd(info: BMAdInfo) {
                onCloseAd.invoke()
            }

            override fun onSkipAd(info: BMAdInfo) {
                onSkipAd.invoke()
            }
        })
    }
}
