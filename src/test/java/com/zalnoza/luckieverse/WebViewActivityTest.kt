/*
 * Robolectric tests of WebViewActivity. They cover the JSON messages the page posts through the
 * LuckyBiteBridge interface, data sent back to the page as JavaScript, back handling, URL routing,
 * and rewarded and banner ads whose outcome reaches the page as receiveSDK scripts.
 * FlakyShadowWebView replaces the WebView shadow so a test can make the next evaluateJavascript
 * calls throw. Each test opens a page with open(), posts messages with post() and reads the last
 * script the WebView evaluated. Static state (BidmadCommon.loadResult, the failure count and
 * AdManager's rewarded-ad timeout) is reset after each test.
 */
package com.zalnoza.luckieverse

import ad.helper.openbidding.BidmadCommon
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.zalnoza.luckieverse.ad.AdManager
import com.zalnoza.luckieverse.core.Luckieverse
import com.zalnoza.luckieverse.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWebView
import java.util.concurrent.TimeUnit.SECONDS

/** A WebView whose next [failures] script calls throw, as one whose renderer went away. */
@Implements(WebView::class)
class FlakyShadowWebView : ShadowWebView() {
    /**
     * A static counter shared by every WebView shadow, so a test sets it without holding the
     * shadow.
     */
    companion object { var failures = 0 }

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Post-decrement means failures = 1 makes the first call throw and leaves 0, so the second
        // call passes. Later calls take it below 0 and still pass.
        if (failures-- > 0) throw IllegalStateException("renderer gone")
        super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlakyShadowWebView::class])
class WebViewActivityTest {
    private val closeAd = """receiveSDK('{"type":"closeAd"}');"""
    private val noFillReward = """receiveSDK('{"type":"noFill","adType":"reward"}');"""

    @After
    fun reset() {
        // Back to 0, the value under which ads in these tests load and close normally.
        BidmadCommon.loadResult = 0
        FlakyShadowWebView.failures = 0
        // A pending 40 s rewarded-ad timeout is cancelled so it cannot fire into the next test.
        AdManager.cancelRvTimeout()
    }

    private fun open(): WebViewActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // MAIN_KEY and ADID are cleared, so the URL carries adid=null and no mainKey.
        Luckieverse.instance().apply { initialize(host); setUserId("u1"); updateAppKey("K1"); setMAIN_KEY(null); setADID(null) }
        Luckieverse.instance().openLuckieverseMyPage(host)
        // The page activity is built from the intent that the open call started on the host.
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Depth-first search that returns the first view of the type, or null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private val WebViewActivity.web get() = find(window.decorView, WebView::class.java)!!
    private val WebViewActivity.lastJs get() = shadowOf(web).lastEvaluatedJavascript

    /** Posts a message as the page does through window.LuckyBiteBridge, then lets the app run [seconds]. */
    private fun WebViewActivity.post(json: String, seconds: Long = 2) {
        val bridge = shadowOf(web).getJavascriptInterface("LuckyBiteBridge")
        // The bridge's concrete type is not known here, so postMessage is found and invoked by
        // reflection, with access forced.
        bridge.javaClass.getMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(bridge, json)
        // By default two seconds of looper time, so that delayed replies such as ad callbacks
        // arrive.
        ShadowLooper.idleMainLooper(seconds, SECONDS)
    }

