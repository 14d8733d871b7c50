/*
 * Shows an offer list as a RecyclerView of a header (tag list and sort spinner), ad rows and an
 * optional footer, above an optional banner carousel in a ViewPager2 that advances itself every
 * few seconds on the "all" tab. The presenter pushes data in through loadData, which fills the
 * adapter, shows or hides the error view, records impressions for visible rows and submits
 * banners. Row taps and help requests pass through PublishSubjects throttled to one per second;
 * those subscriptions are added in onResume and cleared in onPause. The banner timer lives in a
 * separate CompositeDisposable that exists from onAttach to onDestroy, and countdown rows refresh
 * their button text every second until cleared or recycled.
 */
package co.vellezo.offerwall.ui.base.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.ListType
import co.vellezo.offerwall.LoginListener
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.data.repo.TrackingRepository
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.CornerOutlineProvider
import co.vellezo.offerwall.utils.RewardTypeManager
import co.vellezo.offerwall.utils.dpToPx
import co.vellezo.offerwall.utils.setCurrentItemWithDuration

import com.google.android.material.appbar.AppBarLayout
import com.nbt.oss.barista.tabs.ANTagItem
import com.nbt.oss.barista.tabs.ANTagListView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Base fragment for the offer list; open members and the inner adapter and item holder can be
 * extended to change rows, detail opening and impression logic.
 */
open class DefaultOfwListFragment() : OfwListFragment() {

    /**
     * Lifecycle methods check isInitialized before touching it, but showDetail, loadData, the
     * retry listener and the header views use it directly, so it must be set before data or taps
     * arrive.
     */
    override lateinit var presenter: OfwListContract.Presenter

    /**
     * Row taps push their Ad here; initPublishSubject consumes it with throttleFirst, so several
     * taps within one second open a single detail page.
     */
    protected val openDetailButtonSubject = PublishSubject.create<Ad>()
    /**
     * Consumed by initContactsButtonSubject; the emitted Long is not read, only the fact that an
     * emission happened.
     */
    protected val contactsButtonSubject = PublishSubject.create<Long>()

    /**
     * At most one error view exists at a time because showErrorView removes the previous one
     * before adding a new one.
     */
    protected var errorView: VellezoErrorView? = null

    /**
     * Holds the two subject subscriptions; cleared in onPause and refilled in onResume, so taps
     * are handled only while resumed and a PublishSubject drops emissions that arrive with no
     * subscriber.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Lets loadData jump the banner to its starting page only on the first delivery, so later
     * reloads keep the page the user is on.
     */
    private var isFirstLoadBanner = true
    /**
     * Set by onFooterClick and read by adListOnScrollListener, which expands the app bar once that
     * scroll comes to rest and then resets the flag.
     */
    private var isFooterClick = false

    protected lateinit var mainView: ViewGroup
    protected lateinit var adListView: RecyclerView
    private lateinit var appBarLayout: AppBarLayout
    /**
     * Rebuilt in each onCreateView; nullable, so callers reach it through safe calls.
     */
    var ofwListAdapter: OfwListAdapter? = null

    /**
     * Stays null when the inflated layout has no banner view, and every banner step is skipped
     * through safe calls.
     */
    protected var banner : ViewPager2? = null
    /**
     * Lazy, so it is built on first use in initBanner or loadData; a click opens the landing URL
     * with "banner" as the from extra, passes a title only for BannerEntity.Ad items, and reports
     * the click with its relative position.
     */
    private val bannerAdapter by lazy {
        VellezoOfwBannerAdapter { bannerItem, relativePosition ->
            showDetail(bannerItem.landingUrl, (bannerItem as? BannerEntity.Ad)?.title, "banner")

            trackBannerClick(bannerItem.id, bannerItem.priority, relativePosition)
        }
    }

