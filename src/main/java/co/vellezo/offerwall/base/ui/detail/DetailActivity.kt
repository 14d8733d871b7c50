/*
 * Shows the detail screen for one AOAdDetail: bindAdDetail fills the ad image, title, subtitle,
 * event notice text and image, toolbar and call-to-action button, then may start the participation
 * flow at once. Every view source is a lazy factory, so each is built on its first `.value` and
 * the same instance is reused after that. onCreate builds the binding, so the views that
 * bindAdDetail later fills are the ones on screen. The base class gets its view model, root view
 * and network-error view through the overrides. A private helper puts a computed time string into
 * a text and bolds the words before it.
 */
package co.vellezo.offerwall.base.ui.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import co.vellezo.offerwall.base.presenter.vellezoViewModels
import co.vellezo.offerwall.base.presenter.base.AOViewModel
import co.vellezo.offerwall.base.presenter.detail.AODetailViewModel
import co.vellezo.offerwall.base.ui.ActivityLaunchHelper
import co.vellezo.offerwall.base.ui.AOBaseActivity
import co.vellezo.offerwall.base.ui.CallToActionClickListener
import co.vellezo.offerwall.base.ui.DetailBindingFactory
import co.vellezo.offerwall.base.ui.NetworkErrorViewFactory
import co.vellezo.offerwall.base.ui.ParticipateCoroutine
import co.vellezo.offerwall.base.ui.R
import co.vellezo.offerwall.base.ui.RootViewFactory
import co.vellezo.offerwall.base.ui.ToolbarBackListener
import co.vellezo.offerwall.base.ui.ToolbarCloseListener
import co.vellezo.offerwall.base.ui.ToolbarViewFactory
import co.vellezo.offerwall.base.ui.bindText
import co.vellezo.offerwall.base.ui.isDarkMode
import co.vellezo.offerwall.base.ui.view.AONetworkErrorView
import co.vellezo.offerwall.common.ext.aoApplyMarkdown
import co.vellezo.offerwall.common.ext.aoDp
import co.vellezo.offerwall.common.utils.AOImageLoader
import co.vellezo.offerwall.common.view.AOCornerOutlineProvider
import co.vellezo.offerwall.common.view.setOnAODebounceClickListener
import co.vellezo.offerwall.model.entity.AOAdDetail

/**
 * DetailActivity.kt
 *
 */
internal class DetailActivity : AOBaseActivity() {


    // ViewModel
    private val viewModel: AODetailViewModel by vellezoViewModels()

    /**
     * Returns the same object the `viewModel` delegate supplies, so the base class and
     * formatTimeSpan use one view model.
     */
    override fun createViewModel(): AOViewModel = viewModel


    // View Variable
    private val toolbarFactory = lazy(ToolbarViewFactory(this))
    private val networkErrorViewFactory = lazy(NetworkErrorViewFactory(this))
    private val rootViewFactory = lazy(RootViewFactory(this))
    /**
     * lazy with a factory runs it once, on first access, and caches the result, so repeated
     * `bindingFactory.value` calls return the same binding.
     */
    private val bindingFactory = lazy(DetailBindingFactory(this))

    /**
     * The root view given to the base class comes from its own factory, not from the binding's
     * root.
     */
    override fun provideRootView(): View = rootViewFactory.value
    override fun provideNetworkErrorView(): AONetworkErrorView {
        return networkErrorViewFactory.value
    }

