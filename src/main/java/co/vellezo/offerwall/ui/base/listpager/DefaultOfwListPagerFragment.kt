/*
 * Shows the offerwall as a pager with one page fragment per tab and a tab bar kept in step with
 * it, all driven by a presenter. The presenter is created lazily on the first resume or pause,
 * subscribed on every resume and unsubscribed on every pause. It calls back into this view to
 * build tabs, show the one-time splash prepare view, the popup bottom sheet and network error
 * overlays. Hiding the prepare view asks the presenter for popups, so popups follow the splash.
 * Contacts-button taps go through a throttled subject that opens help directly or after a login
 * round-trip.
 */
package co.vellezo.offerwall.ui.base.listpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.LoginListener
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultPrepareView
import co.vellezo.offerwall.ui.PrepareView
import co.vellezo.offerwall.ui.popup.VellezoOfwPopupBottomSheet
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.RewardTypeManager
import co.vellezo.offerwall.utils.showAllowingStateLoss

import com.nbt.oss.barista.tabs.ANTabBar
import com.nbt.oss.barista.tabs.ANTabBarItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * Open so hosts can subclass it; the view fields are protected for the same reason and are only
 * valid after onCreateView.
 */
open class DefaultOfwListPagerFragment : OfwListPagerFragment() {

    protected lateinit var mainView: ViewGroup
    protected lateinit var viewPager: ViewPager

    protected lateinit var pagerAdapter: OfwListPagerAdapter
    protected lateinit var tabBar: ANTabBar

    protected var errorView: VellezoErrorView? = null
    protected var networkErrorView: VellezoNetworkErrorView? = null

