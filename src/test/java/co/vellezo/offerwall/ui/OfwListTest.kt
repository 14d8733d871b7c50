/*
 * Drives the offerwall list screen the way the app's Dart side does, through the youandi_offerwall
 * channel, and checks its rows, tabs, popup, error view and impressions. open makes the call, runs
 * three seconds of main looper for the splash, and returns the foreground list activity. The pages
 * are found among the activity's fragments and their children. rows reads a page's adapter ids in
 * display order. textView searches a view tree for exact text. close restarts StandInServer before
 * closing the host, since some tests stop the server.
 */
package co.vellezo.offerwall.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.initVellezoForTest
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.popup.VellezoOfwPopupBottomSheet
import co.vellezo.offerwall.ui.renew.RenewOfwListFragment
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import com.nbt.oss.barista.tabs.ANTabBar
import com.nbt.oss.barista.tabs.ANTagListView
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer
import java.time.Duration

/**
 * Every test opens the list through a freshly launched host and its own SDK setup.
 */
@RunWith(RobolectricTestRunner::class)
class OfwListTest {
    private lateinit var host: AppHost

    @Before
    fun launch() {
        host = AppHost.launch()
        initVellezoForTest()
    }

    @After
    fun close() {
        StandInServer.start()
        host.close()
    }

    /** Opens the offerwall as the app's Dart side does, then lets the splash run out. */
    private fun open(): OfwListActivity {
        // memberSeq is the member id; the uid m1 seen elsewhere in the tests is passed this way.
        host.call("youandi_offerwall", "showOfferWallVellezo", mapOf("memberSeq" to "m1"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.settle()
        return host.foreground() as OfwListActivity
    }

    /**
     * Searches the activity's fragments and one level of their children, so pages nested deeper
     * would be missed.
     */
    private fun pages(activity: OfwListActivity) = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<RenewOfwListFragment>()

    private fun page(activity: OfwListActivity, tab: String) = pages(activity).first { it.presenter.tabSlug == tab }

    private fun rows(activity: OfwListActivity, tab: String) = page(activity, tab).ofwListAdapter!!.dataSet!!.map { it.id }

    /**
     * Depth-first search that returns the first match in child order, or null if no TextView's
     * text is exactly equal.
     */
    private fun View.textView(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).textView(text) }
        else -> null
    }

