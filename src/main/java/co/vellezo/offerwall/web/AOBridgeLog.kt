/*
 * log discards every message, so the log calls in AOBridge produce no output.
 */
package co.vellezo.offerwall.web

abstract class AOBridgeLog {
    companion object {
        fun log(message: String) {
            // Messages are discarded.
        }
    }
}
