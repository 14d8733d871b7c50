/*
 * Forwards an installed package name to the pager activity's view model as an install postback.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.presenter.list.AOListPagerViewModel
import co.vellezo.offerwall.base.ui.list.ListPagerActivity

internal class InstallPackageHandler(
    private val activity: ListPagerActivity
) : (String) -> Unit {
    override fun invoke(packageName: String) {
        // Reading the lazy value builds the view model on first access.
        val viewModel: AOListPagerViewModel = activity.viewModelLazy.value
        viewModel.processInstallPackagePostback(packageName)
    }
}
