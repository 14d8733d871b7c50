/*
 * Holds a banner record parsed from JSON via custom adapters and decides whether the current user
 * may see it.
 */
package co.vellezo.offerwall.data

import co.vellezo.offerwall.VellezoInternal
import com.google.gson.annotations.JsonAdapter

data class Banner(
    val id: Int,
    val backgroundColor: String,
    @JsonAdapter(BannerDisplayTypeDeserializer::class) val bannerDisplayTypeId: BannerDisplayType,
    val bannerImage: String?,
    val bannerImageAlt: String?,
    val campaignId: Int?,
    val landingUrl: String,
    @JsonAdapter(RandomPriorityAdapter::class) val priority: Float,
    val showStatus: ShowStatus
) {
    fun isVisible(): Boolean {
        // TESTER banners show only if VellezoInternal.isTester is true, and any status other than
        // ALL or TESTER is never visible.
        val isTester = showStatus == ShowStatus.TESTER && VellezoInternal.isTester
        return showStatus == ShowStatus.ALL || isTester
    }
}
