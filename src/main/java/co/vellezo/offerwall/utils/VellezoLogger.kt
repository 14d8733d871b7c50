/*
 * Sends messages to the Android log under one tag at info, warning or error level. Each message is
 * dropped unless enabled is set.
 */
package co.vellezo.offerwall.utils

import android.util.Log

/** The SDK's log, written only while debugging is on (Vellezo.setDebugEnable). */
object VellezoLogger {
    private const val TAG = "Vellezo"
    /**
     * Off by default, so nothing is logged until it is switched on.
     */
    var enabled = false

    fun i(format: String?, vararg args: Any?) {
        if (enabled) Log.i(TAG, text(format, args))
    }

    fun w(format: String?, vararg args: Any?) {
        if (enabled) Log.w(TAG, text(format, args))
    }

    fun e(format: String?, vararg args: Any?) {
        if (enabled) Log.e(TAG, text(format, args))
    }

    /**
     * With no args the text is logged as it is, so a '%' in it is not parsed; a null format comes
     * out as "null".
     */
    private fun text(format: String?, args: Array<out Any?>): String =
        if (args.isEmpty()) format.toString() else String.format(format.toString(), *args)
}
