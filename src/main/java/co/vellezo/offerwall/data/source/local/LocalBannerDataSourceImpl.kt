package co.vellezo.offerwall.data.source.local

import co.vellezo.offerwall.api.AdListResponse
import co.vellezo.offerwall.data.BannerDisplayType
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.data.PopupDisplayType
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.toAdBannerEntity
import co.vellezo.offerwall.data.toAdPopupEntity
import co.vellezo.offerwall.data.toImageBannerEntity
import co.vellezo.offerwall.data.toImagePopupEntity

/**
 * Turns the ad list's banners and popups into what the list screen shows: the visible ones, by
 * priority; one of the "ad" kind shows the visible, open ad of its campaign and leads to its detail
 * page, and is left out when there is none.
 */
class LocalBannerDataSourceImpl {
    private fun AdListResponse.campaignAd(campaignId: Int?) = ads.firstOrNull {
        it.campaignId == campaignId && it.isVisible() && !it.isCompleted && it.isCallToActionEnabled
    }

    private fun detailUrl(adId: Int) = "vellezo://offerwall/ads/$adId"

    fun getBannerEntities(response: AdListResponse): List<BannerEntity> =
        response.banners.filter { it.isVisible() }.sortedByDescending { it.priority }.mapNotNull {
            if (it.bannerDisplayTypeId == BannerDisplayType.AD) {
                response.campaignAd(it.campaignId)?.let { ad -> it.toAdBannerEntity(ad, detailUrl(ad.id)) }
            } else {
                it.toImageBannerEntity(it.landingUrl)
            }
        }

    fun getPopupEntities(response: AdListResponse): List<PopupEntity> =
        response.popups.filter { it.isVisible() }.sortedByDescending { it.priority }.mapNotNull {
            if (it.popupDisplayTypeId == PopupDisplayType.AD) {
                response.campaignAd(it.campaignId)?.let { ad -> it.toAdPopupEntity(ad, detailUrl(ad.id)) }
            } else {
                it.toImagePopupEntity(it.landingUrl)
            }
        }
}
