package co.vellezo.offerwall.ui.base.list

/**
 * The banner pager's page kinds; the ordinal is the adapter's view type.
 */
enum class BannerType {
    IMAGE,
    AD
}
