package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.presenter.web.AOWebViewModel

internal class TrackEventContinuation(
    private val host: WebViewHost
) : suspend (String, String, Map<String, Any>) -> Unit {
    override suspend fun invoke(category: String, action: String, params: Map<String, Any>) {
        val viewModel: AOWebViewModel = host.webViewModel()
        viewModel.track(category, action, params)
    }
}
