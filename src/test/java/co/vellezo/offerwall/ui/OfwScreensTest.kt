/*
 * Drives the offerwall's screens end to end under Robolectric through AppHost: each test gets a
 * freshly launched host, a test-initialised SDK and uid "m1", then reaches screens through the
 * plugin channel, Vellezo's static calls, links sent to OfwListActivity, or the in-app browser's
 * JavaScript bridges. Results are read in three ways: screen text via host.screen(), request
 * counts from StandInServer by path, and launched intents via host.startedIntents(). Every step
 * that starts an activity or posts work is followed by host.settle() or settleUntil, so each
 * assertion sees the foreground after the queued main-thread work has run. After each link or row
 * click, dialogs owned by a covered activity are hidden so they do not show up as on top.
 */
package co.vellezo.offerwall.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.ParticipateCallback
import co.vellezo.offerwall.R
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoWebViewJsInterface
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.initVellezoForTest
import co.vellezo.offerwall.settleUntil
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.activity.VellezoDialogActivity
import co.vellezo.offerwall.ui.web.SharedWebViewJsInterface
import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.StandInServer

/** The offerwall's detail, web, dialog screens, links, bridges and calls. */
@RunWith(RobolectricTestRunner::class)
class OfwScreensTest {
    private lateinit var host: AppHost

    @Before
    fun launch() {
        host = AppHost.launch()
        initVellezoForTest()
        // This uid is the value later expected as the uid=m1 query parameter in landing URLs.
        Vellezo.uid = "m1"
    }

    @After
    fun close() = host.close()

    /**
     * Counts all recorded requests to "/vellezo/" plus the path, so tests take a count before an
     * action and compare after it, and earlier requests to the same path do not matter.
     */
    private fun requested(path: String) = StandInServer.requests().count { it.path == "/vellezo/$path" }

    private fun screenShows(vararg texts: String) {
        // The screen dump is read once. Each text is then a substring check, and the failure
        // message carries the whole dump.
        val screen = host.screen()
        texts.forEach { assertTrue("$it in\n$screen", screen.contains(it)) }
    }

    /** As on a device, a dialog of a screen now covered (the list's popup) is not on top. */
    private fun hideCoveredDialogs() = ShadowDialog.getShownDialogs()
        .filter { it.ownerActivity != null && it.ownerActivity !== host.foreground() }.forEach { it.hide() }

    /** A vellezo:// (or other) link that the app hands to the offerwall's list screen. */
    private fun open(link: String) {
        val app = RuntimeEnvironment.getApplication()
        // The intent is started from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, OfwListActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Settle first, so the new activity is in front before hideCoveredDialogs compares owners
        // against it.
        host.settle()
        hideCoveredDialogs()
    }

    private fun clickRow(title: String) {
        // Depth-first over the view tree, matching a TextView whose whole text equals the title.
        // Children are tried in order, so with duplicate titles the earliest in the tree wins.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == title -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The `!!` throws if no TextView in the foreground window has this title.
        var row = find(host.foreground().window.decorView)!!
        // Walks up to the item view directly under the RecyclerView, so the click goes to the row
        // itself rather than to its label. The cast throws if no RecyclerView ancestor exists.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        host.settle()
        hideCoveredDialogs()
    }

