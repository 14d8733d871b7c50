/*
 * Models a display-ready popup: an ad card with texts and thumbnail, or a plain image with alt
 * text.
 */
package co.vellezo.offerwall.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so an exhaustive when covers just Ad and Image; both share id, landing URL and priority.
 */
sealed interface PopupEntity : Parcelable {
    val id: Int
    val landingUrl: String
    val priority: Float

    @Parcelize
    data class Ad(
        override val id: Int,
        override val landingUrl: String,
        override val priority: Float,
        val buttonText: String,
        val title: String,
        val subTitle: String,
        val thumbImage: String,
    ) : PopupEntity

    @Parcelize
    data class Image(
        override val id: Int,
        override val landingUrl: String,
        override val priority: Float,
        val popupImage: String,
        val popupImageAlt: String,
    ) : PopupEntity
}
