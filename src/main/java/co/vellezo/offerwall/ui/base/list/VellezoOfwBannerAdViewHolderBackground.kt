/*
 * Each call finds the banner_ad_item view under the held root, or null if absent.
 */
package co.vellezo.offerwall.ui.base.list

import android.view.View

import co.vellezo.offerwall.R

internal class VellezoOfwBannerAdViewHolderBackground(
    private val view: View,
) : () -> View? {

    override fun invoke(): View? =
        view.findViewById(R.id.banner_ad_item)
}
