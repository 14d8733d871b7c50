/*
 * Acts as a function that searches the held root view for the title text, returning null if
 * absent.
 */
package co.vellezo.offerwall.ui.base.list

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import co.vellezo.offerwall.R

internal class VellezoOfwBannerAdViewHolderTitle(
    private val view: View,
) : () -> AppCompatTextView? {

    override fun invoke(): AppCompatTextView? =
        view.findViewById(R.id.title)
}
