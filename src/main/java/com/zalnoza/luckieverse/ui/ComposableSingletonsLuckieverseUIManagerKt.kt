/*
 * Keeps one shared composable lambda that draws a white plus icon with an accessibility
 * description for screen readers.
 */
package com.zalnoza.luckieverse.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * As a Kotlin object, its lambda is created once, and every caller receives that same instance.
 */
internal object ComposableSingletonsLuckieverseUIManagerKt {
    // White "add" icon used for the button that opens the WebView.
    val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Open WebView",
            tint = Color.White,
        )
    }
}
