package co.vellezo.offerwall.ui.indicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A loading indicator that can be shown (its animation runs) and hidden.
 */
abstract class VellezoOfwIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun show()

    abstract fun hide()
}
