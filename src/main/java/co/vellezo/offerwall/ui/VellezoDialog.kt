/*
 * Shows a message with a submit button and an optional cancel button, configured through a
 * Builder. The dialog keeps the builder and reads its fields when its content is created, not when
 * create() returns. Each button runs its listener, if any, then dismisses the dialog.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import co.vellezo.offerwall.R

/**
 * The offerwall's message dialog: a message, a submit button and an optional cancel button. Either
 * button runs its listener (if any) and closes the dialog.
 */
class VellezoDialog private constructor(context: Context, private val builder: Builder) :
    AppCompatDialog(context, R.style.Theme_VellezoDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_vellezo_dialog)
        findViewById<TextView>(R.id.messageLabel)?.text = builder.message
        findViewById<Button>(R.id.submitButton)?.let {
            // A null submit text falls back to a fixed label.
            it.text = builder.submitText ?: "확인"
            it.setOnClickListener { _ -> onButton(builder.submitListener, DialogInterface.BUTTON_POSITIVE) }
        }
        findViewById<Button>(R.id.cancelButton)?.let {
            // Shown only when a cancel text or listener was given. setCancelButton(null, null)
            // leaves it hidden.
            it.visibility = if (builder.cancelText != null || builder.cancelListener != null) View.VISIBLE else View.GONE
            it.text = builder.cancelText ?: "취소"
            it.setOnClickListener { _ -> onButton(builder.cancelListener, DialogInterface.BUTTON_NEGATIVE) }
        }
    }

    /**
     * The listener runs before dismiss and receives this dialog with BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    private fun onButton(listener: DialogInterface.OnClickListener?, which: Int) {
        listener?.onClick(this, which)
        dismiss()
    }

    /**
     * Fields are internal so the dialog can read them. onCreate runs on first show, so text set
     * after create() but before show still appears.
     */
    class Builder(private val context: Context?) {
        internal var message: CharSequence? = null
        internal var submitText: String? = null
        internal var submitListener: DialogInterface.OnClickListener? = null
        internal var cancelText: String? = null
        internal var cancelListener: DialogInterface.OnClickListener? = null
        private var cancelable = true

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setSubmitButton(text: String?, listener: DialogInterface.OnClickListener?) = apply {
            submitText = text
            submitListener = listener
        }

        fun setCancelButton(text: String?, listener: DialogInterface.OnClickListener?) = apply {
            cancelText = text
            cancelListener = listener
        }

        /**
         * Unlike the texts, this is applied only in create(), so later calls do not reach a built
         * dialog.
         */
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /**
         * context must be non-null, or the !! throws NullPointerException here.
         */
        fun create(): VellezoDialog = VellezoDialog(context!!, this).also {
            it.setCancelable(cancelable)
        }
    }
}
