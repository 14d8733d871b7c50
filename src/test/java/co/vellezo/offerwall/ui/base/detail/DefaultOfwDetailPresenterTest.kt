/*
 * Exercises DefaultOfwDetailPresenter against a real HttpServer on a loopback port. The server's
 * handler records "METHOD path" for each request and answers from the answers map, or 404 with no
 * body when there is no entry. serve() starts the server, then initialises the SDK, points
 * VellezoInternal.serverInfo at the server, calls LogicApi.reInit and installs a listener that
 * collects failure codes and errors. stop() restores the saved server info and calls reInit again.
 * RecordingView turns every view call into a string in calls, and tests poll those strings with
 * settleUntil. loaded() is the usual entry: it sets the ad's answers, subscribes a presenter and
 * waits until the view got the ad.
 */
package co.vellezo.offerwall.ui.base.detail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import co.vellezo.offerwall.Constants
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoOfferwallListener
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.initVellezoForTest
import co.vellezo.offerwall.settleUntil
import co.vellezo.offerwall.ui.base.detail.OfwDetailContract.View.MessageType
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.Collections

/** DefaultOfwDetailPresenter's branches, against a local server that can answer with any status. */
@RunWith(RobolectricTestRunner::class)
class DefaultOfwDetailPresenterTest {
    /**
     * Keyed like the recorded requests, e.g. "GET /ads/10", and mapped to a status and body. Set
     * by tests before the request that reads it.
     */
    private val answers = HashMap<String, Pair<Int, String>>()
    /**
     * Synchronized because the handler appends from the server's thread while the test reads it.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val failures = mutableListOf<Int>()
    private val errors = mutableListOf<Throwable>()
    private val view = RecordingView()
    private lateinit var app: Context
    private lateinit var server: HttpServer
    /**
     * Captured at construction, before serve replaces it, so stop can put it back.
     */
    private val production = VellezoInternal.serverInfo

    @Before
    fun serve() {
        // Port 0 makes the system choose a free port, read back below from server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val key = "${exchange.requestMethod} ${exchange.requestURI.path}"
                requests += key
                val (code, body) = answers[key] ?: (404 to "")
                val bytes = body.toByteArray()
                // With HttpServer, a length of -1 means no response body; an empty answer
                // therefore sends headers only.
                exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        app = initVellezoForTest()
        // The trailing "/" lets request paths such as "ads/10" be appended to the base.
        VellezoInternal.serverInfo = Constants.UrlInfo("http://127.0.0.1:${server.address.port}/")
        // reInit after changing serverInfo, so API calls use the local server.
        LogicApi.reInit()
        VellezoInternal.offerwallListener = object : VellezoOfferwallListener {
            override fun requestLogin(activity: Activity) {}
            override fun onParticipateFailure(error: VellezoError) { failures += error.code }
            override fun onError(throwable: Throwable) { errors += throwable }
        }
    }

    @After
    fun stop() {
        server.stop(0)
        VellezoInternal.serverInfo = production
        LogicApi.reInit()
        VellezoInternal.offerwallListener = null
    }

    /**
     * fields is spliced straight after view_items, so it must start with a comma:
     * ""","completed":1""" yields ...,"completed":1}. Without a participate answer, the POST gets
     * a 404.
     */
    private fun loaded(id: Int, fields: String = "", participate: Pair<Int, String>? = null): DefaultOfwDetailPresenter {
        answers["GET /ads/$id"] = 200 to """{"id":$id,"title":"Ad $id","view_items":{"title":"T","call_to_action":"Go"}$fields}"""
        participate?.let { answers["POST /ads/$id/participate"] = it }
        return DefaultOfwDetailPresenter(id, VellezoInternal.repository, view, app).also {
            it.subscribe()
            // Returns only after loadAdDetail was recorded, so the presenter holds the ad before
            // any action.
            settleUntil { "loaded $id" in view.calls }
        }
    }

    private fun DefaultOfwDetailPresenter.participate(until: () -> Boolean) {
        requestParticipate()
        settleUntil(until)
    }

    /**
     * Builds a 200 participate answer with a click key and the given landing URL.
     */
    private fun landing(url: String) = 200 to """{"click_key":"ck","landing_url":"$url"}"""