    /**
     * Holds only the auto-scroll timer; its size doubles as the flag that a timer is already
     * running, which keeps addAutoScroll from starting a second one.
     */
    private var compositionDisposable: CompositeDisposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here and disposed and nulled in onDestroy; outside that span every call on it is
        // skipped by the safe calls.
        compositionDisposable = CompositeDisposable()
    }

    // 해당 프래그먼트에서만 쓰이는 변수들 생성하는 부분
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds mainView and adListView as a side effect of inflation; both are lateinit and read
        // by later lifecycle methods.
        return inflater.inflate(R.layout.vellezo_fragment_ofw_list, container, false).also {
            mainView = it as ViewGroup
            adListView = it.findViewById(R.id.adListView)
            adListView.layoutManager = object : LinearLayoutManager(requireContext()) {}
            // Removed again in onDestroyView.
            adListView.addOnScrollListener(adListOnScrollListener)

            // A fresh adapter per view, so no rows carry over from a destroyed view.
            ofwListAdapter = OfwListAdapter()
            adListView.adapter = ofwListAdapter
        }
    }

    // create 이후 실행되는 곳
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed by the scroll listener to expand the app bar after a footer-triggered scroll to
        // the top.
        appBarLayout = view.findViewById(R.id.app_bar)

        // The banner is optional in the layout; when absent, banner stays null and no page
        // callback is registered.
        view.findViewById<ViewPager2>(R.id.banner)?.let {
            banner = it
            initBanner(it)
        }
    }

    /**
     * Clips the pager to an 8 dp rounded outline and registers the callback that pauses the timer
     * on drag and resumes it on idle.
     */
    protected fun initBanner(banner: ViewPager2) {
        val cornerRadius = requireContext().dpToPx(8)
        banner.clipToOutline = true
        banner.outlineProvider = CornerOutlineProvider(cornerRadius)
        banner.adapter = bannerAdapter
        banner.registerOnPageChangeCallback(onBannerChangeCallback)
    }

    /**
     * Cold observable: each subscribe starts its own timer that first fires one full interval
     * later, on the main thread, so page changes touch the view safely.
     */
    private val autoScrollPublishSubject : Observable<Long> by lazy {
        Observable.interval(INTERVAL_AUTO_SCROLL, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns early before the presenter is set or when there is no banner, since the tab check
     * reads the presenter.
     */
    private fun addAutoScroll() {
        if(!this::presenter.isInitialized)
            return

        if(banner == null) return

        // Runs only on the "all" tab and only when no timer is registered yet.
        if(presenter.tabSlug == "all"
            && ((compositionDisposable?.size() ?: 0) <= 0)) {

            val autoScrollDisposable = autoScrollPublishSubject.subscribe {
                val vp2 = banner ?: return@subscribe

                // Wraps at the end: with 5 pages and page 4 showing, next is 5, reset to 0.
                var beforeIndex = vp2.currentItem
                var nextIndex = vp2.currentItem + 1
                if(nextIndex >= bannerAdapter.itemCount) {
                    nextIndex = 0
                }

                // With 0 or 1 pages, next wraps to 0 and equals the current page, so the tick does
                // nothing.
                if(beforeIndex == nextIndex) return@subscribe

                // Animates to the next page with a duration argument of 500; the resulting
                // settle-then-idle passes through onBannerChangeCallback, whose addAutoScroll call
                // sees the existing timer and adds nothing.
                banner?.setCurrentItemWithDuration(nextIndex, 500)
            }

            compositionDisposable?.add(autoScrollDisposable)
        }
    }

    /**
     * clear() disposes the timer but keeps the container open, so addAutoScroll can add a new one
     * later.
     */
    private fun clearAutoScroll() {
        compositionDisposable?.clear()
    }

    /**
     * A drag stops the timer so it does not move the page under the user's finger; when the pager
     * comes to rest the timer starts again, counting a full interval from zero.
     */
    private val onBannerChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when(state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    addAutoScroll()
                }

                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    clearAutoScroll()
                }
            }
        }
    }

    /**
     * Shows the error message in a one-button dialog whose button just closes it.
     */
    override fun showErrorMessage(errorResponse: VellezoError) {
        VellezoDialog.Builder(context)
            .setMessage(errorResponse.message)
            .setSubmitButton("확인", null).create().show()
    }

    /**
     * Impressions are counted only when the fragment becomes visible while already resumed;
     * loadData and the scroll listener cover the other paths.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) {
            updateImpression()
        }
    }

    /**
     * The subject subscriptions are re-added here because onPause cleared them, and the banner
     * timer restarts after onStop stopped it.
     */
    override fun onResume() {
        super.onResume()
        VellezoInternal.session.clear()
        if (::presenter.isInitialized) {
            presenter.subscribe()
        }
        initPublishSubject()
        initContactsButtonSubject()

        // autoScroll 다시 시작
        addAutoScroll()
    }

    /**
     * After this, taps pushed into the subjects are dropped until onResume subscribes again.
     */
    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
            presenter.unsubscribe()
        }

        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        // Stops banner paging while the screen is not visible; onResume starts it again.
        clearAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        
        // Detaches the callbacks from views that are being destroyed; onCreateView and
        // onViewCreated attach them again for a new view.
        banner?.unregisterOnPageChangeCallback(onBannerChangeCallback)
        adListView.removeOnScrollListener(adListOnScrollListener)
        // Recycles the rows on screen, which stops their countdowns.
        adListView.adapter = null
    }

    /**
     * Final teardown: clears the presenter and disposes the timer container for good, so
     * addAutoScroll no longer tracks timers.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::presenter.isInitialized) {
            presenter.onClear()
        }

        compositionDisposable?.dispose()
        compositionDisposable = null
    }

    /**
     * Opens the ad's viewUrl with its titleBar as title and no from value; subclasses can override
     * to change what a tap does.
     */
    open fun initPublishSubject() {
        disposables.add(
            openDetailButtonSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { ad -> showDetail(ad.viewUrl, ad.titleBar) }
        )
    }

    /**
     * With a uid, help opens at once; otherwise the host's offerwallListener is asked to log in
     * and a one-shot LoginListener that clears itself opens help on success. With no
     * offerwallListener set, the tap does nothing.
     */
    private fun initContactsButtonSubject() {
        disposables.add(
            contactsButtonSubject
                .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val uid = Vellezo.uid
                    if (uid != null) {
                        VellezoInternal.showHelp()
                    } else {
                        Vellezo.offerwallListener?.let {
                            Vellezo.loginListener = object : LoginListener {
                                override fun success() {
                                    Vellezo.loginListener = null
                                    VellezoInternal.showHelp()
                                }
                            }
                            it.requestLogin(requireActivity())
                        }
                    }
                }
        )
    }

    /**
     * Does nothing without a context; otherwise records the open request for the current tab and
     * tag slugs before launching.
     */
    open fun showDetail(viewUrl: String?, titleBar: String?, from: String? = null) {
        context?.let {
            VellezoInternal.session.openRequest(presenter.tabSlug, presenter.selectedTagSlug)
            val viewUri = Uri.parse(viewUrl)
            // A URI that VellezoUriParser handles opens its own screen. Anything else falls back to
            // a plain ACTION_VIEW intent.
            val intent = VellezoUriParser.process(it, viewUri)
                ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))

            // Both extras are added whichever intent was chosen.
            intent.putExtra("title", titleBar)
            intent.putExtra("from", from)
            // Only ActivityNotFoundException is caught and logged; other failures from
            // startActivity propagate.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                VellezoLogger.i("Failed to open detail page")
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the configured error view class through its single Context constructor, so that class
     * must declare one; retry asks the presenter to load again. It is added only if the layout has
     * a backgroundView.
     */
    override fun showErrorView() {
        hideErrorView()
        context?.let {
            val errorView = VellezoInternal.errorView.getDeclaredConstructor(Context::class.java).newInstance(it).apply {
                setOnRetryListener(object : VellezoErrorView.OnRetryListener {
                    override fun onRetry() {
                        presenter.loadData()
                    }
                })
            }
            this.errorView = errorView

            mainView.findViewById<ViewGroup>(R.id.backgroundView)?.addView(this.errorView)
        }
    }

    /**
     * Removes the view from its parent and forgets it, so the next showErrorView starts fresh.
     */
    override fun hideErrorView() {
        errorView?.let {
            (it.parent as ViewGroup).removeView(it)
        }
        errorView = null
    }

    override fun reloadData() {

    }

    /**
     * Maps visible adapter positions to ads through getItem, so header and footer positions give
     * null and are skipped; with one header and positions 0 to 4 visible, ads 0 to 3 are reported.
     * Any exception, such as adListView not yet being set, is swallowed.
     */
    open fun updateImpression() {
        try {
            if (adListView.childCount > 0) {
                val linearLayoutManager = adListView.layoutManager as LinearLayoutManager
                val fromIndex = linearLayoutManager.findFirstVisibleItemPosition()
                val toIndex = linearLayoutManager.findLastVisibleItemPosition()
                for (itemIndex in fromIndex..toIndex) {
                    val ad = ofwListAdapter?.getItem(itemIndex)
                    if (ad != null) {
                        presenter.impression(ad)
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * The error view appears only for a non-null empty ad list; a null list leaves dataSet null
     * and hides it.
     */
    override fun loadData(adList: List<Ad>?, tagList: List<Tag>?, banners: List<BannerEntity>) {
        ofwListAdapter?.setData(adList, tagList)
        if (ofwListAdapter?.dataSet?.isEmpty() == true) {
            showErrorView()
        } else {
            hideErrorView()
        }
        // Impressions are recorded only when the fragment is the visible one.
        if (userVisibleHint) {
            updateImpression()
        }

        // Banners are shown and submitted only on the "all" tab; a non-empty list on another tab
        // leaves the banner as it was, while an empty list hides it on any tab.
        if (banners.isNotEmpty()) {
            if (presenter.tabSlug == "all"){

                if(banner?.visibility == View.GONE) {
                    banner?.visibility = View.VISIBLE
                }


                bannerAdapter.submitList(banners)

                if(isFirstLoadBanner) {
                    isFirstLoadBanner = false
                    // Jumps without animation to the adapter's infinite-scroll starting position.
                    banner?.setCurrentItem(bannerAdapter.getInfinityFirstPosition(), false)
                }
            }
        } else {
            banner?.visibility = View.GONE
        }
    }

    override fun refresh() {
        // Rebinds every row, which also restarts each countdown through ItemViewHolder.bind.
        ofwListAdapter?.notifyDataSetChanged()
    }

    /**
     * Scrolls to the top and sets the flag that makes the scroll listener expand the app bar once
     * the scroll settles.
     */
    protected fun onFooterClick() {
        isFooterClick = true
        adListView.smoothScrollToPosition(0)
    }

    /**
     * Positions run header first, then ads, then footer rows; with the defaults that is 1 header
     * and no footer.
     */
    open inner class OfwListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        protected val TYPE_HEADER = 0
        protected val TYPE_FOOTER = 1
        protected val TYPE_ITEM = 2

        open var tagList : List<Tag>? = null
        open var headerItemCount = 1
        open var footerItemCount = 0
        open var dataSet: List<Ad>? = null
        var headerView: View? = null

        /**
         * With 10 ads the count is 1 + 10 + 0 = 11; with no ads but a non-empty tag list only the
         * header shows, so tags stay selectable; with no ads and no tags the list is empty.
         */
        override fun getItemCount(): Int {
            val count = dataSet?.size ?: 0
            return if (count > 0) {
                headerItemCount + count + footerItemCount
            } else if(tagList != null) {
                if(tagList!!.size > 0) {
                    headerItemCount
                } else {
                    0
                }
            } else {
                0
            }
        }

        /**
         * With itemCount 11 and a footer count of 1, position 10 is the footer; with a footer
         * count of 0 the second branch cannot match a valid position.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position < headerItemCount -> TYPE_HEADER
                position >= itemCount - footerItemCount -> TYPE_FOOTER
                else -> TYPE_ITEM
            }
        }

        /**
         * Shifts by the header count; positions outside the ad list give null.
         */
        fun getItem(index: Int): Ad? {
            return dataSet?.getOrNull(index - headerItemCount)
        }

        /**
         * Replaces both lists and rebinds everything; no diffing is done.
         */
        open fun setData(adList: List<Ad>?, tagList: List<Tag>?) {
            dataSet = adList
            this.tagList = tagList

            notifyDataSetChanged()
        }

        /**
         * The header copies state out of the presenter and writes user choices back to it: a
         * selected tag sets selectedTagSlug and a spinner pick sets selectedSortType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_HEADER -> {
                    headerView = layoutInflater.inflate(
                            R.layout.vellezo_ofw_listview_header, parent, false).apply {
                        findViewById<ANTagListView>(R.id.tagListView)?.removeAllTabBarItems()
                        presenter.tagList?.forEach {
                            val item = ANTagItem(it.name, it.slug)

                            if(presenter.selectedTagSlug == it.slug) {
                                findViewById<ANTagListView>(R.id.tagListView)?.setSelectedItem(item)
                            }

                            findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(item)
                        }
                        findViewById<ANTagListView>(R.id.tagListView)?.addOnTagSelectedListener(object : ANTagListView.OnANTagSelectedListener {
                            override fun onTagSelected(item: ANTagItem) {
                                presenter.selectedTagSlug = item.slug
                            }
                        })

                        // Spinner entries follow SortType.values() order; the selection is set
                        // from selectedSortType.value and read back as an index into values(), so
                        // the two are treated as the same number.
                        val items = Ad.SortType.values().map { it.getParsedName() }
                        val adapter = ArrayAdapter<String>(context, R.layout.vellezo_spinner, items)
                        adapter.setDropDownViewResource(R.layout.adsion_spinner_dropdown_item)
                        findViewById<Spinner>(R.id.btn_sort)?.adapter = adapter
                        findViewById<Spinner>(R.id.btn_sort)?.setSelection(presenter.selectedSortType.value)
                        findViewById<Spinner>(R.id.btn_sort)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                presenter.selectedSortType = Ad.SortType.values()[position]
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                        // The tags are cleared and added again after the selection listener is
                        // attached, and the sort selection is set again after its listener.
                        findViewById<ANTagListView>(R.id.tagListView)?.removeAllTabBarItems()

                        presenter.tagList?.forEach {
                            val item = ANTagItem(it.name, it.slug)

                            if(presenter.selectedTagSlug == it.slug) {
                                findViewById<ANTagListView>(R.id.tagListView)?.setSelectedItem(item)
                            }

                            findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(item)
                        }

                        findViewById<Spinner>(R.id.btn_sort)?.setSelection(presenter.selectedSortType.value)
                    }
                    // Kept on the adapter so the current header view can be reached after
                    // creation.
                    HeaderViewHolder(headerView!!)
                }

                TYPE_FOOTER -> {
                    FooterViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.offerwall_listview_footer, parent, false)
                    )
                }

                else -> {
                    ItemViewHolder(
                            LayoutInflater.from(parent.context).inflate(
                                    R.layout.offerwall_list_item, parent, false)
                    )
                }
            }
        }

        /**
         * Rows read position - 1, which lines up with getItem only while headerItemCount is 1;
         * footer holders are not bound because their text is set at creation.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            (holder as? HeaderViewHolder)?.bind()
            (holder as? ItemViewHolder)?.bind(dataSet?.getOrNull(position - 1))
        }

        /**
         * Stops a row's countdown when it leaves the screen, so timers do not pile up on recycled
         * views.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            (holder as? ItemViewHolder)?.stopNextparticipateUpdater()
        }
    }

    private inner class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Looks up the tag list and spinner through the fragment's root view rather than itemView,
         * and refreshes tags, toggle state and sort choice from the presenter on each bind.
         */
        fun bind() {
            view?.let { mainView ->
                // tag update
                mainView.findViewById<ANTagListView>(R.id.tagListView)?.removeAllTabBarItems()
                presenter.tagList?.forEach {
                    val item = ANTagItem(it.name, it.slug)

                    if(presenter.selectedTagSlug == it.slug) {
                        mainView.findViewById<ANTagListView>(R.id.tagListView)?.setSelectedItem(item)
                    }

                    mainView.findViewById<ANTagListView>(R.id.tagListView)?.addTabBarItem(item)
                }

                val listView = mainView.findViewById<ANTagListView>(R.id.tagListView)
                val toggleButton: ToggleButton? = listView?.toggleButton
                // Restores the open or closed state of the tag list from the presenter.
                toggleButton?.isChecked = presenter.tagListIsOpen

                // sort update
                mainView.findViewById<Spinner>(R.id.btn_sort)?.setSelection(presenter.selectedSortType.value)
            }
        }
    }

    private inner class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Set once when the holder is created, not on each bind.
         */
        init {
            // desc
            itemView.findViewById<TextView>(R.id.tv_description).text = VellezoInternal.defaultSupportDescription
        }
    }

    /**
     * One ad row; owns a per-row timer that rewrites the button text while a countdown placeholder
     * is present.
     */
    open inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        private var ad: Ad? = null
        private var nextParticipateTimeUpdater : Disposable? = null
        /**
         * Clears first so a recycled row drops its old text, new mark and timer; a null ad leaves
         * the row blank.
         */
        fun bind(ad: Ad?) {
            clear()
            if (ad != null) {
                this.ad = ad
                itemView.setOnClickListener {
                    openDetailButtonSubject.onNext(ad)
                }

                // Titles are parsed as HTML; the new mark is updated only when the title view
                // exists.
                itemView.findViewById<TextView>(R.id.lbl_title)?.let {
                    it.text = Html.fromHtml(ad.title)

                    if(ad.isNew()) {
                        showNewMark()
                    } else {
                        hideNewMark()
                    }
                }
                // Leaves the subtitle empty, as clear() set it, when the ad has none.
                ad.subtitle?.let {
                    itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = Html.fromHtml(it)
                }


                RewardTypeManager.getRewardTypeWithId(ad.rewardTypeId)?.name

                val button = itemView.findViewById<Button>(R.id.btn_call_to_action)
                button?.let {

                    it.text = ad.callToAction

                    // The disabled look is applied only through background and text color; the
                    // button still sits inside a row whose tap opens the detail page.
                    if(!ad.callToActionEnabled) {
                        it.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
                        it.setTextColor(resources.getColor(R.color.colorVellezoButtonDisableText))
                    } else {
                        it.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
                        it.setTextColor(resources.getColor(R.color.colorVellezoButtonEnableText))
                    }

                    // Bold by default; a countdown row switches to normal and styles only parts of
                    // the text through spans.
                    it.setTypeface(it.typeface, Typeface.BOLD)

                    // A countdown runs only when a timestamp is non-zero and the call-to-action
                    // holds the matching placeholder.
                    if(
                        (ad.nextParticipateAt != 0L
                                && ad.callToAction!!.contains("{NEXT_PARTICIPATE_TIME}"))
                        ||
                        (ad.delayCompleteAt != 0L
                                && ad.callToAction!!.contains("{DELAY_COMPLETE_TIME}"))) {
                        it.setTypeface(it.typeface, Typeface.NORMAL)
                        // Fills the time at once, because the timer's first tick comes one second
                        // later.
                        updateNextParticipateText(ad)
                        startNextParticipateUpdater()
                    }
                }
            }
        }

        private fun showNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).let {
                it.visibility = View.VISIBLE
            }
        }

        private fun hideNewMark() {
            itemView.findViewById<ImageView>(R.id.iv_mark_new).let {
                it.visibility = View.GONE
            }
        }

        /**
         * Disposes any running timer first, so one row never runs two; the ad captured here is the
         * one the timer keeps redrawing.
         */
        fun startNextParticipateUpdater() {
            if(nextParticipateTimeUpdater?.isDisposed == false)
                nextParticipateTimeUpdater?.dispose()


            ad?.let { ad ->
                nextParticipateTimeUpdater = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe {
                        updateNextParticipateText(ad)
                    }
            }
        }

        /**
         * Rebuilds the button text from the raw call-to-action on each tick, filling placeholders
         * with times left against Vellezo.serverTime.
         */
        private fun updateNextParticipateText(ad: Ad) {
            val button = itemView.findViewById<Button>(R.id.btn_call_to_action)
            button?.let {
                var parsedText = ad.callToAction ?: ""

                // In the List layout, line breaks become spaces so the button text stays on one
                // line.
                if(VellezoInternal.config.listType == ListType.List) {
                    parsedText = parsedText.replace("\n", " ")
                }

                var targetText: String? = null
                if(ad.nextParticipateAt != 0L) {
                    if(parsedText.contains("{NEXT_PARTICIPATE_TIME}")) {
                        // Times are epoch milliseconds compared with Vellezo.serverTime and turned
                        // into whole seconds. For example, 3,725,000 ms left is 3725 s, shown as
                        // "01:02:05". Hours are not wrapped at 24, so 90000 s shows as "25:00:00".
                        var nextParticipateTimeLeft = (ad.nextParticipateAt - Vellezo.serverTime) / 1000
                        // 혹시라도 음수면 0으로 처리함
                        if(nextParticipateTimeLeft < 0) nextParticipateTimeLeft = 0

                        val hours = nextParticipateTimeLeft / 3600
                        val minutes = (nextParticipateTimeLeft % 3600) / 60
                        val text = String.format("%02d:%02d:%02d", hours, minutes, nextParticipateTimeLeft % 60)
                        targetText = text
                        parsedText = parsedText.replace("{NEXT_PARTICIPATE_TIME}", text)
                    }
                }

                // Formatted the same way; when both placeholders are present, targetText ends up
                // as this time, so only it gets the span styling.
                if (ad.delayCompleteAt != 0L) {
                    if (parsedText.contains("{DELAY_COMPLETE_TIME}")) {
                        var delayCompleteTimeLeft = (ad.delayCompleteAt - Vellezo.serverTime) / 1000
                        // 혹시라도 음수면 0으로 처리함
                        if(delayCompleteTimeLeft < 0) delayCompleteTimeLeft = 0

                        val hours = delayCompleteTimeLeft / 3600
                        val minutes = (delayCompleteTimeLeft % 3600) / 60
                        val text = String.format("%02d:%02d:%02d", hours, minutes, delayCompleteTimeLeft % 60)
                        targetText = text
                        parsedText = parsedText.replace("{DELAY_COMPLETE_TIME}", text)
                    }
                }

                // If no placeholder was filled, the button keeps the text set in bind.
                targetText?.let { timeText ->
                    val ss = SpannableString(parsedText)
                    val boldstyle = StyleSpan(android.graphics.Typeface.BOLD)
                    val normalstyle = StyleSpan(android.graphics.Typeface.NORMAL)
                    val bigSizeSpan = AbsoluteSizeSpan(14, true)
                    val smallSizeSpan = AbsoluteSizeSpan(12, true)

                    // Text before the time is 14 dp bold and the time is 12 dp normal; for "Next
                    // 01:02:05" that is 0 to 5 and 5 to 13. indexOf finds the first occurrence, so
                    // an identical earlier string takes the styling.
                    ss.setSpan(bigSizeSpan, 0, parsedText.indexOf(timeText), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    ss.setSpan(boldstyle, 0, parsedText.indexOf(timeText), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    ss.setSpan(smallSizeSpan, parsedText.indexOf(timeText), parsedText.indexOf(timeText) + timeText.length
                        , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    ss.setSpan(normalstyle, parsedText.indexOf(timeText), parsedText.indexOf(timeText) + timeText.length
                        , Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    button.setText(ss)
                }
            }
        }

        /**
         * Safe to call with no timer running.
         */
        fun stopNextparticipateUpdater() {
            nextParticipateTimeUpdater?.dispose()
            nextParticipateTimeUpdater = null
        }

        /**
         * Resets what bind may have set, so holders can be reused for other ads.
         */
        fun clear() {
            stopNextparticipateUpdater()
            itemView.findViewById<TextView>(R.id.lbl_title)?.text = ""
            itemView.findViewById<TextView>(R.id.lbl_subtitle)?.text = ""
            // The icon is blanked here and not set again in bind.
            itemView.findViewById<ImageView>(R.id.image_icon)?.setImageResource(android.R.color.transparent)

            hideNewMark()
        }
    }

    /**
     * On idle, impressions are posted so they run after the list has laid out its final rows; an
     * idle after a footer-triggered scroll also expands the app bar and resets the flag.
     */
    private val adListOnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                recyclerView.post {
                    updateImpression()
                }
                if(isFooterClick) {
                    isFooterClick = false
                    appBarLayout.setExpanded(true, true)
                }
            }
        }
    }

    // note : ad 리스트에 대한 이벤트를 트래킹 할 때 사용합니다,
    private val trackingRepository : TrackingRepository by lazy {
        // Lazy, so it is created on the first banner click.
        TrackingRepository()
    }

    /**
     * Sends a "banner_click" event under "ad_list" with the banner's id, priority and position.
     */
    protected fun trackBannerClick(id: Int, priority: Float, position: Int) {
        val parameters = mapOf<String, Any>(
            "banner_id" to id,
            "banner_priority" to priority,
            "banner_position" to position
        )

        trackingRepository.track("ad_list", "banner_click", parameters)
    }

    companion object {
        /**
         * Seconds between banner auto-scroll ticks.
         */
        private const val INTERVAL_AUTO_SCROLL = 3L
    }
}
