/*
 * Shows a portrait video ad's detail: it binds the title, subtitle and toolbar, loads the video
 * when the ad carries its URL, orientation and ratio, binds the call-to-action through the base
 * class, and wires a debounced click on the info view. Views come from lazy factories that are
 * built once on first access. The base class gets the root, network-error, info-text and player
 * views through the provide overrides. onCreate must build the binding before bindAdDetail fills
 * it.
 */
package co.vellezo.offerwall.base.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import co.vellezo.offerwall.base.ui.AOBaseVideoDetailActivity
import co.vellezo.offerwall.base.ui.PortraitInfoClickListener
import co.vellezo.offerwall.base.ui.PortraitInfoTextViewFactory
import co.vellezo.offerwall.base.ui.PortraitNetworkErrorViewFactory
import co.vellezo.offerwall.base.ui.PortraitPlayerViewFactory
import co.vellezo.offerwall.base.ui.PortraitRootViewFactory
import co.vellezo.offerwall.base.ui.PortraitToolbarFactory
import co.vellezo.offerwall.base.ui.PortraitVideoDetailBindingFactory
import co.vellezo.offerwall.base.ui.ToolbarBackListener
import co.vellezo.offerwall.base.ui.ToolbarCloseListener
import co.vellezo.offerwall.base.ui.bindText
import co.vellezo.offerwall.base.ui.view.AONetworkErrorView
import co.vellezo.offerwall.base.ui.view.AOPlayerView
import co.vellezo.offerwall.base.ui.view.AOTextView
import co.vellezo.offerwall.common.view.setOnAODebounceClickListener
import co.vellezo.offerwall.model.entity.AOAdDetail

/**
 * PortraitVideoDetailActivity.kt
 *
 */
internal class PortraitVideoDetailActivity : AOBaseVideoDetailActivity() {


    // Constants
    companion object {
        /**
         * Used as the call-to-action enable delay when the ad provides none.
         */
        internal const val DEFAULT_VALUE: Int = 0
    }


    // View Variable
    private val bindingFactory = lazy(PortraitVideoDetailBindingFactory(this))
    /**
     * Like the binding, each factory below runs only on its first `.value` and then returns the
     * same cached view.
     */
    private val toolbarFactory = lazy(PortraitToolbarFactory(this))
    private val networkErrorViewFactory = lazy(PortraitNetworkErrorViewFactory(this))
    private val rootViewFactory = lazy(PortraitRootViewFactory(this))
    private val playerViewFactory = lazy(PortraitPlayerViewFactory(this))
    private val infoTextViewFactory = lazy(PortraitInfoTextViewFactory(this))


    /**
     * The base class receives this root, which comes from its own factory and not from the binding
     * root set as content.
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
     * Each read goes through the lazy, so the toolbar is created the first time bindAdDetail binds
     * it.
     */
    private val toolbar get() = toolbarFactory.value



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access to the binding builds the layout and sets it as content before any
        // bind happens.
        setContentView(bindingFactory.value.root)
    }


    override fun applyInsets(insets: Insets) {
        // Insets become the root's padding on all four sides, replacing any earlier padding.
        bindingFactory.value.root.setPadding(
            insets.left,
            insets.top,
            insets.right,
            insets.bottom
        )
    }



    // Bind Ad Detail Data
    override fun bindAdDetail(ad: AOAdDetail) {

        // bind ad title
        bindingFactory.value.aoPortraitVideoDetailTitle.bindText(ad.title)

        // bind ad subtitle
        bindingFactory.value.aoPortraitVideoSubtitle.bindText(ad.subtitle)

        // bind ad title bar
        val titleBar = ad.titleBar
        // The toolbar is bound with the ad's title bar and back and close listeners that hold this
        // activity.
        toolbar.bindToolbar(
            titleBar = titleBar,
            vellezoBack = ToolbarBackListener(this),
            vellezoClose = ToolbarCloseListener(this)
        )

        // Load video only when url, orientation and ratio are all present
        run {
            // A null URL, orientation or ratio exits the run block and skips the video, but the
            // call-to-action is still bound after it.
            val videoURL = ad.videoUrl ?: return@run
            val videoOrientation = ad.videoOrientation ?: return@run
            val videoRatio = ad.videoRatio ?: return@run
            // With no delay in the ad, DEFAULT_VALUE (0) is passed instead.
            val videoEnableDelayTime = ad.callToActionEnableDelayTime ?: DEFAULT_VALUE

            // ad.image is passed together with the video URL, orientation, ratio and delay.
            loadVideo(videoURL, ad.image, videoOrientation, videoRatio, videoEnableDelayTime)
        }

        // Bind Call To Action
        bindCallToAction(ad)

        // bind info
        bindingFactory.value.aoPortraitVideoDetailInfo.setOnAODebounceClickListener(PortraitInfoClickListener(this, ad))
    }




}
