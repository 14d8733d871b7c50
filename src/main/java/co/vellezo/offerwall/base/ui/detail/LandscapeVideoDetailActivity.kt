/*
 * Shows a landscape video ad's detail: it binds the titles, event notice text, image and
 * description, and the toolbar, then loads the video and binds the call-to-action through the base
 * class. Views come from lazy factories that are built once on first use. The base class gets the
 * root, network-error, info-text and player views through the provide overrides. A single scroll
 * listener is registered on the scroll view's ViewTreeObserver only when a video is loaded, and
 * onDestroy unregisters that same instance.
 */
package co.vellezo.offerwall.base.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import co.vellezo.offerwall.base.ui.AOBaseVideoDetailActivity
import co.vellezo.offerwall.base.ui.LandscapeBindingFactory
import co.vellezo.offerwall.base.ui.LandscapeInfoTextViewFactory
import co.vellezo.offerwall.base.ui.LandscapeNetworkErrorViewFactory
import co.vellezo.offerwall.base.ui.LandscapePlayerViewFactory
import co.vellezo.offerwall.base.ui.LandscapeRootViewFactory
import co.vellezo.offerwall.base.ui.LandscapeToolbarFactory
import co.vellezo.offerwall.base.ui.ScrollChangedListener
import co.vellezo.offerwall.base.ui.ToolbarBackListener
import co.vellezo.offerwall.base.ui.ToolbarCloseListener
import co.vellezo.offerwall.base.ui.bindText
import co.vellezo.offerwall.base.ui.isDarkMode
import co.vellezo.offerwall.base.ui.view.AONetworkErrorView
import co.vellezo.offerwall.base.ui.view.AOPlayerView
import co.vellezo.offerwall.base.ui.view.AOTextView
import co.vellezo.offerwall.common.ext.aoApplyMarkdown
import co.vellezo.offerwall.common.ext.aoDp
import co.vellezo.offerwall.common.utils.AOImageLoader
import co.vellezo.offerwall.common.view.aoSetTopCornerOutline
import co.vellezo.offerwall.model.entity.AOAdDetail

/**
 * LandscapeVideoDetailActivity.kt
 *
 */
internal class LandscapeVideoDetailActivity : AOBaseVideoDetailActivity() {


    // View Variable
    private val bindingFactory = lazy(LandscapeBindingFactory(this))
    private val toolbarFactory = lazy(LandscapeToolbarFactory(this))
    private val networkErrorViewFactory = lazy(LandscapeNetworkErrorViewFactory(this))
    private val rootViewFactory = lazy(LandscapeRootViewFactory(this))
    private val playerViewFactory = lazy(LandscapePlayerViewFactory(this))
    /**
     * Each factory runs only on its first `.value`; after that the cached view is returned, so the
     * base class and bindAdDetail share the same player and info-text instances.
     */
    private val infoTextViewFactory = lazy(LandscapeInfoTextViewFactory(this))

    /**
     * The root given to the base class comes from a separate factory, not from the binding root
     * that setContentView uses.
     */
    override fun provideRootView(): View = rootViewFactory.value
    override fun provideNetworkErrorView(): AONetworkErrorView {
        return networkErrorViewFactory.value
    }
    override fun provideInfoTextView(): AOTextView {
        return infoTextViewFactory.value
    }
    override fun providePlayerView(): AOPlayerView {
        return playerViewFactory.value
    }

