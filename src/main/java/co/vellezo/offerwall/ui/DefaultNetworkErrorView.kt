/*
 * Default network-error view that inflates vellezo_view_network_error. When the shared
 * pubAppModule supplies a drawable, it replaces the retry button image, and taps on that button go
 * to the listener set later.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R

internal class DefaultNetworkErrorView(context: Context) : VellezoNetworkErrorView(context) {
    init {
        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.vellezo_view_network_error, null)
        // Without a shared instance or module, the layout's own retry image stays.
        VellezoInternal.shared?.pubAppModule?.let {
            val iv = view.findViewById<ImageButton>(R.id.btn_retry)
            iv.setImageResource(it.getNetworkErrorViewDrawableResId())
        }
        addView(view)
    }

    override fun setOnRetryListener(onRetryListener: OnRetryListener) {
        val iv = findViewById<ImageButton>(R.id.btn_retry)
        iv.setOnClickListener { onRetryListener.onRetry() }
    }
}
