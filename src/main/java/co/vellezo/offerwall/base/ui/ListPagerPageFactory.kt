/*
 * Each call creates a new ListPagerPageAdapter bound to the given pager activity.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.ui.list.ListPagerActivity

internal class ListPagerPageFactory(
    private val activity: ListPagerActivity
) : () -> ListPagerPageAdapter {
    override operator fun invoke(): ListPagerPageAdapter {
        return ListPagerPageAdapter(activity)
    }
}
