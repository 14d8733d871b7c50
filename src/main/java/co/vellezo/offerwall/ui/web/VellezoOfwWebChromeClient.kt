/*
 * Handles a page's browser-side requests for the offerwall WebView. Requests for new windows are
 * redirected into the same WebView. JavaScript alerts go to the caller's showDialog. File inputs
 * open a system content picker from the given activity. The picker's result only comes back when
 * the owner calls onActivityResult here, which then completes the stored filePathCallback.
 */
package co.vellezo.offerwall.ui.web

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class VellezoOfwWebChromeClient(
    private val activity: Activity,
    private val showDialog: (String, DialogInterface.OnClickListener?, isConfirm: Boolean) -> Unit
) : WebChromeClient() {

    /**
     * Holds the WebView's pending file request between onShowFileChooser and the picker result; at
     * most one is held at a time.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // New windows are handed a detached WebView that only passes its first URL on to this
        // page's WebView, which loads it, and is then destroyed.
        val newWebView = WebView(view.context)
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(window: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                window.destroy()
                // Returning true stops the temporary window from loading the URL itself; it has
                // already been destroyed.
                return true
            }
        }
        // The WebViewTransport in the message carries the new WebView back to the requesting
        // WebView once sendToTarget delivers it.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        // The page stays blocked until the dialog's button confirms the JsResult; isConfirm is
        // false here, marking it as a plain alert.
        val onClickListener = DialogInterface.OnClickListener { dialogInterface, _ ->
            result.confirm()
            dialogInterface.dismiss()
        }
        showDialog(message, onClickListener, false)
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A request that is still pending is answered with null before being replaced, so it is
        // never left without an answer.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        val acceptedTypes = fileChooserParams.acceptTypes.filter { it.isNotEmpty() }.toTypedArray()
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            acceptedTypes.ifEmpty {
                arrayOf("image/*", "video/*")
            }
        )
        // The result arrives in the activity's onActivityResult, which must forward it here under
        // REQUEST_CODE_INPUT_FILE.
        activity.startActivityForResult(intent, REQUEST_CODE_INPUT_FILE)
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_INPUT_FILE -> resultOnShowFileChooser(resultCode, data)
        }
    }

    private fun resultOnShowFileChooser(resultCode: Int, data: Intent?) {
        val result: Uri? =
            if (resultCode == RESULT_OK) {
                // A cancelled picker, or one that returns no data string, yields null, which tells
                // the page that no file was chosen.
                data?.dataString?.let { Uri.parse(it) }
            } else null
        filePathCallback?.onReceiveValue(if (result != null) arrayOf(result) else null)
        // The callback is cleared once answered, so a later chooser call will not answer it a
        // second time.
        filePathCallback = null
    }

    companion object {
        const val REQUEST_CODE_INPUT_FILE = 1
    }
}
