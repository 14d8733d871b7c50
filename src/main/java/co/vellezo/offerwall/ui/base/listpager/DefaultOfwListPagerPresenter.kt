/*
 * Drives a tabbed ad-list pager. It loads ads and tabs from the repository, pushes them to the
 * pager view, and lazily builds one child list fragment and presenter per tab position, reloading
 * every child after each successful load. Only the first load fetches popups; later loads,
 * including those triggered by a "postback_complete" local broadcast, fetch ads alone. Impressions
 * are gathered by key and flushed on unsubscribe, which must pair with subscribe so the receiver
 * is unregistered. onClear disposes all subscriptions.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.ui.base.list.DefaultOfwListPresenter
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.DateUtils

import io.reactivex.disposables.CompositeDisposable

import java.util.Date

import org.json.JSONObject

class DefaultOfwListPagerPresenter(val repository: AdRepository, val view: OfwListPagerFragment, private val context: Context) : OfwListPagerContract.Presenter {
    /**
     * Keeps the prepare view from showing more than once for the life of this presenter.
     */
    private var isSplashShown = false
    override var selectedTabSlug: String = "all"

    private var isFirstLoad = true

    private val disposable = CompositeDisposable()

    override var cachedAdList: List<Ad>? = null
    override var tabList: List<Tab>? = null
        set(value) {
            field = value
            // A null list, or a list without the current slug, resets the selection before the
            // view is told. For example, selected "game" with tabs [all, shop] becomes "all".
            if (!validationTabSlug(tabList)) {
                selectedTabSlug = "all"
            }
            view.updateTabList(field, selectedTabSlug)
        }

    override var selectedTagSlug: String? = null
    private var popups: List<PopupEntity>? = null

    override fun subscribe() {
        // Skips the automatic load while the last load failed; the flag starts false, so the first
        // subscribe always loads.
        if (!isNetworkDisabled) {
            loadData()
        }

        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))
        VellezoInternal.shared?.params?.reloadAdvertisingId(context)
    }

    override fun unsubscribe() {
        // Flushes collected impressions before the receiver is dropped.
        sendImpression()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    /**
     * Keyed by pager position, so repeated calls for the same position return the cached fragment.
     */
    var tabPresenters = HashMap<Int, DefaultOfwListPresenter>()
    var tabFragments = HashMap<Int, OfwListFragment>()

    override fun getOfwListView(position: Int): Fragment {
        var fragment = tabFragments[position]
        if (fragment != null) {
            return fragment
        }

        fragment = VellezoInternal.ofwListFragment.getDeclaredConstructor().newInstance()
        val presenter = DefaultOfwListPresenter(repository = VellezoInternal.repository, view = fragment).apply {
            // Requires a non-null tabList and a position inside its range, otherwise this throws.
            tabSlug = this@DefaultOfwListPagerPresenter.tabList?.get(position)!!.slug
            // A pending tag slug goes only to the child for the selected tab and is then cleared,
            // so later children do not receive it.
            if (this@DefaultOfwListPagerPresenter.selectedTagSlug != null && tabSlug == this@DefaultOfwListPagerPresenter.selectedTabSlug) {
                this.selectedTagSlug = this@DefaultOfwListPagerPresenter.selectedTagSlug!!
                this@DefaultOfwListPagerPresenter.selectedTagSlug = null
            }
            this.parentView = this@DefaultOfwListPagerPresenter.view
        }
        tabPresenters[position] = presenter
        tabFragments[position] = fragment
        return fragment
    }

    override fun loadData() {
        view.setLoadingIndicator(true)

        // Only the first load uses the pager entity, which also carries popups.
        val disposable = if (isFirstLoad) {
            isFirstLoad = false
            repository.getListPagerEntity("ad_list")
                .subscribe({
                    processSuccess(it.ads, it.tabs)
                    popups = it.popupEntities
                    // With the prepare view hidden, the popup is offered right after the first
                    // load instead.
                    if (VellezoInternal.config.prepareViewHidden) {
                        showPopup()
                    }
                }, {
                    processFailure(it)
                })
        } else {
            repository.getAds("ad_list")
                .subscribe({
                    processSuccess(it.ads, it.tabs)
                }, {
                    processFailure(it)
                })
        }
        // Added to the composite so that onClear cancels in-flight loads.
        disposable.let { this.disposable.add(it) }
    }

    override fun loadData(tabSlug: String) {
    }

    private fun processSuccess(ads: List<Ad>, tabs: List<Tab>?) {
        try {
            // Results that arrive after the fragment is detached are ignored.
            if (!view.isAdded) {
                return
            }

            view.hideNetworkErrorView()
            view.setLoadingIndicator(false)

            isNetworkDisabled = false
            // Tabs are taken only while none are set, so later responses never replace them; a
            // null tabs value still runs the setter.
            if (tabList == null) {
                tabList = tabs
            }
            view.updateAdList(ads)

            if (!VellezoInternal.config.prepareViewHidden && !isSplashShown) {
                // Sums rewards of actionable ads only. For example, ads of 100 (normal, CTA
                // enabled) and 50 (completed) give 100.
                val adList = ads.filter {
                    !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE
                        || it.adStatus == Ad.AdStatus.NORMAL)
                        && it.isCallToActionEnabled
                }
                val totalAmount = adList.map { it.accumulableReward }.sum()
                view.showPrepareView(totalAmount)

                isSplashShown = true
            }

            // Children reload after the pager data so their lists follow the latest fetch.
            for (presenter in tabPresenters.values) {
                presenter.loadData()
            }
        } catch (e: Exception) {
            VellezoLogger.e(e.message)
        }
    }

    private fun processFailure(throwable: Throwable) {
        try {
            if (!view.isAdded) {
                return
            }

            view.setLoadingIndicator(false)

            // Blocks the automatic load on the next subscribe until a later load succeeds.
            isNetworkDisabled = true
            VellezoInternal.notifyError(throwable)
            checkDnsError(throwable)
            view.showNetworkErrorView()
        } catch (e: Exception) {
            VellezoLogger.e(e.message)
        }
    }

    /**
     * Shows the DNS dialog when the cause mentions localhost or the message names [::] or 0.0.0.0.
     */
    private fun checkDnsError(throwable: Throwable) {
        if (isLoopbackAddress(throwable) || isAnyLocalAddress(throwable)) {
            view.showDnsErrorDialog()
        }
    }

    private fun isLoopbackAddress(throwable: Throwable) : Boolean {
        return throwable.cause?.message?.contains("localhost") ?: false
    }

    private fun isAnyLocalAddress(throwable: Throwable) : Boolean {
        return (throwable.message?.contains("[::]") ?: false) || (throwable.message?.contains("0.0.0.0") ?: false)
    }

    override fun impression(ad: Ad, tabSlug: String, tagSlug: String) {
        // Key example "tab_slug:all;tag_slug:new;id:42"; a repeated key is ignored, so each ad
        // counts once per tab and tag until flushed.
        val impressionKey = "tab_slug:$tabSlug;tag_slug:$tagSlug;id:${ad.id}"
        if (!visibleItems.containsKey(impressionKey)) {
            val impression = JSONObject().apply {
                put("id", ad.id)
                put("tab_slug", tabSlug)
                put("tag_slug", tagSlug)
            }
            visibleItems[impressionKey] = impression
        }
    }

    private var visibleItems = HashMap<String, JSONObject>()

    /**
     * Any "postback_complete" broadcast reloads through the non-first path, so popups are not
     * fetched again.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadData()
        }
    }

    private var isNetworkDisabled = false

    override var isPopupShow = true

    override fun showPopup() {
        if (!isPopupShow) {
            return
        }
        popups?.let {
            // The stored time defaults to 0L when never saved; the popup is shown only when
            // daysLeft returns at least 1.
            val prevShowAt = Date(PreferenceManager.getLong(PreferenceManager.Field.POPUP_TODAY_SHOW_AT, 0L))
            val diff = DateUtils.daysLeft(prevShowAt, Date())
            if (diff < 1) {
                return
            }

            view.showPopup(it)
        }
    }

    override fun onClear() {
        disposable.dispose()
    }

    fun sendImpression() {
        // Copies and clears first so impressions recorded during the send start a new batch; the
        // send's errors are swallowed by the empty handler.
        val items = visibleItems.values.toList()
        visibleItems.clear()
        if (items.size > 0) {
            LogicApi.impression(items)
                .subscribe({}, {}, {
                })
                .let {
                    disposable.add(it)
                }
        }
    }

    private fun validationTabSlug(tabList: List<Tab>?): Boolean {
        // A null list yields false.
        return tabList?.any { it.slug == selectedTabSlug } == true
    }

    // Registered last so every property is initialized before the view sees this presenter
    init {
        view.presenter = this
    }
}
