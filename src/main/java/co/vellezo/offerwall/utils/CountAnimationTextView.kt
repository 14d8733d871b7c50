package co.vellezo.offerwall.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

/**
 * A number that counts from one value to another over the animation duration, shown with the
 * decimal format (e.g. #,### shows 12345 as 12,345).
 */
class CountAnimationTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var animationDuration = 1000L
    private var decimalFormat: DecimalFormat? = null
    private var animator: ValueAnimator? = null

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setDecimalFormat(format: DecimalFormat) {
        decimalFormat = format
    }

    fun countAnimation(fromValue: Int, toValue: Int) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(fromValue, toValue).apply {
            duration = animationDuration
            addUpdateListener { show(it.animatedValue as Int) }
            start()
        }
        show(fromValue)
    }

    private fun show(value: Int) {
        text = decimalFormat?.format(value) ?: value.toString()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
