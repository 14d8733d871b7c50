package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

/**
 * Contract between one tab's ad list and its presenter.
 */
interface OfwListContract {

    interface View : BaseView<Presenter> {
        fun setLoadingIndicator(active: Boolean)

        fun showErrorView()

        fun hideErrorView()

        fun reloadData()

        fun loadData(adList: List<Ad>?, tagList: List<Tag>?, banners: List<BannerEntity>)

        fun refresh()

        fun showErrorMessage(errorResponse: VellezoError)
    }

    interface Presenter : BasePresenter {
        var tabSlug: String

        var selectedTagSlug: String?

        val tagList: List<Tag>?

        var selectedSortType: Ad.SortType

        var tagListIsOpen: Boolean

        var tagListViewScrollX: Int

        /**
         * This tab's ads, narrowed to the selected tag and ordered by the selected sort type.
         */
        fun getFilterSortedAdList(): List<Ad>?

        fun impression(ad: Ad)

        fun loadData()
    }
}
