package co.vellezo.offerwall.ui.base.detail

/**
 * Where a detail screen was opened from; [from] is the value the detail request reports.
 */
enum class DetailFrom(val from: String) {
    REFRESH("refresh"),
    AD_LIST("ad_list"),
    POPUP("popup")
}
