/*
 * Checks MainActivity's setup and its method channels through AppHost. The first test checks the
 * launch intent's background_mode, font scale and density. It also checks that each of the three
 * channels answers NOT_IMPLEMENTED for an unknown method and that the native_widget view factory
 * is registered. The remaining tests call each channel method with good and bad arguments, and
 * check the tapjoy channel's effect through ShadowLog.
 */
package com.bravilix.loveting

import android.widget.TextView
import io.flutter.embedding.engine.dart.DartExecutor.Reply.Kind
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.AppHost
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var host: AppHost
    /**
     * Shared by the intent tests, which call getAppUrl and getMarketUrl on it.
     */
    private val intentChannel = "com.bravilix.loveting/android_intent"

    @Before
    fun launch() {
        host = AppHost.launch()
    }

    @After
    fun close() = host.close()

    @Test
    fun startSetsTheWindowAndRegistersChannelsAndViewFactory() {
        val activity = host.foreground()
        assertEquals("transparent", activity.intent.getStringExtra("background_mode"))
        assertEquals(1.0f, activity.resources.configuration.fontScale)
        // Robolectric's screen: densityDpi 160 and xdpi 160, so 160 + (160 - 160) / 1 + 13.
        assertEquals(173, activity.resources.configuration.densityDpi)
        for (channel in listOf(intentChannel, "com.bravilix.loveting/file", "com.bravilix.loveting/tapjoy")) {
            assertEquals(Kind.NOT_IMPLEMENTED, host.call(channel, "unknown", null).kind)
        }
        assertNotEquals(null, host.view("plugin/native_widget", null))
    }

    @Test
    fun getAppUrlAnswersTheDataStringOfAnIntentUri() {
        val reply = host.call(intentChannel, "getAppUrl",
            mapOf("url" to "intent://host/path#Intent;scheme=https;package=com.x;end"))
        // The URL keeps host and path and takes its scheme from the Intent part's scheme= field.
        assertEquals("https://host/path", reply.value)
        val missing = host.call(intentChannel, "getAppUrl", emptyMap<String, Any>())
        // With no url argument the reply is an error whose code is "9999".
        assertEquals(Kind.ERROR to "9999", missing.kind to missing.code)
        // An intent: URI without a usable Intent part is answered NOT_IMPLEMENTED rather than an
        // error.
        assertEquals(Kind.NOT_IMPLEMENTED, host.call(intentChannel, "getAppUrl", mapOf("url" to "intent:#Intent;x")).kind)
    }

    @Test
    fun getMarketUrlNeedsThePackage() {
        assertEquals("market://details?id=com.x", host.call(intentChannel, "getMarketUrl",
            mapOf("url" to "intent://host/path#Intent;scheme=https;package=com.x;end")).value)
        // Without package= there is no market URL to build, so the call is NOT_IMPLEMENTED.
        assertEquals(Kind.NOT_IMPLEMENTED, host.call(intentChannel, "getMarketUrl",
            mapOf("url" to "intent://host/path#Intent;scheme=https;end")).kind)
    }

    @Test
    fun getFileReadsUnderFilesDirOrAnswersNull() {
        File(host.foreground().filesDir, "a.txt").writeText("hello")
        // The name is resolved under the activity's filesDir; a missing file is a success with a
        // null value, not an error.
        assertEquals("hello", host.call("com.bravilix.loveting/file", "getFile", "a.txt").value)
        val absent = host.call("com.bravilix.loveting/file", "getFile", "none.txt")
        assertEquals(Kind.SUCCESS, absent.kind)
        assertNull(absent.value)
    }

    @Test
    fun connectToTapjoyShowsThePlacementOnceReady() {
        // "m 1" shows up as "m+1" in the log, so the user id is form-encoded before connecting.
        // The log also fixes the order: connect, request, show.
        host.call("com.bravilix.loveting/tapjoy", "connectToTapjoy", "m 1")
        val tapjoy = ShadowLog.getLogsForTag("Tapjoy").map { it.msg }
        assertEquals(listOf("connect YOUR_TAPJOY_SDK_KEY user m+1", "requestContent Tapjoy YouAndMe Taiwan",
            "showContent Tapjoy YouAndMe Taiwan"), tapjoy)
    }

    @Test
    fun nativeWidgetShowsTheMessage() {
        // The creation args map's "key" value is placed into the TextView's text.
        val view = host.view("plugin/native_widget", mapOf("key" to "hi"))!!.view as TextView
        assertEquals("Rendered on a native Android view (message: hi)", view.text.toString())
    }
}
