/*
 * Shows the popups passed in its arguments as a paged bottom sheet that advances on its own.
 * newInstance puts the list in the arguments, and onViewCreated reads it back and submits it to
 * the adapter. Auto-scroll runs as one subscription kept in a CompositeDisposable. It starts on
 * resume and when the pager goes idle, stops on drag and on stop, and is disposed in onDestroy.
 * Tapping a page opens its landing URL and records a click event. The "today" button saves the
 * current time before closing.
 */
package co.vellezo.offerwall.ui.popup

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.PreferenceManager
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.repo.TrackingRepository
import co.vellezo.offerwall.ui.base.detail.DetailFrom
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.CornerOutlineProvider
import co.vellezo.offerwall.utils.dpToPx
import co.vellezo.offerwall.utils.getParcelableArrayListAsClass
import co.vellezo.offerwall.utils.setCurrentItemWithDuration

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class VellezoOfwPopupBottomSheet : BottomSheetDialogFragment() {

    // region Injections

    private val trackingRepository: TrackingRepository by lazy(
        TrackingRepositoryInitializer
    )

    // endregion

    // region Private Properties

    private val popupAdapter = VellezoOfwPopupAdapter { popup, position ->
        showDetail(popup.landingUrl)
        // This runs even when showDetail finds no activity, because showDetail catches that
        // failure itself.
        trackPopupClick(popup.id, popup.priority, position)
    }

    /**
     * Read once, on first use in onViewCreated. It is null when the fragment has no arguments or
     * no list under KEY_POPUPS.
     */
    private val popups: List<PopupEntity>? by lazy {
        arguments?.getParcelableArrayListAsClass(KEY_POPUPS, PopupEntity::class.java)
    }

    /**
     * After clear() this container can be used again. After dispose() in onDestroy, anything added
     * to it is disposed at once.
     */
    private val compositionDisposable = CompositeDisposable()

    private val autoScrollPublishSubject: Observable<Long> by lazy(AutoScrollPublishSubjectInitializer)

    private lateinit var pager: ViewPager2

    private lateinit var indicator: AppCompatTextView

    /**
     * Pauses auto-scroll while the user drags and restarts it once the pager settles, so a timed
     * advance does not cut into a swipe.
     */
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> clearAutoScroll()
                ViewPager2.SCROLL_STATE_IDLE -> addAutoScroll()
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The adapter maps a pager position to a list index, shown one-based. Index 2 of 5
            // pops gives the arguments 3 and 5.
            if (popupAdapter.currentList.size <= 1) {
                indicator.visibility = View.GONE
                return
            }
            setIndicatorText(popupAdapter.getAbsolutePosition(position) + 1, popupAdapter.currentList.size)
        }
    }

    // endregion

    // region Life Cycle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This runs once the sheet is shown and laid out, so its height is known. A peek height
        // equal to that height opens the whole sheet at once.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as? FrameLayout
            // The safe cast yields null if the container is missing or is not a FrameLayout; in
            // that case the defaults stay.
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.peekHeight = bottomSheet.height
                bottomSheet.background = null
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vellezo_ofw_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pager = view.findViewById(R.id.pager)
        indicator = view.findViewById(R.id.indicator)
        // Page content is clipped to the outline from CornerOutlineProvider, built from 8 dp
        // converted to pixels.
        pager.clipToOutline = true
        pager.outlineProvider = CornerOutlineProvider(view.context.dpToPx(8))
        // The callback is registered before setCurrentItem, so the first selection already updates
        // the indicator.
        pager.registerOnPageChangeCallback(onPageChangeCallback)
        pager.adapter = popupAdapter
        pager.offscreenPageLimit = 1
        popupAdapter.submitList(popups)
        // Jumps without animation to the start position the adapter reports, which need not be 0.
        pager.setCurrentItem(popupAdapter.getInfinityFirstPosition(), false)

        view.findViewById<AppCompatTextView>(R.id.close).apply {
            setOnClickListener { dismiss() }
        }
        view.findViewById<AppCompatTextView>(R.id.today_close).apply {
            setOnClickListener {
                // Stores the time in milliseconds under POPUP_TODAY_SHOW_AT, then closes the
                // sheet.
                PreferenceManager.setLong(PreferenceManager.Field.POPUP_TODAY_SHOW_AT, System.currentTimeMillis())
                dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The size check in addAutoScroll keeps this from adding a second subscription when the
        // idle callback has already started one.
        addAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        clearAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the callback is detached here to drop its hold on
        // the old pager.
        pager.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositionDisposable.dispose()
    }

    // endregion

    // region Open Detail View

    private fun showDetail(landingUrl: String) {
        val context = requireContext()
        val parsed = VellezoUriParser.process(context, Uri.parse(landingUrl))
        // A link the parser does not turn into an intent falls back to a plain view intent for the
        // same URL.
        val intent = parsed ?: Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl))

        intent.putExtra("from", DetailFrom.POPUP.from)

        try {
            // The sheet is dismissed only after the activity starts. If no activity handles the
            // intent, the sheet stays open and the failure is only logged.
            startActivity(intent)
            dismiss()
        } catch (e: ActivityNotFoundException) {
            VellezoLogger.i("Failed to open detail page")
            e.printStackTrace()
        }
    }

    // endregion

    // region Auto Scroll Methods

    private fun addAutoScroll() {
        // A non-empty container means a subscription is already running.
        if (compositionDisposable.size() > 0) {
            return
        }
        val scrollDisposable = autoScrollPublishSubject.subscribe {
            // Wraps to the first page. With 4 items and current item 3, the next is 4, so it
            // becomes 0. The move is animated with a duration of 500.
            var nextPosition = pager.currentItem + 1
            if (nextPosition >= popupAdapter.itemCount) {
                nextPosition = 0
            }
            pager.setCurrentItemWithDuration(nextPosition, 500)
        }
        compositionDisposable.add(scrollDisposable)
    }

    private fun clearAutoScroll() {
        // Disposes the running subscription but keeps the container usable for the next
        // addAutoScroll.
        compositionDisposable.clear()
    }

    // endregion

    // region Track Popup

    private fun trackPopupClick(id: Int, priority: Float, position: Int) {
        val eventMap = mapOf(
            "popup_id" to id,
            "popup_priority" to priority,
            "popup_position" to position
        )
        trackingRepository.track("ad_list", "popup_click", eventMap)
    }

    // endregion

    // region Set Indicator Text

    private fun setIndicatorText(current: Int, max: Int) {
        val text = getString(R.string.vellezo_ofw_popup_indicator, current, max)
        // A height of zero means the indicator has not been laid out yet. The text is then set on
        // the next global layout, and the listener removes itself so it fires only once.
        if (indicator.height <= 0) {
            indicator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    indicator.text = text
                    indicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        } else {
            indicator.text = text
        }
    }

    // endregion

    companion object {
        const val TAG = "vellezoOfwPopupBottomSheet"
        private const val KEY_POPUPS = "popups"
        private const val INTERVAL_AUTO_SCROLL = 3L

        fun newInstance(popups: List<PopupEntity>): VellezoOfwPopupBottomSheet {
            return VellezoOfwPopupBottomSheet().also { fragment ->
                val data = ArrayList<PopupEntity>().apply {
                    addAll(popups)
                }
                val args = Bundle()
                args.putParcelableArrayList(KEY_POPUPS, data)
                fragment.arguments = args
            }
        }
    }
}
