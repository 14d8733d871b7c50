/*
 * Builds a NativeView for each platform view Flutter requests, passing along the creation
 * arguments decoded by the standard message codec.
 */
package com.bravilix.loveting

import android.content.Context

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class NativeViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Unchecked cast: a null argument passes through as null, and a non-map argument throws
        // here.
        val creationParams = args as Map<String?, Any?>?

        return NativeView(context, viewId, creationParams)
    }
}
