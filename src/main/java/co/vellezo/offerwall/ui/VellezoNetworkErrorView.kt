package co.vellezo.offerwall.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shown over a screen whose data could not be loaded (VellezoInternal.networkErrorView, built
 * through its Context constructor); retry loads again.
 */
abstract class VellezoNetworkErrorView(context: Context) : FrameLayout(context) {

    interface OnRetryListener {
        fun onRetry()
    }

    abstract fun setOnRetryListener(onRetryListener: OnRetryListener)

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
