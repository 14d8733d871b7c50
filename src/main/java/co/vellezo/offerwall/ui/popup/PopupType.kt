package co.vellezo.offerwall.ui.popup

/**
 * The popup sheet's page kinds; the ordinal is the adapter's view type.
 */
enum class PopupType {
    IMAGE,
    AD
}
