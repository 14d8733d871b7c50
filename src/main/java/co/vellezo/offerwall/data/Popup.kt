package co.vellezo.offerwall.data

import co.vellezo.offerwall.VellezoInternal
import com.google.gson.annotations.JsonAdapter

data class Popup(
    val id: Int,
    val buttonText: String?,
    val campaignId: Int?,
    val landingUrl: String,
    @JsonAdapter(PopupDisplayTypeDeserializer::class)
    val popupDisplayTypeId: PopupDisplayType,
    val popupImageAlt: String?,
    val popupImage: String?,
    @JsonAdapter(RandomPriorityAdapter::class)
    val priority: Float,
    val showStatus: ShowStatus,
) {
    /**
     * ALL shows to everyone; TESTER shows only when VellezoInternal.isTester is true; any other
     * status hides the popup.
     */
    fun isVisible(): Boolean {
        val tester = showStatus == ShowStatus.TESTER && VellezoInternal.isTester
        return showStatus == ShowStatus.ALL || tester
    }
}
