/*
 * On a support click, passes the localized support title to the web activity's view model,
 * building the view model on first access.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.presenter.web.AOWebViewModel
import co.vellezo.offerwall.base.ui.web.WebActivity

internal class SupportClickHandler(
    private val activity: WebActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel: AOWebViewModel = activity.viewModelLazy.value
        viewModel.onSupportClick(activity.getString(R.string.ao_support_title))
    }
}
