/*
 * Builds a platform view for Flutter: a 30sp text view on a white background that shows the "key"
 * entry of the creation parameters.
 */
package com.bravilix.loveting

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import io.flutter.plugin.platform.PlatformView

class NativeView(context: Context, id: Int, creationParams: Map<String?, Any?>?) : PlatformView {
    private val textView: TextView = TextView(context)

    override fun getView(): View {
        return textView
    }

    /**
     * Nothing is released here; the text view is dropped along with this object.
     */
    override fun dispose() {}

    init {
        // toString on a null value gives "null", so missing parameters or a missing "key" show the
        // text "null".
        val message = creationParams?.get("key").toString();

        textView.textSize = 30F
        textView.setBackgroundColor(Color.rgb(255, 255, 255))
        textView.text = "Rendered on a native Android view (message: $message)"
    }
}
