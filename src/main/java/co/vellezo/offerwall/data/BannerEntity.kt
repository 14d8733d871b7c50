/*
 * Models a displayable banner as either an image or an ad, both sharing id, landing URL and
 * priority, and sealing lets a when cover every case.
 */
package co.vellezo.offerwall.data

sealed interface BannerEntity {
    val id: Int
    val landingUrl: String
    val priority: Float

    data class Image(
        override val id: Int,
        override val landingUrl: String,
        override val priority: Float,
        val bannerImage: String,
        val bannerImageAlt: String,
        val backgroundColor: String
    ) : BannerEntity

    /**
     * Fields are non-null, so missing ad text is defaulted first.
     */
    data class Ad(
        override val id: Int,
        override val landingUrl: String,
        override val priority: Float,
        val backgroundColor: String,
        val iconImage: String,
        val title: String,
        val subTitle: String
    ) : BannerEntity
}
