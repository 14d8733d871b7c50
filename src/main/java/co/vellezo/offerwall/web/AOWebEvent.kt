/*
 * Sends a native-originated message to the page by serializing the group, action and optional data
 * as an AOWebRequest and calling window.handleNativeMessage in the web view.
 */
package co.vellezo.offerwall.web

import co.vellezo.offerwall.web.data.AOWebRequest
import co.vellezo.offerwall.web.view.AOWebView
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class AOWebEvent(private val webView: AOWebView) {
    private val json = Json {
        ignoreUnknownKeys = true
        // With these settings, a null data value is written out explicitly and default-valued
        // fields are always emitted.
        explicitNulls = true
        encodeDefaults = true
    }

    fun send(group: String, action: String, data: JsonElement? = null) {
        val request = AOWebRequest(group, action, data)
        val script = "window.handleNativeMessage(${json.encodeToString(AOWebRequest.serializer(), request)});"
        webView.sendJavascript(script)
    }
}
