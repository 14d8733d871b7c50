/*
 * Casts the owner's view model to AOBaseDetailViewModel and collects its detailAd flow into
 * DetailAdListener, suspending for as long as that flow emits.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.presenter.detail.AOBaseDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class DetailAdCollector(private val owner: AOBaseActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (owner.viewModel as AOBaseDetailViewModel).detailAd.collect(DetailAdListener(owner))
    }
}
