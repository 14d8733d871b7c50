package co.vellezo.offerwall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The splash shown over the offerwall list on entry with the rewards that can be earned now
 * (VellezoConfig.prepareViewClass, built through its Context constructor). It calls
 * onPrepareViewHide once it has hidden itself.
 */
abstract class PrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    protected var onPrepareViewHide: (() -> Unit)? = null
        @JvmName("assignOnPrepareViewHide") set

    abstract fun setAvailableReward(name: String?, unit: String?, points: Int)

    fun setOnPrepareViewHide(listener: () -> Unit) {
        onPrepareViewHide = listener
    }
}
