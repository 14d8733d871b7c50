/*
 * Connects a page shown in a WebView to its hosting Activity through methods the page can call
 * from JavaScript. Some methods return a Boolean or string straight to the caller. Others post
 * work to the Activity's UI thread and answer later by evaluating script in the same WebView.
 * Dialog methods read a global flag on the UI thread to pick a built-in AlertDialog or the
 * injected callbacks, and turn button presses and cancellation into runs of page-supplied script
 * text. Most failures become a false return or are dropped instead of reaching the page.
 */
package co.vellezo.offerwall.ui.web

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.utils.copyText
import co.vellezo.offerwall.utils.sendJavascript
import org.json.JSONObject

/**
 * **SharedWeb** 라는 이름(#NAME_SHARED_WEB_JS_INTERFACE)으로 WebView 에 인젝션되어
 * 페이지 내 `window.SharedWeb.*` JS 브리지 함수를 Kotlin 으로 구현한 클래스입니다.
 *
 * 노출되는 JS 인터페이스(`@JavascriptInterface`):
 *  - [getSdkVersion] — SDK 버전 반환
 *  - [setTitle] — 타이틀 텍스트 변경
 *  - [showAlert] — 단순 알럿(또는 확인 콜백 포함) 표시
 *  - [showConfirm] — 긍정/부정 버튼 + 콜백을 가진 확인 다이얼로그 표시
 *  - [close] — 액티비티 종료 (현재 [activity] 를 finish)
 *  - [open] — URI를 [VellezoUriParser] 로 파싱 후 실행
 *  - [openExternal] — 외부 앱/브라우저로 URL 열기
 *  - [copyToClipboard] — 텍스트를 클립보드에 복사
 *
 * 다이얼로그는 [VellezoInternal.useSystemDialogInSharedWebview] 플래그 값에 따라
 * 시스템 다이얼로그 또는 인스턴스 생성 시 주입받은 콜백([showAlert], [showConfirm]) 으로 표시됩니다.
 */
