/*
 * A mutable settings holder with defaults: feed list, icon help button, popup banner extension on,
 * light theme. It is applied through `Vellezo.setConfig`.
 */
package co.vellezo.offerwall

class VellezoConfig {
    var prepareViewHidden: Boolean = false
    var offerwallListTitle: String = "바로 적립 받기"
    var listType: VellezoListType = VellezoListType.FEED
    var navigationHelpButtonType: VellezoButtonType = VellezoButtonType.Icon
    var enablePopupBannerExtension: Boolean = true
    var themeMode: VellezoThemeMode = VellezoThemeMode.Light
}
