/*
 * Shows an offer-wall ad list in a RecyclerView made of one header row, the ad rows and one footer
 * row, on top of a base list fragment. The header holds a tag filter, a sort spinner and a total
 * reward label. Choices made there, and the tag list's horizontal scroll, are written to the
 * presenter, so later rebinds can restore them. Ad rows use one of three layouts chosen by the
 * configured list type: List rows go to AOListViewHolder and the others to ItemViewHolder. A
 * main-thread coroutine scope created in onAttach runs the per-row countdown updaters; onStop
 * cancels its children and onDestroy cancels the job itself.
 */
package co.vellezo.offerwall.ui.renew

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.ListType
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.ui.base.list.DefaultOfwListFragment
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager
import com.nbt.oss.barista.tabs.ANTagItem
import com.nbt.oss.barista.tabs.ANTagListView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class RenewOfwListFragment : DefaultOfwListFragment() {
    /**
     * Parent job of every coroutine launched in listLifecycleScope. Because it is a SupervisorJob,
     * one row's failing updater does not cancel the parent or the other rows' updaters.
     */
    private var listJob: Job? = null
    /**
     * Passed to the row holders for their updaters. It is null until onAttach, so a launch made
     * through ?.launch before then is skipped.
     */
    private var listLifecycleScope: CoroutineScope? = null

    /**
     * Built lazily because requireContext needs an attached fragment. The same instance is added
     * in onViewCreated and removed in onDestroyView. If the divider drawable cannot be found, the
     * decoration keeps its default divider.
     */
    private val listTypeDecoration: DividerItemDecoration by lazy {
        val decor = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.vellezo_ofw_list_item_divider)?.let { drawable ->
            decor.setDrawable(drawable)
        }
        decor
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listJob = null
        listLifecycleScope = null
        // A fresh job and scope are made on every attach, because the job cancelled in onDestroy
        // cannot start new coroutines.
        listJob = SupervisorJob()
        listJob?.let {
            listLifecycleScope = CoroutineScope(Dispatchers.Main + it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base layout is expected to be non-null; the !! throws if it is not.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        adListView = view.findViewById(R.id.adListView)
        // Replaces the list's adapter with the header- and footer-aware adapter defined below.
        ofwListAdapter = RenewOfwListAdapter().also {
            adListView.adapter = it
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dividers are added only in List mode; the feed layouts get none.
        if (VellezoInternal.config.listType == ListType.List) {
            adListView.addItemDecoration(listTypeDecoration)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels only the running row updaters and leaves the job active, so rows bound after a
        // restart can launch new ones.
        listJob?.cancelChildren()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy decoration outlives the view, so it is detached from the old list before that
        // view is dropped.
        adListView.removeItemDecoration(listTypeDecoration)
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this, nothing can launch in listLifecycleScope until onAttach creates a new job
        // and scope.
        listJob?.cancel()
    }

    open inner class RenewOfwListAdapter : OfwListAdapter() {
        /**
         * Exactly one header and one footer. Ad rows therefore sit at positions 1 to itemCount -
         * 2, shifted by headerItemCount.
         */
        override var headerItemCount = 1

        override var footerItemCount = 1

        /**
         * Refers to the tag list of the most recently created header; each header creation
         * overwrites it.
         */
        var tagListView: ANTagListView? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val holder = if (viewType == TYPE_HEADER) {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.vellezo_ofw_view_list_header,
                    parent,
                    false
                )

                this.tagListView = view.findViewById(R.id.tagListView)
                this.tagListView?.let { tagListView ->
                    tagListView.setWrapper(view.findViewById(R.id.tagListWrapper))
                    tagListView.addOnTagSelectedListener(object : ANTagListView.OnANTagSelectedListener {
                        override fun onTagSelected(item: ANTagItem) {
                            // Only stores the slug. HeaderViewHolder.bind compares it against each
                            // tag to reselect that tag after a rebind.
                            presenter.selectedTagSlug = item.id
                        }
                    })
                    // Saves the horizontal scroll so HeaderViewHolder.bind can restore it via
                    // setSelectedIdPos after a rebind. The listener is on the window's observer
                    // only while the tag list is attached, so a destroyed header leaves none.
                    val onScrollChanged = ViewTreeObserver.OnScrollChangedListener {
                        presenter.tagListViewScrollX = tagListView.scrollX
                    }
                    tagListView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
                        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
                    })
                }

                // Counts only ads that are not completed, have status NONE or NORMAL, and have the
                // call to action enabled. For example, enabled ads worth 100, 200 and 300, with
                // the 300 one completed, total 400. With name "Cash" and unit "won" the label
                // reads "Cash 1,400won"; when the unit equals the name, the name prefix is dropped
                // and it reads "1,400won".
                val totalReward = presenter.getFilterSortedAdList()?.filter { !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) && it.isCallToActionEnabled }?.sumBy { it.accumulableReward }
                RewardTypeManager.getTopPriorityRewardType()?.let { rewardType ->
                    val format = if (rewardType.unit == rewardType.name) "" else "${rewardType.name} "
                    val rewardText = String.format("$format%,d${rewardType.unit}", totalReward)
                    view.findViewById<TextView>(R.id.totalRewardLabel).text = rewardText
                }

                view.findViewById<Spinner>(R.id.btn_sort)?.let { spinner ->
                    val list = Ad.SortType.values().map { it.getParsedName() }
                    val adapter =
                        ArrayAdapter(view.context, R.layout.vellezo_spinner, list).also {
                            it.setDropDownViewResource(
                                R.layout.adsion_spinner_dropdown_item
                            )
                        }
                    spinner.adapter = adapter
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            presenter.selectedSortType = Ad.SortType.values()[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    // Uses selectedSortType.value as the spinner position. The right entry is
                    // shown only when that value equals the constant's position in values().
                    spinner.setSelection(presenter.selectedSortType.value)
                }

                HeaderViewHolder(view)
            } else if (viewType == TYPE_FOOTER) {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.renew_ofw_list_footer,
                    parent,
                    false
                )

                // The footer's top button only forwards to onFooterClick.
                view.findViewById<ImageButton>(R.id.btn_top)?.also { img ->
                    img.setOnClickListener {
                        onFooterClick()
                    }
                }

                FooterViewHolder(view)
            } else {
                // Exhaustive over the three list types, each with its own row layout.
                val view = when (VellezoInternal.config.listType) {
                    ListType.Feed -> LayoutInflater.from(parent.context).inflate(
                        R.layout.renew_ofw_list_item,
                        parent,
                        false
                    )
                    ListType.FeedWithCta -> LayoutInflater.from(parent.context).inflate(
                        R.layout.renew_ofw_list_item_opt,
                        parent,
                        false
                    )
                    ListType.List -> LayoutInflater.from(parent.context).inflate(
                        R.layout.vellezo_ofw_list_item,
                        parent,
                        false
                    )
                }

                if (VellezoInternal.config.listType == ListType.List) {
                    // List rows get the fragment scope for their own coroutines. The click reads
                    // the row's position when it happens, skips NO_POSITION (a row no longer bound
                    // to the adapter) and publishes the ad to openDetailButtonSubject.
                    val aoHolder = AOListViewHolder(view, listLifecycleScope)
                    aoHolder.itemView.setOnClickListener {
                        aoHolder.adapterPosition.takeIf {
                            it != RecyclerView.NO_POSITION
                        }?.also {
                            getItemData(it)?.also(openDetailButtonSubject::onNext)
                        }
                    }
                    aoHolder
                } else {
                    ItemViewHolder(view)
                }
            }
            return holder
        }

        /**
         * Maps an adapter position to a data index past the header; position 1 gives dataSet[0]. A
         * null dataSet or an out-of-range index gives null.
         */
        fun getItemData(position: Int): Ad? =
            (position - headerItemCount).let { dataSet?.getOrNull(it) }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer position, itemCount - footerItemCount, matches neither range, so nothing
            // is bound to it.
            when (position) {
                in 0 until headerItemCount -> {
                    (holder as? HeaderViewHolder)?.bind(tagList)
                }
                in headerItemCount until (itemCount - footerItemCount) -> {
                    getItemData(position)?.also { ad ->
                        when (holder) {
                            is ItemViewHolder -> holder.bind(ad)
                            is AOListViewHolder -> holder.bind(ad)
                        }
                    }
                }
            }
        }

        /**
         * Stops the row's countdown updater, so it cannot keep writing into a view that is later
         * reused for another ad.
         */
        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            super.onViewRecycled(holder)
            when (holder) {
                is ItemViewHolder -> holder.clear()
                is AOListViewHolder -> holder.clear()
            }
        }
    }

    open inner class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(tagList: List<Tag>?) {
            // The wrapper is hidden only for a non-null empty list. A null tag list leaves it
            // visible with no items.
            itemView.findViewById<ANTagListView>(R.id.tagListView)?.let { tagListView ->
                (tagListView.parent as View).visibility =
                    if (tagList?.isEmpty() == true) View.GONE else View.VISIBLE

                // Items are rebuilt on every bind. The item whose slug equals
                // presenter.selectedTagSlug is marked selected before it is added.
                tagListView.removeAllTabBarItems()
                tagList?.forEach { tag ->
                    val item = ANTagItem("#" + tag.name, tag.slug)
                    if (presenter.selectedTagSlug == tag.slug) {
                        tagListView.setSelectedItem(item)
                    }
                    tagListView.addTabBarItem(item)
                }

                // Restores the scroll position saved by the OnScrollChangedListener set up in
                // onCreateViewHolder.
                tagListView.setSelectedIdPos(presenter.tagListViewScrollX)

                tagListView.toggleButton?.also { button ->
                    button.isChecked = presenter.tagListIsOpen
                }

                tagListView.requestLayout()
            }

            // Recomputed on every bind with the same filter as at creation, so the label follows
            // the presenter's current filtered and sorted list.
            val totalReward = presenter.getFilterSortedAdList()?.filter { !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) && it.isCallToActionEnabled }?.sumBy { it.accumulableReward }
            RewardTypeManager.getTopPriorityRewardType()?.let { rewardType ->
                val format = if (rewardType.unit == rewardType.name) "" else "${rewardType.name} "
                val rewardText = String.format("$format%,d${rewardType.unit}", totalReward)
                itemView.findViewById<TextView>(R.id.totalRewardLabel)?.let { label ->
                    label.text = rewardText
                }
            }
        }
    }

    open inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    open inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder. Each view may be absent from the inflated layout, so all are
         * nullable and every use is null-safe.
         */
        private val lblTitle: TextView? = view.findViewById<TextView>(R.id.lbl_title)
        private val lblSubTitle: TextView? = view.findViewById<TextView>(R.id.lbl_subtitle)
        private val lblRewardName: TextView? = view.findViewById<TextView>(R.id.lbl_reward_name)
        private val lblReward: TextView? = view.findViewById<TextView>(R.id.lbl_reward)
        private val markNew: ImageView? = view.findViewById<ImageView>(R.id.iv_mark_new)
        private val infoWrapper: View? = view.findViewById<View>(R.id.info_wrapper)
        private val bottomView: View? = view.findViewById<View>(R.id.bottom_view)
        private val infoImage: ImageView? = view.findViewById<ImageView>(R.id.info_image)
        private val infoTitle: TextView? = view.findViewById<TextView>(R.id.info_title)
        private val btnCallToAction: Button? = view.findViewById<Button>(R.id.btn_call_to_action)
        private val imageThumb: ImageView? = view.findViewById<ImageView>(R.id.image_thumb)
        private val imageIcon: ImageView? = view.findViewById<ImageView>(R.id.image_icon)

        /**
         * This row's countdown coroutine; clear cancels it.
         */
        private var nextParticipateTimeJob: Job? = null
        private var ad: Ad? = null

        @SuppressLint("SetTextI18n")
        open fun bind(ad: Ad?) {
            // Runs first, so the previous ad's updater stops before a new one may start.
            clear()
            ad?.also {
                this.ad = it

                // The listener captures this ad, so a click publishes the ad that was bound last.
                itemView.setOnClickListener { _ -> openDetailButtonSubject.onNext(it) }

                lblTitle?.let { textView ->
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(it.title).toString()
                    if (it.isNew()) {
                        showNewMark()
                    } else {
                        hideNewMark()
                    }
                }

                // A null or empty subtitle2 both fall back to the same fixed subtitle text.
                if (it.subtitle2 != null) {
                    if (it.subtitle2?.isNotEmpty() == true) {
                        @Suppress("DEPRECATION")
                        lblSubTitle?.text = Html.fromHtml(it.subtitle2).toString()
                    } else lblSubTitle?.text = "이벤트 참여하면"
                } else lblSubTitle?.text = "이벤트 참여하면"

                // The reward labels are updated only when rewardText is non-null.
                it.rewardText?.also { rewardText ->
                    val rewardName = RewardTypeManager.getTopPriorityRewardType()?.name ?: ""
                    // In Feed mode, text that starts with the top reward type's name is split in
                    // two. For name "Cash" and text "Cash 500", the name label shows "Cash" and
                    // the reward label shows "500". Other text uses the trimmed parsedRewardText
                    // with the name label hidden.
                    if (VellezoInternal.config.listType == ListType.Feed) {
                        if (rewardText.startsWith(rewardName)) {
                            lblRewardName?.text = rewardName
                            lblRewardName?.visibility = View.VISIBLE
                            lblReward?.text = rewardText.removePrefix("${rewardName} ")
                            lblReward?.textSize = 13.0f
                        } else {
                            lblRewardName?.visibility = View.GONE
                            lblReward?.text = it.parsedRewardText?.trim().toString()
                            lblReward?.textSize = 13.0f
                        }
                    } else {
                        // The other modes hide the name label and only strip the "name " prefix
                        // from the reward text.
                        lblRewardName?.visibility = View.GONE
                        lblReward?.text = rewardText.removePrefix("${rewardName} ")
                        lblReward?.textSize = 13.0f
                    }
                }

                val callToAction = it.callToAction ?: ""
                // A time-macro call to action needs a nonzero timestamp and the matching macro in
                // its text. In that case the static text is not set below, and the updater fills
                // it instead.
                val isNextParticipateTimeCta =
                    it.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")
                val isDelayCompleteTimeCta =
                    it.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")

                when (VellezoInternal.config.listType) {
                    ListType.FeedWithCta -> {
                        infoWrapper?.visibility = View.GONE
                        // In FeedWithCta the button itself carries the text, and its background
                        // and text color follow callToActionEnabled.
                        btnCallToAction?.let { textView ->
                            if (!isNextParticipateTimeCta && !isDelayCompleteTimeCta) {
                                textView.text = it.callToAction
                            }
                            if (!it.callToActionEnabled) {
                                textView.background =
                                    resources.getDrawable(R.drawable.vellezo_ofw_list_call_to_action_button_disable)
                                textView.setTextColor(resources.getColor(R.color.colorVellezoListItemCtaButtonDisableText))
                            } else {
                                textView.background =
                                    resources.getDrawable(R.drawable.vellezo_ofw_list_call_to_action_button_enable)
                                textView.setTextColor(resources.getColor(R.color.colorVellezoListItemCtaButtonEnableText))
                            }
                        }
                    }
                    ListType.Feed, ListType.List -> {
                        // A disabled call to action shows the info strip with a time icon, or a
                        // check icon once the ad is completed. Its text is bolded over its whole
                        // length.
                        if (!it.callToActionEnabled) {
                            infoWrapper?.visibility = View.VISIBLE
                            bottomView?.setBackgroundColor(resources.getColor(R.color.colorVellezoButtonDisabled))
                            if (!it.isCompleted) {
                                infoImage?.setImageResource(R.drawable.renew_ic_common_ico_time)
                            } else {
                                infoImage?.setImageResource(R.drawable.renew_ic_common_ico_select)
                            }
                            if (!isNextParticipateTimeCta && !isDelayCompleteTimeCta) {
                                infoTitle?.text = SpannableString(it.callToAction).also { str ->
                                    str.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        str.length,
                                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                    )
                                }
                            }
                        } else {
                            // An enabled call to action hides the info strip and restores the
                            // normal bottom background.
                            bottomView?.setBackgroundColor(resources.getColor(R.color.colorVellezoListItemBackground))
                            infoWrapper?.visibility = View.GONE
                        }
                    }
                }

                // Launched in the fragment scope, so onStop, onDestroy or clear can end it. It is
                // skipped when the scope is null.
                if (isNextParticipateTimeCta || isDelayCompleteTimeCta) {
                    nextParticipateTimeJob = listLifecycleScope?.launch {
                        delayNextParticipateUpdater(it)
                    }
                }

                // Both images load asynchronously into whichever image views this layout has.
                imageThumb?.let { imageView ->
                    ImageLoader.downloadFileAsync(it.thumbImage, imageView)
                }

                imageIcon?.let { imageView ->
                    ImageLoader.downloadFileAsync(it.iconImage, imageView)
                }
            }
        }

        // Refreshes the time macro in the call-to-action text every second
        private suspend fun delayNextParticipateUpdater(ad: Ad) = coroutineScope {
            // Runs until its job is cancelled, which delay notices. The first text appears one
            // second after bind.
            while (true) {
                delay(1000L)
                updateNextParticipateText(ad)
            }
        }

        private fun showNewMark() {
            markNew?.visibility = View.VISIBLE
        }

        private fun hideNewMark() {
            markNew?.visibility = View.GONE
        }

        private fun updateNextParticipateText(ad: Ad) {
            // The target view depends on the list type: the info title for Feed and List, the
            // button for FeedWithCta. Feed passes 18 and 14 to applyTextStyle; the other types
            // pass 13 and 11.
            val replaceTextCta = ad.replaceTimeMacro()
            when (VellezoInternal.config.listType) {
                ListType.Feed -> infoTitle
                ListType.List -> infoTitle
                ListType.FeedWithCta -> btnCallToAction
            }?.also { textView ->
                textView.text = replaceTextCta.applyTextStyle(
                    if (VellezoInternal.config.listType == ListType.Feed) 18 else 13,
                    if (VellezoInternal.config.listType == ListType.Feed) 14 else 11
                )
            }
        }

        open fun clear() {
            // Cancelling here stops the updater before the holder is rebound or recycled.
            nextParticipateTimeJob?.cancel()
            // Emptied, so a row rebound to a time-macro call to action shows nothing until the
            // first update, rather than the last ad's text.
            infoTitle?.text = ""
            btnCallToAction?.text = ""
        }
    }
}
