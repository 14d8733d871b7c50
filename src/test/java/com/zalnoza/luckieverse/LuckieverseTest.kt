/*
 * Robolectric tests of the Luckieverse SDK singleton: initialising and keys, the intent each open
 * call sends to WebViewActivity, the XML and Compose floating buttons, the email action, content
 * landing URLs and emulator detection. Every test uses the same instance from
 * Luckieverse.instance(), so values one test sets, such as the user id and keys, stay for the
 * next. The tests that need particular values set them first. Touches go through touch(), which
 * advances the main looper 20 ms after each event so that work posted by the gesture code runs.
 * The first test drives a whole host app through AppHost and checks the screen as text.
 */
package com.zalnoza.luckieverse

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.zalnoza.luckieverse.ad.AdManager
import com.zalnoza.luckieverse.core.Luckieverse
import com.zalnoza.luckieverse.device.DeviceManager
import com.zalnoza.luckieverse.ui.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import standin.AppHost
import standin.StandInServer
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class LuckieverseTest {
    /**
     * One shared singleton, so state set here is also seen by other test classes that call
     * Luckieverse.instance().
     */
    private val sdk = Luckieverse.instance()
    /**
     * setup() takes the activity through create, start and resume, so it can show dialogs and
     * start activities.
     */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun readmeExampleOpensTheMainPageWithItsBannerOnTheHostScreen() {
        val host = AppHost.launch()
        val activity = host.foreground()
        // The README example, in the host activity's onCreate:
        val luckieverse = Luckieverse.instance()
        luckieverse.initialize(activity)
        luckieverse.updateUserId("user-1")
        luckieverse.updateAppKey("YOUR_APP_KEY")
        luckieverse.openLuckieverseMain(activity)
        activity.addContentView(luckieverse.createFloatingButtonXML(activity),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The looper runs for one second so that posted work from the open call runs. settle()
        // then lets the host launch the started WebViewActivity and push it onto its stack.
        ShadowLooper.idleMainLooper(1, SECONDS)
        host.settle()
        // The foreground is now the WebViewActivity that the open call started.
        val web = host.foreground() as WebViewActivity
        // Page messages carry their argument after a colon, here the zone id zone-1.
        web.handleJavascriptMessage("showBannerWithDynamicZoneID:zone-1")
        host.settle()
        val screen = host.screen()
        assertTrue(screen, screen.startsWith("activity com.zalnoza.luckieverse.ui.WebViewActivity"))
        // With the key YOUR_APP_KEY the debug host is used, and the URL carries the app key and
        // the user id.
        assertTrue(screen, screen.contains("WebView url=https://debug-web.example/?appKey=YOUR_APP_KEY&userId=user-1&"))
        assertTrue(screen, screen.contains("FrameLayout\n            TextView \"Ad zone-1\""))
        host.close()
    }

    @Test
    fun initializeRecordsTheSdkInfoAndKeysDecideTheServer() {
        val host = host()
        sdk.initialize(host)
        ShadowLooper.idleMainLooper()
        assertTrue(AdManager.isInitialized)
        // getSDKInfo gives the version and the initialise time as yyyy.MM.dd HH:mm:ss, each in
        // square brackets.
        assertTrue(sdk.getSDKInfo(host)!!.matches(Regex("""version: \[1\.0\.293], initialize_time: \[\d{4}\.\d\d\.\d\d \d\d:\d\d:\d\d]""")))
        sdk.updateAppKey("PROD_APP_KEY_3")
        // A PROD_ app key gives isDebug false.
        assertEquals(false, sdk.isDebug)
        sdk.updateTarotAppKey("DEV_APP_KEY_3")
        // Setting a DEV_ tarot key switches isDebug to true, even though the app key is still the
        // PROD_ one.
        assertEquals(true, sdk.isDebug)
        sdk.updateUserId("u"); sdk.updateADID("ad"); sdk.updateMainKey("m")
        assertEquals(listOf("u", "ad", "PROD_APP_KEY_3", "DEV_APP_KEY_3", "m"),
            listOf(sdk.getUserId(), sdk.getADID(), sdk.getAPP_KEY(), sdk.getTAROT_APP_KEY(), sdk.getMAIN_KEY()))
    }

    @Test
    fun eachOpenCallStartsTheWebPageOrShowsTheAlert() {
        val host = host()
        // Each pair is an open call and the exact string extras its started intent must carry; an
        // empty map means the intent carries no extras.
        val opens: List<Pair<(Activity) -> Unit, Map<String, String>>> = listOf(
            sdk::openNewYearFortune to mapOf(),
            sdk::openLuckieverseMyPage to mapOf("pageCode" to "my"),
            sdk::openLuckieverseSajuInfo to mapOf("pageCode" to "saju-info"),
            sdk::openLuckieversePhoneAuth to mapOf("pageCode" to "phone-auth"),
            sdk::openLuckieversePointHistory to mapOf("pageCode" to "point-history"),
            sdk::openLuckieverseProductHistory to mapOf("pageCode" to "product-history"),
            { a: Activity -> sdk.openLuckieverseProductHistoryDetail(a, "7") } to mapOf("pageCode" to "product-history-detail/7"),
            sdk::openLuckieverseFaq to mapOf("pageCode" to "faq"),
            sdk::openLuckieverseFaqDetail to mapOf("pageCode" to "faq-detail"),
            sdk::openLuckieverseInquiry to mapOf("pageCode" to "inquiry"),
            sdk::openLuckieverseInquiryHistory to mapOf("pageCode" to "inquiry-history"),
            { a: Activity -> sdk.openLuckieverseInquiryHistoryDetail(a, "8") } to mapOf("pageCode" to "inquiry-history/8"),
            sdk::openLuckieverseTermsAndPolicies to mapOf("pageCode" to "terms-and-polices"),
            sdk::openLuckieverseTermsAndPoliciesDetail to mapOf("pageCode" to "terms-and-polices-detail"),
            sdk::openLuckieverseProductStore to mapOf("pageCode" to "product-store"),
            sdk::openLuckieverseProductStoreDetail to mapOf("pageCode" to "product-store-detail"),
            sdk::openLuckieverseError to mapOf("pageCode" to "error"),
            sdk::openFaceReading to mapOf("customUrl" to "https://webapp.example"),
            sdk::openLuckieverseMain to mapOf(),
            sdk::openLuckieverseTarot to mapOf("type" to "tarot"),
            { a: Activity -> sdk.openLuckieverseByPush(a, "p1") } to mapOf("pushKey" to "p1"),
            { a: Activity -> sdk.openLuckieverseTarotByPush(a, "p2") } to mapOf("pushKey" to "p2", "type" to "tarot"),
        )
        // With no user id, every open call shows the alert instead of starting an activity.
        sdk.setUserId(null)
        for ((open, _) in opens) {
            // Resetting here makes the latest alert the one this call showed.
            ShadowAlertDialog.reset()
            open(host)
            // The message says that the app identifier or the user identifier is not set.
            assertEquals("앱 식별자 또는 사용자 식별자가 설정되지 않았습니다", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        }
        sdk.setUserId("u1"); sdk.setAPP_KEY("K1"); sdk.setTAROT_APP_KEY("T1"); sdk.setADID("a1"); sdk.setMAIN_KEY("m1")
        for ((open, extras) in opens) {
            open(host)
            // The start can be posted, so the looper runs before the started intent is read.
            ShadowLooper.idleMainLooper(1, SECONDS)
            val intent = shadowOf(host).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
            // Every extra is collected as a string and compared as a whole map, so a missing or an
            // extra key both fail.
            assertEquals(extras, intent.extras?.keySet().orEmpty().associateWith { intent.getStringExtra(it) })
        }
        sdk.openLuckieverseTarotByPush(host, "p3")
        // Building the activity from the started intent runs its onCreate, which loads the URL.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val view = (web.window.decorView as ViewGroup).findViewWithWebView()
        // The tarot push uses the tarot key T1 as appKey, adds pushKey and the other values, and
        // goes to the debug host while isDebug is true.
        assertEquals("https://app-web.example/?appKey=T1&userId=u1&adid=a1&mainKey=m1&pushKey=p3&sdkVersion=1.0.293&shouldExposeContent=false"
            .replace("app-web", if (sdk.isDebug) "debug-web" else "app-web"), shadowOf(view).lastLoadedUrl)
    }

    /**
     * Descends into the first child group that holds a WebView, depth first; with no such child,
     * first throws NoSuchElementException.
     */
    private fun View.findViewWithWebView(): android.webkit.WebView = when (this) {
        is android.webkit.WebView -> this
        else -> (this as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<ViewGroup>().first { it.hasWebView() }.findViewWithWebView() }
    }

    /**
     * True when this group is a WebView or any group nested in it is.
     */
    private fun ViewGroup.hasWebView(): Boolean = this is android.webkit.WebView ||
        (0 until childCount).any { (getChildAt(it) as? ViewGroup)?.hasWebView() == true }

    /**
     * All events of one gesture must share the down time, so the caller passes it in.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float, down: Long) {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        // The event is returned to the MotionEvent pool once it has been dispatched.
        event.recycle()
        ShadowLooper.idleMainLooper(20, MILLISECONDS)
    }

    @Test
    fun xmlFloatingButtonOpensOnATapAndHidesOnTheDeleteZone() {
        val host = host()
        // The test reads child 0 as the delete zone and child 1 as the button.
        val floating = sdk.createFloatingButtonXML(host) as ViewGroup
        host.setContentView(floating)
        ShadowLooper.idleMainLooper()
        val (zone, button) = floating.getChildAt(0) to floating.getChildAt(1)
        // A down and an up at the same point count as a tap, which starts WebViewActivity.
        touch(button, MotionEvent.ACTION_DOWN, 5f, 5f, SystemClock.uptimeMillis())
        touch(button, MotionEvent.ACTION_UP, 5f, 5f, SystemClock.uptimeMillis())
        assertEquals(WebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // The delete zone shows at the centre of the floating layer.
        val dx = floating.width / 2f - (button.left + button.width / 2f)
        val dy = floating.height / 2f - (button.top + button.height / 2f)
        val down = SystemClock.uptimeMillis()
        touch(button, MotionEvent.ACTION_DOWN, 100f, 100f, down)
        touch(button, MotionEvent.ACTION_MOVE, 100f + dx, 100f + dy, down)
        // The delete zone shows while the button is being dragged.
        assertEquals(View.VISIBLE, zone.visibility)
        touch(button, MotionEvent.ACTION_UP, 100f + dx, 100f + dy, down)
        // Releasing over the delete zone hides the whole layer and starts no activity.
        assertEquals(View.GONE, floating.visibility)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun xmlFloatingButtonMadeFromTheApplicationOpensOnATap() {
        val app = RuntimeEnvironment.getApplication()
        // Made from the Application context, so the started intent is recorded on the application
        // rather than on the host activity.
        val floating = sdk.createFloatingButtonXML(app) as ViewGroup
        host().setContentView(floating)
        ShadowLooper.idleMainLooper()
        val down = SystemClock.uptimeMillis()
        touch(floating.getChildAt(1), MotionEvent.ACTION_DOWN, 5f, 5f, down)
        touch(floating.getChildAt(1), MotionEvent.ACTION_UP, 5f, 5f, down)
        assertEquals(WebViewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    private fun composeButton(): Pair<ComponentActivity, ComposeView> {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // setContent composes the button; the 100 ms of looper time lets the first composition and
        // layout happen before any touch.
        val compose = ComposeView(host).apply { setContent { sdk.createFloatingButtonCompose() } }
        host.setContentView(compose)
        ShadowLooper.idleMainLooper(100, MILLISECONDS)
        return host to compose
    }

    @Test
    fun composeFloatingButtonOpensOnATapAndHidesOnTheDeleteZone() {
        val (host, compose) = composeButton()
        // Taps go to the centre of the ComposeView.
        val (x, y) = compose.width / 2f to compose.height / 2f
        var down = SystemClock.uptimeMillis()
        touch(compose, MotionEvent.ACTION_DOWN, x, y, down)
        touch(compose, MotionEvent.ACTION_UP, x, y, down)
        assertEquals(WebViewActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        down = SystemClock.uptimeMillis()
        touch(compose, MotionEvent.ACTION_DOWN, x, y, down)
        // A drag out by 100 px and back to 4 px from the start does not count as a tap. Afterwards
        // the test expects the button to be gone, so the next tap at the centre starts nothing.
        touch(compose, MotionEvent.ACTION_MOVE, x + 100, y, down)
        touch(compose, MotionEvent.ACTION_MOVE, x + 4, y, down)
        touch(compose, MotionEvent.ACTION_UP, x + 4, y, down)
        down = SystemClock.uptimeMillis()
        touch(compose, MotionEvent.ACTION_DOWN, x, y, down)
        touch(compose, MotionEvent.ACTION_UP, x, y, down)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun composeFloatingButtonFollowsADragInSmallStepsOntoTheDeleteZone() {
        val (host, compose) = composeButton()
        val (x, y) = compose.width / 2f to compose.height / 2f
        val down = SystemClock.uptimeMillis()
        // There are 12 steps out (5 to 60) and 12 steps back (55 to 0), 5 px apart and 24 moves in
        // all.
        val moves = ((5..60 step 5) + (55 downTo 0 step 5)).map { MotionEvent.ACTION_MOVE to it }
        // A DOWN at 0, the 24 moves and an UP at 0 all share one down time, so they form a single
        // drag.
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0) + moves + (MotionEvent.ACTION_UP to 0)) {
            touch(compose, action, x + dx, y, down)
        }
        // Dropped on the delete zone, the button is gone: a tap there opens nothing.
        val tap = SystemClock.uptimeMillis()
        touch(compose, MotionEvent.ACTION_DOWN, x, y, tap)
        touch(compose, MotionEvent.ACTION_UP, x, y, tap)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun openEmailWritesToTheAddressOrSaysThereIsNoMailApp() {
        val host = host()
        // No app handles the send intent yet, so an alert says that no email app can be found.
        sdk.openEmail(host)
        assertEquals("이메일 앱을 찾을 수 없습니다", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The intent registered here must match the one openEmail sends, with ACTION_SEND and type
        // message/rfc822, for the package manager to resolve it.
        val send = Intent(Intent.ACTION_SEND).apply { type = "message/rfc822"; putExtra(Intent.EXTRA_EMAIL, arrayOf("help@mail.example")) }
        shadowOf(host.packageManager).addResolveInfoForIntent(send,
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "mail"; name = "Mail" } })
        sdk.openEmail(host, " ")
        val chooser = shadowOf(host).nextStartedActivity
        // The send intent is wrapped in a chooser and is read back from its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(listOf("help@mail.example"),
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun contentLandingUrlIsTheContentServersAnswer() {
        StandInServer.start()
        sdk.setUserId("u1"); sdk.setAPP_KEY("K1")
        // getContentLandingUrl suspends, so runBlocking waits for it and returns the server's body
        // as a string.
        assertEquals("""{"landingUrl":"https://app-web.example/#contents/1001/"}""", runBlocking { sdk.getContentLandingUrl("1001") })
        // Getting the URL sends a POST to the content's participation path.
        assertEquals("POST /luckieverse/contents/1001/participation", StandInServer.requests().last().toString())
        // For content 404 the result is an empty string.
        assertEquals("", runBlocking { sdk.getContentLandingUrl("404") })
    }

    @Test
    fun isEmulatorReadsTheBuild() {
        val host = host()
        assertEquals(false, DeviceManager.isEmulator(host))
        // An emulator-style build fingerprint makes isEmulator true.
        ShadowBuild.setFingerprint("google/sdk_gphone64_arm64/emu64a:15/user/release-keys")
        assertEquals(true, DeviceManager.isEmulator(host))
    }

    @Test
    fun isEmulatorTakesAWifiOnlyTabletForADevice() {
        val host = host()
        // A device with PHONE_TYPE_NONE, like a Wi-Fi-only tablet, still counts as a device, not
        // an emulator.
        shadowOf(host.getSystemService(TelephonyManager::class.java)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE)
        assertEquals(false, DeviceManager.isEmulator(host))
    }
}
