/*
 * Delegates a target-package check for the given packages string to the host's web view model.
 */
package co.vellezo.offerwall.base.ui

internal class PassedTargetPackagesChecker(
    private val host: WebViewHost
) : (String) -> Boolean {
    override fun invoke(packages: String): Boolean {
        return host.webViewModel().isPassedTargetPackages(packages)
    }
}
