package co.vellezo.offerwall.utils

import android.webkit.WebView

/**
 * Runs [script] in the page. Posted to the WebView's thread, so JS-bridge threads may call it.
 */
internal fun WebView.sendJavascript(script: String) {
    post { evaluateJavascript(script, null) }
}
