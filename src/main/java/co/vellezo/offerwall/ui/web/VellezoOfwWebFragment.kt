package co.vellezo.offerwall.ui.web

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.vellezo.offerwall.R
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.VellezoWebViewJsInterface
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.utils.setVellezoToolbar

/**
 * The in-app browser's page: loads the "url" argument with the SDK's JS bridges (VellezoOfwBridge,
 * SharedWeb) and its chrome client, under the toolbar titled by the "title" argument. Links with
 * other schemes than http(s) go through VellezoUriParser.
 */
open class VellezoOfwWebFragment : Fragment() {

    lateinit var webView: WebView
    private lateinit var chromeClient: VellezoOfwWebChromeClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vellezo_fragment_web, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The support screen is itself the help page, so it shows no help button.
        setVellezoToolbar(R.id.toolbar, arguments?.getString("title") ?: "", activity !is OfwSupportActivity) {
            VellezoInternal.showHelp()
        }
        webView = view.findViewById(R.id.web)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val uri = request.url
                if (uri.scheme == "http" || uri.scheme == "https") return false
                VellezoUriParser.runIntent(requireContext(), VellezoUriParser.process(requireContext(), uri))
                return true
            }
        }
        chromeClient = VellezoOfwWebChromeClient(requireActivity()) { message, listener, isConfirm ->
            showAlert(message, listener, isConfirm, null)
        }
        webView.webChromeClient = chromeClient
        webView.addJavascriptInterface(VellezoWebViewJsInterface(webView), VellezoWebViewJsInterface.NAME)
        webView.addJavascriptInterface(
            SharedWebViewJsInterface(requireActivity(), webView, ::setTitle, ::showAlert, ::showConfirm),
            SharedWebViewJsInterface.NAME_SHARED_WEB_JS_INTERFACE
        )
        arguments?.getString("url")?.let { webView.loadUrl(it) }
    }

    private fun setTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.customView
            ?.findViewById<TextView>(R.id.lbl_title)?.text = title
    }

    private fun showAlert(message: String, listener: DialogInterface.OnClickListener?, cancelable: Boolean, onCancel: DialogInterface.OnCancelListener?) {
        VellezoDialog.Builder(context)
            .setMessage(message)
            .setSubmitButton("확인", listener)
            .setCancelable(cancelable)
            .create()
            .apply { setOnCancelListener(onCancel) }
            .show()
    }

    private fun showConfirm(
        message: String, positive: String?, positiveListener: DialogInterface.OnClickListener?,
        negative: String?, negativeListener: DialogInterface.OnClickListener?, onCancel: DialogInterface.OnCancelListener?
    ) {
        VellezoDialog.Builder(context)
            .setMessage(message)
            .setSubmitButton(positive, positiveListener)
            .setCancelButton(negative, negativeListener)
            .create()
            .apply { setOnCancelListener(onCancel) }
            .show()
    }

    @Deprecated("Forwarded by the host activity for the page's file chooser")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        chromeClient.onActivityResult(requestCode, resultCode, data)
    }
}
