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
