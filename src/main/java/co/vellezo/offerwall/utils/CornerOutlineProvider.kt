package co.vellezo.offerwall.utils

import android.view.View

/**
 * Apply corner radius in outline
 */
internal fun View.setCornerOutline(dp: Int) {
    val cornerRadiusInPx = context.dpToPx(dp)
    // Without clipping, the outline's rounded corners would not cut off the content.
    clipToOutline = true
    outlineProvider = CornerOutlineProvider(cornerRadiusInPx)
}

/**
 * Rounds the view's outline with the given corner radius in pixels.
 */
internal class CornerOutlineProvider(private val radius: Int) : android.view.ViewOutlineProvider() {
    override fun getOutline(view: View, outline: android.graphics.Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
