/*
 * Acts as the single entry point a host app uses to run fortune-telling web content. It holds the
 * session identity (user id, app keys, ADID) and turns each open* call into a WebViewActivity
 * launch, tagged with a pageCode, customUrl, pushKey or type extra. It also forwards every ad
 * operation, such as zone ids, callbacks and load, ready and show, unchanged to AdManager. The
 * host must store userId plus APP_KEY (or TAROT_APP_KEY for the tarot pages) before any open*
 * call; otherwise an alert dialog is shown instead. initialize(activity) prepares AdManager and
 * records the SDK version and start time in SharedPreferences. The isDebug flag is rederived from
 * whichever key was last checked against prodAppKeyWordList.
 */
package com.zalnoza.luckieverse.core

import ad.helper.openbidding.adview.BidmadBannerAd
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import com.zalnoza.luckieverse.ad.AdManager
import com.zalnoza.luckieverse.network.NetworkManager
import com.zalnoza.luckieverse.ui.LuckieverseUIManager
import com.zalnoza.luckieverse.ui.WebViewActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * LuckieverseSDK 메인 클래스
 *
 * 운세 서비스 기능을 제공하는 싱글톤 SDK 클래스입니다.
 * 사주풀이, 타로카드, 사용자 관리, UI 컴포넌트 등을 통합 관리합니다.
 *
 * @see AdManager
 * @see LuckieverseUIManager
 */
