/*
 * Serves the offerwall's ad list and placement list through a memory cache. Each read takes the
 * cached value while it is not dirty; otherwise it asks the server and stores the result with the
 * dirty flag cleared. getAds and getListPagerEntity wrap the same ad list with banners or popups
 * built by the banner source. The callback methods subscribe and forward either the value or the
 * error. Callers force a refetch by setting a dirty flag or clearing the cache.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.api.AdListResponse
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.local.LocalBannerDataSourceImpl
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.data.source.remote.RemoteLogicListDataSourceImpl
import io.reactivex.Observable

/** One tab page's data: the ads, the tabs and the list's banners. */
class AdList(val ads: List<Ad>, val tabs: List<Tab>, val bannerEntities: List<BannerEntity>)

/** The list screen's first load: the ads, the tabs and the popups to offer. */
class ListPagerEntity(val ads: List<Ad>, val tabs: List<Tab>, val popupEntities: List<PopupEntity>)

/**
 * The offerwall's ads: the ad list and the placement list come from the cache while it is valid,
 * else from the server (and are cached). Results arrive on the main thread.
 */
class AdRepository(
    private val cacheDataSource: MemoryCacheAdDataSource,
    private val csServerDataSource: CSServerAdDataSource,
    private val bannerDataSource: LocalBannerDataSourceImpl,
    val remoteDataSource: RemoteLogicListDataSourceImpl
) {
    /**
     * The cache is checked when this is called, not at subscription. On a hit, source is ignored,
     * so source only reaches the server on a miss. The cache is written in doOnNext, so only a
     * successful response is stored; after an error the cache stays dirty and the next call
     * fetches again.
     */
    private fun adList(source: String): Observable<AdListResponse> =
        cacheDataSource.validAdList()?.let { Observable.just(it) }
            ?: remoteDataSource.getAdList(source).doOnNext {
                cacheDataSource.adList = it
                cacheDataSource.isDirty = false
            }

    /**
     * Same cache-or-server rule as adList, using the placement list and its own dirty flag.
     */
    private fun placementList(): Observable<List<Placement>> =
        cacheDataSource.validPlacements()?.let { Observable.just(it) }
            ?: csServerDataSource.getPlacementList().doOnNext {
                cacheDataSource.placements = it
                cacheDataSource.isPlacementDirty = false
            }

    /**
     * Banners are rebuilt from each emitted response, so a cached list still gets fresh visibility
     * filtering.
     */
    fun getAds(source: String): Observable<AdList> =
        adList(source).map { AdList(it.ads, it.tabs, bannerDataSource.getBannerEntities(it)) }

    fun getListPagerEntity(source: String): Observable<ListPagerEntity> =
        adList(source).map { ListPagerEntity(it.ads, it.tabs, bannerDataSource.getPopupEntities(it)) }

    /**
     * A failed fetch on a cache miss reaches onDataNotAvailable; a cache hit always succeeds.
     */
    fun getAdList(source: String, callback: AdDataSource.LoadAdListCallback) {
        adList(source).subscribe({ callback.onAdListLoaded(it.ads, it.tabs) }, { callback.onDataNotAvailable(it) })
    }

    fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        placementList().subscribe({ callback.onPlacementListLoaded(it) }, { callback.onDataNotAvailable(it) })
    }

    fun getAd(adId: Int, from: String, callback: AdDataSource.GetAdCallback) {
        csServerDataSource.getAd(adId, from).subscribe({ callback.onAdLoaded(it) }, { callback.onDataNotAvailable(it) })
    }

    /** The rewards the user can still earn: open, actionable, visible ads. */
    fun getTotalValidRewards(callback: AdDataSource.GetTotalValidRewardsCallback) {
        // Example: visible, actionable ads worth 100 and 50, plus a hidden ad worth 30, give a
        // total of 150.
        adList("available_rewards").subscribe({ response ->
            val total = response.ads
                .filter { it.isVisible() && it.isCallToActionEnabled }
                .sumOf { it.accumulableReward }
            callback.onTotalValidRewardsLoaded(total)
        }, { callback.onDataNotAvailable(it) })
    }

    fun generateShareLink(adId: Int, from: String) = LogicApi.generateShareLink(adId, from)

    /**
     * true makes the next adList call go to the server.
     */
    fun setCacheIsDirty(dirty: Boolean) {
        cacheDataSource.isDirty = dirty
    }

    fun setPlacementCacheIsDirty(dirty: Boolean) {
        cacheDataSource.isPlacementDirty = dirty
    }

    /**
     * Drops both lists and marks both dirty, so the next reads of both fetch.
     */
    fun clearAll() = cacheDataSource.clear()
}
