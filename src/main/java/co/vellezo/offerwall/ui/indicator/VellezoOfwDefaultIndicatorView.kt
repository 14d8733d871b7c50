/*
 * Hosts an inflated indicator layout and drives the frame animation of its loading image. The show
 * override only starts that animation and the hide override only stops it.
 */
package co.vellezo.offerwall.ui.indicator

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import co.vellezo.offerwall.R

class VellezoOfwDefaultIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VellezoOfwIndicatorView(context, attrs, defStyleAttr) {

    private val indicatorContentView =
        LayoutInflater.from(context).inflate(R.layout.vellezo_ofw_default_indicator, this, false)
    private val loadingIndicator = indicatorContentView.findViewById<AppCompatImageView>(R.id.loading_indicator)
    /**
     * Null when the image's drawable is not an AnimationDrawable, and then show and hide do
     * nothing.
     */
    private val loadingIndicatorDrawable = loadingIndicator.drawable as? AnimationDrawable

    init {
        // The layout was inflated without attaching, so it is added here exactly once, after the
        // fields above have been set up.
        addView(indicatorContentView)
    }

    override fun show() {
        loadingIndicatorDrawable?.start()
    }

    override fun hide() {
        loadingIndicatorDrawable?.stop()
    }

}