    @Test
    fun participateIsRefusedWithoutAnAdForADoneAdAtTheTimeCapAndForAnInstalledApp() {
        // Never subscribed, so no ad is loaded. This refusal adds neither a failure code nor a
        // message, since the lists below hold exactly three entries.
        DefaultOfwDetailPresenter(1, VellezoInternal.repository, view, app).requestParticipate()
        loaded(2, ""","completed":1""").requestParticipate()
        loaded(3, ""","ad_status":1""").requestParticipate()
        // After this, the package manager reports com.installed as installed, which is what
        // refuses the CPI ad.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.installed" })
        loaded(4, ""","ad_type_code":"CPI","package_name":"com.installed"""").requestParticipate()

        assertEquals(listOf(304, 309, 310), failures)
        assertEquals(listOf(MessageType.ALREADY_DONE, MessageType.EXCEED_TIME_CAP, MessageType.ALREADY_INSTALLED)
            .map { "message $it" }, view.calls.filter { it.startsWith("message") })
        // None of the refusals sent a participate request.
        assertFalse(requests.any { it.endsWith("/participate") })
    }

    @Test
    fun participateOpensTheLandingByItsTypeAndSendsTheDelayedPostback() {
        // landing_type in_app_browser routes to inAppWebLanding with the ad's title.
        loaded(10, ""","landing_type":"in_app_browser"""", landing("https://ex.com/l"))
            .participate { view.calls.any { it.startsWith("in-app") } }
        assertTrue("in-app https://ex.com/l Ad 10" in view.calls)

        // The landing points at ad 12, whose child answer names ad 13, so detail 13 starts. Ad 15
        // has no child answer, so detail 15 itself starts.
        answers["GET /ads/12/child"] = 200 to """{"ad_id":13}"""
        loaded(11, participate = landing("vellezo://offerwall/ads/12")).participate { "start detail 13" in view.calls }
        loaded(14, participate = landing("vellezo://offerwall/ads/15")).participate { "start detail 15" in view.calls }
        loaded(16, participate = landing("https://ex.com/x")).participate { "landing https://ex.com/x" in view.calls }
        // Robolectric has no Play Store, so a market landing is refused.
        loaded(17, participate = landing("market://details?id=a")).participate { view.calls.last().startsWith("message") }
        assertEquals("message ${MessageType.NOT_FOUND_PLAYSTORE}", view.calls.last())

        answers["POST /postback"] = 200 to "{}"
        // complete_delay_time 0 lets the postback be sent without a wait.
        loaded(18, participate = 200 to """{"click_key":"ck18","landing_url":"https://e","complete_delay_time":0}""")
            .participate { "POST /postback" in requests }
        assertTrue("POST /postback" in requests)
    }

    @Test
    fun participateErrorsShowTheServersDialogTheAttDialogOrTheErrorMessage() {
        val dialog = """{"message":"m","positiveButton":"OK","positiveCallbackUrl":null}"""
        // A 400 with a dialog shows the server's CustomDialog; a 403 with code 35 shows the ATT
        // dialog with the message; a 409 shows the error.
        loaded(20, participate = 400 to """{"code":40,"message":"no","dialog":$dialog}""").participate { "custom dialog m" in view.calls }
        loaded(21, participate = 403 to """{"code":35,"message":"allow tracking"}""").participate { "att allow tracking" in view.calls }
        loaded(22, participate = 409 to """{"code":7,"message":"nope"}""").participate { "error 7 nope" in view.calls }
        // Only the plain error reached onParticipateFailure; the dialog and ATT cases did not.
        assertEquals(listOf(7), failures)
        // Each parsed error reloads the ad.
        assertEquals(2, requests.count { it == "GET /ads/22" })

        // A 500 with no body shows the network error view and reports one throwable to onError.
        loaded(23, participate = 500 to "").participate { "network error" in view.calls }
        assertEquals(1, errors.size)
    }

    @Test
    fun a4xxWithAnEmptyOrUnreadableBodyShowsTheEmptyErrorOnParticipateAndOnLoad() {
        // A 404 with no body and a 400 with a non-JSON body both become an error with code 0 and
        // null message.
        loaded(24, participate = 404 to "").participate { "error 0 null" in view.calls }
        loaded(25, participate = 400 to "Bad Request").participate { view.calls.count { it == "error 0 null" } == 2 }
        assertEquals(listOf(0, 0), failures)

        // No GET answer is set for ad 26, so loading it gets the same empty 404 error.
        DefaultOfwDetailPresenter(26, VellezoInternal.repository, view, app).subscribe()
        settleUntil { view.calls.count { it == "error 0 null" } == 3 }
        assertEquals(3, view.calls.count { it == "error 0 null" })
    }

    @Test
    fun shareCopiesTheLinkAndOptOutTellsTheServer() {
        // Only ad 30 gets share and opt-out answers. Ad 31's share request gets a 404, and the
        // view shows the share error string.
        answers["POST /ads/30/share"] = 200 to """{"share_link":{"short_url":"https://s.ex/30"}}"""
        answers["POST /ads/30/optout"] = 200 to "{}"
        val presenter = loaded(30)
        presenter.shareAd()
        settleUntil { (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).hasPrimaryClip() }
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://s.ex/30", clip.getItemAt(0).text)

        loaded(31).shareAd()
        settleUntil { view.calls.last().startsWith("dialog") }
        assertEquals("dialog " + app.getString(co.vellezo.offerwall.R.string.vellezo_ofw_share_error_message), view.calls.last())

        // The first presenter is reused after other presenters ran; the opt-out only needs its
        // request recorded.
        presenter.requestOptOut()
        settleUntil { "POST /ads/30/optout" in requests }
        assertTrue("POST /ads/30/optout" in requests)
    }

    /**
     * isActive is always true, so the presenter never skips the view as inactive. Calls are
     * appended in order, so last() is the latest.
     */
    private class RecordingView : OfwDetailContract.View {
        override lateinit var presenter: OfwDetailContract.Presenter
        val calls = mutableListOf<String>()
        override fun isActive() = true
        override fun setLoadingIndicator(active: Boolean) {}
        override fun setActionBarTitle(title: String) {}
        override fun loadAdDetail(ad: Ad) { calls += "loaded ${ad.id}" }
        override fun showToast(message: String) { calls += "toast $message" }
        override fun hideNetworkErrorView() {}
        override fun showNetworkErrorView() { calls += "network error" }
        override fun showErrorMessage(errorResponse: VellezoError) { calls += "error ${errorResponse.code} ${errorResponse.message}" }
        override fun showDialog(message: String) { calls += "dialog $message" }
        override fun showDialog(dialog: CustomDialog) { calls += "custom dialog ${dialog.message}" }
        override fun showATTDialog(message: String?) { calls += "att $message" }
        override fun showMessage(type: MessageType) { calls += "message $type" }
        override fun landing(url: String) { calls += "landing $url" }
        override fun startDetailActivity(adId: Int) { calls += "start detail $adId" }
        override fun setParticipateLoadingIndicator(active: Boolean) {}
        override fun inAppWebLanding(url: String, title: String) { calls += "in-app $url $title" }
    }
}
