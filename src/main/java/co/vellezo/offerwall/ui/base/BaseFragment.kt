package co.vellezo.offerwall.ui.base

import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.utils.setLightStatusBar
import co.vellezo.offerwall.utils.setStatusBarBackgroundColor

/**
 * Base of the offerwall fragments: rootView is the fragment's own view, and the status bar helpers
 * act on the hosting activity.
 */
abstract class BaseFragment : Fragment() {

    val rootView: ViewGroup
        get() = requireView() as ViewGroup

    abstract fun setLoadingIndicator(active: Boolean)

    abstract fun showErrorMessage(errorResponse: VellezoError)

    fun setStatusBarColor(@ColorInt color: Int) {
        (activity as? AppCompatActivity)?.setStatusBarBackgroundColor(color)
    }

    fun setLightStatusBar() {
        (activity as? AppCompatActivity)?.setLightStatusBar(true)
    }
}