class Luckieverse private constructor() {
    /**
     * Holds the log tag and the one shared instance; instance() is the only code that can reach
     * the private constructor.
     */
    companion object {
        private const val TAG = "Luckieverse"
        /**
         * Null until the first instance() call; after that it is never reassigned, so every caller
         * shares one object and its state.
         */
        @Volatile
        private var sharedInstance: Luckieverse? = null

        /**
         * SDK 싱글톤 인스턴스를 반환합니다.
         *
         * @return SDK 인스턴스
         */
        @JvmStatic
        fun instance(): Luckieverse {
            Log.d(TAG, "📍 instance() called")
            // Fast path reads without locking. Inside the lock the field is read again so that a
            // thread that waited while another thread built the object reuses it rather than
            // creating a second one.
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: Luckieverse().also {
                    sharedInstance = it
                    Log.d(TAG, "✅ instance() - New instance created")
                }
            }
        }

    }

    /**
     * Decides the server from the key alone. For example, null or "   " gives false, and a key
     * found in prodAppKeyWordList gives true. Any other key, including one in devAppKeyWordList,
     * gives false. Callers store the negation in isDebug.
     */
    private fun shouldUseProductionServer(appKey: String?): Boolean {
        if (appKey.isNullOrBlank()) return false
        // List.contains uses equals, so the match is exact: a key that differs in case or has
        // surrounding spaces is not treated as production.
        if (prodAppKeyWordList.contains(appKey)) return true
        return false
    }

    /**
     * Written by openLuckieverseMain, openLuckieverseTarot, updateAppKey and updateTarotAppKey, so
     * the last of these calls decides its value. For example, updateAppKey with a production key
     * followed by updateTarotAppKey with a non-production key leaves it true.
     */
    var isDebug = false
    /**
     * shouldUseProductionServer never reads this list, so a key listed here gets isDebug true
     * exactly like any other key absent from prodAppKeyWordList.
     */
    var devAppKeyWordList = listOf(
        "DEV_APP_KEY_1",
        "DEV_APP_KEY_2",
        "DEV_APP_KEY_3",
        "DEV_APP_KEY_4",
        "DEV_APP_KEY_5",
        "DEV_APP_KEY_6",
        "DEV_APP_KEY_7",
    )
    /**
     * Public and replaceable; a new list only affects decisions made after the assignment, and
     * isDebug values already computed keep their value.
     */
    var prodAppKeyWordList = listOf(
        "PROD_APP_KEY_1",
        "PROD_APP_KEY_2",
        "PROD_APP_KEY_3",
        "PROD_APP_KEY_4",
        "PROD_APP_KEY_5",
        "PROD_APP_KEY_6",
        "PROD_APP_KEY_7"
    )

    /**
     * Null until setUserId or updateUserId runs; every open* method requires it to be non-null
     * before launching anything.
     */
    private var userId: String? = null
    /**
     * Stored and returned only; no gate in this class checks it.
     */
    private var ADID: String? = null
    /**
     * Second half of the gate for all non-tarot page openers, and the key passed to
     * shouldUseProductionServer by openLuckieverseMain.
     */
    private var APP_KEY: String? = null
    private var MAIN_KEY: String? = null
    /**
     * Replaces APP_KEY in the gate for openLuckieverseTarot and openLuckieverseTarotByPush; those
     * two never look at APP_KEY.
     */
    private var TAROT_APP_KEY: String? = null
    /**
     * A single slot: each setGoToSettingCallback call overwrites the previous lambda, and
     * executeGoToSettingCallback runs whatever is stored at that moment.
     */
    private var goToSettingCallback: (() -> Unit)? = null
    /**
     * Written by enableBannerDebug and enableMakeFullScreenAdFailForTest. Nothing in this class
     * reads either flag, so their effect lies with whoever reads these public fields.
     */
    var bannerDebug = false
    var makeFullScreenAdFailForTest = false
    /**
     * Public default of 100; no code in this class reads or changes it.
     */
    var bannerHeightLimit: Int = 100

    /**
     * Written into SharedPreferences by setSDKInfo during initialize, so setSdkVersion must run
     * before initialize for the stored info to reflect the new value.
     */
    private var sdkVersion: String = "1.0.293"
    fun getSdkVersion(): String {
        Log.d(TAG, "📍 getSdkVersion() called")
        // The string is split on dots and reassembled only when there are exactly three parts. For
        // example, "1.0.293" becomes ["1","0","293"] and is rejoined as "1.0.293". A value such as
        // "2.1" has two parts and is returned unchanged.
        val versionParts = sdkVersion.split(".")
        if (versionParts.size == 3) {
            val version = "${versionParts[0]}.${versionParts[1]}.${versionParts[2]}"
            Log.d(TAG, "✅ getSdkVersion() returns: $version")
            return version
        } else {
            Log.d(TAG, "✅ getSdkVersion() returns: $sdkVersion")
            return sdkVersion
        }
    }

    /**
     * No validation: any string is accepted, including an empty one, which getSdkVersion then
     * returns as is because the split yields a single part.
     */
    fun setSdkVersion(version: String) {
        Log.d(TAG, "📍 setSdkVersion() called with version=$version")
        this.sdkVersion = version
        Log.d(TAG, "✅ setSdkVersion() completed")
    }

    /**
     * Readable by anyone but written only inside this module. openNewYearFortune is the only
     * caller here that sets it to true, and every other opener except openFaceReading resets it to
     * false before launching. Each read writes two log lines.
     */
    var shouldExposeContent = false
        get() {
            Log.d(TAG, "📍 getShouldExposeContent() called")
            Log.d(TAG, "✅ getShouldExposeContent() returns: $field")
            return field
        }
        internal set

    fun getUserId(): String? {
        return userId
    }

    /**
     * Accepts null, which makes every later open* call fall into the error-dialog branch until a
     * non-null id is set again.
     */
    fun setUserId(userId: String?) {
        this.userId = userId

    }

    /**
     * Returns whatever setADID or updateADID last stored; null if neither has run.
     */
    fun getADID(): String? {
        return ADID
    }

    fun setADID(ADID: String?) {
        this.ADID = ADID
    }


    fun getAPP_KEY(): String? {
        return APP_KEY
    }

    /**
     * Plain store with no isDebug update; updateAppKey is the variant that also rederives isDebug.
     */
    fun setAPP_KEY(APP_KEY: String?) {
        this.APP_KEY = APP_KEY
    }

    fun getTAROT_APP_KEY(): String? {
        return TAROT_APP_KEY
    }

    /**
     * Plain store; updateTarotAppKey is the variant that also rederives isDebug.
     */
    fun setTAROT_APP_KEY(TAROT_APP_KEY: String?) {
        this.TAROT_APP_KEY = TAROT_APP_KEY
    }

    fun getMAIN_KEY(): String? {
        return MAIN_KEY
    }

    /**
     * MAIN_KEY is only stored and returned here; no opener in this class checks it.
     */
    fun setMAIN_KEY(MAIN_KEY: String?) {
        this.MAIN_KEY = MAIN_KEY
    }


    /**
     * Compose용 Luckieverse 버튼 생성
     */
    @Composable
    fun createFloatingButtonCompose() {
        // As a @Composable function it can only be called from within a composition, and it emits
        // whatever LuckieverseUIManager.createFloatingButton composes.
        Log.d(TAG, "📍 createFloatingButtonCompose() called")
        LuckieverseUIManager.createFloatingButton()
        Log.d(TAG, "✅ createFloatingButtonCompose() completed")
    }

    /**
     * 전면 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setFullScreenAdZoneIdForSaju(zoneId: String) {
        Log.d(TAG, "📍 setFullScreenAdZoneIdForSaju() called [DEPRECATED] with zoneId=$zoneId")
        // Passes the zone id to AdManager unchanged and returns that call's Unit result; this
        // method keeps no copy of the value.
        return AdManager.setfullScreenAdZoneIdForSaju(zoneId)
    }

    /**
     * 전면 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setFullScreenAdZoneIdForFortuneCookie(zoneId: String) {
        Log.d(TAG, "📍 setFullScreenAdZoneIdForFortuneCookie() called [DEPRECATED] with zoneId=$zoneId")
        // Same forwarding pattern as setFullScreenAdZoneIdForSaju, but targets the fortune-cookie
        // full-screen slot.
        return AdManager.setfullScreenAdZoneIdForFortuneCookie(zoneId)
    }

    /**
     * 전면 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setFullScreenAdZoneIdForNotSaju(zoneId: String) {
        Log.d(TAG, "📍 setFullScreenAdZoneIdForNotSaju() called [DEPRECATED] with zoneId=$zoneId")
        // Forwards to the full-screen slot for non-saju content.
        return AdManager.setfullScreenAdZoneIdForNotSaju(zoneId)
    }

    /**
     * 배너 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForSaju(zoneId: String) {
        Log.d(TAG, "📍 setBannerAdZoneIdForSaju() called [DEPRECATED] with zoneId=$zoneId")
        // Forwards to the banner slot for saju content; the getters below read these slots back
        // through AdManager.
        return AdManager.setBannerAdZoneIdForSaju(zoneId)
    }

    /**
     * 배너 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForNotSaju(zoneId: String) {
        Log.d(TAG, "📍 setBannerAdZoneIdForNotSaju() called [DEPRECATED] with zoneId=$zoneId")
        // Forwards to the banner slot for non-saju content.
        return AdManager.setBannerAdZoneIdForNotSaju(zoneId)
    }

    /**
     * 배너 광고 ZoneId를 설정합니다.
     *
     * @param zoneId 설정할 Zone ID
     */
    @Deprecated("이 함수는 더이상 사용하지 않습니다. 아무런 동작도 하지 않습니다. 이제 광고 존 아이디는 내부적으로 자동 설정 됩니다.")
    fun setBannerAdZoneIdForFortuneCookie(zoneId: String) {
        Log.d(TAG, "📍 setBannerAdZoneIdForFortuneCookie() called [DEPRECATED] with zoneId=$zoneId")
        // Forwards to the banner slot for fortune-cookie content.
        return AdManager.setBannerAdZoneIdForFortuneCookie(zoneId)
    }


    fun getFullScreenAdZoneIdForSaju(): String? {
        Log.d(TAG, "📍 getFullScreenAdZoneIdForSaju() called")
        // The value comes from AdManager on every call rather than from a field here, so it
        // reflects any internal change AdManager makes. It may be null.
        val result = AdManager.getfullScreenAdZoneIdForSaju()
        Log.d(TAG, "✅ getFullScreenAdZoneIdForSaju() returns: $result")
        return result
    }

    fun getFullScreenAdZoneIdForNotSaju(): String? {
        Log.d(TAG, "📍 getFullScreenAdZoneIdForNotSaju() called")
        // Reads the non-saju full-screen zone from AdManager on each call; the result is nullable.
        val result = AdManager.getfullScreenAdZoneIdForNotSaju()
        Log.d(TAG, "✅ getFullScreenAdZoneIdForNotSaju() returns: $result")
        return result
    }

    fun getFullScreenAdZoneIdForFortuneCookie(): String? {
        Log.d(TAG, "📍 getFullScreenAdZoneIdForFortuneCookie() called")
        // Reads the fortune-cookie full-screen zone from AdManager on each call.
        val result = AdManager.getfullScreenAdZoneIdForFortuneCookie()
        Log.d(TAG, "✅ getFullScreenAdZoneIdForFortuneCookie() returns: $result")
        return result
    }

    fun getBannerAdZoneIdForSaju(): String? {
        Log.d(TAG, "📍 getBannerAdZoneIdForSaju() called")
        // Reads the saju banner zone from AdManager on each call; the result is nullable.
        val result = AdManager.getBannerAdZoneIdForSaju()
        Log.d(TAG, "✅ getBannerAdZoneIdForSaju() returns: $result")
        return result
    }

    fun getBannerAdZoneIdForNotSaju(): String? {
        Log.d(TAG, "📍 getBannerAdZoneIdForNotSaju() called")
        // Reads the non-saju banner zone from AdManager on each call.
        val result = AdManager.getBannerAdZoneIdForNotSaju()
        Log.d(TAG, "✅ getBannerAdZoneIdForNotSaju() returns: $result")
        return result
    }

    fun getBannerAdZoneIdForFortuneCookie(): String? {
        Log.d(TAG, "📍 getBannerAdZoneIdForFortuneCookie() called")
        // Reads the fortune-cookie banner zone from AdManager on each call.
        val result = AdManager.getBannerAdZoneIdForFortuneCookie()
        Log.d(TAG, "✅ getBannerAdZoneIdForFortuneCookie() returns: $result")
        return result
    }

    /**
     * 새해운세 WebView를 엽니다.
     *
     * @param activity 현재 activity
     */
    fun openNewYearFortune(activity: Activity) {
        Log.d(TAG, "📍 openNewYearFortune() called - userId=$userId, APP_KEY=$APP_KEY")
        // Both identifiers must be non-null; an empty string still passes this check because only
        // null is tested.
        if (userId != null && APP_KEY != null) {
            // The only opener here that sets the flag to true. It is written before startActivity,
            // so anything that reads it during the launched screen's setup sees true.
            shouldExposeContent = true
            // No pageCode extra is attached, unlike the other page openers; the screen starts with
            // only the flag to go on.
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
            Log.d(TAG, "✅ openNewYearFortune() completed - WebViewActivity started")
        } else {
            Log.e(TAG, "❌ openNewYearFortune() failed - userId or APP_KEY is null")
            // Shown on the caller's activity, so it must be an activity that can still display a
            // dialog.
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 My 페이지(마이 페이지)로 이동합니다.
     *
     * `Page Code`가 `my`인 마이 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "my"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseMyPage(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseMyPage() called - userId=$userId, APP_KEY=$APP_KEY")
        // Same gate as every APP_KEY-based opener: userId and APP_KEY non-null, otherwise the
        // dialog path.
        if (userId != null && APP_KEY != null) {
            // Cleared so that a value left by an earlier openNewYearFortune call does not carry
            // into this page.
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // The "pageCode" extra is how WebViewActivity is told which page to show; the value
            // "my" is sent verbatim.
            intent.putExtra("pageCode", "my")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseMyPage() completed - WebViewActivity started with pageCode=my"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseMyPage() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Saju Information(사주 정보) 페이지로 이동합니다.
     *
     * `Page Code`가 `saju-info`인 사주 정보 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "saju-info"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseSajuInfo(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseSajuInfo() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends the code "saju-info"; the rest of the flow is identical to
            // openLuckieverseMyPage.
            intent.putExtra("pageCode", "saju-info")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseSajuInfo() completed - WebViewActivity started with pageCode=saju-info"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseSajuInfo() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Phone Authentication(전화번호 인증) 페이지로 이동합니다.
     *
     * `Page Code`가 `phone-auth`인 전화번호 인증 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "phone-auth"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieversePhoneAuth(activity: Activity) {
        Log.d(TAG, "📍 openLuckieversePhoneAuth() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "phone-auth" as the page code.
            intent.putExtra("pageCode", "phone-auth")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieversePhoneAuth() completed - WebViewActivity started with pageCode=phone-auth"
            )
        } else {
            Log.e(TAG, "❌ openLuckieversePhoneAuth() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Point History(포인트 내역) 페이지로 이동합니다.
     *
     * `Page Code`가 `point-history`인 포인트 내역 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "point-history"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieversePointHistory(activity: Activity) {
        Log.d(TAG, "📍 openLuckieversePointHistory() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "point-history" as the page code.
            intent.putExtra("pageCode", "point-history")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieversePointHistory() completed - WebViewActivity started with pageCode=point-history"
            )
        } else {
            Log.e(TAG, "❌ openLuckieversePointHistory() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Product History(제품 내역) 페이지로 이동합니다.
     *
     * `Page Code`가 `product-history`인 제품 내역 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "product-history"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseProductHistory(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseProductHistory() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "product-history"; the detail variant below appends an id to this prefix.
            intent.putExtra("pageCode", "product-history")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseProductHistory() completed - WebViewActivity started with pageCode=product-history"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseProductHistory() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Product History Detail(제품 내역 상세) 페이지로 이동합니다.
     *
     * `Page Code`가 `product-history-detail/{id}`인 제품 내역 상세 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     * @param id 상세 정보를 조회할 제품 내역의 ID입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "product-history-detail/{id}"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseProductHistoryDetail(activity: Activity, id: String) {
        Log.d(
            TAG,
            "📍 openLuckieverseProductHistoryDetail() called - userId=$userId, APP_KEY=$APP_KEY, id=$id"
        )
        // The id is not checked: an empty id still passes and produces the code
        // "product-history-detail/".
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // The id is appended as a path segment without encoding. For example, id "42" gives
            // "product-history-detail/42", while an id containing "/" adds extra segments to the
            // code.
            intent.putExtra("pageCode", "product-history-detail/${id}")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseProductHistoryDetail() completed - WebViewActivity started with pageCode=product-history-detail/${id}"
            )
        } else {
            Log.e(
                TAG,
                "❌ openLuckieverseProductHistoryDetail() failed - userId or APP_KEY is null"
            )
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 FAQ(자주 묻는 질문) 페이지로 이동합니다.
     *
     * `Page Code`가 `faq`인 자주 묻는 질문 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "faq"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseFaq(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseFaq() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "faq" as the page code.
            intent.putExtra("pageCode", "faq")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseFaq() completed - WebViewActivity started with pageCode=faq"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseFaq() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 FAQ Detail(자주 묻는 질문 상세) 페이지로 이동합니다.
     *
     * `Page Code`가 `faq-detail`인 자주 묻는 질문 상세 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "faq-detail"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseFaqDetail(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseFaqDetail() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Unlike the product and inquiry detail openers, no id is attached, so the code is
            // always exactly "faq-detail".
            intent.putExtra("pageCode", "faq-detail")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseFaqDetail() completed - WebViewActivity started with pageCode=faq-detail"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseFaqDetail() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Inquiry(문의하기) 페이지로 이동합니다.
     *
     * `Page Code`가 `inquiry`인 문의하기 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "inquiry"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseInquiry(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseInquiry() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "inquiry" as the page code.
            intent.putExtra("pageCode", "inquiry")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseInquiry() completed - WebViewActivity started with pageCode=inquiry"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseInquiry() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * 이메일 앱을 호출합니다.
     *
     * @param activity 현재 Activity
     * @param toAddress 수신인 주소 (미지정/공백일 경우 기본 이메일 사용)
     */
    fun openEmail(activity: Activity, toAddress: String? = null) {
        Log.d(TAG, "📍 openEmail() called - toAddress=$toAddress")
        // A null, empty or whitespace-only address falls back to the built-in support address. For
        // example, "  " is blank, so the default is used.
        val to = (toAddress?.takeIf { it.isNotBlank() } ?: "help@mail.example")
        try {
            // The first attempt is a mailto: SENDTO intent, which resolves only to apps that
            // handle mail links.
            val sendTo = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:$to")
            }
            // resolveActivity returning null means no installed app accepts the intent. Checking
            // first avoids an ActivityNotFoundException from startActivity.
            if (sendTo.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(sendTo)
                Log.d(TAG, "✅ openEmail() completed - email app opened for $to")
                return
            }
            // The fallback is a generic SEND with the RFC 822 mail MIME type, and the address goes
            // in EXTRA_EMAIL as an array because that extra expects a String array.
            val sendGeneric = Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            }
            if (sendGeneric.resolveActivity(activity.packageManager) != null) {
                // Wrapped in a chooser so that the user picks among the apps that accept the
                // intent.
                activity.startActivity(Intent.createChooser(sendGeneric, "이메일 보내기"))
                Log.d(TAG, "✅ openEmail() completed - email chooser opened for $to")
            } else {
                Log.e(TAG, "❌ openEmail() failed - no email app found")
                showNoEmailAppErrorDialog(activity)
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ openEmail() failed - exception: ${e.message}", e)
            showNoEmailAppErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Inquiry History(문의 내역) 페이지로 이동합니다.
     *
     * `Page Code`가 `inquiry-history`인 문의 내역 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "inquiry-history"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseInquiryHistory(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseInquiryHistory() called - userId=$userId, APP_KEY=$APP_KEY"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "inquiry-history"; the detail variant below reuses this code with an id
            // appended.
            intent.putExtra("pageCode", "inquiry-history")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseInquiryHistory() completed - WebViewActivity started with pageCode=inquiry-history"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseInquiryHistory() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Inquiry History Detail(문의 내역 상세) 페이지로 이동합니다.
     *
     * `Page Code`가 `inquiry-history/{id}`인 문의 내역 상세 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     * @param id 상세 정보를 조회할 문의 내역의 ID입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "inquiry-history/{id}"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseInquiryHistoryDetail(activity: Activity, id: String) {
        Log.d(
            TAG,
            "📍 openLuckieverseInquiryHistoryDetail() called - userId=$userId, APP_KEY=$APP_KEY, id=$id"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Unlike product-history-detail, the detail code reuses the list prefix. For example,
            // id "7" gives "inquiry-history/7", and an empty id gives "inquiry-history/".
            intent.putExtra("pageCode", "inquiry-history/${id}")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseInquiryHistoryDetail() completed - WebViewActivity started with pageCode=inquiry-history/${id}"
            )
        } else {
            Log.e(
                TAG,
                "❌ openLuckieverseInquiryHistoryDetail() failed - userId or APP_KEY is null"
            )
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
    * Luckieverse의 Terms and Policies(이용 약관 및 정책) 페이지로 이동합니다.
    *
    * `Page Code`가 `terms-and-polices`인 이용 약관 및 정책 페이지를 엽니다.
    * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
    *
    * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
    *
    * 내부 동작:
    * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
    * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "terms-and-polices"로 설정
    * 3. `WebViewActivity`를 실행
    * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
    *
    * @see WebViewActivity
    * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
    */
    fun openLuckieverseTermsAndPolicies(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseTermsAndPolicies() called - userId=$userId, APP_KEY=$APP_KEY"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // The page code string is sent exactly as written; changing its spelling changes what
            // WebViewActivity receives.
            intent.putExtra("pageCode", "terms-and-polices")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseTermsAndPolicies() completed - WebViewActivity started with pageCode=terms-and-polices"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseTermsAndPolicies() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Terms and Policies Detail(이용 약관 및 정책 상세) 페이지로 이동합니다.
     *
     * `Page Code`가 `terms-and-polices-detail`인 이용 약관 및 정책 상세 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "terms-and-polices-detail"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseTermsAndPoliciesDetail(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseTermsAndPoliciesDetail() called - userId=$userId, APP_KEY=$APP_KEY"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends the terms code with a "-detail" suffix and no id.
            intent.putExtra("pageCode", "terms-and-polices-detail")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseTermsAndPoliciesDetail() completed - WebViewActivity started with pageCode=terms-and-polices-detail"
            )
        } else {
            Log.e(
                TAG,
                "❌ openLuckieverseTermsAndPoliciesDetail() failed - userId or APP_KEY is null"
            )
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Product Store(제품 스토어) 페이지로 이동합니다.
     *
     * `Page Code`가 `product-store`인 제품 스토어 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "product-store"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseProductStore(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseProductStore() called - userId=$userId, APP_KEY=$APP_KEY"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "product-store" as the page code.
            intent.putExtra("pageCode", "product-store")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseProductStore() completed - WebViewActivity started with pageCode=product-store"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseProductStore() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Product Store Detail(제품 스토어 상세) 페이지로 이동합니다.
     *
     * `Page Code`가 `product-store-detail`인 제품 스토어 상세 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "product-store-detail"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseProductStoreDetail(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseProductStoreDetail() called - userId=$userId, APP_KEY=$APP_KEY"
        )
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Sends "product-store-detail" with no id attached.
            intent.putExtra("pageCode", "product-store-detail")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseProductStoreDetail() completed - WebViewActivity started with pageCode=product-store-detail"
            )
        } else {
            Log.e(
                TAG,
                "❌ openLuckieverseProductStoreDetail() failed - userId or APP_KEY is null"
            )
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Error(오류) 페이지로 이동합니다.
     *
     * `Page Code`가 `error`인 오류 페이지를 엽니다.
     * `pageCode`는 `WebViewActivity`로 전달되어 페이지를 구분합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `pageCode`를 "error"로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseError(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseError() called - userId=$userId, APP_KEY=$APP_KEY")
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // Opens the web "error" page; the same userId and APP_KEY gate applies even here.
            intent.putExtra("pageCode", "error")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openLuckieverseError() completed - WebViewActivity started with pageCode=error"
            )
        } else {
            Log.e(TAG, "❌ openLuckieverseError() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 Face Reading(관상) 페이지로 이동합니다.
     *
     * 관상 페이지 주소를 `customUrl`로 전달하여 관상 페이지를 엽니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 설정되었는지 확인
     * 2. 유효한 경우, `WebViewActivity`를 생성하고 `customUrl`을 관상 페이지 주소로 설정
     * 3. `WebViewActivity`를 실행
     * 4. `APP_KEY` 또는 `userId`가 없으면 오류 다이얼로그 표시
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openFaceReading(activity: Activity) {
        Log.d(TAG, "📍 openFaceReading() called - userId=$userId, APP_KEY=$APP_KEY")
        // This opener leaves shouldExposeContent unchanged, so the screen sees whatever value the
        // previous opener left.
        if (userId != null && APP_KEY != null) {
            val intent = Intent(activity, WebViewActivity::class.java)
            // Uses the "customUrl" extra instead of "pageCode", so the screen is given a full
            // address rather than a page code.
            intent.putExtra("customUrl", "https://webapp.example")
            activity.startActivity(intent)
            Log.d(
                TAG,
                "✅ openFaceReading() completed - WebViewActivity started with customUrl"
            )
        } else {
            Log.e(TAG, "❌ openFaceReading() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse의 메인 페이지로 이동합니다.
     *
     * Luckieverse의 메인 페이지를 엽니다.
     * 페이지 전환 전에 1초의 지연 시간을 둡니다.
     *
     * @param activity 현재 Activity. `WebViewActivity`를 실행하는 데 사용됩니다.
     *
     * 내부 동작:
     * 1. 사용자 ID와 APP_KEY가 존재하는지 확인
     * 2. 유효한 경우, 디버그 모드를 설정하고 메인 페이지를 엽니다.
     * 3. `Handler`를 사용하여 1초 지연 후 `WebViewActivity`를 시작합니다.
     *
     * @see Luckieverse.shouldUseProductionServer
     * @see WebViewActivity
     */
    fun openLuckieverseMain(activity: Activity) {
        Log.d(TAG, "📍 openLuckieverseMain() called - userId=$userId, APP_KEY=$APP_KEY")
        // The gate is the same, but this opener also rederives isDebug before the delayed launch.
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            Log.d(TAG, "openLuckieverseMain() - current app key: $APP_KEY")
            // Example: if APP_KEY is in prodAppKeyWordList, useProdServer is true and isDebug
            // becomes false; any other key makes isDebug true. The value overwrites any result a
            // tarot key produced earlier.
            val useProdServer = shouldUseProductionServer(APP_KEY)
            isDebug = !useProdServer
            Log.d(
                TAG,
                "openLuckieverseMain() - useProdServer: $useProdServer, isDebug: $isDebug"
            )
            // The Handler is bound to the main looper, so the launch runs on the UI thread even if
            // this method was called from another thread. The Handler is local, so no later call
            // can cancel the pending launch.
            val handler = Handler(Looper.getMainLooper())
            // The lambda holds the activity reference until it runs 1000 ms later. isDebug and
            // shouldExposeContent are set now, so anything that changes them in that second is
            // what the screen sees.
            handler.postDelayed({
                // No extras are attached; the screen opens its default main content.
                val intent = Intent(activity, WebViewActivity::class.java)
                activity.startActivity(intent)
                Log.d(TAG, "✅ openLuckieverseMain() completed - WebViewActivity started after 1s delay")
            }, 1000)
        } else {
            Log.e(TAG, "❌ openLuckieverseMain() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse Tarot(타로) 페이지로 이동합니다.
     *
     * 사용자 ID와 타로 앱 키가 유효할 경우 타로 페이지를 엽니다.
     * 이 함수는 1초 지연 후 타로 페이지를 표시합니다.
     *
     * @param activity `WebViewActivity`를 실행할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `TAROT_APP_KEY`가 존재하는지 확인합니다.
     * 2. 유효한 경우, 디버그 모드를 설정하고 타로 페이지를 열기 위해 1초 후에 `WebViewActivity`를 시작합니다.
     * 3. `shouldUseProductionServer`를 사용하여 디버그 모드를 설정합니다.
     * 4. `userId` 또는 `TAROT_APP_KEY`가 없으면 오류 다이얼로그가 표시됩니다.
     *
     * @see Luckieverse.shouldUseProductionServer
     * @see WebViewActivity
     */
    fun openLuckieverseTarot(activity: Activity) {
        Log.d(
            TAG,
            "📍 openLuckieverseTarot() called - userId=$userId, TAROT_APP_KEY=$TAROT_APP_KEY"
        )
        // The tarot gate checks TAROT_APP_KEY instead of APP_KEY, so tarot can open even when
        // APP_KEY was never set.
        if (userId != null && TAROT_APP_KEY != null) {
            shouldExposeContent = false
            // The same production check runs against the tarot key; the result overwrites isDebug
            // shared with the main flow.
            val useProdServer = shouldUseProductionServer(TAROT_APP_KEY)
            isDebug = !useProdServer
            Log.d(
                TAG,
                "openLuckieverseTarot() - useProdServer: $useProdServer, isDebug: $isDebug"
            )
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                val intent = Intent(activity, WebViewActivity::class.java)
                // The "type" = "tarot" extra is how the screen tells this launch apart from the
                // main one.
                intent.putExtra("type", "tarot")
                activity.startActivity(intent)
                Log.d(TAG, "✅ openLuckieverseTarot() completed - WebViewActivity started with type=tarot after 1s delay")
            }, 1000)
        } else {
            Log.e(TAG, "❌ openLuckieverseTarot() failed - userId or TAROT_APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Push Key를 기반으로 Luckieverse 콘텐츠를 엽니다.
     *
     * 이 함수는 푸시 알림에 따라 특정 페이지 또는 콘텐츠를 열기 위해 `pushId`를 사용합니다.
     * 이 함수는 `WebViewActivity`를 통해 지정된 콘텐츠를 엽니다.
     *
     * @param activity 현재 Activity. `WebViewActivity`를 실행하는 데 사용됩니다.
     * @param pushId 연관된 푸시 알림이나 콘텐츠의 고유 식별자입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `APP_KEY`가 존재하는지 확인합니다.
     * 2. 유효한 경우 `pushKey`를 전달하여 `WebViewActivity`를 시작합니다.
     * 3. `userId` 또는 `APP_KEY`가 없으면 오류 다이얼로그가 표시됩니다.
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseByPush(activity: Activity, pushId: String) {
        Log.d(
            TAG,
            "📍 openLuckieverseByPush() called - userId=$userId, APP_KEY=$APP_KEY, pushId=$pushId"
        )
        // This opener launches immediately and leaves isDebug unchanged, unlike
        // openLuckieverseMain.
        if (userId != null && APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            // pushId is passed as the "pushKey" extra without checks; an empty id is sent as is.
            intent.putExtra("pushKey", pushId)
            activity.startActivity(intent)
            Log.d(TAG, "✅ openLuckieverseByPush() completed - WebViewActivity started with pushKey=$pushId")
        } else {
            Log.e(TAG, "❌ openLuckieverseByPush() failed - userId or APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Push Key를 사용하여 Luckieverse 타로 페이지로 이동합니다.
     *
     * 이 함수는 `pushId`를 기반으로 특정 타로 콘텐츠를 열기 위해 사용됩니다.
     * 유효한 `userId`와 `TAROT_APP_KEY`가 제공되면, `WebViewActivity`가 타로 콘텐츠와 함께 열립니다.
     *
     * @param activity 현재 Activity. `WebViewActivity`를 실행하는 데 사용됩니다.
     * @param pushId 연관된 타로 콘텐츠의 고유 식별자입니다.
     *
     * 내부 동작:
     * 1. `userId`와 `TAROT_APP_KEY`가 존재하는지 확인합니다.
     * 2. 유효한 경우, `WebViewActivity`가 제공된 `pushKey`와 타로 콘텐츠 타입을 설정하여 열립니다.
     * 3. `userId` 또는 `TAROT_APP_KEY`가 없으면 사용자에게 오류 다이얼로그가 표시됩니다.
     *
     * @see WebViewActivity
     * @see Luckieverse.showNoAppKeyOrUserIdErrorDialog
     */
    fun openLuckieverseTarotByPush(activity: Activity, pushId: String) {
        Log.d(
            TAG,
            "📍 openLuckieverseTarotByPush() called - userId=$userId, TAROT_APP_KEY=$TAROT_APP_KEY, pushId=$pushId"
        )
        // Gated on TAROT_APP_KEY. It launches immediately and does not rederive isDebug, unlike
        // openLuckieverseTarot.
        if (userId != null && TAROT_APP_KEY != null) {
            shouldExposeContent = false
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("pushKey", pushId)
            // Carries both the push key and the tarot type, so the screen gets both pieces in one
            // intent.
            intent.putExtra("type", "tarot")
            activity.startActivity(intent)
            Log.d(TAG, "✅ openLuckieverseTarotByPush() completed - WebViewActivity started with pushKey=$pushId, type=tarot")
        } else {
            Log.e(TAG, "❌ openLuckieverseTarotByPush() failed - userId or TAROT_APP_KEY is null")
            showNoAppKeyOrUserIdErrorDialog(activity)
        }
    }

    /**
     * Luckieverse SDK를 초기화합니다.
     *
     * @param activity 현재 Activity.
     *
     * 내부 동작:
     * 1. `AdManager`를 초기화합니다.
     * 2. SDK 버전과 초기화 시각을 저장합니다.
     *
     * @see AdManager.initialize
     * @see setSDKInfo
     * @see getSDKInfo
     */
    fun initialize(activity: Activity) {
        Log.d(TAG, "📍 initialize() called")
        Log.d(TAG, "initialize() - Starting AdManager initialization...")
        
        // AdManager is initialized first; the ad forwarding methods below rely on AdManager having
        // been set up by this call.
        AdManager.initialize(activity)
        Log.d(TAG, "initialize() - AdManager initialized")

        Log.d(TAG, "initialize() - Setting SDK info...")
        // Saves the version and start time after AdManager setup. The log line then reads the
        // value back through getSDKInfo, which is null if the save failed.
        setSDKInfo(activity)
        Log.d(TAG, "✅ initialize() completed - SDK info: ${getSDKInfo(activity)}")
    }

    fun getSDKInfo(activity: Activity): String? {
        Log.d(TAG, "📍 getSDKInfo() called")
        // The file name and key match what setSDKInfo writes.
        val sharedPref = activity.getSharedPreferences("Luckieverse", Context.MODE_PRIVATE)
        // Returns null until some initialize call has stored a value. Preferences persist across
        // app launches, so the result may come from an earlier launch.
        val result = sharedPref?.getString("LuckieverseSDK_Info", null)
        Log.d(TAG, "✅ getSDKInfo() returns: $result")
        return result
    }

    fun updateUserId(userId: String) {
        Log.d(TAG, "📍 updateUserId() called with userId=$userId")
        // instance() returns this same object, so this is equivalent to calling setUserId
        // directly; unlike setUserId, a null id is not accepted.
        instance().setUserId(userId)
        Log.d(TAG, "✅ updateUserId() completed - userId set to $userId")
    }

    fun updateADID(ADID: String) {
        Log.d(TAG, "📍 updateADID() called with ADID=$ADID")
        // Goes through the singleton like updateUserId; the ADID is stored without being
        // validated.
        Luckieverse.instance().setADID(ADID)
        Log.d(TAG, "✅ updateADID() completed - ADID set to $ADID")
    }

    fun updateAppKey(appKey: String) {
        Log.d(TAG, "📍 updateAppKey() called with appKey=$appKey")
        // isDebug is rederived before the key is stored. For example, a non-production key makes
        // isDebug true even if a tarot key had set it false.
        val useProdServer = shouldUseProductionServer(appKey)
        isDebug = !useProdServer
        Luckieverse.instance().setAPP_KEY(appKey)
        Log.d(TAG, "✅ updateAppKey() completed - APP_KEY=$appKey, isDebug=$isDebug, useProdServer=$useProdServer")
    }

    fun updateTarotAppKey(appKey: String) {
        Log.d(TAG, "📍 updateTarotAppKey() called with appKey=$appKey")
        // Applies the same production check to the tarot key and overwrites the shared isDebug, so
        // calling updateAppKey and updateTarotAppKey in different orders can leave different
        // values.
        val useProdServer = shouldUseProductionServer(appKey)
        isDebug = !useProdServer
        Luckieverse.instance().setTAROT_APP_KEY(appKey)
        Log.d(TAG, "✅ updateTarotAppKey() completed - TAROT_APP_KEY=$appKey, isDebug=$isDebug, useProdServer=$useProdServer")
    }

    fun updateMainKey(mainKey: String) {
        Log.d(TAG, "📍 updateMainKey() called with mainKey=$mainKey")
        // Only stores the key; it does not touch isDebug.
        Luckieverse.instance().setMAIN_KEY(mainKey)
        Log.d(TAG, "✅ updateMainKey() completed - MAIN_KEY set to $mainKey")
    }

    /**
     * 설정 페이지로 이동하는 콜백 함수를 설정합니다.
     *
     * 이 함수로 전달된 콜백은 `executeGoToSettingCallback`이 호출될 때 실행됩니다.
     *
     * @param callback `goToSettingCallback` 변수에 할당할 콜백.
     *
     * 내부 동작:
     * 1. 현재 콜백을 덮어쓰기 위해 `goToSettingCallback`에 콜백을 할당합니다.
     *
     * @see Luckieverse.executeGoToSettingCallback
     */
    fun setGoToSettingCallback(callback: () -> Unit) {
        Log.d(TAG, "📍 setGoToSettingCallback() called")
        // Replaces any earlier callback; there is no way to clear the slot back to null through
        // this method.
        goToSettingCallback = callback
        Log.d(TAG, "✅ setGoToSettingCallback() completed - callback registered")
    }

    /**
     * 배너 디버그 모드를 활성화하거나 비활성화합니다.
     *
     * @param enable boolean 값. `true`로 설정하면 디버그 모드가 활성화되고, `false`로 설정하면 비활성화됩니다.
     *
     * 내부 동작:
     * 1. 디버그 모드를 나타내는 `bannerDebug` 변수를 제공된 값(`enable`)으로 설정합니다.
     */
    fun enableBannerDebug(enable: Boolean) {
        Log.d(TAG, "📍 enableBannerDebug() called with enable=$enable")
        // Only sets the public field; nothing in this class reacts to the change immediately.
        bannerDebug = enable
        Log.d(TAG, "✅ enableBannerDebug() completed - bannerDebug=$enable")
    }

    fun enableMakeFullScreenAdFailForTest(enable: Boolean) {
        Log.d(TAG, "📍 enableMakeFullScreenAdFailForTest() called with enable=$enable")
        // Like enableBannerDebug, this just stores the flag for readers outside this class.
        makeFullScreenAdFailForTest = enable
        Log.d(TAG, "✅ enableMakeFullScreenAdFailForTest() completed - makeFullScreenAdFailForTest=$enable")
    }

    /**
     * 현재 설정된 `goToSettingCallback`을 실행합니다.
     *
     * 이 함수는 콜백이 설정되었는지 확인한 다음 해당 콜백을 실행합니다.
     * 콜백이 설정되어 있지 않은 경우 아무런 동작도 하지 않습니다.
     *
     * 내부 동작:
     * 1. `goToSettingCallback`이 null이 아닌지 확인합니다.
     * 2. `goToSettingCallback`이 null이 아닌 경우, 콜백을 실행합니다.
     * 3. `goToSettingCallback`이 null인 경우, 아무런 동작도 하지 않습니다.
     *
     * @see goToSettingCallback
     */
    fun executeGoToSettingCallback() {
        Log.d(TAG, "📍 executeGoToSettingCallback() called")
        // The elvis operator with run returns from the whole method when no callback is set, so
        // the log line below runs only after an invocation.
        goToSettingCallback ?: run {
            Log.d(TAG, "⚠️ executeGoToSettingCallback() - no callback registered, returning")
            return
        }
        // The callback runs synchronously on the caller's thread; any exception it throws
        // propagates to the caller of executeGoToSettingCallback.
        goToSettingCallback?.invoke()
        Log.d(TAG, "✅ executeGoToSettingCallback() completed - callback invoked")
    }

    /**
     * Luckieverse App Key 또는 User ID가 없을 때 오류 다이얼로그를 표시합니다.
     *
     * 이 함수는 필수 항목인 APP_KEY 또는 USER ID가 설정되지 않았을 때 사용자에게 알림을 보여주는 다이얼로그를 표시합니다.
     *
     * @param activity 다이얼로그를 표시할 `Activity` 컨텍스트입니다.
     *
     * 내부 동작:
     * 1. `AlertDialog.Builder`를 사용하여 다이얼로그를 생성합니다.
     * 2. 다이얼로그에 제목과 메시지를 설정합니다.
     * 3. "확인" 버튼을 추가하며, 사용자가 버튼을 누르면 다이얼로그가 닫힙니다.
     * 4. 구성된 다이얼로그를 사용자에게 표시합니다.
     *
     * @see AlertDialog
     */
    internal fun showNoAppKeyOrUserIdErrorDialog(activity: Activity) {
        // Built on the given activity because an AlertDialog needs a window token that only an
        // activity context supplies.
        val builder = AlertDialog.Builder(activity)
        // The single positive button only dismisses the dialog; no retry or navigation follows, so
        // the caller's open* request is simply dropped.
        builder.setTitle("알림").setMessage("앱 식별자 또는 사용자 식별자가 설정되지 않았습니다").setPositiveButton("확인") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * 이메일 앱 미존재 시 오류 다이얼로그를 보여줍니다.
     */
    internal fun showNoEmailAppErrorDialog(activity: Activity) {
        // Same structure as the app-key dialog, with its own message; openEmail is the only caller
        // shown.
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("알림").setMessage("이메일 앱을 찾을 수 없습니다").setPositiveButton("확인") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * SDK 버전과 초기화 시각을 SharedPreferences에 저장합니다.
     *
     * @param activity 현재 Activity.
     *
     * @see SimpleDateFormat
     */
    internal fun setSDKInfo(activity: Activity) {
        try {
            // The pattern gives year, month, day, then 24-hour time in the device's default
            // locale. For example, the stored text has the form "version: [1.0.293],
            // initialize_time: [yyyy.MM.dd HH:mm:ss]" with real digits filled in.
            val simpleDateFormatter = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
            val now = Date()
            val initializeTime = simpleDateFormatter.format(now)
            val sdkInfo = "version: [${sdkVersion}], initialize_time: [$initializeTime]"
            // Also printed to standard output, which on Android ends up in logcat.
            println(sdkInfo)
            // apply() writes asynchronously. A getSDKInfo call right after it still sees the new
            // value, because apply updates the in-memory preferences at once.
            activity.getSharedPreferences("Luckieverse", Context.MODE_PRIVATE).edit().putString("LuckieverseSDK_Info", sdkInfo).apply()
        } catch (e: Exception) {
            e.message
        }
    }


    /**
     * All six parameters share the type () -> Unit and are passed to AdManager by position.
     * Swapping two arguments at a call site still compiles but wires the wrong event.
     */
    internal fun setSajuFullScreenAdCallBacks(
        onLoadAd: () -> Unit,
        onCompleteAd: () -> Unit,
        onCloseAd: () -> Unit,
        onSkipAd: () -> Unit,
        onLoadFailAd: () -> Unit,
        onAdBlockUser: () -> Unit
    ) {
        AdManager.setSajuFullScreenAdCallBacks(
            onLoadAd,
            onCompleteAd,
            onCloseAd,
            onSkipAd,
            onLoadFailAd,
            onAdBlockUser
        )
    }

    /**
     * Same six-callback positional forwarding, for the non-saju full-screen slot.
     */
    internal fun setNotSajuFullScreenAdCallBacks(
        onLoadAd: () -> Unit,
        onCompleteAd: () -> Unit,
        onCloseAd: () -> Unit,
        onSkipAd: () -> Unit,
        onLoadFailAd: () -> Unit,
        onAdBlockUser: () -> Unit
    ) {
        AdManager.setNotSajuFullScreenAdCallBacks(
            onLoadAd,
            onCompleteAd,
            onCloseAd,
            onSkipAd,
            onLoadFailAd,
            onAdBlockUser
        )
    }

    /**
     * Same forwarding, for the fortune-cookie full-screen slot.
     */
    internal fun setFortuneCookieFullScreenAdCallBacks(
        onLoadAd: () -> Unit,
        onCompleteAd: () -> Unit,
        onCloseAd: () -> Unit,
        onSkipAd: () -> Unit,
        onLoadFailAd: () -> Unit,
        onAdBlockUser: () -> Unit
    ) {
        AdManager.setFortuneCookieFullScreenAdCallBacks(
            onLoadAd,
            onCompleteAd,
            onCloseAd,
            onSkipAd,
            onLoadFailAd,
            onAdBlockUser
        )
    }

    /**
     * urlType, and optionally a dynamic zone id, go straight to AdManager, together with the
     * onTimeOut callback; when and how onTimeOut fires is decided there.
     */
    internal fun loadFullScreenAd(activity: Activity, urlType: String, dynamicZoneId: String? = null, onTimeOut: () -> Unit) {
        return AdManager.loadFullScreenAd(
            activity,
            urlType,
            dynamicZoneId,
            onTimeOut
        )
    }

    /**
     * Passes the same urlType and dynamic zone arguments as loadFullScreenAd without a timeout
     * callback; any required call order between ready and load is AdManager's.
     */
    internal fun readyFullScreenAd(activity: Activity, urlType: String, dynamicZoneId: String? = null) {
        return AdManager.readyFullScreenAd(activity, urlType, dynamicZoneId)
    }

    /**
     * The callback set for ads addressed by a dynamic zone id rather than a fixed slot; it uses
     * the same positional order as the other setters.
     */
    internal fun setDynamicZoneIdFullScreenAdCallBacks(
        onLoadAd: () -> Unit,
        onCompleteAd: () -> Unit,
        onCloseAd: () -> Unit,
        onSkipAd: () -> Unit,
        onLoadFailAd: () -> Unit,
        onAdBlockUser: () -> Unit
    ) {
        AdManager.setDynamicZoneIdFullScreenAdCallBacks(
            onLoadAd,
            onCompleteAd,
            onCloseAd,
            onSkipAd,
            onLoadFailAd,
            onAdBlockUser
        )
    }


    /**
     * Only the urlType is passed, so the ad shown is whatever AdManager holds for that type at
     * this moment.
     */
    internal fun showFullScreenAd(urlType: String) {
        return AdManager.showFullScreenAd(urlType)
    }


    /**
     * The parameter order, with onLoadAd before urlType, is mirrored exactly in the call below.
     * onFetchBannerSize receives two Ints whose meaning comes from AdManager.
     */
    internal fun loadBannerAd(
        activity: Activity,
        onLoadAd: () -> Unit,
        urlType: String,
        onLoadFailAd: () -> Unit,
        onAdBlockUser: () -> Unit,
        dynamicZoneId: String? = null,
        onFetchBannerSize: (Int, Int) -> Unit
    ) {
        return AdManager.loadBannerAd(
            activity,
            onLoadAd,
            urlType,
            onLoadFailAd,
            onAdBlockUser,
            dynamicZoneId,
            onFetchBannerSize
        )
    }

    /**
     * Forwards only the activity and the optional dynamic zone id.
     */
    internal fun readyBannerAd(activity: Activity, dynamicZoneId: String? = null) {
        return AdManager.readyBannerAd(activity, dynamicZoneId)
    }

    /**
     * Returns AdManager's banner object for the given urlType, or null when it has none.
     */
    internal fun getBannerAd(urlType: String): BidmadBannerAd? {
        return AdManager.getBannerAd(urlType)
    }

    /**
     * Both overloads call the same LuckieverseUIManager.createXmlFloatingButton. Passing an
     * Activity picks the Activity overload below, because Kotlin chooses the most specific
     * parameter type.
     */
    fun createFloatingButtonXML(context: Context): View {
        Log.d(TAG, "📍 createFloatingButtonXML(Context) called")
        val result = LuckieverseUIManager.createXmlFloatingButton(context)
        Log.d(TAG, "✅ createFloatingButtonXML(Context) completed - View created")
        return result
    }

    /**
     * Chosen over the Context overload whenever the argument is statically typed as an Activity.
     */
    fun createFloatingButtonXML(activity: Activity): View {
        Log.d(TAG, "📍 createFloatingButtonXML(Activity) called")
        val result = LuckieverseUIManager.createXmlFloatingButton(activity)
        Log.d(TAG, "✅ createFloatingButtonXML(Activity) completed - View created")
        return result
    }

    /**
     * 컨텐츠 ID를 사용하여 컨텐츠 참여 페이지의 랜딩 URL을 가져옵니다.
     *
     * 이 함수는 제공된 컨텐츠 ID를 사용하여 URL을 구성하고, 그 URL로 POST 요청을 보내 결과를 받습니다.
     *
     * @param contentsId 참여할 콘텐츠의 고유 식별자입니다.
     * @return 서버 응답 문자열.
     *
     * 내부 동작:
     * 1. `contentsId`를 사용하여 요청해야 할 URL을 포맷합니다.
     * 2. 생성된 URL로 `NetworkManager.post`를 호출하여 요청을 보냅니다.
     * 3. 요청이 완료되면, 서버가 반환한 응답을 반환합니다.
     *
     * @see NetworkManager
     */
    suspend fun getContentLandingUrl(contentsId: String?): String {
        Log.d(TAG, "📍 getContentLandingUrl() called with contentsId=$contentsId")
        // contentsId is interpolated as a path segment; a null id becomes the literal text "null"
        // in the URL, and no encoding is applied.
        val url =
            "${System.getProperty("luckieverse.api.url", "https://api.example")}/contents/${contentsId}/participation"
        Log.d(TAG, "getContentLandingUrl() - requesting URL: $url")
        // This is a suspend function, so the post runs in the caller's coroutine; the caller
        // chooses the dispatcher and handles any exception the call throws.
        // An empty string is sent as the body.
        val result = NetworkManager.instance().post(url, "")
        Log.d(TAG, "✅ getContentLandingUrl() completed - result: $result")
        return result
    }

}
