/*
 * Inflates the portrait video detail layout and collects its views into a
 * PortraitVideoDetailBinding, as generated view binding does. Each view is found by ID through the
 * private find helper, which throws if the layout lacks it. A layout change that drops or renames
 * a required ID therefore fails right when the binding is built, not later when the view is used.
 */
package co.vellezo.offerwall.base.ui

import android.view.View

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings

import co.vellezo.offerwall.base.ui.detail.PortraitVideoDetailActivity
import co.vellezo.offerwall.base.ui.view.AOBaseToolbar
import co.vellezo.offerwall.base.ui.view.AONetworkErrorView
import co.vellezo.offerwall.base.ui.view.AOPlayerView
import co.vellezo.offerwall.base.ui.view.AOTextView

internal class PortraitVideoDetailBindingFactory(
    private val activity: PortraitVideoDetailActivity
) : () -> PortraitVideoDetailBinding {

    override operator fun invoke(): PortraitVideoDetailBinding {
        // Root
        val rootView = activity.layoutInflater.inflate(R.layout.ao_activity_portrait_video_detail, null, false)
        // The gradation views must exist but are not kept in the binding
        rootView.find<View>(R.id.ao_portrait_gradation)
        rootView.find<View>(R.id.ao_portrait_gradation_top)
        val portraitNetworkErrorView: AONetworkErrorView = rootView.find(R.id.ao_portrait_network_error_view)
        val portraitToolbar: AOBaseToolbar = rootView.find(R.id.ao_portrait_toolbar)
        val portraitVideoDetailCta: AOTextView = rootView.find(R.id.ao_portrait_video_detail_cta)
        val portraitVideoDetailGroup: Group = rootView.find(R.id.ao_portrait_video_detail_group)
        val portraitVideoDetailInfo: AOTextView = rootView.find(R.id.ao_portrait_video_detail_info)
        val portraitVideoDetailTitle: AOTextView = rootView.find(R.id.ao_portrait_video_detail_title)
        val portraitVideoPlayer: AOPlayerView = rootView.find(R.id.ao_portrait_video_player)
        val portraitVideoSubtitle: AOTextView = rootView.find(R.id.ao_portrait_video_subtitle)

        // The root is cast to ConstraintLayout, so the layout's top element must be one or this
        // throws ClassCastException. The arguments follow the binding constructor's order.
        return PortraitVideoDetailBinding(
            rootView as ConstraintLayout,
            portraitNetworkErrorView,
            portraitToolbar,
            portraitVideoDetailCta,
            portraitVideoDetailGroup,
            portraitVideoDetailInfo,
            portraitVideoDetailTitle,
            portraitVideoPlayer,
            portraitVideoSubtitle,
        )
    }

    /**
     * Searches the root's descendants by ID and turns a null result into a NullPointerException
     * whose message carries the full resource name from getResourceName.
     */
    private inline fun <reified T : View> View.find(@IdRes id: Int): T = ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
