/*
 * Sends a back action through the web activity's OnBackPressedDispatcher so the registered
 * callbacks run.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.ui.web.WebActivity

internal class WebBackPressHandler(
    private val activity: WebActivity
) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
