/*
 * Creates an AOInstallReceiver whose callback forwards package names to the pager activity's view
 * model through InstallPackageHandler.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.base.receiver.AOInstallReceiver
import co.vellezo.offerwall.base.ui.list.ListPagerActivity

internal class InstallReceiverFactory(
    private val activity: ListPagerActivity
) : () -> Any {
    override fun invoke(): Any {
        return AOInstallReceiver(InstallPackageHandler(activity))
    }
}