    /**
     * True only while a popup sheet is attached and its dialog is showing.
     */
    private fun popupShown() = (host.foreground() as OfwListActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.any { it is VellezoOfwPopupBottomSheet && it.dialog?.isShowing == true }

    @Test
    fun showOfferWallVellezoEndsOnTheListWithTheConfiguredTitleAndRows() {
        val activity = open()
        val screen = host.screen()
        // The title set in the config reaches the screen dump as quoted text.
        assertTrue(screen, screen.contains("\"무료 하트 충전소\""))
        for (text in listOf("\"전체\"", "\"앱\"", "\"이벤트\"", "\"남성 전용 이벤트\"", "\"300개\"")) {
            assertTrue(text, screen.contains(text))
        }
        // The "all" tab by priority; the tester-only ad (104) and the one for another app (108) stay out.
        assertEquals(listOf(106, 102, 103, 101, 105, 107), rows(activity, "all"))
        // Row thumbnails are fetched from StandInServer.
        assertTrue(StandInServer.requests().any { it.path == "/vellezo-img/thumb.png" })
    }

    @Test
    fun aRecreatedListHasItsPagesInItsPagerAlone() {
        // Built directly, without AppHost, so the recreate below also replaces the fragments.
        val controller = Robolectric.buildActivity(OfwListActivity::class.java).setup()
        host.settle()
        controller.recreate()
        host.settle()
        val pager = controller.get().findViewById<View>(co.vellezo.offerwall.R.id.pager)
        // Each page is shown by the pager on screen, none left over from the screen before.
        val parents = pages(controller.get()).map { it.view?.parent }
        // The activity is torn down before the assertions, so it is cleaned up even if they fail.
        controller.pause().stop().destroy()
        assertTrue(parents.isNotEmpty())
        // Each page's view must sit in the current pager, not in the one from before the recreate.
        parents.forEach { assertSame(pager, it) }
    }

    @Test
    fun tabTagAndSortChooseTheRowsAndBackClosesTheList() {
        var closed = false
        Vellezo.setCloseListener { closed = true }
        // Only requests made after this point are checked below.
        val earlier = StandInServer.requests().size
        val activity = open()
        // Past the popup sheet, the help button opens the support (contact) page.
        assertTrue(host.click("close"))
        assertTrue(host.click("btn_help"))
        assertEquals(OfwSupportActivity::class.java, host.foreground().javaClass)
        host.back()
        // Tabs are chosen by their text in the tab bar, then settled so the page loads.
        activity.findViewById<ANTabBar>(co.vellezo.offerwall.R.id.tabBar).textView("앱")!!.performClick()
        host.settle()
        assertEquals(listOf(102, 103, 107), rows(activity, "app"))
        val app = page(activity, "app").requireView()
        app.findViewById<ANTagListView>(co.vellezo.offerwall.R.id.tagListView).textView("#쇼핑")!!.performClick()
        host.settle()
        assertEquals(listOf(103, 107), rows(activity, "app"))
        // Sort position 3 reverses the two shopping rows to 107 then 103.
        app.findViewById<Spinner>(co.vellezo.offerwall.R.id.btn_sort).setSelection(3)
        host.settle()
        assertEquals(listOf(107, 103), rows(activity, "app"))

        host.back()
        // Leaving with back closes the list and fires the close listener.
        assertTrue(closed)
        // Impressions go out on leaving, each ad once per tab and tag.
        val sent = StandInServer.requests().drop(earlier).filter { it.path == "/vellezo/impressions" }.map { request ->
            JSONArray(request.body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
                .map { "${it.getString("tab_slug")}/${it.getString("tag_slug")}/${it.getInt("id")}" }
        }
        // No ad repeats within a single request.
        sent.forEach { assertEquals(it.distinct(), it) }
        assertTrue(sent.toString(), sent.last().containsAll(listOf("app/all/102", "app/shopping/103", "app/shopping/107")))
    }

    @Test
    fun thePopupShowsAgainOnlyOnAnotherDay() {
        // A show time of 0 lies on an earlier day, so the popup appears.
        PreferenceManager.setLong(PreferenceManager.Field.POPUP_TODAY_SHOW_AT, 0L)
        open()
        assertTrue(popupShown())
        // today_close hides the sheet and stores today as the show time.
        assertTrue(host.click("today_close"))
        assertFalse(popupShown())
        host.back()
        open()
        // Reopened on the same day, the popup stays hidden.
        assertFalse(popupShown())
        host.back()
        // A show time exactly 24 hours back counts as another day, so the popup returns.
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        PreferenceManager.setLong(PreferenceManager.Field.POPUP_TODAY_SHOW_AT, yesterday)
        open()
        assertTrue(popupShown())
    }

    @Test
    fun withTheServerDownTheNetworkErrorShowsAndRetryLoads() {
        StandInServer.stop()
        open()
        val down = host.screen()
        // With the server down, the screen shows the retry button instead of rows.
        assertTrue(down, down.contains("#btn_retry"))
        StandInServer.start()
        assertTrue(host.click("btn_retry"))
        // Retry goes through the same three-second splash wait as opening does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        host.settle()
        val up = host.screen()
        assertFalse(up, up.contains("#btn_retry"))
        assertTrue(up, up.contains("\"남성 전용 이벤트\""))
    }

    @Test
    fun theNetworkErrorLeavesWithTheListItCovers() {
        StandInServer.stop()
        val activity = open()
        assertTrue(host.screen().contains("#btn_retry"))
        // Replacing the list fragment also removes the error view, so the error view belongs to
        // the list it covers.
        activity.supportFragmentManager.beginTransaction().replace(co.vellezo.offerwall.R.id.contentFrame, Fragment()).commitNow()
        val screen = host.screen()
        assertFalse(screen, screen.contains("#btn_retry"))
    }
}
