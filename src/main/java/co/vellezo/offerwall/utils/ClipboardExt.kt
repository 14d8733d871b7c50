package co.vellezo.offerwall.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts [text] on the clipboard under [label].
 */
internal fun Context.copyText(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}

/**
 * Copies [text] and then calls [onCopied].
 */
internal fun copyText(context: Context, label: String, text: String, onCopied: () -> Unit) {
    context.copyText(label, text)
    onCopied()
}
