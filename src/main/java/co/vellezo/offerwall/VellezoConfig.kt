/*
 * A mutable settings holder with defaults: feed list, icon help button, popup banner extension on,
 * light theme. It is applied through `Vellezo.setConfig`, which makes it the one that
 * `VellezoInternal` and the screens read.
 */
package co.vellezo.offerwall

import android.graphics.drawable.Drawable
import co.vellezo.offerwall.ui.DefaultPrepareView

class VellezoConfig {
    var prepareViewHidden: Boolean = false
    @JvmField var offerwallListTitle: String = "바로 적립 받기"
    var listType: ListType = ListType.Feed
    var navigationHelpButtonType: ButtonType = ButtonType.Icon
    var enablePopupBannerExtension: Boolean = true
    var themeMode: VellezoThemeMode = VellezoThemeMode.Light
    var offerwallDetailTitle: String = "상세 정보"
    var helpTitleBar: String = "이용문의"
    var enableLoggingTerms: Boolean = true
    var enableChildAdSearch: Boolean = false
    var prepareViewClass: Class<*> = DefaultPrepareView::class.java
    var prepareViewDrawable: Drawable? = null
    var prepareViewText: String? = null

    fun setOfferwallListTitle(title: String) {
        offerwallListTitle = title
    }
}
