package co.vellezo.offerwall

import co.vellezo.offerwall.data.NativeAd
import co.vellezo.offerwall.data.VellezoError

/** Options of a native-ad request: the inventory group whose ads are not handed out twice, autofill from the ad list, the inventory reported with impressions, tag slugs. */
data class RequestOptions(
    val inventoryGroup: String? = null,
    val autofill: Boolean = false,
    val inventory: String? = null,
    val tags: List<String>? = null
)

interface LoadNativeAdCallback {
    fun onNativeAdLoaded(ads: List<NativeAd>)
    fun onAdFailedToLoad(throwable: Throwable)
}

interface LoadNativeAllAdCallback {
    fun onNativeAdLoaded(ads: List<NativeAd>, pageInfo: PageInfo)
    fun onAdFailedToLoad(throwable: Throwable)
}

data class PageInfo(val currentPage: Int, val totalPages: Int)

interface ParticipateCallback {
    /** Returns true when the SDK should open the landing URL itself. */
    fun onSuccess(landingUrl: String): Boolean
    fun onFailure(error: VellezoError)
    fun onError(throwable: Throwable)
}
