/*
 * Converts a parsed Popup into a PopupEntity variant, taking the landing URL from the caller, not
 * the popup.
 */
package co.vellezo.offerwall.data

fun Popup.toImagePopupEntity(landingUrl: String): PopupEntity.Image {
    return PopupEntity.Image(
        id = id,
        landingUrl = landingUrl,
        priority = priority,
        popupImage = popupImage.orEmpty(),
        popupImageAlt = popupImageAlt.orEmpty(),
    )
}

fun Popup.toAdPopupEntity(
    ad: Ad,
    landingUrl: String,
): PopupEntity.Ad {
    // Null fields become empty strings; a null or empty buttonText falls back to a fixed default
    // label.
    return PopupEntity.Ad(
        id = id,
        landingUrl = landingUrl,
        priority = priority,
        buttonText = buttonText?.takeIf { it.isNotEmpty() } ?: "참여하러 가기",
        title = ad.title.orEmpty(),
        subTitle = ad.subtitle4.orEmpty(),
        thumbImage = ad.thumbImage.orEmpty(),
    )
}