    @Test
    fun bridgeMessagesDoWhatTheirBranchesSay() {
        val web = open()
        // pageCode "my" becomes the #my/ fragment ahead of the query.
        assertEquals("https://debug-web.example/#my/?appKey=K1&userId=u1&adid=null&sdkVersion=1.0.293&shouldExposeContent=false",
            shadowOf(web.web).lastLoadedUrl)
        var settings = 0
        Luckieverse.instance().setGoToSettingCallback { settings++ }
        web.post("""{"type":"goToAppSetting"}""")
        assertEquals(1, settings)

        web.post("""{"type":"applySafeArea"}""")
        val container = web.web.parent as View
        // applySafeArea pads the WebView's parent at top and bottom, 20 px each here, and
        // removeSafeArea sets the padding back to 0.
        assertEquals(20 to 20, container.paddingTop to container.paddingBottom)
        web.post("""{"type":"removeSafeArea"}""")
        assertEquals(0, container.paddingTop)

        web.post("""{"type":"native_camera_request"}""")
        // A camera request from the page asks for the CAMERA permission.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(web).lastRequestedPermission.requestedPermissions.toList())

        web.post("""{"type":"openMail","email":"me@mail.example"}""")
        assertEquals("이메일 앱을 찾을 수 없습니다", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A mailto handler is registered so the second openMail starts it instead of showing the
        // alert.
        shadowOf(web.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:me@mail.example")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        web.post("""{"type":"openMail","email":"me@mail.example"}""")
        assertEquals("mailto:me@mail.example", shadowOf(web).nextStartedActivity.dataString)

        web.post("""{"type":"close"}""")
        // A close message finishes the activity.
        assertTrue(web.isFinishing)
    }

    @Test
    fun dataSentToThePageArrivesAsOneString() {
        val web = open()
        web.sendDataToWeb("""{"point":"10"}""")
        // The JSON is escaped and passed as one string literal. For example, {"point":"10"}
        // arrives as "{\"point\":\"10\"}".
        assertEquals("""window.receiveDataFromNative("{\"point\":\"10\"}")""", web.lastJs)
    }

    @Test
    fun backOnAPageWithNoHistoryLeavesIt() {
        val web = open()
        // With no history to go back to, back finishes the activity.
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun urlHandlingKeepsContentPagesAndSendsOthersOut() {
        val web = open()
        // Builds a main-frame GET request with a gesture for the client's
        // shouldOverrideUrlLoading.
        fun load(url: String) = shadowOf(web.web).webViewClient.shouldOverrideUrlLoading(web.web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // False means the WebView itself goes on to load this page.
        assertFalse(load("https://luckieverse.example/result"))
        // True means the URL left the WebView: an activity was started with the same URL.
        assertTrue(load("https://shop.example/item?luckieverse=1"))
        assertEquals("https://shop.example/item?luckieverse=1", shadowOf(web).nextStartedActivity.dataString)
        // A market link is sent out as ACTION_VIEW.
        assertTrue(load("market://details?id=com.x"))
        assertEquals(Intent.ACTION_VIEW to "market://details?id=com.x", shadowOf(web).nextStartedActivity.let { it.action to it.dataString })
    }

    @Test
    fun rewardedAdsLoadShowAndTellThePage() {
        val web = open()
        for (message in listOf("showRVNeedSaju", "showRVNotNeedSaju", "showRVFortuneCookie", "showRVWithDynamicZoneID:zone-7")) {
            // Evaluating an empty script clears lastJs, so each check sees only the script this
            // message caused.
            web.web.evaluateJavascript("", null)
            web.post("""{"type":"$message"}""")
            // The message names the failing case in the assertion.
            assertEquals(message, closeAd, web.lastJs)
        }
    }

    @Test
    fun bannersShowInTheContainerAndHide() {
        val web = open()
        web.post("""{"type":"showBannerWithDynamicZoneID:zone-9"}""")
        assertEquals(View.VISIBLE, web.bannerContainer.visibility)
        // The ad view made for the dynamic zone is shown along with its container.
        assertEquals(View.VISIBLE, web.bannerDynamicZoneId!!.view.visibility)
        web.post("""{"type":"hideBanner"}""")
        assertEquals(View.INVISIBLE, web.bannerContainer.visibility)

        // A 40 height limit keeps the banner from showing, and the page is told noFill for a
        // banner. The limit is set back to 100 right after.
        Luckieverse.instance().bannerHeightLimit = 40
        web.post("""{"type":"showBannerWithDynamicZoneID:zone-9"}""")
        Luckieverse.instance().bannerHeightLimit = 100
        assertEquals(View.INVISIBLE, web.bannerContainer.visibility)
        assertEquals("""receiveSDK('{"type":"noFill","adType":"banner"}');""", web.lastJs)
    }

    @Test
    fun noFillAndOtherFailuresReachThePage() {
        val web = open()
        // Load result 111 gives noFill for rewarded ads on both dynamic and fixed slots, and for
        // banners.
        BidmadCommon.loadResult = 111
        web.post("""{"type":"showRVWithDynamicZoneID:zone-7"}""")
        assertEquals(noFillReward, web.lastJs)
        web.post("""{"type":"showRVNeedSaju"}""")
        assertEquals(noFillReward, web.lastJs)
        web.post("""{"type":"showBannerWithDynamicZoneID:zone-9"}""")
        assertEquals("""receiveSDK('{"type":"noFill","adType":"banner"}');""", web.lastJs)
        // Load result 500 makes the page receive adBlockUser instead.
        BidmadCommon.loadResult = 500
        web.post("""{"type":"showRVNotNeedSaju"}""")
        assertEquals("""receiveSDK('{"type":"adBlockUser"}');""", web.lastJs)
        // A fixed-slot ad shown with nothing loaded fails to show, and goes the same way.
        BidmadCommon.loadResult = 0
        web.web.evaluateJavascript("", null)
        // Fixed-slot flow: readyFullScreenAd prepares the slot, and setAdCallbacks points its
        // callbacks at this activity before showFullScreenAd.
        AdManager.readyFullScreenAd(web, "saju")
        web.setAdCallbacks()
        AdManager.showFullScreenAd("saju")
        ShadowLooper.idleMainLooper(2, SECONDS)
        assertEquals("""receiveSDK('{"type":"adBlockUser"}');""", web.lastJs)
    }

    @Test
    fun aDynamicZoneAdThatNeverAnswersTimesOutAfter40Seconds() {
        val web = open()
        // NO_ANSWER makes the load never call back, leaving only the timeout.
        BidmadCommon.loadResult = BidmadCommon.NO_ANSWER
        // After 39 seconds there is no timeout yet; 2 more seconds, 41 in all, pass the 40 s
        // limit.
        web.post("""{"type":"showRVWithDynamicZoneID:zone-7"}""", seconds = 39)
        assertFalse(AdManager.isRvTimeOut)
        ShadowLooper.idleMainLooper(2, SECONDS)
        assertTrue(AdManager.isRvTimeOut)
        assertEquals(noFillReward, web.lastJs)
    }

    @Test
    fun aNoFillMessageTheWebViewRefusesIsSentAgainOnce() {
        val web = open()
        BidmadCommon.loadResult = 113
        // With failures = 1, the first noFill script throws and the one resend succeeds.
        FlakyShadowWebView.failures = 1
        web.post("""{"type":"showRVWithDynamicZoneID:zone-7"}""")
        assertEquals(noFillReward, web.lastJs)
        web.web.evaluateJavascript("", null)
        // With failures = 2, both attempts throw, so lastJs keeps the empty script evaluated just
        // before.
        FlakyShadowWebView.failures = 2
        web.post("""{"type":"showRVWithDynamicZoneID:zone-7"}""")
        assertEquals("", web.lastJs)
    }
}
