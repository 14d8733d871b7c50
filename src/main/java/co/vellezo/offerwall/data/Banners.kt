/*
 * Converts a Banner into an image or ad display entity, using the caller's landing URL.
 */
package co.vellezo.offerwall.data

fun Banner.toImageBannerEntity(
    landingUrl: String
) = BannerEntity.Image(
    id = id,
    landingUrl = landingUrl,
    priority = priority,
    bannerImage = bannerImage ?: "",
    bannerImageAlt = bannerImageAlt ?: "",
    backgroundColor = backgroundColor
)

fun Banner.toAdBannerEntity(
    ad: Ad, landingUrl: String
) = BannerEntity.Ad(
    id = id,
    landingUrl = landingUrl,
    priority = priority,
    backgroundColor = backgroundColor,
    iconImage = ad.iconImage ?: "",
    title = ad.title ?: "",
    subTitle = ad.subtitle4 ?: ""
)
