/*
 * Supplies the current request ID from the host's web view model, which may be null.
 */
package co.vellezo.offerwall.base.ui

internal class RequestIdProvider(
    private val host: WebViewHost
) : () -> String? {
    override fun invoke(): String? {
        return host.webViewModel().requestId
    }
}