    /**
     * Reading the toolbar goes through its lazy, so the toolbar is built when bindAdDetail first
     * binds it.
     */
    private val toolbar get() = toolbarFactory.value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to the binding builds and attaches the layout, so later bind calls
        // fill views that are on screen.
        setContentView(bindingFactory.value.root)
    }


    override fun applyInsets(insets: Insets) {
        // Insets replace all four paddings of the binding root, keeping the content out from under
        // the system bars.
        bindingFactory.value.root.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
    }




    private var isVideoStarted: Boolean = false

    /**
     * Kept as a field so that the exact object added in bindAdDetail can be removed in onDestroy,
     * because removal matches by reference.
     */
    private val scrollListener = ScrollChangedListener(this)

    override fun onDestroy() {
        super.onDestroy()
        // The listener is unregistered from the scroll view's ViewTreeObserver after the base
        // teardown runs.
        bindingFactory.value.scrollView.viewTreeObserver
            .removeOnScrollChangedListener(scrollListener)
    }

    // Bind Ad Detail Data
    override fun bindAdDetail(ad: AOAdDetail) {

        // bind ad title
        bindingFactory.value.aoLandscapeVideoDetailTitle.bindText(ad.title)

        // bind ad subtitle
        bindingFactory.value.aoLandscapeVideoDetailSubtitle.bindText(ad.subtitle)

        // bind Event notice Title
        ad.eventNotice.let { eventNoticeText ->
            bindingFactory.value.eventNotice.apply {
                bindText(eventNoticeText)
                // Only the top corners of the notice get a 5dp rounded outline.
                aoSetTopCornerOutline(5.0F.aoDp())
            }
        }

        // bind Event notice Description
        bindingFactory.value.noticeDetail.apply {
            val noticeDetail = ad.noticeDetail
            // A null or blank description leaves the notice text as it was.
            if (noticeDetail.isNullOrBlank()) return@apply
            // Each "・" is turned into "-" before the markdown step; for example, "・ Step" becomes
            // "- Step".
            text = noticeDetail.replace("・", "-").aoApplyMarkdown()
        }

        // bind Event notice Image (dark image only in dark mode and when present)
        ad.eventNoticeImage.let { lightEventImage ->
            val darkEventImage = ad.eventNoticeDarkImage
            // The dark image wins only in dark mode when it is not blank. Otherwise the light
            // image is used, which may itself be blank.
            if (isDarkMode && !darkEventImage.isNullOrBlank()) darkEventImage else lightEventImage
        }.let { eventNoticeImage ->
            if (eventNoticeImage.isNullOrBlank()) {
                // A missing image hides both the container and the image view, so no empty area
                // stays in the layout.
                bindingFactory.value.eventNoticeContainer.visibility = View.GONE
                bindingFactory.value.aoLandscapeVideoDetailEventImage.visibility = View.GONE
                return@let
            }

            // These views are made visible again because an earlier bind with no image may have
            // hidden them.
            bindingFactory.value.eventNoticeContainer.visibility = View.VISIBLE
            bindingFactory.value.aoLandscapeVideoDetailEventImage.visibility = View.VISIBLE
            bindingFactory.value.aoLandscapeVideoDetailEventImage.run {
                AOImageLoader.downloadFileAsync(eventNoticeImage, this)
            }
        }

        // Ad Title Bar
        val titleBar = ad.titleBar
        // The toolbar gets the ad's title bar along with back and close listeners built around
        // this activity.
        toolbar.bindToolbar(
            titleBar = titleBar,
            vellezoBack = ToolbarBackListener(this),
            vellezoClose = ToolbarCloseListener(this)
        )


        // Load video only when url, orientation and ratio are all present
        run {
            // Any missing URL, orientation or ratio exits the run block, so neither the video load
            // nor the scroll listener registration happens.
            val videoURL = ad.videoUrl ?: return@run
            val videoOrientation = ad.videoOrientation ?: return@run
            val videoRatio = ad.videoRatio ?: return@run
            // A missing call-to-action enable delay becomes 0.
            val videoEnableDelayTime = ad.callToActionEnableDelayTime ?: 0

            // ad.image is passed with the video data. The scroll listener below is added only
            // after a video load has started.
            loadVideo(videoURL, ad.image, videoOrientation, videoRatio, videoEnableDelayTime)


            // scroll listener add view tree observer
            bindingFactory.value.scrollView.viewTreeObserver
                .addOnScrollChangedListener(scrollListener)
        }

        // Bind Call To Action
        bindCallToAction(ad)
    }
}
