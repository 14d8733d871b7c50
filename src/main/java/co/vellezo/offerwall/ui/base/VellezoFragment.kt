/*
 * Gives fragments shared handling of the loading spinner and of error dialogs. setLoadingIndicator
 * shows or hides the loading_indicator image and runs its animation on the UI thread, and
 * showErrorMessage puts the error's message in an VellezoDialog.
 */
package co.vellezo.offerwall.ui.base

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.ui.VellezoDialog

abstract class VellezoFragment: BaseFragment() {

    override fun setLoadingIndicator(active: Boolean) {
        try {
            // runOnUiThread lets callers use this from any thread; requireActivity throws when the
            // fragment is detached, and that is caught and printed.
            requireActivity().runOnUiThread {
                (rootView.findViewById<ImageView>(R.id.loading_indicator))?.let {
                    if (active) {
                        it.visibility = View.VISIBLE
                        (it.drawable as? AnimationDrawable)?.start()
                    } else {
                        it.visibility = View.GONE
                        (it.drawable as? AnimationDrawable)?.stop()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorResponse: VellezoError) {
        VellezoDialog.Builder(context)
            .setMessage(errorResponse.message)
            .setSubmitButton("확인", null)
            .create()
            .show()
    }
}
