/*
 * Checks the public Vellezo facade against VellezoInternal and against the requests StandInServer
 * records. init starts the server and points the SDK at this test's application before every test.
 * requests keeps only the recorded requests under one /vellezo/ path. Listeners, server choice and
 * internal fields are static, so tests that change them put them back in finally blocks or at the
 * end.
 */
package co.vellezo.offerwall

import co.vellezo.offerwall.lumberjack.AOLumberjack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppHost
import standin.StandInServer

/** The facade's settings and listeners, and the event log VellezoInternal starts. */
@RunWith(RobolectricTestRunner::class)
class VellezoFacadeTest {
    @Before
    fun init() {
        StandInServer.start()
        initVellezoForTest()
    }

    /**
     * Filters every recorded request, so callers compare counts taken before and after an action
     * instead of absolute numbers.
     */
    private fun requests(path: String) = StandInServer.requests().filter { it.path == "/vellezo/$path" }

    /**
     * A new uid resets profile fields, fires the login listener and sends one agreement; setting
     * the same uid again does not repeat them.
     */
    @Test
    fun aNewUidResetsTheUserCallsTheLoginListenerAndAgreesOncePerUid() {
        var logins = 0
        Vellezo.setLoginListener { logins++ }
        // Clearing the uid first makes the setUid below count as a new uid.
        Vellezo.uid = null
        Vellezo.gender = Gender.MALE
        Vellezo.birthYear = 1990
        // Count taken before the action, so only this test's agreement requests are compared.
        val agreed = requests("agreement").size

        Vellezo.setUid("facade-user")
        // The stored agreed uid changes only after the background agreement finishes, so the test
        // waits for it.
        settleUntil { PreferenceManager.getString(PreferenceManager.Field.AGREEED_UID) == "facade-user" }
        // A new uid resets gender to UNKNOWN and birth year to 1800, dropping the values set
        // above.
        assertEquals(Gender.UNKNOWN to 1800, Vellezo.gender to Vellezo.birthYear)
        assertEquals(1, logins)
        assertTrue(requests("agreement").last().query.contains("user_id=facade-user"))

        // Assigning the same uid again does not trigger another login.
        Vellezo.uid = "facade-user"
        // A direct agreement call sends its own request, adding exactly one to the count.
        VellezoInternal.agreement()
        // Runs the full five-second window so any late listener call would be counted.
        settleUntil { false }
        assertEquals(1, logins)
        assertEquals(agreed + 1, requests("agreement").size)
        Vellezo.setLoginListener(null)
    }

    @Test
    fun configServerAndTesterReachVellezoInternal() {
        val config = VellezoConfig().apply { setOfferwallListTitle("title") }
        Vellezo.setConfig(config)
        // The facade stores the very same config instance, not a copy.
        assertSame(config, VellezoInternal.config)
        Vellezo.setIsTester(true)
        assertTrue(VellezoInternal.isTester)
        Vellezo.setIsTester(false)
        try {
            // The staging address comes from this system property, and contactUrl is that base
            // with "contact" appended.
            System.setProperty("vellezo.server.staging", "http://127.0.0.1:9/staging/")
            Vellezo.setServer(Server.Staging)
            assertEquals("http://127.0.0.1:9/staging/contact", Vellezo.contactUrl)
        } finally {
            // Switching back to Production and restarting StandInServer leaves the server state as
            // other tests expect.
            Vellezo.setServer(Server.Production)
            StandInServer.start()
        }
        assertNotEquals("http://127.0.0.1:9/staging/contact", Vellezo.contactUrl)
    }

    @Test
    fun trackedEventsAreSentToTheEventsPathOnFlush() {
        // A fresh session receives two open events for the same tab and tag.
        VellezoInternal.session = VellezoSession()
        VellezoInternal.session.openRequest("app", "game")
        VellezoInternal.session.openRequest("app", "game")
        val sent = requests("events").size
        // flush sends the queued events now instead of waiting.
        AOLumberjack.getInstance()!!.flush()
        settleUntil { requests("events").size > sent }
        val body = requests("events").last().body
        assertTrue(body, body.contains("\"tab_slug\":\"app\"") && body.contains("\"name\":\"open\""))
        // The session id must appear exactly once in the batch, even though it holds two open
        // events.
        assertEquals(1, Regex(VellezoInternal.session.id).findAll(body).count())
    }

    @Test
    fun theListenersHearTheOfferwallOpenAnErrorAndParticipations() {
        val heard = mutableListOf<String>()
        Vellezo.setOpenListener { heard += "open" }
        Vellezo.setErrorListener { heard += "error" }
        Vellezo.setParticipateSuccessListener { heard += "success" }
        Vellezo.setParticipateFailureListener { heard += "failure" }
        // Launching the host creates a new application, so the SDK is pointed at it again below.
        val host = AppHost.launch()
        initVellezoForTest()
        try {
            Vellezo.uid = "m1"
            // With the server stopped, showOfferwall opens and then reports an error. distinct
            // ignores repeats of either.
            StandInServer.stop()
            Vellezo.showOfferwall()
            host.settle()
            assertEquals(listOf("open", "error"), heard.distinct())

            StandInServer.start()
            Vellezo.showOfferwall(103)
            host.settle()
            // Clicking the call-to-action of ad 103 participates, and that success reaches the
            // global success listener.
            host.click("btn_call_to_action")
            settleUntil { "success" in heard }
            Vellezo.participate(601, { heard += "601 success" }, { heard += "601 failure" }, { heard += "601 error" })
            // Ad 601 succeeds and ad 999 fails. The per-call callbacks fire instead of the global
            // ones, which add no new entries.
            Vellezo.participate(999, { heard += "999 success" }, { heard += "999 failure" }, { heard += "999 error" })
            settleUntil { "601 success" in heard && "999 failure" in heard }
            assertEquals(setOf("success", "601 success", "999 failure"), heard.filter { it != "open" && it != "error" }.toSet())
            host.settle()
            // The last started intent opens ad 601's event page with the uid m1 appended as a
            // query parameter.
            assertEquals("https://event.example.com/601?uid=m1", host.startedIntents().last().dataString)
        } finally {
            host.close()
            StandInServer.start()
            // The listeners are cleared directly on VellezoInternal so they cannot fire in later
            // tests.
            VellezoInternal.openListener = null
            VellezoInternal.errorListener = null
            VellezoInternal.participateSuccessListener = null
            VellezoInternal.participateFailureListener = null
        }
    }

    @Test
    fun beforeInitializeTheShowCallsDoNothingAndParticipateReportsAnError() {
        // Reads three static fields through reflection, so they can be set to null to look
        // uninitialized and restored afterwards.
        val fields = listOf(Vellezo::class.java to "context", VellezoInternal::class.java to "applicationContext",
            VellezoInternal::class.java to "params").map { (owner, name) -> owner.getDeclaredField(name).apply { isAccessible = true } }
        val saved = fields.map { it.get(null) }
        fields.forEach { it.set(null, null) }
        try {
            var error: Throwable? = null
            Vellezo.showOfferwall()
            Vellezo.showOfferwall(101, "app", "game")
            Vellezo.showHelp()
            Vellezo.openInAppBrowser("https://example.com")
            Vellezo.participate(101, {}, {}, { error = it })
            // None of the show or browser calls started an activity.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            // Only participate reports the missing initialization, through its error callback.
            assertEquals("Vellezo not initialized", error?.message)
        } finally {
            fields.zip(saved).forEach { (field, value) -> field.set(null, value) }
        }
    }
}
