/*
 * Sends links through VellezoUriParser.process with the test application and checks the Intent it
 * returns: target screen, action, data and extras. route passes null as the third argument and an
 * optional map of query values to replace. screen reads the component's class name, which is null
 * for an implicit intent. A null result from route means the link has no route.
 */
package co.vellezo.offerwall

import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The routing rules of VellezoUriParser: which screen or action each link opens, with which extras. */
@RunWith(RobolectricTestRunner::class)
class VellezoUriParserTest {
    private fun route(uri: String, extra: Map<String, String>? = null) =
        VellezoUriParser.process(RuntimeEnvironment.getApplication(), Uri.parse(uri), null, extra)

    private fun Intent.screen() = component?.className

    @Test
    fun offerwallLinksOpenTheDetailOrTheListWithTabAndTag() {
        // A numeric path segment after ads becomes the AD_ID extra of the detail screen.
        val detail = route("vellezo://offerwall/ads/42")!!
        assertEquals(OfwDetailActivity::class.java.name, detail.screen())
        assertEquals(42, detail.getIntExtra("AD_ID", 0))

        val list = route("vellezo://offerwall/ads?tab_slug=game")!!
        assertEquals(OfwListActivity::class.java.name, list.screen())
        // The tab comes from tab_slug and the tag defaults to "all".
        assertEquals(listOf("game", "all"), listOf(list.getStringExtra("EXTRA_TAB_SLUG"), list.getStringExtra("EXTRA_TAG_SLUG")))
        assertTrue(list.getBooleanExtra("IS_SPLASH_SHOWN", false))
        // The scheme matches in upper case too, and the tab defaults to "all" when tab_slug is
        // absent.
        assertEquals("all", route("VELLEZO://offerwall/ads")!!.getStringExtra("EXTRA_TAB_SLUG"))

        // A bare host with no ads path, or any host other than offerwall, gives no intent.
        assertNull(route("vellezo://offerwall/"))
        assertNull(route("vellezo://elsewhere/ads/1"))
        // A word that is not a number passes the pattern and fails the id's parse; callers catch it.
        assertThrows(NumberFormatException::class.java) { route("vellezo://offerwall/ads/abc") }
    }

    @Test
    fun inAppBrowserLinksOpenTheWebScreenOrTheSupportScreenForTheContactPage() {
        // The url parameter is percent-encoded so its own query stays inside it.
        val web = route("vellezo://inappbrowser?url=" + Uri.encode("https://ex.com/p?a=1") + "&title=T")!!
        assertEquals(VellezoOfwWebActivity::class.java.name, web.screen())
        // The app's and user's ids (once known) are added to the page's address.
        assertEquals(UriHandler.appendDefaultParams("https://ex.com/p?a=1"), web.getStringExtra("url"))
        assertEquals("T", web.getStringExtra("title"))

        // A page under the server's contact URL goes to the support screen instead of the web
        // screen, and has no title.
        val contact = VellezoInternal.serverInfo.contactUrl
        val support = route("vellezo://inappbrowser?url=" + Uri.encode("$contact?x=1"))!!
        assertEquals(OfwSupportActivity::class.java.name, support.screen())
        assertEquals(UriHandler.appendDefaultParams("$contact?x=1"), support.getStringExtra("url"))
        assertNull(support.getStringExtra("title"))
    }

    @Test
    fun otherSchemesBecomeTheirActionsAndExtraParamsReplaceQueryValues() {
        // Store, telephone and mail links become VIEW, DIAL and SENDTO intents.
        assertEquals(Intent.ACTION_VIEW, route("market://details?id=com.x")!!.action)
        assertEquals(Intent.ACTION_DIAL, route("tel:0101234")!!.action)
        assertEquals(Intent.ACTION_SENDTO, route("mailto:a@b.c")!!.action)
        val intent = route("intent://host/p#Intent;scheme=https;package=com.x;end")!!
        assertEquals("com.x" to "https://host/p", intent.`package` to intent.dataString)

        val web = route("https://ex.com/l?uid=old&k=v", mapOf("uid" to "new", "z" to "1"))!!
        assertEquals(Intent.ACTION_VIEW, web.action)
        // uid is replaced and k is kept. z, which the query did not have, is not added.
        assertEquals("https://ex.com/l?uid=new&k=v", web.dataString)
    }

    @Test
    fun intentLinksOpenOnlyBrowsableActivitiesOfTheirPackageWhateverComponentOrSelectorTheyName() {
        // Names both a component and a selector.
        val intent = route("intent://host/p#Intent;scheme=https;package=com.x;component=com.x/.Main;SEL;package=com.x;end")!!
        assertEquals("com.x" to "https://host/p", intent.`package` to intent.dataString)
        // Both are dropped, and the BROWSABLE category is added, so only the package and data
        // choose the target.
        assertEquals(null to null, intent.component to intent.selector)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
