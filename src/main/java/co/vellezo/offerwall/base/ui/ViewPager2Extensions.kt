/*
 * Scrolls a ViewPager2 to a page over a fixed duration by animating a pixel offset and feeding
 * each step to fakeDragBy, with PagerDragAnimatorListener on the animator's events.
 */
package co.vellezo.offerwall.base.ui

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager2.widget.ViewPager2

internal fun ViewPager2.setCurrentItemWithDuration(item: Int) {
    this.setCurrentItemWithDuration(item, AccelerateDecelerateInterpolator(), width)
}

internal fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    interpolator: AccelerateDecelerateInterpolator,
    pagerWidth: Int
) {
    // Distance is page difference times width, so going from page 1 to 3 at 1080 px animates 0 to
    // 2160.
    val animator = ValueAnimator.ofInt(0, (item - currentItem) * pagerWidth).apply {
        var previousValue = 0

        addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Only the change since the last frame is dragged, because fakeDragBy takes relative
            // offsets.
            val currentPxToDrag = currentValue - previousValue
            fakeDragBy(-currentPxToDrag.toFloat())
            previousValue = currentValue
        }

        addListener(PagerDragAnimatorListener(this@setCurrentItemWithDuration))

        setInterpolator(interpolator)
        duration = SNAP_DURATION
    }
    animator.start()
}


private const val SNAP_DURATION = 500L
