/*
 * Finds the image child of the given view on each call, serving as a zero-argument function.
 */
package co.vellezo.offerwall.ui.popup

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import co.vellezo.offerwall.R

internal class VellezoOfwPopupImageFinder(private val view: View) : Function0<AppCompatImageView> {
    override fun invoke(): AppCompatImageView {
        return view.findViewById(R.id.image)
    }
}
