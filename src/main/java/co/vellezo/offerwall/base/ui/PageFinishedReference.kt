/*
 * When a page finishes loading, hides the progress indicator and, only if webViewVisible is still
 * true, shows the web view again and hides the network error view.
 */
package co.vellezo.offerwall.base.ui

import android.view.View.GONE
import android.view.View.VISIBLE

internal class PageFinishedReference(private val receiver: WebBaseActivity): (String) -> Unit {

    override fun invoke(url: String) {
        receiver.dismissProgress()

        if (receiver.webViewVisible) {
            receiver.binding.value.webView.visibility = VISIBLE
            receiver.binding.value.networkErrorView.visibility = GONE
        }
    }
}
