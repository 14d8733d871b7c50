package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.utils.VellezoLogger

import io.reactivex.disposables.CompositeDisposable

/**
 * Presents one tab of the offerwall. The "all" tab holds every ad allowed on it, another tab the ads
 * of its id; the slug "all" (or none) as tag keeps every ad of the tab, another tag the ads that
 * carry it. Changing the tag or the sort order shows the list again at once.
 */
class DefaultOfwListPresenter(val repository: AdRepository, val view: OfwListFragment) : OfwListContract.Presenter {

    override var tabSlug: String = "all"

    /**
     * The pager that holds this tab; impressions are counted by its presenter.
     */
    var parentView: OfwListPagerFragment? = null

    override var selectedTagSlug: String? = null
        set(value) {
            if (field == value) return
            field = value
            showList()
        }

    override var selectedSortType: Ad.SortType = Ad.SortType.RECOMMAND
        set(value) {
            if (field == value) return
            field = value
            showList()
        }

    override var tagList: List<Tag>? = null
        private set

    override var tagListIsOpen: Boolean = false

    override var tagListViewScrollX: Int = 0

    private var adList: List<Ad>? = null
    private var banners: List<BannerEntity> = emptyList()
    private val disposable = CompositeDisposable()

    override fun subscribe() {
        loadData()
    }

    override fun unsubscribe() {
        disposable.clear()
    }

    override fun onClear() {
        disposable.dispose()
    }

    override fun loadData() {
        if (isViewReady()) view.setLoadingIndicator(true)
        disposable.add(
            repository.getAds("ad_list").subscribe({
                processSuccess(it.ads, it.tabs, it.bannerEntities)
            }, {
                VellezoLogger.e(it.message)
                if (isViewReady()) view.setLoadingIndicator(false)
                parentView?.takeIf { parent -> parent.isAdded }?.showNetworkErrorView()
            })
        )
    }

    private fun processSuccess(ads: List<Ad>, tabs: List<Tab>?, banners: List<BannerEntity>) {
        val tab = tabs?.firstOrNull { it.slug == tabSlug }
        tagList = tab?.tagList
        adList = ads.filter {
            it.isVisible() && if (tabSlug == "all") it.showOnAllTab() else it.tabId == tab?.id
        }
        this.banners = banners
        if (isViewReady()) view.setLoadingIndicator(false)
        showList()
    }

    private fun showList() {
        if (adList == null || !isViewReady()) return
        view.loadData(getFilterSortedAdList(), tagList, banners)
    }

    override fun getFilterSortedAdList(): List<Ad>? {
        val tagId = selectedTagSlug?.takeIf { it != "all" }
            ?.let { slug -> tagList?.firstOrNull { it.slug == slug }?.id }
        val ads = adList?.filter { tagId == null || it.tagIds.contains(tagId) } ?: return null
        return when (selectedSortType) {
            Ad.SortType.RECOMMAND -> ads.sortedByDescending { it.priority }
            Ad.SortType.RECENT -> ads.sortedByDescending { it.startAt }
            Ad.SortType.BIG -> ads.sortedByDescending { it.reward }
            Ad.SortType.SMALL -> ads.sortedBy { it.reward }
        }
    }

    override fun impression(ad: Ad) {
        parentView?.presenter?.impression(ad, tabSlug, selectedTagSlug ?: "all")
    }

    private fun isViewReady() = view.isAdded && view.view != null

    // Last, so every property is set before the view sees this presenter
    init {
        view.presenter = this
    }
}
