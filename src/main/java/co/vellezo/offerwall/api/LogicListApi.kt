/*
 * Declares the server's list endpoints and exposes each one as an Observable that runs on the I/O
 * scheduler and answers on the main thread. The service is rebuilt through ServiceHolder when the
 * address changes or after reInit().
 */
package co.vellezo.offerwall.api

import co.vellezo.offerwall.api.ApiClient.onMain
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Banner
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Popup
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and a key missing from
 * the response leaves an empty list.
 */
class AdListResponse(
    val ads: List<Ad> = emptyList(),
    val tabs: List<Tab> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val popups: List<Popup> = emptyList(),
    val rewardTypes: List<RewardType> = emptyList()
)

class PlacementListResponse(val placements: List<Placement> = emptyList())

class TagListResponse(val tags: List<Tag> = emptyList())

/** The offerwall server's lists: the ads with their tabs, banners and popups; placements; tags. */
object LogicListApi {
    interface Service {
        @GET("ads") fun getAdList(@Query("source") source: String): Observable<AdListResponse>
        @GET("placements") fun getPlacementList(): Observable<PlacementListResponse>
        @GET("tags") fun getTagList(): Observable<TagListResponse>
    }

    private val holder = ApiClient.ServiceHolder(Service::class.java)
    private val service: Service
        get() = holder.get()

    fun reInit() = holder.reset()

    fun getAdList(source: String) = service.getAdList(source).onMain()

    /**
     * The list is unwrapped before the switch to the main thread, so callers get only the
     * placements.
     */
    fun getPlacementList() = service.getPlacementList().map { it.placements }.onMain()

    fun getTagList() = service.getTagList().map { it.tags }.onMain()
}