    /**
     * A getter, not a stored field: each read goes through the lazy, so the toolbar is built the
     * first time bindAdDetail touches it.
     */
    private val toolbar get() = toolbarFactory.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to the binding, so it is built and attached here, before any
        // bind call uses its views.
        setContentView(bindingFactory.value.root)
    }


    override fun applyInsets(insets: Insets) {
        // Window insets replace the padding on all four sides of the binding root, keeping content
        // clear of system bars.
        bindingFactory.value.root.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
    }

    /**
     * Events of type Unit reach this empty body and are ignored.
     */
    override fun onEvent(event: Unit) {
    }

    // Bind Ad Detail Data
    override fun bindAdDetail(ad: AOAdDetail) {

        // bind ad image
        ad.image.let {
            // A blank image URL skips the download and the rounded outline, and the view keeps
            // whatever it showed before.
            if (it.isBlank()) return@let
            bindingFactory.value.image.run {
                AOImageLoader.downloadFileAsync(it, this)
                clipToOutline = true
                // clipToOutline with a 14dp corner outline clips the downloaded image to rounded
                // corners.
                outlineProvider = AOCornerOutlineProvider(14.0F.aoDp())
            }
        }

        // bind ad title
        bindingFactory.value.aoDetailTitle.bindText(ad.title)

        // bind ad subtitle
        bindingFactory.value.aoDetailSubtitle.bindText(ad.subtitle)

        // bind Event notice Title
        ad.eventNotice.let { eventNoticeText ->
            bindingFactory.value.eventNotice.apply {
                bindText(eventNoticeText)
                clipToOutline = true
                // The notice text is bound whatever its value and is clipped to 8dp rounded
                // corners.
                outlineProvider = AOCornerOutlineProvider(8.0F.aoDp())
            }
        }

        // bind Event notice Description
        bindingFactory.value.noticeDetail.apply {
            val noticeDetail = ad.noticeDetail
            // A null or blank description leaves the notice text unchanged instead of clearing it.
            if (noticeDetail.isNullOrBlank()) return@apply
            // Each "・" becomes "-" before aoApplyMarkdown runs; for example, "・ Item" becomes "-
            // Item".
            text = noticeDetail.replace("・", "-").aoApplyMarkdown()
        }

        // bind Event notice Image (dark image only in dark mode and when present)
        ad.eventNoticeImage.let { lightEventImage ->
            val darkEventImage = ad.eventNoticeDarkImage
            // The dark image is used only in dark mode when its URL is not blank. For example, in
            // dark mode with a blank dark URL, the light image is used.
            if (this@DetailActivity.isDarkMode && !darkEventImage.isNullOrBlank()) darkEventImage else lightEventImage
        }.let { eventNoticeImage ->
            if (eventNoticeImage.isNullOrBlank()) {
                // With no usable image, both the container and the image view are hidden, so no
                // empty frame is left.
                bindingFactory.value.eventNoticeContainer.visibility = View.GONE
                bindingFactory.value.aoDetailEventImage.visibility = View.GONE
                return@let
            }

            // Visibility is set explicitly so that a later bind that has an image shows views that
            // an earlier bind without one hid.
            bindingFactory.value.eventNoticeContainer.visibility = View.VISIBLE
            bindingFactory.value.aoDetailEventImage.visibility = View.VISIBLE
            bindingFactory.value.aoDetailEventImage.run {
                AOImageLoader.downloadFileAsync(eventNoticeImage, this)
            }
        }

        // bind ad title bar
        val titleBar = ad.titleBar
        toolbar.bindToolbar(
            titleBar = titleBar,
            vellezoBack = ToolbarBackListener(this),
            vellezoClose = ToolbarCloseListener(this)
        )

        // bind ad call to action
        bindingFactory.value.cta.apply {
            text = ad.callToAction
            // callToActionEnabled selects both the text color and the background drawable, but the
            // click listener below is attached in either case.
            setTextColor(
                if (ad.callToActionEnabled) ContextCompat.getColor(this@DetailActivity, R.color.colorVellezoOnPrimary)
                else ContextCompat.getColor(this@DetailActivity, R.color.ao_white)
            )

            setBackgroundResource(
                if (ad.callToActionEnabled) R.drawable.ao_detail_cta_enable_bg
                else R.drawable.ao_detail_cta_disable_bg
            )

            setOnAODebounceClickListener(CallToActionClickListener(this@DetailActivity))
        }

        // Next Step
        if (!ad.isNextParticipate && !ad.isDelayCompleted)
            // Returns unless isNextParticipate or isDelayCompleted is true. If either is true,
            // participation starts right after the screen is bound.
            return

        // The participation coroutine is built with this activity and the same ad, then passed to
        // ActivityLaunchHelper.
        ActivityLaunchHelper.launch(
            this@DetailActivity,
            ParticipateCoroutine(
                context = this@DetailActivity,
                ad = ad
            )
        )
    }

    /**
     * 태그를 계산된 시간으로 바꾸고, 그 앞부분을 굵게 표시
     * @param fullText [String] 전체 문자열
     * @param fullTextTag [String] 전체 문자열에서 포맷 찾을 태그
     * @param calculatedMilliTimes [Long] 남은 시간
     */
    private fun formatTimeSpan(fullText: String, fullTextTag: String, calculatedMilliTimes: Long): SpannableString {
        // With zero milliseconds or no tag in fullText, the text is returned unchanged with no
        // spans.
        if (calculatedMilliTimes == 0L || !fullText.contains(fullTextTag)) return SpannableString(fullText)

        // Calculated Time
        val calculatedTime: String = viewModel.getCalculatedTime(calculatedMilliTimes)

        // Change Comment
        val changedText = fullText.replace(fullTextTag, calculatedTime)

        // Bold Area
        val spannableString = SpannableString(changedText)
        // indexOf finds the first match, so if the time string also appeared earlier in fullText,
        // the spans start there and not at the replaced tag.
        val boldTextIndex = changedText.indexOf(calculatedTime)
        if (boldTextIndex < 0) return SpannableString(changedText)

        // Set Bold Change Span
        if (boldTextIndex > 0) {
            // Bolds only when text comes before the time. The end index boldTextIndex - 1 leaves
            // the character just before the time unbolded. For example, in "Reward in 3h" the time
            // starts at index 10, so indices 0–8 ("Reward in") are bold, the space is not, and
            // "3h" gets a NORMAL span.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                (boldTextIndex - 1),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Set Bold Reset
        spannableString.setSpan(
            StyleSpan(Typeface.NORMAL),
            boldTextIndex,
            (boldTextIndex + calculatedTime.length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Return Change Bold Span
        return spannableString
    }
}
