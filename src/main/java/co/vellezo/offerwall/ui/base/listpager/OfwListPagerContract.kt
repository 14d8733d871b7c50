package co.vellezo.offerwall.ui.base.listpager

import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

/**
 * Contract between the offerwall's tab pager and its presenter.
 */
interface OfwListPagerContract {

    interface View : BaseView<Presenter> {
        fun setLoadingIndicator(active: Boolean)

        fun hideNetworkErrorView()

        fun showNetworkErrorView()

        fun updateTabList(tabList: List<Tab>?, tabSlug: String)

        fun updateAdList(adList: List<Ad>)

        fun showPrepareView(points: Int)

        fun showDnsErrorDialog()

        fun showPopup(popups: List<PopupEntity>)

        fun reloadData()

        fun updateImpression()

        fun showErrorMessage(errorResponse: VellezoError)
    }

    interface Presenter : BasePresenter {
        var selectedTabSlug: String

        var selectedTagSlug: String?

        var cachedAdList: List<Ad>?

        var tabList: List<Tab>?

        var isPopupShow: Boolean

        fun getOfwListView(position: Int): Fragment

        fun loadData()

        fun loadData(tabSlug: String)

        fun impression(ad: Ad, tabSlug: String, tagSlug: String)

        fun showPopup()
    }
}
