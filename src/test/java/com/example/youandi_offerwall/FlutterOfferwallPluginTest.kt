/*
 * Calls FlutterOfferwallPlugin through the "youandi_offerwall" channel via AppHost, as Dart would,
 * checking each method's side effect. The effects checked are a stored preference, a permission
 * request followed by the NASWall screen, the SDK set up with the list started, and
 * NOT_IMPLEMENTED for an unhandled method. The last test builds the plugin directly and moves it
 * across a configuration change, to check that later calls use the recreated activity.
 */
package com.example.youandi_offerwall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.TextView
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.initVellezoForTest
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.utils.VellezoLogger
import com.nextapps.naswall.NASWallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.flutter.embedding.engine.dart.DartExecutor.Reply
import standin.AppHost

/** The offerwall plugin's calls through its channel, as Dart calls them. */
@RunWith(RobolectricTestRunner::class)
class FlutterOfferwallPluginTest {
    private lateinit var host: AppHost
    private val channel = "youandi_offerwall"

    @Before
    fun launch() {
        host = AppHost.launch()
        initVellezoForTest()
    }

    @After
    fun close() = host.close()

    @Test
    fun getPlatformVersionAnswersTheAndroidRelease() {
        assertEquals("Android ${Build.VERSION.RELEASE}", host.call(channel, "getPlatformVersion", null).value)
    }

    @Test
    fun showOfferWallStoresTheRatio() {
        // The ratio is stored in the preferences file named after the package, under
        // "buzzvilRatio".
        host.call(channel, "showOfferWall", mapOf("ratio" to 3))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(3, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getInt("buzzvilRatio", 0))
    }

    @Test
    fun showOfferWallAppangAsksForAccountsThenOpensNasWallWithTheEncodedId() {
        host.call(channel, "showOfferWallAppang", mapOf("user_id" to "a b"))
        // Without GET_ACCOUNTS granted, the first call only requests the permission.
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(host.foreground()).lastRequestedPermission.requestedPermissions[0])
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        // Once granted, the same call opens NASWallActivity, passing the id form-encoded: "a b"
        // becomes "a+b".
        host.call(channel, "showOfferWallAppang", mapOf("user_id" to "a b"))
        assertTrue(host.foreground() is NASWallActivity)
        assertEquals("NASWall: a+b", (host.foreground().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }

    @Test
    fun showOfferWallVellezoSetsUpTheSdkAndOpensTheList() {
        // One call sets the uid, enables logging, sets the list title and starts OfwListActivity.
        host.call(channel, "showOfferWallVellezo", mapOf("memberSeq" to "m1"))
        assertEquals("m1", Vellezo.uid)
        assertTrue(VellezoLogger.enabled)
        assertEquals("무료 하트 충전소", VellezoInternal.config.offerwallListTitle)
        assertEquals(OfwListActivity::class.java.name, host.startedIntents().last().component?.className)
    }

    @Test
    fun everyOfferwallCallIsAnsweredAndAnUnknownOneIsNotImplemented() {
        assertEquals(Reply.Kind.SUCCESS, host.call(channel, "showOfferWall", mapOf("ratio" to 3)).kind)
        assertEquals(Reply.Kind.SUCCESS, host.call(channel, "showOfferWallAppang", mapOf("user_id" to "a")).kind)
        assertEquals(Reply.Kind.SUCCESS, host.call(channel, "showOfferWallVellezo", mapOf("memberSeq" to "m1")).kind)
        // showOfferWallBuzzvil has no handler, unlike the three calls above.
        assertEquals(Reply.Kind.NOT_IMPLEMENTED, host.call(channel, "showOfferWallBuzzvil", null).kind)
    }

    @Test
    fun afterAConfigurationChangeTheOfferwallUsesTheNewActivity() {
        val plugin = FlutterOfferwallPlugin()
        val old = Robolectric.buildActivity(Activity::class.java).setup()
        // The lambda returns the activity the plugin attaches to.
        plugin.onAttachedToActivity { old.get() }
        plugin.onDetachedFromActivityForConfigChanges()
        // The old activity is destroyed, so a plugin still holding it would request permission on
        // a destroyed activity.
        old.destroy()
        val recreated = Robolectric.buildActivity(Activity::class.java).setup().get()
        plugin.onReattachedToActivityForConfigChanges { recreated }
        // Called directly with a bare Reply; the permission request must land on the recreated
        // activity.
        plugin.showAppangOfferWall(mapOf("user_id" to "a"), Reply())
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(recreated).lastRequestedPermission.requestedPermissions[0])
    }
}