    /**
     * A 1600dp-tall screen lets the RecyclerView lay out more rows, so the wanted row is present
     * in the view tree.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun aRowOpensItsDetailWhoseCallToActionParticipatesAndLandsWithCountdowns() {
        // Opens the list through the plugin channel, the way Dart calls it.
        host.call("youandi_offerwall", "showOfferWallVellezo", mapOf("memberSeq" to "m1"))
        clickRow("쇼핑몰 방문")
        assertTrue(host.foreground() is OfwDetailActivity)
        screenShows("#title \"쇼핑몰 방문\"", "#info \"참여 방법을 확인하세요.\"", "#lbl_title \"1회만 적립됩니다.\"", "#btn_call_to_action")
        // Count taken before the click, so the next assertion proves exactly one participate
        // request for ad 103.
        val participations = requested("ads/103/participate")
        host.click("btn_call_to_action")
        assertEquals(participations + 1, requested("ads/103/participate"))
        // The landing URL carries the uid set in launch.
        assertEquals("https://shop.example.com/?uid=m1", host.startedIntents().last().dataString)

        open("vellezo://offerwall/ads/601")
        // "시간 남음 후 다시 참여" is matched as a substring ending in a quote, so it must be the end of a
        // quoted label whose start holds the countdown.
        screenShows("#lbl_title \"웹 이벤트\"", "#lbl_title \"하루 한 번 참여할 수 있습니다.\"", "#event_head", "시간 남음 후 다시 참여\"")
    }

    @Test
    fun theInAppBrowserShowsPagesAndItsHelpButtonOpensTheSupportPage() {
        Vellezo.openInAppBrowser("https://ex.com/page")
        host.settle()
        assertTrue(host.foreground() is VellezoOfwWebActivity)
        // The trailing "?" only matches when a query string was added to the page URL.
        screenShows("url=https://ex.com/page?")
        host.click("btn_help")
        assertTrue(host.foreground() is OfwSupportActivity)
        screenShows("url=${Vellezo.contactUrl}", "\"이용문의\"")

        // Ad 601's call to action lands in the in-app browser with uid=m1 appended.
        open("vellezo://offerwall/ads/601")
        host.click("btn_call_to_action")
        assertTrue(host.foreground() is VellezoOfwWebActivity)
        screenShows("url=https://event.example.com/601?uid=m1", "#lbl_title \"웹 이벤트 참여\"")
    }

    @Test
    fun anAdThatCannotBeShownOpensTheDialogScreenWhichClosesOnConfirm() {
        // Ad 999 is one this test expects the SDK to refuse, so the dialog screen opens instead of
        // a detail.
        Vellezo.showOfferwall(999, false)
        host.settle()
        assertTrue(host.foreground() is VellezoDialogActivity)
        screenShows("참여할 수 없는 광고입니다.")
        host.click("submitButton")
        assertTrue(host.foreground() !is VellezoDialogActivity)
    }

    @Test
    fun linksOpenTheDetailTheListOnItsTabAndTagTheBrowserOrTheirApp() {
        open("vellezo://offerwall/ads/103")
        // Default 0 makes a missing AD_ID extra fail the check.
        assertEquals(103, host.foreground().intent.getIntExtra("AD_ID", 0))
        screenShows("#title \"쇼핑몰 방문\"")

        open("vellezo://offerwall/ads?tab_slug=event&tag_slug=quiz")
        val list = host.foreground()
        assertTrue(list is OfwListActivity)
        assertEquals("event" to "quiz", list.intent.getStringExtra("EXTRA_TAB_SLUG") to list.intent.getStringExtra("EXTRA_TAG_SLUG"))

        // Uri.encode keeps the inner URL's own "/" and "?" from splitting the outer link's query.
        open("vellezo://inappbrowser?url=" + Uri.encode("https://ex.com/x") + "&title=X")
        screenShows("url=https://ex.com/x?", "#lbl_title \"X\"")

        open("tel:0101234")
        // A tel: link is handed on as an ACTION_DIAL intent with the same data.
        assertEquals(Intent.ACTION_DIAL to "tel:0101234", host.startedIntents().last().let { it.action to it.dataString })

        // A bad ad id fails the parse, which the list screen catches: only the list opens.
        val started = host.startedIntents().size
        open("vellezo://offerwall/ads/abc")
        // Exactly one new intent, the list itself, so no detail was started for the unparsable id.
        assertEquals(started + 1, host.startedIntents().size)
        assertTrue(host.foreground() is OfwListActivity)
    }

    @Test
    fun theBridgesAnswerThePagesCalls() {
        Vellezo.openInAppBrowser("https://ex.com/bridge")
        host.settle()
        val web = host.foreground().findViewById<WebView>(R.id.web)
        // Robolectric's shadow returns the object registered on the WebView under this name.
        val bridge = shadowOf(web).getJavascriptInterface(VellezoWebViewJsInterface.NAME) as VellezoWebViewJsInterface
        // answer runs the call and waits until the page is told "rand.callback(ok)". Then it reads
        // the stored result by its rand key, so each call needs its own rand. Failing calls pass
        // ok = false.
        fun answer(rand: String, ok: Boolean = true, call: () -> Unit): String? {
            call()
            // The result is stored first, then the page is told on the main thread.
            settleUntil { shadowOf(web).lastEvaluatedJavascript == "javascript:$rand.callback($ok)" }
            assertEquals("javascript:$rand.callback($ok)", shadowOf(web).lastEvaluatedJavascript)
            return bridge.runAsyncResult(rand)
        }
        assertEquals(Vellezo.sdkVersion, answer("v") { bridge.getSdkVersion("v") })
        assertTrue(answer("r") { bridge.availableReward("r") }!!.toInt() > 0)
        val first = JSONArray(answer("a") { bridge.loadAds("a", """{"inventory_group":"g"}""", 2, 1) })
        // Same group and counts as the previous call; the four distinct ids checked below show the
        // second answer repeats none of the first's ads.
        val second = JSONArray(answer("b") { bridge.loadAds("b", """{"inventory_group":"g"}""", 2, 1) })
        val ids = (0 until 2).flatMap { listOf(first.getJSONObject(it).getInt("id"), second.getJSONObject(it).getInt("id")) }
        assertEquals(4, ids.toSet().size)
        // Only the length is checked.
        assertEquals(1, JSONArray(answer("p") { bridge.loadPlacementAds("p", "main", "{}", 1) }).length())
        // Options that are not JSON fail the call and give the permit back, so the next calls are answered.
        answer("x", false) { bridge.loadAds("x", "{", 2, 1) }
        answer("y", false) { bridge.loadPlacementAds("y", "main", "{", 1) }
        // A page's call with fewer arguments, as WebView makes it: the annotated method of that name and arity.
        fun call(name: String, vararg args: Any) = bridge.javaClass.methods.single {
            it.name == name && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java)
        }.invoke(bridge, *args)
        // These only need to parse as a JSON array.
        JSONArray(answer("t") { call("loadAds", "t", "{}") })
        JSONArray(answer("u") { call("loadPlacementAds", "u", "main", "{}") })

        val impressions = requested("impressions")
        // clearCache sends exactly one impressions request, which is counted against the earlier
        // total.
        bridge.clearCache()
        settleUntil { requested("impressions") > impressions }
        assertEquals(impressions + 1, requested("impressions"))

        val shared = shadowOf(web).getJavascriptInterface(SharedWebViewJsInterface.NAME_SHARED_WEB_JS_INTERFACE) as SharedWebViewJsInterface
        shared.getSdkVersion("h")
        host.settle()
        // Unlike the main bridge, the shared interface passes its result inline in the callback
        // instead of storing it for runAsyncResult.
        assertEquals("h.callback(true, \"3.11.0\")", shadowOf(web).lastEvaluatedJavascript)

        bridge.showHelp()
        host.settle()
        assertTrue(host.foreground() is OfwSupportActivity)
        // The null tag still opens the list on the "event" tab.
        bridge.showOfferwall("event", null)
        host.settle()
        assertEquals("event", host.foreground().intent.getStringExtra("EXTRA_TAB_SLUG"))
    }

    @Test
    fun theOtherCallsOpenTheirScreensOrAnswer() {
        Vellezo.showOfferwall(103)
        host.settle()
        assertEquals(103, host.foreground().intent.getIntExtra("AD_ID", 0))

        // With an ad id given, the detail for that ad opens even though tab and tag are passed.
        Vellezo.showOfferwall(101, "event", null, true)
        host.settle()
        assertEquals(101, host.foreground().intent.getIntExtra("AD_ID", 0))

        Vellezo.showOfferwall("app", "game")
        host.settle()
        val list = host.foreground().intent
        assertEquals("app" to "game", list.getStringExtra("EXTRA_TAB_SLUG") to list.getStringExtra("EXTRA_TAG_SLUG"))

        Vellezo.showHelp()
        host.settle()
        assertTrue(host.foreground() is OfwSupportActivity)

        // Starting at -1 lets settleUntil stop on any delivered total, 0 included; the assertion
        // below then requires more than 0.
        var total = -1
        Vellezo.availableRewards { total = it }
        settleUntil { total >= 0 }
        assertTrue(total > 0)

        val participations = requested("ads/103/participate")
        // Without a callback the participate request is still sent.
        Vellezo.participate(103)
        settleUntil { requested("ads/103/participate") > participations }
        var landing: String? = null
        Vellezo.participate(101, object : ParticipateCallback {
            override fun onSuccess(landingUrl: String) = true.also { landing = landingUrl }
            override fun onFailure(error: VellezoError) {}
            override fun onError(throwable: Throwable) {}
        })
        settleUntil { landing != null }
        // Settle after the callback so the landing intent is recorded before startedIntents is
        // read.
        host.settle()
        assertEquals("vellezo://offerwall/ads/101?uid=m1", landing)
        assertEquals(landing, host.startedIntents().last().dataString)
    }
}
