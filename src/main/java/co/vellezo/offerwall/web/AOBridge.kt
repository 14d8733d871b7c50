/*
 * Decodes JSON request strings from the web page into AOBridgeRequest, routes each one to the
 * group named in it, and returns the serialized AOBridgeResult by calling window.appMessageHandler
 * in the web view. Decoding and group lookup run on the caller's thread, and only the group's
 * handler runs in a coroutine on the supplied scope. Groups must be registered before their
 * messages arrive.
 */
package co.vellezo.offerwall.web

import co.vellezo.offerwall.web.data.AOBridgeRequest
import co.vellezo.offerwall.web.data.AOBridgeResult
import co.vellezo.offerwall.web.view.AOWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class AOBridge internal constructor(private val webView: AOWebView, private val scope: CoroutineScope) {
    companion object {
        private const val UNKNOWN = "unknown"
    }

    private val json = Json {
        ignoreUnknownKeys = true
    }
    private val registry = AOBridgeRegistry()

    private fun sendAppMessageHandler(json: String) {
        val script = "window.appMessageHandler($json);"
        AOBridgeLog.log("Executing script: $script")
        webView.sendJavascript(script)
    }

    fun processMessage(raw: String) {
        // A malformed string yields null instead of throwing, so it gets an error reply whose id,
        // group and action are all "unknown".
        val req = runCatching { json.decodeFromString<AOBridgeRequest>(raw) }.getOrNull()

        try {
            if (req == null) {
                sendError(UNKNOWN, UNKNOWN, UNKNOWN, "Invalid Request Format")
                return
            }

            val group = registry.findGroup(req.group)

            if (group == null) {
                sendError(req.requestId, req.group, req.action, "Not found group: ${req.group}")
                return
            }

            AOBridgeLog.log("Processing request: $raw")
            // processMessage returns before the result is sent, and the catch below does not cover
            // anything thrown inside this coroutine.
            scope.launch {
                val result = group.handle(req)
                sendResult(result)
            }
        } catch (e: Exception) {
            sendError(UNKNOWN, UNKNOWN, UNKNOWN, "Unknown Error Occurred : ${e.message}")
        }
    }

    fun registerGroups(groups: List<AOBridgeGroup>) {
        for (group in groups) {
            registry.registerGroups(group)
        }
    }

    fun sendError(requestId: String, group: String, action: String, message: String) {
        sendResult(AOBridgeResult.error(requestId, group, action, message))
    }

    fun sendResult(result: AOBridgeResult) {
        val json = json.encodeToString(AOBridgeResult.serializer(), result)
        AOBridgeLog.log("Sending result: $json")
        sendAppMessageHandler(json)
    }
}
