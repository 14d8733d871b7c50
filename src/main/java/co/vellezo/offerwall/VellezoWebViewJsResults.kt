package co.vellezo.offerwall

import android.content.SharedPreferences
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.extension.getPref
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/** The SDK's preferences, for the JS bridge. */
internal fun jsInterfacePreferences(): SharedPreferences = VellezoInternal.context!!.getPref()

private fun Ad.isOffered() = isCompleted.not() && isCallToActionEnabled && isVisible()

private fun parseOptions(options: String?): JSONObject =
    if (options.isNullOrEmpty() || options == "undefined") JSONObject() else JSONObject(options)

/**
 * Hands [ads] to the page as JSON: records them as given out for [group], queues their
 * impressions, releases the bridge's request permit and resolves the page's callback [rand].
 */
private fun VellezoWebViewJsInterface.resolveAds(resolver: VellezoWebViewJsInterface, rand: String, group: String?, handedOut: ArrayList<Ad>, ads: List<Ad>, options: JSONObject) {
    handedOut.addAll(ads)
    group?.let { tempGroupList[it] = handedOut }
    val inventory = if (options.has("inventory")) options.getString("inventory") else null
    ads.forEach { VellezoInternal.shared?.impression(it, inventory) }
    available.release()
    resolver.jsResolve(rand, true, Gson().toJson(ads))
}

private fun VellezoWebViewJsInterface.reject(resolver: VellezoWebViewJsInterface, rand: String, throwable: Throwable) {
    available.release()
    resolver.jsResolve(rand, false, throwable.toString())
}

private fun VellezoWebViewJsInterface.handedOut(group: String?): ArrayList<Ad> =
    group?.let { tempGroupList[it] } ?: arrayListOf()

/**
 * Answers the bridge's availableReward: the total reward the user can still get.
 */
internal class AvailableRewardCallback(
    private val jsInterface: VellezoWebViewJsInterface,
    private val rand: String
) : AdDataSource.GetTotalValidRewardsCallback {
    override fun onTotalValidRewardsLoaded(totalRewards: Int) {
        jsInterface.jsResolve(rand, true, totalRewards.toString())
    }

    override fun onDataNotAvailable(throwable: Throwable) {
        jsInterface.jsResolve(rand, false, throwable.toString())
    }
}

/**
 * The bridge's loadAds: page [page] of [size] offered ads from the ad list, skipping those already
 * given out for the options' "inventory_group". One request at a time (the bridge's permit).
 */
internal class LoadAdsThread(
    private val options: String?,
    private val bridge: VellezoWebViewJsInterface,
    private val rand: String,
    private val resolver: VellezoWebViewJsInterface,
    private val size: Int,
    private val page: Int
) : Thread() {
    override fun run() {
        try {
            if (!bridge.available.tryAcquire(bridge.REQUEST_TIMEOUT, TimeUnit.SECONDS)) {
                throw InterruptedException("load ads request timeout")
            }
            val jsonOption = parseOptions(options)
            val group = if (jsonOption.has("inventory_group")) jsonOption.getString("inventory_group") else null
            VellezoInternal.shared?.repository?.getAdList(
                source = "webview",
                callback = object : AdDataSource.LoadAdListCallback {
                    override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                        val handedOut = bridge.handedOut(group)
                        val ads = adList.filter { it.isOffered() && !handedOut.contains(it) }
                            .drop((page - 1) * size).take(size)
                        bridge.resolveAds(resolver, rand, group, handedOut, ads, jsonOption)
                    }

                    override fun onDataNotAvailable(throwable: Throwable) = bridge.reject(resolver, rand, throwable)
                }
            ) ?: throw IllegalStateException("Vellezo is not initialized")
        } catch (e: Exception) {
            // Only the timeout (or an interrupt while waiting) comes without the permit.
            if (e !is InterruptedException) bridge.available.release()
            resolver.jsResolve(rand, false, e.toString())
        }
    }
}

/**
 * The bridge's loadPlacementAds: up to [size] offered ads of placement [placementSlug] by priority,
 * skipping those already given out for [inventoryGroup]; with [autofill], topped up from the ad list.
 */
internal class PlacementListCallback(
    private val bridge: VellezoWebViewJsInterface,
    private val inventoryGroup: String?,
    private val size: Int,
    private val autofill: Boolean,
    private val resolver: VellezoWebViewJsInterface,
    private val rand: String,
    private val placementSlug: String,
    private val options: JSONObject
) : AdDataSource.LoadPlacementListCallback {
    override fun onPlacementListLoaded(placementList: List<Placement>) {
        val handedOut = bridge.handedOut(inventoryGroup)
        val ads = placementList.firstOrNull { it.slug == placementSlug }?.ads.orEmpty()
            .filter { it.isOffered() && !handedOut.contains(it) }
            .sortedWith(bridge.PRIORITY_DESC)
            .take(size)
        if (ads.size == size || !autofill) {
            bridge.resolveAds(resolver, rand, inventoryGroup, handedOut, ads, options)
            return
        }
        VellezoInternal.shared?.repository?.getAdList(
            source = "webview",
            callback = object : AdDataSource.LoadAdListCallback {
                override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                    val fill = adList.filter { it.isOffered() && !handedOut.contains(it) && !ads.contains(it) }
                        .take(size - ads.size)
                    bridge.resolveAds(resolver, rand, inventoryGroup, handedOut, ads + fill, options)
                }

                override fun onDataNotAvailable(throwable: Throwable) = bridge.reject(resolver, rand, throwable)
            }
        )
    }

    override fun onDataNotAvailable(throwable: Throwable) = bridge.reject(resolver, rand, throwable)
}