class SharedWebViewJsInterface(
    private val activity: Activity,
    private val webView: WebView,
    private val setTitle: (title: String) -> Unit,
    private val showAlert: (message: String, listener: DialogInterface.OnClickListener?, cancelable: Boolean, onCancelListener: DialogInterface.OnCancelListener?) -> Unit,
    private val showConfirm: (message: String, confirmTitle: String?, listener: DialogInterface.OnClickListener?, cancelTitle: String?, cancelListener: DialogInterface.OnClickListener?, onCancelListener: DialogInterface.OnCancelListener?) -> Unit,
) {
    companion object {
        const val NAME_SHARED_WEB_JS_INTERFACE = "SharedWeb"
        /**
         * An empty JSON object, sent as the result whenever no value can be delivered.
         */
        private const val RESULT_FALLBACK = "{}"
    }

    @JavascriptInterface
    fun close(): Boolean {
        return runCatching { activity.finish() }
            .isSuccess
    }

    @JavascriptInterface
    fun open(url: String): Boolean = runCatching {
        val uri = Uri.parse(url)
        val intent = VellezoUriParser.process(
            context = activity,
            uri = uri,
        )
        VellezoUriParser.runIntent(
            context = activity,
            intent = intent,
        )
    }.isSuccess

    @JavascriptInterface
    fun openExternal(url: String): Boolean = runCatching {
        val uri = Uri.parse(url)
        // Unlike open, the intent comes from processOtherScheme, which takes no context.
        val intent = VellezoUriParser.processOtherScheme(uri)
        VellezoUriParser.runIntent(
            context = activity,
            intent = intent,
        )
    }.isSuccess

    @JavascriptInterface
    fun openExternal(url: String, packageName: String?): Boolean {
        return try {
            val uri = Uri.parse(url)
            val intent = VellezoUriParser.processOtherScheme(uri)
            // A null, empty or blank packageName, such as "  ", leaves the intent unpinned so the
            // system chooses the handler.
            if (!packageName.isNullOrBlank()) {
                intent.setPackage(packageName)
            }
            // Calls startActivity directly instead of runIntent, so a missing target package
            // throws here and reaches the fallback.
            activity.startActivity(intent)
            true
        } catch (_: Exception) {
            try {
                // The fallback parses the raw url again and drops everything processOtherScheme
                // built.
                val fallbackIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(fallbackIntent)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    @JavascriptInterface
    fun getSdkVersion(): String? {
        // Null if reading the version throws.
        return runCatching { Vellezo.sdkVersion }
            .getOrNull()
    }

    @JavascriptInterface
    fun getSdkVersion(handleId: String) {
        sendResult(
            handleId = handleId,
            // Quoted, so the page's callback gets the version as a string literal.
            value = getSdkVersion()?.let(JSONObject::quote),
        )
    }

    @JavascriptInterface
    fun setTitle(title: String) {
        // Bridge calls arrive off the main thread, so the title change is posted to the UI thread.
        activity.runOnUiThread { setTitle.invoke(title) }
    }

    @JavascriptInterface
    fun showAlert(message: String) {
        activity.runOnUiThread {
          // The flag is read when the post runs, not when the page calls. The injected path gets
          // no listener and is always cancelable.
          if (VellezoInternal.useSystemDialogInSharedWebview) {
          val dialog = AlertDialog.Builder(activity).create()
            dialog.setMessage(message)
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "확인") { di, _ -> di.dismiss() }
            dialog.show()
          } else {
              showAlert.invoke(message, null, true, null)
          }
        }
    }

    @JavascriptInterface
    fun showAlert(message: String, callback: String) {
        // runCatching only guards posting to the UI thread. Exceptions inside the posted block are
        // not caught.
        runCatching {
            activity.runOnUiThread {
                // The callback string is run as script exactly as given. OK and cancel both run
                // it, and dismiss() does not fire the cancel listener, so each close runs it once.
                val androidCallback = DialogInterface.OnClickListener { dialogInterface, _ -> webView.sendJavascript(callback); dialogInterface.dismiss() }
                val onCancelCallback = DialogInterface.OnCancelListener { webView.sendJavascript(callback) }
                if (VellezoInternal.useSystemDialogInSharedWebview) {
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setMessage(message)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, "확인", androidCallback)
                    dialog.setOnCancelListener(onCancelCallback)
                    dialog.show()
                } else {
                    showAlert.invoke(message, androidCallback, true, onCancelCallback)
                }
            }
        }
    }

    @JavascriptInterface
    fun showConfirm(message: String, positiveText: String?, positiveCallback: String?, negativeText: String?, negativeCallback: String?) {
        runCatching {
            activity.runOnUiThread {
                // Null or empty labels fall back to defaults; for example, positiveText "" becomes
                // "확인".
                val positive = positiveText.takeUnless { it.isNullOrEmpty() } ?: "확인"
                val negative = negativeText.takeUnless { it.isNullOrEmpty() } ?: "취소"
                val androidPositiveCallback = DialogInterface.OnClickListener { dialogInterface, _ -> positiveCallback?.let { webView.sendJavascript(it) }; dialogInterface.dismiss() }
                val androidNegativeCallback = DialogInterface.OnClickListener { dialogInterface, _ -> negativeCallback?.let { webView.sendJavascript(it) }; dialogInterface.dismiss() }
                // Back press or an outside tap counts as the negative choice. A null callback only
                // closes the dialog.
                val onCancelCallback = DialogInterface.OnCancelListener { negativeCallback?.let { webView.sendJavascript(it) } }
                if (VellezoInternal.useSystemDialogInSharedWebview) {
                    val dialog = AlertDialog.Builder(activity).create()
                    dialog.setMessage(message)
                    dialog.setButton(AlertDialog.BUTTON_POSITIVE, positive, androidPositiveCallback)
                    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negative, androidNegativeCallback)
                    dialog.setOnCancelListener(onCancelCallback)
                    dialog.show()
                } else {
                    showConfirm.invoke(message, positive, androidPositiveCallback, negative, androidNegativeCallback, onCancelCallback)
                }
            }
        }
    }

    @JavascriptInterface
    fun copyToClipboard(text: String) {
        // Uses a fixed label; failures are swallowed and nothing is reported to the page.
        runCatching { activity.copyText("label", text) }
    }

    private fun sendVellezoJavaScript(handleId: String, isSuccess: Boolean, result: String) {
        // Both parts are pasted into the script as they are. handleId must name a JS object that
        // has a callback method, and result must already be a valid JS literal.
        webView.sendJavascript("$handleId.callback($isSuccess, $result)")
    }

    private fun sendResult(handleId: String, value: Any?) {
        // A null value is reported as a failure with the fallback result.
        if (value == null) {
            sendVellezoJavaScript(handleId = handleId, isSuccess = false, result = RESULT_FALLBACK)
            return
        }
        runCatching {
            sendVellezoJavaScript(handleId = handleId, isSuccess = true, result = value.toString())
        }.onFailure {
            sendVellezoJavaScript(handleId = handleId, isSuccess = false, result = RESULT_FALLBACK)
        }
    }

}
