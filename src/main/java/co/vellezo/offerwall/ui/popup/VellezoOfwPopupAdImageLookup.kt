/*
 * Function object that looks up the image child of the given view as an AppCompatImageView on
 * every call.
 */
package co.vellezo.offerwall.ui.popup

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import co.vellezo.offerwall.R

internal class VellezoOfwPopupAdImageLookup(
    private val view: View
) : () -> AppCompatImageView {

    override fun invoke(): AppCompatImageView {
        return view.findViewById(R.id.image)
    }

}
