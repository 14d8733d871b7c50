package co.vellezo.offerwall.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shown over a list that has no ads (VellezoInternal.errorView, built through its Context
 * constructor); retry asks for the list again.
 */
abstract class VellezoErrorView(context: Context) : FrameLayout(context) {

    interface OnRetryListener {
        fun onRetry()
    }

    abstract fun setOnRetryListener(onRetryListener: OnRetryListener)

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
