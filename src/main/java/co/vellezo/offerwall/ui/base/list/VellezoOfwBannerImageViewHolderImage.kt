/*
 * Acts as a function that searches the held root view for the image view, returning null if
 * absent.
 */
package co.vellezo.offerwall.ui.base.list

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import co.vellezo.offerwall.R

internal class VellezoOfwBannerImageViewHolderImage(
    private val view: View,
) : () -> AppCompatImageView? {

    override fun invoke(): AppCompatImageView? =
        view.findViewById(R.id.image)
}
