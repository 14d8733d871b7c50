/*
 * View helpers for snackbars, animated ViewPager2 paging and window-inset handling. The paging
 * helper drives a fake drag with a ValueAnimator. The animator's start and end callbacks open and
 * close the drag, and each update sends only the pixel change since the previous frame. The inset
 * helper reads the system bar and display cutout insets, passes them to the caller, and marks them
 * consumed so they are not sent on to child views.
 */
package co.vellezo.offerwall.utils

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar

internal fun View.showSnackBar(message: String, duration: Int) = Snackbar.make(this, message, duration).show()

/**
 * For convenience implemented extension of property animation
 */
internal fun ViewPager2.setCurrentItemWithDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width // Default value taken from getWidth() from ViewPager2 view
) {
    // Total travel is the page width times the number of pages to move. For example, width 1080
    // going from page 1 to page 3 animates from 0 to 2160, and a move to an earlier page gives a
    // negative end value.
    ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem)).run {
        var previousValue = 0
        addUpdateListener {
            val currentDragPx = it.animatedValue as Int
            fakeDragBy(-(currentDragPx - previousValue).toFloat()) // Backward direction
            previousValue = currentDragPx
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        this.interpolator = interpolator
        this.duration = duration
        start()
    }
}

internal fun View.applySystemBarAndCutoutInsets(action: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val insetsCompat = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        )

        action(insetsCompat)

        WindowInsetsCompat.CONSUMED
    }
}
