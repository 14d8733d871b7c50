/*
 * Default error view that inflates vellezo_view_error into itself and passes taps on its retry
 * button to the listener given to setOnRetryListener.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import co.vellezo.offerwall.R

internal class DefaultErrorView(context: Context) : VellezoErrorView(context) {
    init {
        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.vellezo_view_error, null)
        addView(view)
    }

    override fun setOnRetryListener(onRetryListener: OnRetryListener) {
        val btn = findViewById<ImageButton>(R.id.btn_retry)
        // If the layout has no btn_retry, no listener is set.
        btn?.setOnClickListener { onRetryListener.onRetry() }
    }
}