    /**
     * Set once the prepare view has been requested, which blocks any later splash for this
     * fragment instance.
     */
    override var isSplashShown: Boolean = false
    private var isPopupShown: Boolean = false
    override lateinit var presenter: OfwListPagerContract.Presenter
    protected val disposables = CompositeDisposable()
    /**
     * Subclasses emit into this on contacts-button taps; it is only observed between onResume and
     * onPause.
     */
    protected val contactsButtonSubject: PublishSubject<Long> = PublishSubject.create()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.vellezo_fragment_ofw_list_pager, container, false) as ViewGroup

        viewPager = mainView.findViewById(R.id.pager)
        pagerAdapter = OfwListPagerAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // A swipe selects the matching tab, and the tab listener below moves the pager to the
            // index it is already on.
            override fun onPageSelected(position: Int) {
                val selectedTab = tabBar.getTabAt(position)
                tabBar.selectedItem = selectedTab
            }

        })

        tabBar = mainView.findViewById(R.id.tabBar)
        tabBar.addOnTabSelectedListener(object: ANTabBar.OnANTabSelectedListener {
            override fun onTabReselected(tab: ANTabBarItem) {

            }
            override fun onTabUnselected(tab: ANTabBarItem?) {

            }
            override fun onTabSelected(tab: ANTabBarItem) {

                val index = tabBar.getIndexAt(tab)
                // Jumps without smooth scrolling, so tapping a distant tab does not animate
                // through the pages in between.
                viewPager.setCurrentItem(index, false)

            }
        })
        tabBar.setupWithViewPager(viewPager)

        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 홈 진입 후 popup call
        isPopupShown = isSplashShown

    }
    override fun onResume() {
        super.onResume()

        // Built here rather than in onCreateView so the presenter is tied to the application
        // context from the host activity.
        if(!::presenter.isInitialized){
            presenter =  DefaultOfwListPagerPresenter(VellezoInternal.repository, this, requireActivity().applicationContext)
        }

        presenter.subscribe()

        initContactsButtonSubject()
    }

    override fun onPause() {
        super.onPause()

        // Ensures unsubscribe never touches an uninitialized lateinit presenter.
        if(!::presenter.isInitialized){
            presenter =  DefaultOfwListPagerPresenter(VellezoInternal.repository, this, requireActivity().applicationContext)
        }

        presenter.unsubscribe()
        // Drops the throttled tap subscription; the next onResume adds a new one, so only one is
        // active at a time.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()


        // Uses the same tag that showPopup uses when adding the sheet.
        val bottomSheet = childFragmentManager.findFragmentByTag(VellezoOfwPopupBottomSheet.TAG) as? VellezoOfwPopupBottomSheet
        bottomSheet?.dismissAllowingStateLoss()
        // The overlay sits in the parent container, so it leaves with this view.
        hideNetworkErrorView()

    }

    override fun onDestroy() {
        // Clears any pending login callback so a later login success cannot open help for a
        // destroyed fragment.
        Vellezo.setLoginListener(null)

        super.onDestroy()

        // Skipped when the fragment is destroyed before it ever resumed or paused.
        if(::presenter.isInitialized) {
            presenter.onClear()
        }

    }

    private fun initContactsButtonSubject() {
        // Only the first tap in each one-second window passes; taps at 0 s, 0.4 s and 1.2 s let
        // through 0 s and 1.2 s.
        val disposable = contactsButtonSubject.throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
            if(Vellezo.getUid()!=null) {
                VellezoInternal.showHelp()
            } else {
                //Login
                Vellezo.getOfferwallListener()?.let {
                    // The listener removes itself on success, so one login opens help once.
                    Vellezo.setLoginListener(object: LoginListener {
                        override fun success() {
                            Vellezo.setLoginListener(null)
                            VellezoInternal.showHelp()
                        }
                    })
                    // With no offerwall listener set, a tap from a logged-out user does nothing.
                    it.requestLogin(requireActivity())
                }
            }
        }

        disposables.add(disposable)
    }

    override fun reloadData() {
        pagerAdapter.notifyDataSetChanged()
    }

    override fun showPopup(popups: List<PopupEntity>) {

        // At most one popup per view, even if the presenter calls this again.
        if(isPopupShown){
            return
        }

        // An empty list leaves the flag unset, so a later non-empty list can still show.
        if(popups.isEmpty()){
            return
        }

        // ofw 홈 진입 후 popup call
        isPopupShown = true

        VellezoOfwPopupBottomSheet.newInstance(popups).showAllowingStateLoss(childFragmentManager, VellezoOfwPopupBottomSheet.TAG)

    }


    override fun showDnsErrorDialog() {

        val message = getString(R.string.vellezo_ofw_dns_error_message)

        VellezoDialog.Builder(requireContext())
            .setMessage(message)
            .setSubmitButton("확인", null)
            .setCancelable(false)
            .create()
            .show()

    }

    override fun showPrepareView(points: Int) {

        // The flag is set before the context check, so a call while detached still uses up the
        // splash.
        if(isSplashShown){
            return
        }

        isSplashShown = true

        val context = context ?: return

        // prepare view
        val clazz = VellezoInternal.config.prepareViewClass
        // The configured class is created by reflection and must have a constructor taking a
        // Context, implement PrepareView and be a View.
        val prepareView = clazz.getDeclaredConstructor(Context::class.java).newInstance(context) as PrepareView

        // Hiding the splash triggers presenter.showPopup, which leads back to showPopup here.
        prepareView.setOnPrepareViewHide {
            presenter.showPopup()
        }

        rootView.addView(prepareView)

        val topPriorityRewardType = RewardTypeManager.getTopPriorityRewardType()
        // Name and unit are null when there is no top-priority reward type.
        prepareView.setAvailableReward(topPriorityRewardType?.name, topPriorityRewardType?.unit, points)

        (prepareView as? DefaultPrepareView)?.startAnim()

        // Starts transparent, waits 50 ms, then fades to opaque over 400 ms with accelerating
        // speed.
        prepareView.alpha = 0.0f
        prepareView.animate()
            .setInterpolator(AccelerateInterpolator())
            .alpha(1.0f)
            .setStartDelay(50L)
            .setDuration(400)
    }

    override fun showNetworkErrorView() {

        // Removes any previous overlay first so at most one error view exists.
        hideNetworkErrorView()

        val context = context ?: return
        val view = VellezoInternal.networkErrorView.getDeclaredConstructor(Context::class.java).newInstance(context)

        view.setOnRetryListener(object: VellezoNetworkErrorView.OnRetryListener {
            override fun onRetry() {
                VellezoLogger.i("retry ")
                // Retry reloads through the presenter; hiding the view is left to the presenter's
                // callbacks.
                presenter.loadData()
            }

        })

        networkErrorView = view

        // Added to the fragment view's parent so it overlays the whole pager.
        val parent = getView()?.parent as ViewGroup

        parent.addView(view)
    }

    override fun hideNetworkErrorView() {
        val view = networkErrorView
        if(view != null) {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
        }

        networkErrorView = null
    }

    fun updateTabList() {

        // Clears existing items first so repeated calls rebuild the bar instead of appending.
        tabBar.removeAllTabBarItems()

        presenter.tabList?.forEach {
            val newOne = ANTabBarItem(it.name, it.slug)
            if(it.slug == presenter.selectedTabSlug) {
                tabBar.selectedItem = newOne
            }
            tabBar.addTabBarItem(newOne)
        }

        pagerAdapter.setData(presenter.tabList)
    }

    override fun updateTabList(tabList: List<Tab>?, tabSlug: String) {

        // Stays 0 when the list is null or no slug matches; for slugs a, b, c and tabSlug b it
        // becomes 1.
        var selectedIndex = 0

        tabList?.forEachIndexed { index, it ->
            val newOne = ANTabBarItem(it.name, it.slug)
            if(it.slug == tabSlug) {
                tabBar.selectedItem = newOne
                selectedIndex = index
            }

            tabBar.addTabBarItem(newOne)
        }

        // Pages are set before selecting so the index exists in the adapter.
        pagerAdapter.setData(tabList)

        viewPager.setCurrentItem(selectedIndex, false)

    }

    override fun updateAdList(adList: List<Ad>) {

    }

    override fun showErrorMessage(errorResponse: VellezoError) {

    }

    override fun updateImpression() {

    }

    /**
     * Page count comes from the tab list, while each page fragment is supplied by the presenter
     * for its position.
     */
    inner class OfwListPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {
        var dataSet: List<Tab>? = null

        override fun getCount(): Int {
            // A null list gives zero pages.
            return dataSet?.let{
                it.size
            }?:0
        }

        override fun getItem(position: Int): Fragment {
            return presenter.getOfwListView(position)
        }

        fun setData(dataSet: List<Tab>?) {
            this.dataSet = dataSet
            // Notifies so the pager re-reads the count and pages at once.
            notifyDataSetChanged()
        }

    }


}
