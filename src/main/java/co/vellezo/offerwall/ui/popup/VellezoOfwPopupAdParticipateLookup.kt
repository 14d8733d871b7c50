/*
 * Function object that looks up the participate child of the given view as an AppCompatTextView on
 * every call.
 */
package co.vellezo.offerwall.ui.popup

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import co.vellezo.offerwall.R

internal class VellezoOfwPopupAdParticipateLookup(
    private val view: View
) : () -> AppCompatTextView {

    override fun invoke(): AppCompatTextView {
        return view.findViewById(R.id.participate)
    }

}
