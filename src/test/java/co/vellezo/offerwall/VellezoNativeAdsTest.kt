/*
 * Covers native-ad loading, impressions, participation and the install receiver, all against
 * StandInServer. Result implements both load callbacks and records the ids, page info or error.
 * load starts a request with a fresh Result and settles until that Result is done. init fixes the
 * tester flag, the uid, female gender and an empty placement cache, so the ad lists below filter
 * the same way in every test.
 */
package co.vellezo.offerwall

import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.data.NativeAd
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.local.InstallPackages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import standin.StandInServer

/** The native-ad API and its impressions; participate, postback and the install receiver. */
@RunWith(RobolectricTestRunner::class)
class VellezoNativeAdsTest {
    private class Result : LoadNativeAdCallback, LoadNativeAllAdCallback {
        var ids: List<Int>? = null
        var page: PageInfo? = null
        var error: Throwable? = null
        /**
         * Done once either callback has fired. On a timeout both stay null, and the assertions see
         * null.
         */
        val done get() = ids != null || error != null
        override fun onNativeAdLoaded(ads: List<NativeAd>) { ids = ads.map { it.id } }
        override fun onNativeAdLoaded(ads: List<NativeAd>, pageInfo: PageInfo) { ids = ads.map { it.id }; page = pageInfo }
        override fun onAdFailedToLoad(throwable: Throwable) { error = throwable }
    }

    /**
     * settleUntil gives up after five seconds, so a load that never answers fails in the
     * assertion, not here.
     */
    private fun load(start: (Result) -> Unit) = Result().also { start(it); settleUntil { it.done } }

    private fun requests(path: String) = StandInServer.requests().filter { it.path == "/vellezo/$path" }

    @Before
    fun init() {
        StandInServer.start()
        initVellezoForTest()
        Vellezo.setIsTester(false)
        Vellezo.uid = "native-user"
        Vellezo.gender = Gender.FEMALE
        Vellezo.clearPlacementCache()
    }

    @Test
    fun placementAdsComeByPriorityOncePerGroupWithTheirImpressions() {
        val options = RequestOptions(inventoryGroup = "g", inventory = "inv")
        // main holds 101 (3), 103 (4), 104 (tester only), 105 (completed), 106 (not for women).
        assertEquals(listOf(103, 101), load { VellezoInternal.loadPlacementAds("main", 3, options, it) }.ids)
        // Group "g" has already been served once, so a repeat with the same options returns
        // nothing.
        assertEquals(emptyList<Int>(), load { VellezoInternal.loadPlacementAds("main", 3, options, it) }.ids)
        // With autofill the placement's own ads are topped up from the ad list.
        assertEquals(listOf(103, 101, 102), load { VellezoInternal.loadPlacementAds("main", 3, RequestOptions(autofill = true), it) }.ids)
        val sent = requests("impressions").size
        VellezoInternal.sendImpression()
        settleUntil { requests("impressions").size > sent }
        val body = requests("impressions").last().body
        // The first load had an inventory, so its entries carry it. The autofill load had none, so
        // 102 is sent by id alone.
        assertTrue(body, body.contains("{\"id\":103,\"inventory\":\"inv\"}") && body.contains("{\"id\":102}"))
    }

    @Test
    fun adsAreFilteredByTagAndPaged() {
        // Offered in list order: 101, 102, 103 (104 tester, 105 done, 106 not for women, 107 closed, 108 needs an app).
        assertEquals(listOf(102), load { VellezoInternal.loadAds(5, RequestOptions(tags = listOf("game")), it) }.ids)
        // Page 2 with size 2 skips 101 and 102 and holds only 103. PageInfo echoes the page and
        // size.
        val page = load { VellezoInternal.loadAllAds(2, 2, null, it) }
        assertEquals(listOf(103) to PageInfo(2, 2), page.ids to page.page)
    }

    @Test
    fun failedLoadsCallBackAndGiveThePermitBack() {
        // Three offered ads at two per page make two pages, so page 3 fails with this message.
        assertEquals("page is out of range", load { VellezoInternal.loadAllAds(3, 2, null, it) }.error?.message)
        // A page size of 21 fails.
        assertTrue(load { VellezoInternal.loadAllAds(1, 21, null, it) }.error != null)
        // An unknown placement fails with NoSuchElementException.
        assertTrue(load { VellezoInternal.loadPlacementAds("none", 3, null, it) }.error is NoSuchElementException)
        // A load after the three failures still answers, so failures do not block later requests.
        assertEquals(listOf(102), load { VellezoInternal.loadPlacementAds("home", 1, null, it) }.ids)
    }

    @Test
    fun participateOpensNothingItselfAndItsPostbackFollowsTheDelay() {
        var landing: String? = null
        var failure: VellezoError? = null
        val callback = object : ParticipateCallback {
            // Returning false leaves the landing URL to the caller; the test only records it.
            override fun onSuccess(landingUrl: String): Boolean { landing = landingUrl; return false }
            override fun onFailure(error: VellezoError) { failure = error }
            override fun onError(throwable: Throwable) {}
        }
        Vellezo.participate(101, callback)
        settleUntil { landing != null }
        assertEquals("vellezo://offerwall/ads/101?uid=native-user", landing)
        // Advances the clock one second, since the postback is sent only after a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settleUntil { requests("postback").any { it.query.startsWith("click_key=ck-101") } }
        assertTrue(requests("postback").any { it.query.startsWith("click_key=ck-101") })
        Vellezo.participate(999, callback)
        settleUntil { failure != null }
        // The unknown ad 999 reaches onFailure with code 0, not onError.
        assertEquals(0, failure?.code)
    }

    @Test
    fun anInstallOfATrackedPackageSendsItsPostbackOnce() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Records package com.example.game for ad 102 with its click key, as a tracked install.
        InstallPackages.insertPackageInfo(app, 102, "com.example.game", "ck-install")
        val intent = Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))
        VellezoInternal.installReceiver!!.onReceive(app, intent)
        // Once handled, the tracked package is removed and the stored list reads null.
        settleUntil { InstallPackages.getPackages(app) == null }
        assertEquals(1, requests("postback").count { it.query.startsWith("click_key=ck-install") })
        // A second broadcast finds no record, so the postback count stays at 1 after a full
        // settle.
        VellezoInternal.installReceiver!!.onReceive(app, intent)
        settleUntil { false }
        assertEquals(1, requests("postback").count { it.query.startsWith("click_key=ck-install") })
    }
}
