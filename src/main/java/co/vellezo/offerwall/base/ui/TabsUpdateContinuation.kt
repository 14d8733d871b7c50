/*
 * Suspending callback that passes a received tab list to the fragment's view model, which it casts
 * to AOBaseListViewModel.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.presenter.list.AOBaseListViewModel

internal class TabsUpdateContinuation(
    private val fragment: BaseListFragment
) : suspend (List<Tab>) -> Unit {
    override suspend fun invoke(tabs: List<Tab>) {
        val viewModel = fragment.viewModel() as AOBaseListViewModel
        viewModel.processTabs(tabs)
    }
}
