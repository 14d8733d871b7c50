package com.zalnoza.luckieverse.ui

import ad.helper.openbidding.adview.BidmadBannerAd
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.MobileAds
import com.zalnoza.luckieverse.core.Luckieverse
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

class WebViewActivity : ComponentActivity() {

    /**
     * Created in onCreate and destroyed in onDestroy; each send method checks it first, so calls
     * after teardown do nothing.
     */
    private var webView: WebView? = null
    /**
     * Holds the WebView as its only child and is the view that applySafeArea pads, so the padding
     * shrinks the page but not the banner container.
     */
    private var webViewContainer: FrameLayout? = null

    /**
     * Base URL of the page. onCreate sets it from the debug flag, updateLuckieverseType resets it,
     * and setPageCode appends a "#code/" fragment to it, so the reset must happen before the
     * fragment is added.
     */
    var targetURLString = ""

    /**
     * goToExternal navigates the page to whichever of these two is non-empty; both start empty.
     */
    var externalUrl = ""
    var landingUrl = ""
    /**
     * Records the last redirect-host URL that shouldOverrideUrlLoading handed to another app.
     */
    var coupangLinkUrl = ""
    var socketTransactionId = ""

    /**
     * Last URL that shouldOverrideUrlLoading let the WebView load itself rather than sending it
     * outside.
     */
    var lastUrl = ""

    /**
     * onCreate reads the "type" and "pushKey" extras into locals with these same names, which
     * shadow these fields; the field keeps "main" unless updateLuckieverseType is called, and
     * pushKey stays empty.
     */
    var luckieverseType = "main"
    var pushKey = ""

    /**
     * Both are kept in step by applySafeArea and removeSafeArea; the flag also decides whether
     * setBannerBottomMargin adds the system bar inset.
     */
    private var isSafeAreaApplied = false
    private var safeAreaInsets: Rect = Rect(0, 0, 0, 0)

    // Delayed callbacks that are removed again in onDestroy
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every add and the cancel loop in onDestroy lock this list, since entries can be added from
     * ad callbacks as well as the main thread.
     */
    private val pendingRunnables = mutableListOf<Runnable>()

    private fun browsableIntent(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        // Masks out only the four URI grant bits and keeps every other flag; e.g. NEW_TASK plus
        // READ_URI_PERMISSION becomes NEW_TASK alone, so the page cannot hand out access to this
        // app's content URIs.
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }

    /**
     * Plain substring test, true only when both words appear anywhere in the URL, e.g.
     * "...?birth=19900101&calendarType=solar"; case matters, so "Birth" does not match.
     */
    private fun isCurrentUrlNeedsSaju(url: String): Boolean {
        return url.contains("birth") && url.contains("calendarType")
    }

    /**
     * Same two-substring test; "…/fortune/cookie" and "…?fortune=1&cookie=2" both count.
     */
    private fun isCurrentUrlFortuneCookie(url: String): Boolean {
        return url.contains("fortune") && url.contains("cookie")
    }

    /**
     * Compares the parsed path exactly, so "/main" is true but "/main/" or "/main/detail" is
     * false; a URL that fails to parse counts as not the main page.
     */
    private fun isMainPage(url: String): Boolean {
        return try {
            URI(url).path == "/main"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Maps the system font scale to WebView textZoom; runs from onCreate, onResume and
     * onConfigurationChanged so the page follows later font changes. Partner app keys always get
     * 100.
     */
    private fun updateWebViewFontSize() {
        if (isHanaServer()) {
            Log.d("WebViewActivity", "파트너 서버는 폰트 크기 고정")
            webView?.settings?.textZoom = 100
            return
        }

        val configuration = resources.configuration
        val fontScale = configuration.fontScale
        // Scale × 100, clamped to 50..200: fontScale 1.3 gives 130, 2.5 gives 250 which becomes
        // 200, 0.3 gives 30 which becomes 50.
        val newTextZoom = (100 * fontScale).toInt().coerceIn(50, 200)
        webView?.settings?.textZoom = newTextZoom
        Log.d("WebViewActivity", "폰트 크기 업데이트: fontScale=$fontScale, textZoom=$newTextZoom")
    }

    /**
     * True when either the main app key or the tarot app key matches an entry of the fixed list
     * below; the lookup is exact string equality.
     */
    private fun isHanaServer(): Boolean {
        val specialAppKeys = listOf(
            "PARTNER_APP_KEY_PLACEHOLDER_1",
            "PARTNER_APP_KEY_PLACEHOLDER_2",
            "PARTNER_APP_KEY_PLACEHOLDER_3",
            "PARTNER_APP_KEY_PLACEHOLDER_4"
        )

        val currentAppKey = Luckieverse.instance().getAPP_KEY()
        val currentTarotAppKey = Luckieverse.instance().getTAROT_APP_KEY()

        return specialAppKeys.contains(currentAppKey) || specialAppKeys.contains(currentTarotAppKey)
    }

    fun setPageCode(pageCode: String) {
        targetURLString = if (Luckieverse.instance().isDebug) {
            "$targetURLString#$pageCode/"
        } else {
            "$targetURLString#$pageCode/"
        }
    }

    /**
     * An empty type is stored as "main". The base URL is reset in every case, dropping any
     * fragment set earlier by setPageCode.
     */
    fun updateLuckieverseType(type: String) {
        luckieverseType = type
        if (type.isEmpty()) luckieverseType = "main"

        if (Luckieverse.instance().isDebug) {
            targetURLString = "https://debug-web.example/"
        } else {
            targetURLString = "https://app-web.example/"
        }
    }

    companion object {
        /**
         * Starts the screen with no extras, so onCreate falls back to the "main" type, no page
         * code and the URL built from SDK settings.
         */
        fun start(context: Context) {
            val intent = Intent(context, WebViewActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * REQUEST_IMAGE_CAPTURE is matched in onActivityResult; REQUEST_IMAGE_GALLERY is used both
         * there and as the request code of the storage permission request in
         * handleNativeGalleryMessage.
         */
        private const val REQUEST_IMAGE_CAPTURE = 19766
        private const val REQUEST_IMAGE_GALLERY = 19767
        private const val REQUEST_CAMERA_PERMISSION = 19768
    }

    /**
     * Registered near the end of onCreate, as the Activity Result API requires registration before
     * the activity is started; onShowFileChooser launches it.
     */
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>

    /**
     * Only asks for the runtime CAMERA permission when it is missing; it opens no camera itself,
     * and when the permission is already held it just logs.
     */
    private fun handleNativeCameraMessage() {
        Log.d("LuckyBiteBridge", "handleNativeCameraMessage called")

        val permissionCheckResult = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            Log.d("LuckyBiteBridge", "Requesting CAMERA permission at runtime")
        } else {
            Log.d("LuckyBiteBridge", "CAMERA permission already granted")
        }
    }

    /**
     * Same pattern for READ_EXTERNAL_STORAGE, reusing REQUEST_IMAGE_GALLERY as the permission
     * request code.
     */
    private fun handleNativeGalleryMessage() {
        val permissionCheckResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (permissionCheckResult != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_IMAGE_GALLERY)
            Log.d("LuckyBiteBridge", "Requesting READ_EXTERNAL_STORAGE permission at runtime")
        } else {
            Log.d("LuckyBiteBridge", "READ_EXTERNAL_STORAGE permission already granted")
        }
    }

    /**
     * Handles results of activities started with the legacy request codes. Cancelled or failed
     * results return early; a picture becomes a JPEG data URL passed to a page callback, and the
     * "if (window.…)" guard keeps the script from throwing when the page has not defined that
     * callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> {
                // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the "data" extra; anything else there makes the cast yield null and
                // nothing is sent.
                val imageBitmap = data?.extras?.get("data") as? Bitmap
                imageBitmap?.let {
                    val base64 = bitmapToBase64(it)
                    webView?.evaluateJavascript(
                        "if (window.nativeCameraImageCallback) { window.nativeCameraImageCallback('data:image/jpeg;base64,$base64'); }",
                        null
                    )
                }
            }
            REQUEST_IMAGE_GALLERY -> {
                val uri = data?.data
                uri?.let {
                    // Decodes the whole picked image into memory on the main thread before
                    // re-encoding it as JPEG.
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, it)
                    val base64 = bitmapToBase64(bitmap)
                    webView?.evaluateJavascript(
                        "if (window.nativeGalleryImageCallback) { window.nativeGalleryImageCallback('data:image/jpeg;base64,$base64'); }",
                        null
                    )
                }
            }
        }
    }

    /**
     * Encodes at JPEG quality 80, so a PNG from the gallery loses transparency and is sent as
     * image/jpeg.
     */
    private fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val bytes = outputStream.toByteArray()
        // No line breaks, the result is embedded in a JavaScript string literal
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Filled by readyBanner from the SDK's getBannerAd, parented into bannerContainer, and
     * detached and nulled in onDestroy.
     */
    var bannerDynamicZoneId: BidmadBannerAd? = null
    var bannerSaju: BidmadBannerAd? = null
    var bannerNotSaju: BidmadBannerAd? = null
    var bannerFortuneCookie: BidmadBannerAd? = null
    /**
     * Created in onCreate with FrameLayout.LayoutParams, which is what the casts in hideBanner and
     * the margin handlers rely on.
     */
    lateinit var bannerContainer: FrameLayout

    /**
     * Hides all four banner views and makes the container INVISIBLE. Restoring WRAP_CONTENT undoes
     * the fixed debug height set by readyBanner; the bottom margin is left as it was.
     */
    fun hideBanner() {
        bannerSaju?.view?.visibility = View.GONE
        bannerNotSaju?.view?.visibility = View.GONE
        bannerFortuneCookie?.view?.visibility = View.GONE
        bannerDynamicZoneId?.view?.visibility = View.GONE

        bannerContainer.visibility = View.INVISIBLE
        val params = bannerContainer.layoutParams as FrameLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bannerContainer.layoutParams = params
    }

    /**
     * Default mail target for openMail; each bridge message may replace it through its "email"
     * key, and the new value persists for later messages.
     */
    var email: String = "support@mail.example"

    /**
     * Names the ad slot ("saju", "notSaju", "fortuneCookie" or "dynamicZoneId"); each show message
     * sets it before calling showBannerAd or showAd.
     */
    var urlType = "saju"

    /**
     * Non-null only while the loading overlay is attached to the decor view.
     */
    var loadingView: FrameLayout? = null

    /**
     * Pending answer for the page's file input; it has to be answered once and then cleared, which
     * the launcher result and onDestroy both do.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null

    fun shouldOpenExternalBrowser(url: String): Boolean {
        val lowercasedUrl = url.lowercase(Locale.ROOT).split("?").first()
        val whiteList = listOf("luckieverse", "luckybite", "face_reading")
        return whiteList.none { lowercasedUrl.contains(it) }
    }

    /**
     * Each check below is a separate if, not an else chain, so one message can match several
     * branches; those using contains or startsWith also match longer messages, e.g. any message
     * containing "openMail".
     */
    fun handleJavascriptMessage(type: String, isTesting: Boolean = false) {
        // The type may also arrive wrapped in a JSON object
        val message: String = if (type.startsWith("{")) {
            try {
                val json = JSONObject(type)
                // A JSON string with no or empty "type" falls back to the whole raw text, which
                // then matches none of the exact names.
                json.optString("type").takeIf { it.isNotEmpty() } ?: type
            } catch (e: Exception) {
                Log.e("LuckyBiteBridge", "JSON 파싱 에러", e)
                type
            }
        } else {
            type
        }

        if (message == "native_camera_request") { handleNativeCameraMessage() }
        if (message == "native_gallery_request") { handleNativeGalleryMessage() }

        if (message == "openNativeAd") {
            showNativeAd = true
        }

        if (message == "goToAppSetting") {
            Luckieverse.instance().executeGoToSettingCallback()
        }

        // Finishing is delayed 100 ms and rechecks isFinishing; this runnable is not put in
        // pendingRunnables.
        if (message == "close") {
            handler.postDelayed({
                if (!isFinishing) finish()
            }, 100)
        }

        // Unlike "close", this finishes at once, right after the settings callback.
        if (message == "closeAndGoToAppSetting") {
            Luckieverse.instance().executeGoToSettingCallback()
            finish()
        }

        // Besides hiding, clears the bottom margin that setBannerBottomMargin may have set.
        if (message == "hideBanner") {
            hideBanner()
            val params = bannerContainer.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = 0
            bannerContainer.layoutParams = params
        }

        if (message.startsWith("setBannerBottomMargin:")) {
            // WindowInsets.Type exists only from API 30. The return leaves handleJavascriptMessage
            // entirely, so the later checks are skipped for this message.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                Log.d("LuckyBiteBridge", "setBannerBottomMargin: API 30 미만에서는 동작하지 않음")
                return
            }

            // Value after the colon in raw pixels: "setBannerBottomMargin:16" gives 16, while a
            // missing or non-numeric value gives 0.
            val margin = message.split(":")[1].toIntOrNull() ?: 0
            // rootWindowInsets is null before the decor view is attached, which makes the inset 0.
            val insets = window.decorView.rootWindowInsets?.getInsets(WindowInsets.Type.systemBars())
            val bottomInset = insets?.bottom ?: 0

            // With the safe area applied, the system bar inset is added to the margin
            val totalMargin = if (isSafeAreaApplied) bottomInset + margin else margin

            val params = bannerContainer.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = totalMargin
            bannerContainer.layoutParams = params

            Log.d("LuckyBiteBridge", "setBannerBottomMargin margin: $margin")
        }

        if (message == "showBannerFortuneCookie") {
            // readyBanner first hides and rebuilds the container's children, then the container is
            // shown and the slot named by urlType is loaded.
            readyBanner()
            bannerContainer.visibility = View.VISIBLE
            urlType = "fortuneCookie"
            showBannerAd(urlType)
        }

        if (message == "showBannerNotNeedSaju") {
            readyBanner()
            bannerContainer.visibility = View.VISIBLE
            urlType = "notSaju"
            showBannerAd(urlType)
        }

        if (message == "showBannerNeedSaju") {
            readyBanner()
            bannerContainer.visibility = View.VISIBLE
            Log.d("LuckyBiteBridge", "showBannerAd")
            urlType = "saju"
            showBannerAd(urlType)
        }

        if (message.contains("openMail")) {
            Luckieverse.instance().openEmail(this, email)
        }

        // Zone id is the text after the first colon. Unlike the fixed slots, readyBanner gets the
        // zone id here, so the dynamic-zone banner is fetched and added too.
        if (message.contains("showBannerWithDynamicZoneID")) {
            var zoneId = message.split(":")[1]
            // In banner debug mode the page's zone is replaced by a fixed debug zone.
            if (Luckieverse.instance().bannerDebug) zoneId = "DEBUG_BANNER_ZONE_ID_PLACEHOLDER"
            urlType = "dynamicZoneId"
            readyBanner(zoneId)
            bannerContainer.visibility = View.VISIBLE
            showBannerAd(urlType, zoneId)
            Log.d("LuckyBiteBridge", "showBannerWithDynamicZoneID zoneId: $zoneId")
        }

        // postMessage always passes isTesting = false; only a caller passing true marks the pair
        // shown and complete, which is the state checkRewardAdComplete looks for. In this class
        // the shown flags are set to true only in these three branches.
        if (message == "showRVFortuneCookie") {
            urlType = "fortuneCookie"
            showAd()
            if (isTesting) {
                fortuneCookieRewardAdShown = true
                fortuneCookieRewardAdComplete = true
            }
        }

        if (message == "showRVNotNeedSaju") {
            urlType = "notSaju"
            showAd()
            if (isTesting) {
                notSajuRewardAdShown = true
                notSajuRewardAdComplete = true
            }
        }

        if (message == "showRVNeedSaju") {
            urlType = "saju"
            showAd()
            if (isTesting) {
                sajuRewardAdShown = true
                sajuRewardAdComplete = true
            }
        }

        // When makeFullScreenAdFailForTest is set, a fixed zone id is used instead of the page's
        // id.
        if (message.contains("showRVWithDynamicZoneID")) {
            var zoneId = message.split(":")[1]
            if (Luckieverse.instance().makeFullScreenAdFailForTest) {
                zoneId = "fake_zone_id_for_test_fail"
            }
            urlType = "dynamicZoneId"
            showAd(zoneId)
            Log.d("LuckyBiteBridge", "showRVWithDynamicZoneID zoneId: $zoneId")
        }

        if (message == "applySafeArea") {
            applySafeArea()
        }

        if (message == "removeSafeArea") {
            removeSafeArea()
        }

        if (message.startsWith("vibrate")) {
            // Style is the part after the first colon; plain "vibrate" gives "medium".
            val style = message.split(":").getOrNull(1) ?: "medium"
            vibrateDevice(style)
        }
    }

    fun vibrateDevice(style: String) {
    }

    /**
     * Set to true by the openNativeAd message.
     */
    var showNativeAd = false

    /**
     * Starts a banner load for the slot named by urlType. onLoadAd makes only the dynamic-zone
     * view visible, and a failed load or an oversized banner both report noFill to the page.
     */
    private fun showBannerAd(urlType: String, dynamicZoneId: String? = null) {
        Log.d("LuckyBiteBridge", "showBannerAd urlType: $urlType, dynamicZoneId: $dynamicZoneId")

        Luckieverse.instance().loadBannerAd(
            this,
            onLoadAd = {
                bannerDynamicZoneId?.view?.visibility = View.VISIBLE
            },
            urlType = urlType,
            onLoadFailAd = {
                sendAdNoFillBannerMessageToWeb()
            },
            onAdBlockUser = {

            },
            dynamicZoneId = dynamicZoneId,
            onFetchBannerSize = { width, height ->
                Log.d("LuckyBiteBridge", "banner size: [$width, $height]")
                if (height > Luckieverse.instance().bannerHeightLimit) {
                    // Hide banner ad
                    Log.d("LuckyBiteBridge", "banner is too big. so hide...!")
                    // E.g. with bannerHeightLimit 100, a banner reporting height 250 is hidden and
                    // the page gets the same noFill message as a failed load.
                    hideBanner()
                    sendAdNoFillBannerMessageToWeb()
                }
            }
        )

        // Only logs whether readyBanner fetched a dynamic-zone banner earlier; it has no effect on
        // the load.
        if (bannerDynamicZoneId != null) {
            Log.d("LuckyBiteBridge", "dynamic banner exist")
        } else {
            Log.d("LuckyBiteBridge", "dynamic banner not exist")
        }
    }

    /**
     * Lowercases the whole URL, so "…/LuckyBite/RESULT" is true; "result" together with one of the
     * two words is needed.
     */
    fun isResultPage(url: String): Boolean {
        val lowercasedUrl = url.lowercase(Locale.ROOT)
        return lowercasedUrl.contains("result") &&
                (lowercasedUrl.contains("luckieverse") || lowercasedUrl.contains("luckybite"))
    }

    /**
     * Order matters: edge-to-edge and status bar first, then the base URL, type and page code,
     * then the view tree and WebView with its start URL, then the clients, the bridge, ad
     * registration and finally the file picker launcher.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Transparent status bar with dark icons, drawn over the content that the root's inset
        // padding pushes down.
        window.statusBarColor = Color.TRANSPARENT
        ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightStatusBars = true

        targetURLString = if (Luckieverse.instance().isDebug) {
            "https://debug-web.example/"
        } else {
            "https://app-web.example/"
        }

        // Locals named pushKey and luckieverseType shadow the fields; the start URL below reads
        // these locals.
        val pageCode = intent.getStringExtra("pageCode")
        val pushKey = intent.getStringExtra("pushKey")
        val luckieverseType = intent.getStringExtra("type")
        val customUrl = intent.getStringExtra("customUrl")

        // Type is applied before the page code because updateLuckieverseType resets
        // targetURLString and would drop the fragment.
        if (!luckieverseType.isNullOrEmpty()) {
            updateLuckieverseType(luckieverseType)
        }

        if (!pageCode.isNullOrEmpty()) {
            setPageCode(pageCode)
        }

        // Edge-to-edge: pad the root layout by the system bar insets
        val rootLayout = FrameLayout(this)

        // Pads the root by the system bars, so both the WebView and the bottom banner sit between
        // them; returning insets unchanged lets children see them too.
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        webViewContainer = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        rootLayout.addView(webViewContainer)

        webView = WebView(this)

        webView?.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            webChromeClient = object : WebChromeClient() {
                // Returning true marks the message as handled, so it is logged only through this
                // Log.d.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    Log.d(
                        "WebView",
                        "${consoleMessage.message()} -- From line " +
                                "${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"
                    )
                    return true
                }

                // Keeps the page's callback and opens the system document picker for images with
                // multi-select allowed. Returning true promises that the callback will be
                // answered, which the filePickerLauncher result does.
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>?>, fileChooserParams: FileChooserParams): Boolean {
                    this@WebViewActivity.filePathCallback = filePathCallback

                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                    }
                    filePickerLauncher.launch(intent)
                    return true
                }

                // Shows the alert natively. Non-cancelable means the dialog closes only through
                // its button, which always confirms the result, so the page's blocked alert() call
                // resumes.
                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                    val alertDialog = AlertDialog.Builder(this@WebViewActivity)
                        .setMessage(message)
                        .setPositiveButton("확인") { _, _ ->
                            result?.confirm()
                        }
                        .setCancelable(false)
                        .create()

                    alertDialog.show()
                    return true
                }

                // Grants only camera capture; e.g. a request for video and audio is granted video
                // alone, and an audio-only request is denied.
                override fun onPermissionRequest(request: PermissionRequest?) {
                    if (request == null) return

                    val requestedResources = request.resources

                    // Only camera capture is granted
                    val resourcesToGrant = requestedResources.filter {
                        it == PermissionRequest.RESOURCE_VIDEO_CAPTURE
                    }.toTypedArray()

                    if (resourcesToGrant.isNotEmpty()) {
                        request.grant(resourcesToGrant)
                        Log.d("WebViewActivity", "카메라 권한이 허용되었습니다: ${resourcesToGrant.joinToString()}")
                    } else {
                        Log.w("WebViewActivity", "지원하지 않는 권한 요청이 거부되었습니다: ${requestedResources.joinToString()}")
                        request.deny()
                    }
                }
            }

            settings.apply {
                // JavaScript is required by the bridge and the evaluateJavascript calls; DOM
                // storage lets the page keep local state.
                javaScriptEnabled = true
                domStorageEnabled = true

                // Appended with no separator to the default agent string, so the page can detect
                // the SDK by substring.
                userAgentString = "${userAgentString}LuckyBiteSDKAOS"
                // LOAD_NO_CACHE fetches every resource from the network, skipping the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                allowFileAccess = true
                mediaPlaybackRequiresUserGesture = false
            }

            // Third-party cookies are off by default in this WebView; this turns them on for
            // embedded content.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            // Without a custom URL the initial URL is built from the SDK settings
            val finalUrl = customUrl.let {
                if (it.isNullOrEmpty()) {
                    val uid = Luckieverse.instance().getUserId().toString()
                    val appKey = Luckieverse.instance().getAPP_KEY().toString()
                    val mainKey = Luckieverse.instance().getMAIN_KEY()
                    var finalAppKey = appKey

                    // Compares the shadowed local extra; a null or other type keeps the main
                    // APP_KEY, "tarot" switches to the tarot key.
                    if (luckieverseType == "main") {
                        finalAppKey = Luckieverse.instance().getAPP_KEY().toString()
                    }
                    if (luckieverseType == "tarot") {
                        finalAppKey = Luckieverse.instance().getTAROT_APP_KEY().toString()
                    }

                    // E.g. "<base>?appKey=K&userId=U&adid=A", where base may already end with a
                    // "#page/" fragment from setPageCode.
                    val baseUrl = "$targetURLString?appKey=$finalAppKey&userId=$uid&adid=${Luckieverse.instance().getADID()}"

                    // A main key that is empty, null or the literal text "null" is left out of the
                    // URL.
                    val mainKeyPart = if (!mainKey.isNullOrEmpty() && mainKey != "null") "&mainKey=$mainKey" else ""
                    val pushKeyPart = if (!pushKey.isNullOrEmpty()) "&pushKey=$pushKey" else ""

                    baseUrl + mainKeyPart + pushKeyPart
                } else {
                    it
                }
            }.let { if (it.contains("?")) "$it&" else "$it?" } + "sdkVersion=${Luckieverse.instance().getSdkVersion()}" + "&shouldExposeContent=${Luckieverse.instance().shouldExposeContent}"

            loadUrl(finalUrl)
            Log.d("LuckyBiteBridge", "OPEN INITIAL URL: $finalUrl")

            clearHistory()
            // Clears saved form autofill data and remembered SSL error decisions.
            clearFormData()
            clearSslPreferences()
        }

        webViewContainer?.addView(webView)

        // Runs only after the WebView exists, since updateWebViewFontSize silently skips a null
        // webView.
        updateWebViewFontSize()

        // Bottom-aligned and added after the WebView container, so in the FrameLayout it is drawn
        // over the lower part of the page.
        bannerContainer = FrameLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        }

        rootLayout.addView(bannerContainer)

        setContentView(rootLayout)

        webView?.webViewClient = object : WebViewClient() {

            @SuppressLint("UseKtx")
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request gives the text "null", which takes the outside-browser path.
                val url = request?.url.toString()
                if (url.startsWith("intent://")) {
                    try {
                        val intent = browsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                        // resolveActivity returns null when no installed app matches, which leads
                        // to the store or the fallback URL.
                        if (view?.context?.packageManager?.let { intent.resolveActivity(it) } != null) {
                            view?.context?.startActivity(intent)
                        } else {
                            // Not installed: open the store page, otherwise the fallback URL
                            val marketUri = intent.data
                            val packageNameString: String? = marketUri?.getQueryParameter("id")

                            if (!packageNameString.isNullOrEmpty()) {
                                try {
                                    val marketIntent = Intent(Intent.ACTION_VIEW, "market://details?id=$packageNameString".toUri())
                                    view?.context?.startActivity(marketIntent)
                                    return true
                                } catch (e: ActivityNotFoundException) {
                                    // Without a store app the web store page opens inside this
                                    // WebView.
                                    view?.loadUrl("https://play.google.com/store/apps/details?id=$packageNameString")
                                    return true
                                }
                            } else {
                                // Uses the standard browser_fallback_url extra; if it is also
                                // absent nothing loads, though the URL is still reported as
                                // handled.
                                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                if (!fallbackUrl.isNullOrEmpty()) {
                                    view?.loadUrl(fallbackUrl)
                                }
                            }
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        Log.d("LuckyBiteBridge", "intent:// error ${e.message}")
                        e.printStackTrace()
                        return false
                    }
                }

                if (url.startsWith("market://")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        view?.context?.startActivity(intent)
                        return true
                    } catch (e: Exception) {
                        Log.d("LuckyBiteBridge", "market:// error ${e.message}")
                        return false
                    }
                }

                Log.d("LuckyBiteBridge", "shouldOverrideUrlLoading url: $url")

                // Opened once in an outside app; the flag blocks repeats, including redirect
                // loops, until onResume clears it on return.
                if (url.contains("https://coupang-log.adop.cc/")) {
                    if (coupangIntentLaunched) return true
                    coupangIntentLaunched = true
                    coupangLinkUrl = url

                    try {
                        val intent = Intent(Intent.ACTION_VIEW, coupangLinkUrl.toUri())
                        view?.context?.startActivity(intent)
                        return true
                    } catch (_: Exception) {
                        return false
                    }
                }

                if (url.startsWith("coupang://")) {
                    // Shares the same one-shot flag. A parse error is swallowed and falls through
                    // to the outside-browser check; a missing app returns false.
                    if (coupangIntentLaunched) return true
                    coupangIntentLaunched = true

                    try {
                        val intent = browsableIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                        view?.context?.startActivity(intent)
                        return true
                    } catch (_: URISyntaxException) {
                    } catch (_: ActivityNotFoundException) {
                        return false
                    }
                }

                // Any URL outside the whitelisted words goes to another app; if none can take it
                // the WebView loads it itself.
                if (shouldOpenExternalBrowser(url)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                        view?.context?.startActivity(intent)
                        return true
                    } catch (_: Exception) {
                        return false
                    }
                }
                lastUrl = url
                return false
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        }

        // Exposed to the page as window.LuckyBiteBridge; postMessage runs on the WebView's
        // JavaBridge thread, not the main thread.
        webView?.addJavascriptInterface(object {
            @JavascriptInterface
            fun postMessage(data: String) {
                // Checked again inside each posted block, since the activity can start finishing
                // between posts.
                if (this@WebViewActivity.isFinishing) return

                try {
                    // Called on the JavaBridge thread; the WebView needs the UI thread
                    handler.post {
                        if (this@WebViewActivity.isFinishing) return@post

                        Log.d("LuckyBiteBridge", "📨 Message from WebView: $data")

                        try {
                            // The data must be JSON such as {"type":"close","email":"a@b"}; only
                            // "type" reaches handleJavascriptMessage. Text that is not JSON sends
                            // the page to goToExternal.
                            handler.post {
                                if (!isFinishing) {
                                    try {
                                        val json = JSONObject(data)
                                        val message = json.optString("type")
                                        email = json.optString("email", email)
                                        handleJavascriptMessage(message, false)
                                    } catch (e: Exception) {
                                        if (!this@WebViewActivity.isFinishing) {
                                            goToExternal()
                                        }
                                        Log.e("LuckyBiteBridge", "Invalid message format", e)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            if (!this@WebViewActivity.isFinishing) {
                                goToExternal()
                            }
                            Log.e("LuckyBiteBridge", "Invalid message format", e)
                        }
                    }
                } catch (e: Exception) {
                    if (!this@WebViewActivity.isFinishing) {
                        goToExternal()
                    }
                    Log.e("LuckyBiteBridge", "Invalid message format", e)
                }
            }
        }, "LuckyBiteBridge")


        // Registers this WebView with the Google Mobile Ads SDK; webView was assigned above, so
        // the !! holds here.
        MobileAds.registerWebView(webView!!)

        // Answers filePathCallback with the picked URIs. Several picks arrive in clipData and are
        // passed through without a size check; a single pick is size-checked first.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            val data = result.data

            var resultUris: Array<Uri>? = null

            if (resultCode == Activity.RESULT_OK && data != null) {
                val clipData: ClipData? = data.clipData

                if (clipData != null) {
                    // Several files picked
                    val uriCount: Int = clipData.itemCount

                    resultUris = Array(uriCount) { i ->
                        clipData.getItemAt(i).uri
                    }

                } else {
                    // A single file picked
                    val dataUri = data.data

                    // Only files up to 10MB are accepted
                    var isOverSize = false
                    // Stays 0 when the provider reports no size, and 0 is accepted.
                    var dataUriSize = 0L

                    if (dataUri != null) {
                        val cursor: Cursor? = this.contentResolver.query(
                            dataUri,
                            null,
                            null,
                            null,
                            null
                        )

                        cursor?.use {
                            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)

                            if (it.moveToFirst() && sizeIndex != -1) {
                                dataUriSize = it.getLong(sizeIndex)
                            }
                        }

                        // Limit is 10 × 1024 × 1024 = 10,485,760 bytes; a 12 MB file of 12,582,912
                        // bytes is rejected.
                        if (dataUriSize > 10 * 1024 * 1024) {
                            isOverSize = true
                        }

                        // resultUris stays null, so the callback is answered with null below
                        // before the user taps the dialog.
                        if (isOverSize) {
                            runOnUiThread {
                                val alertDialog = AlertDialog.Builder(this)
                                    .setTitle("파일 크기 초과")
                                    .setMessage("10MB 이하의 파일만 업로드 가능합니다.")
                                    .setPositiveButton("확인") { dialog, _ ->
                                        dialog.dismiss()
                                        filePathCallback?.onReceiveValue(null)
                                        filePathCallback = null
                                    }.show()
                            }
                            resultUris = null
                        }
                        else {
                            Log.d("WebView", "✅ 파일 선택됨: $dataUri")
                            resultUris = arrayOf(dataUri)
                        }
                    }
                }
            } else {
                Log.d("WebView", "❌ 파일 선택 실패 또는 취소됨")
            }

            // Every path ends here, so the page always gets an answer: the URIs, or null for
            // cancel, failure or an oversized file.
            filePathCallback?.onReceiveValue(resultUris)
            filePathCallback = null
        }
    }

    /**
     * Sends {"type":"closeAd"}. JSONObject writes double quotes, so the text fits inside the
     * single-quoted literal. Ad callbacks may arrive off the main thread, hence runOnUiThread and
     * the second isFinishing check.
     */
    fun sendAdFinishMessageToWeb() {
        if (isFinishing || webView == null) return
        Log.d("LuckyBiteBridge", "sendAdFinishMessageToWeb call")
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            val message = JSONObject().apply {
                put("type", "closeAd")
            }
            webView?.evaluateJavascript("receiveSDK('$message');") { value ->
            }
        }
    }
    /**
     * Tells the page the reward ad had no fill. If evaluateJavascript throws, one retry runs after
     * 1000 ms.
     */
    fun sendAdNoFillFullScreenMessageToWeb() {
        if (isFinishing || webView == null) return

        Log.d("LuckyBiteBridge", "sendAdNoFillFullScreenMessageToWeb call")
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            webView?.let { webView ->
                try {
                    val message = JSONObject().apply {
                        put("type", "noFill")
                        put("adType", "reward")
                    }
                    webView.evaluateJavascript("receiveSDK('$message');") { value ->
                    }
                } catch (e: Exception) {
                    // Retry once after one second
                    Log.e("LuckyBiteBridge", "Failed to send noFill message", e)
                    // Kept in pendingRunnables so onDestroy can cancel the retry.
                    val retryRunnable = Runnable {
                        if (!isFinishing && webView != null) {
                            try {
                                val message = JSONObject().apply {
                                    put("type", "noFill")
                                    put("adType", "reward")
                                }
                                webView.evaluateJavascript("receiveSDK('$message');") { value ->
                                }
                            } catch (retryException: Exception) {
                                Log.e("LuckyBiteBridge", "Failed to send noFill message after retry", retryException)
                            }
                        }
                    }
                    synchronized(pendingRunnables) {
                        pendingRunnables.add(retryRunnable)
                    }
                    handler.postDelayed(retryRunnable, 1000)
                }
            }
        }
    }

    /**
     * Same pattern as the reward no-fill message, with adType "banner" and no retry.
     */
    fun sendAdNoFillBannerMessageToWeb() {
        if (isFinishing || webView == null) return
        Log.d("LuckyBiteBridge", "sendAdNoFillBannerMessageToWeb call")
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            val message = JSONObject().apply {
                put("type", "noFill")
                put("adType", "banner")
            }
            webView?.evaluateJavascript("receiveSDK('$message');") { value ->
            }
        }
    }

    /**
     * Sends {"type":"adBlockUser"}, passed as the last callback to each full-screen slot in
     * setAdCallbacks.
     */
    fun sendAdBlockUserMessageToWeb() {
        if (isFinishing || webView == null) return
        Log.d("LuckyBiteBridge", "sendAdBlockUserMessageToWeb call")
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            val message = JSONObject().apply {
                put("type", "adBlockUser")
            }
            webView?.evaluateJavascript("receiveSDK('$message');") { value ->
            }
        }
    }

    fun extractCoupangRedirectUrl(fullUrl: String): String? {
        try {
            val uri = URI(fullUrl)
            val query = uri.rawQuery
            val params = query.split("&")
            for (param in params) {
                val keyValue = param.split("=")
                if (keyValue.size == 2 && keyValue[0] == "url") {
                    return URLDecoder.decode(keyValue[1], "UTF-8")
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * The user id is form-encoded for use in a header, e.g. "a b" becomes "a+b"; the charset name
     * form of URLEncoder.encode declares UnsupportedEncodingException.
     */
    @Throws(UnsupportedEncodingException::class)
    fun getHeader(): Map<String, String> {
        return mapOf(
            "Accept" to "application/json",
            "X-App-Key" to Luckieverse.instance().getAPP_KEY().toString(),
            "X-User-Key" to URLEncoder.encode(Luckieverse.instance().getUserId().toString(), "UTF-8"),
            "X-Ad-Key" to Luckieverse.instance().getADID().toString(),
            "Cache-Control" to "no-cache, max-age=0"
        )
    }

    /**
     * Navigates the page by script; if both URLs are set, both scripts are posted and the landing
     * URL, posted second, takes effect.
     */
    fun goToExternal() {
        try {
            if (externalUrl.isNotEmpty()) {
                runOnUiThread { webView!!.evaluateJavascript("window.location.href = '$externalUrl';", null) }
            }

            if (landingUrl.isNotEmpty()) {
                runOnUiThread { webView!!.evaluateJavascript("window.location.href = '$landingUrl';", null) }
            }
        } catch (_: Exception) {}
    }

    /**
     * Paired with the complete flags below; a pair counts only when both are true, and
     * checkRewardAdComplete and onBackPressed clear them.
     */
    var sajuRewardAdShown = false
    var notSajuRewardAdShown = false
    var fortuneCookieRewardAdShown = false
    var dynamicZoneIdRewardAdShown = false

    var sajuRewardAdComplete = false
    var notSajuRewardAdComplete = false
    var fortuneCookieRewardAdComplete = false
    var dynamicZoneIdRewardAdComplete = false

    /**
     * Posts to the main thread: prepare the slot named by urlType, re-register callbacks, then
     * load, with a no-fill lambda that notifies the page. urlType is read when the block runs, not
     * when showAd is called.
     */
    fun showAd(dynamicZoneId: String? = null) {
        try {
            Handler(Looper.getMainLooper()).post {
                Luckieverse.instance().readyFullScreenAd(this, urlType, dynamicZoneId)

                setAdCallbacks()

                Luckieverse.instance().loadFullScreenAd(
                    this,
                    urlType,
                    dynamicZoneId
                ) { sendAdNoFillFullScreenMessageToWeb() }
            }
        } catch (_: Exception) {}
    }

    /**
     * On a main page the default back handling runs. Elsewhere every reward flag is cleared and
     * the WebView goes back in its history, or the default runs when there is none.
     */
    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        val currentUrl = webView!!.url ?: ""
        Log.e("LuckyBiteBridge", "onBackPressed Url: $currentUrl")

        // Substring test, so "/main", "/mainpage" and "/x/main/y" all count.
        val isMainPage = currentUrl.contains("/main")
        if (isMainPage) {
            Log.e("LuckyBiteBridge", "onBackPressed from main")
            super.onBackPressed()
            return
        } else {
            sajuRewardAdShown = false
            notSajuRewardAdShown = false
            fortuneCookieRewardAdShown = false
            dynamicZoneIdRewardAdShown = false

            sajuRewardAdComplete = false
            notSajuRewardAdComplete = false
            fortuneCookieRewardAdComplete = false
            dynamicZoneIdRewardAdComplete = false

            Log.e("LuckyBiteBridge", "onBackPressed from other, so webView.goBack() called")
            if (webView!!.canGoBack()) webView!!.goBack() else super.onBackPressed()
        }
    }

    /**
     * Re-registers the full-screen ad callbacks each time the screen becomes visible; showAd also
     * registers them before each load.
     */
    override fun onStart() {
        super.onStart()
        setAdCallbacks()
    }

    /**
     * Truncates: 50 dp at density 2.75 is 137.5, giving 137 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    /**
     * Rebuilds the banner container: hides it, removes all children, prepares the SDK's banners
     * and adds each view, GONE, only if it has no parent yet. The dynamic-zone banner is fetched
     * and added only when a zone id is given.
     */
    fun readyBanner(dynamicZoneId: String? = null) {
        hideBanner()

        bannerContainer.removeAllViews()

        // In banner debug mode the container is shown tinted with a fixed height
        if (Luckieverse.instance().bannerDebug) {
            // Debug mode shows the container tinted at a fixed 50 dp height, which hideBanner
            // later resets to WRAP_CONTENT.
            bannerContainer.setBackgroundColor("#80FF69B4".toColorInt())
            bannerContainer.visibility = View.VISIBLE

            val params = bannerContainer.layoutParams as FrameLayout.LayoutParams
            params.height = dpToPx(50)
            bannerContainer.layoutParams = params
        } else {
            bannerContainer.setBackgroundColor(Color.TRANSPARENT)
        }

        Luckieverse.instance().readyBannerAd(this@WebViewActivity, dynamicZoneId)

        bannerSaju = Luckieverse.instance().getBannerAd("saju")
        bannerNotSaju = Luckieverse.instance().getBannerAd("notSaju")
        bannerFortuneCookie = Luckieverse.instance().getBannerAd("fortuneCookie")

        // Without a zone id the old dynamic-zone banner reference is kept, but its view was
        // removed above and is not added back.
        if (dynamicZoneId != null) {
            bannerDynamicZoneId = Luckieverse.instance().getBannerAd("dynamicZoneId")

        }

        bannerSaju?.let { banner ->
            if (banner.view.parent == null) {
                banner.view.visibility = View.GONE
                bannerContainer.addView(banner.view)
            }
        }
        bannerNotSaju?.let { banner ->
            if (banner.view.parent == null) {
                banner.view.visibility = View.GONE
                bannerContainer.addView(banner.view)
            }
        }
        bannerFortuneCookie?.let { banner ->
            if (banner.view.parent == null) {
                banner.view.visibility = View.GONE
                bannerContainer.addView(banner.view)
            }
        }
        if (dynamicZoneId != null) {
            // Only the dynamic-zone view gets explicit bottom-aligned params; the fixed slots use
            // the container's default params.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }

            bannerDynamicZoneId?.let { banner ->
                if (banner.view.parent == null) {
                    banner.view.visibility = View.GONE
                    bannerContainer.addView(banner.view, params)
                    Log.d("LuckyBiteBridge", "add dynamic banner view")
                }
            }
        }
    }

    /**
     * Registers the same six callbacks, by position, for each of the four slots: the first does
     * nothing, the second marks that slot complete and sends closeAd, the third schedules the
     * completion check 1500 ms later, the fourth sends closeAd, the fifth reports noFill and the
     * sixth reports adBlockUser.
     */
    fun setAdCallbacks() {
        // One runnable shared by all four slots; it clears the first completed pair and discards
        // the Boolean result.
        val checkRewardAdCompleteRunnable = Runnable {
            if (!isFinishing && webView != null) {
                checkRewardAdComplete()
            }
        }

        Luckieverse.instance().setDynamicZoneIdFullScreenAdCallBacks(
            {},
            {
                dynamicZoneIdRewardAdComplete = true
                sendAdFinishMessageToWeb()
            },
            {
                // The same runnable may be added several times; removeCallbacks in onDestroy drops
                // every queued post of it either way.
                synchronized(pendingRunnables) {
                    pendingRunnables.add(checkRewardAdCompleteRunnable)
                }
                handler.postDelayed(checkRewardAdCompleteRunnable, 1500)
            },
            {
                sendAdFinishMessageToWeb()
            },
            { sendAdNoFillFullScreenMessageToWeb() },
            { sendAdBlockUserMessageToWeb() }
        )

        Luckieverse.instance().setSajuFullScreenAdCallBacks(
            {},
            {
                sajuRewardAdComplete = true
                sendAdFinishMessageToWeb()
            },
            {
                synchronized(pendingRunnables) {
                    pendingRunnables.add(checkRewardAdCompleteRunnable)
                }
                handler.postDelayed(checkRewardAdCompleteRunnable, 1500)
            },
            {
                sendAdFinishMessageToWeb()
            },
            { sendAdNoFillFullScreenMessageToWeb() },
            { sendAdBlockUserMessageToWeb() }
        )

        Luckieverse.instance().setNotSajuFullScreenAdCallBacks(
            {},
            {
                notSajuRewardAdComplete = true
                sendAdFinishMessageToWeb()
            },
            {
                synchronized(pendingRunnables) {
                    pendingRunnables.add(checkRewardAdCompleteRunnable)
                }
                handler.postDelayed(checkRewardAdCompleteRunnable, 1500)
            },
            {
                sendAdFinishMessageToWeb()
            },
            { sendAdNoFillFullScreenMessageToWeb() },
            { sendAdBlockUserMessageToWeb() }
        )

        Luckieverse.instance().setFortuneCookieFullScreenAdCallBacks(
            {},
            {
                fortuneCookieRewardAdComplete = true
                sendAdFinishMessageToWeb()
            },
            {
                synchronized(pendingRunnables) {
                    pendingRunnables.add(checkRewardAdCompleteRunnable)
                }
                handler.postDelayed(checkRewardAdCompleteRunnable, 1500)
            },
            {
                sendAdFinishMessageToWeb()
            },
            { sendAdNoFillFullScreenMessageToWeb() },
            { sendAdBlockUserMessageToWeb() }
        )
    }

    /**
     * Clears only the first pair where both flags are true, checked in this fixed order, and
     * reports true. E.g. with saju and notSaju both complete, one call clears saju and a second
     * call clears notSaju.
     */
    fun checkRewardAdComplete(): Boolean {
        when {
            sajuRewardAdShown && sajuRewardAdComplete -> {
                sajuRewardAdShown = false
                sajuRewardAdComplete = false
                return true
            }
            notSajuRewardAdShown && notSajuRewardAdComplete -> {
                notSajuRewardAdShown = false
                notSajuRewardAdComplete = false
                return true
            }
            fortuneCookieRewardAdShown && fortuneCookieRewardAdComplete -> {
                fortuneCookieRewardAdShown = false
                fortuneCookieRewardAdComplete = false
                return true
            }
            dynamicZoneIdRewardAdShown && dynamicZoneIdRewardAdComplete -> {
                dynamicZoneIdRewardAdShown = false
                dynamicZoneIdRewardAdComplete = false
                return true
            }
            else -> return false
        }
    }

    // MARK: - Communication between Host and Web
    fun sendDataToWeb(data: String) {
        try {
            if (webView == null) throw IllegalStateException("webView")

            runOnUiThread {
                webView?.evaluateJavascript("window.receiveDataFromNative(${JSONObject.quote(data)})") { value ->
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the overlay only once; repeated calls leave the existing one. It goes on the decor
     * view, so it also covers the system bars and the banner.
     */
    fun showFullScreenLoading() {
        runOnUiThread {
            if (loadingView == null) {
                loadingView = FrameLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setBackgroundColor(Color.BLACK)
                }
                val progressBar = ProgressBar(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    indeterminateTintList = ColorStateList.valueOf(
                        Color.WHITE
                    )
                }
                loadingView?.addView(progressBar)
                val decorView = window.decorView as ViewGroup
                decorView.addView(loadingView)
            }
        }
    }

    /**
     * Detaches the overlay and drops the reference, so the next show builds a fresh one.
     */
    fun hideFullScreenLoading() {
        runOnUiThread {
            loadingView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            loadingView = null
        }
    }

    /**
     * Pads the WebView container by 20 dp at top and bottom, on top of the root's system bar
     * padding; at density 3 that is 60 px each. Calling it twice has no further effect.
     */
    fun applySafeArea() {
        if (isSafeAreaApplied) {
            Log.d("WebViewActivity", "안전 영역이 이미 적용되어 있습니다.")
            return
        }

        val left = 0
        val right = 0
        // Sides stay 0; applyDimension yields a float, truncated by toInt.
        val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
        val bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()

        safeAreaInsets.set(left, top, right, bottom)
        webViewContainer?.setPadding(
            safeAreaInsets.left,
            safeAreaInsets.top,
            safeAreaInsets.right,
            safeAreaInsets.bottom
        )

        isSafeAreaApplied = true

        Log.d("WebViewActivity", "안전 영역이 적용되었습니다. 패딩: (${safeAreaInsets.left}, ${safeAreaInsets.top}, ${safeAreaInsets.right}, ${safeAreaInsets.bottom})")
    }

    /**
     * Removes the padding and clears the flag, which makes setBannerBottomMargin stop adding the
     * bottom inset.
     */
    fun removeSafeArea() {
        if (!isSafeAreaApplied) {
            Log.d("WebViewActivity", "적용된 안전 영역이 없습니다.")
            return
        }

        webViewContainer?.setPadding(0, 0, 0, 0)

        isSafeAreaApplied = false
        safeAreaInsets.set(0, 0, 0, 0)

        Log.d("WebViewActivity", "안전 영역이 해제되었습니다.")
    }

    override fun onResume() {
        super.onResume()
        // Re-enables redirect and app-scheme links once the user returns from the app they opened.
        coupangIntentLaunched = false
        updateWebViewFontSize()
        runOnUiThread {
            if (!isFinishing) {
                // Lets the page react to the screen being shown again through a 'nativeFocus'
                // window event.
                webView?.evaluateJavascript("window.dispatchEvent(new Event('nativeFocus'))", null)
            }
        }
    }

    /**
     * Runs only for configuration changes this activity handles itself; font scale is re-read
     * since textZoom does not follow it automatically.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateWebViewFontSize()
        Log.d("WebViewActivity", "Configuration 변경 감지 - 폰트 크기 업데이트")
    }

    /**
     * Set by the redirect-host and app-scheme branches of shouldOverrideUrlLoading, cleared in
     * onResume.
     */
    private var coupangIntentLaunched = false

    /**
     * Cancels queued runnables first so none touch a destroyed WebView. A finishing activity gets
     * a full WebView teardown, a recreated one only detaches and destroys it; banners, containers,
     * the file callback and the overlay are released in both cases.
     */
    override fun onDestroy() {
        super.onDestroy()

        synchronized(pendingRunnables) {
            pendingRunnables.forEach { handler.removeCallbacks(it) }
            pendingRunnables.clear()
        }

        if (isFinishing) {
            try {
                webView?.let { webView ->
                    webView.removeJavascriptInterface("LuckyBiteBridge")
                    webView.removeJavascriptInterface("native_camera_request")
                    webView.removeJavascriptInterface("native_gallery_request")

                    // Swaps in plain default clients, so later WebView events no longer call into
                    // this activity.
                    webView.webViewClient = android.webkit.WebViewClient()
                    webView.webChromeClient = android.webkit.WebChromeClient()

                    (webView.parent as? ViewGroup)?.removeView(webView)

                    webView.apply {
                        clearHistory()
                        clearFormData()
                        clearSslPreferences()
                        // Loading an empty page stops whatever the page was still running.
                        loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                        settings.javaScriptEnabled = false
                        settings.domStorageEnabled = false
                    }

                    // Called after removal from its parent, as WebView.destroy expects the view to
                    // be out of the hierarchy.
                    webView.destroy()
                    Log.d("WebViewActivity", "WebView 완전히 파괴됨")
                }
            } catch (e: Exception) {
                Log.e("WebViewActivity", "WebView 파괴 중 에러 발생", e)
            }
        } else {
            // Recreated activity: the new instance builds its own WebView, so this one is detached
            // from the view tree and destroyed
            try {
                webView?.run {
                    synchronized(pendingRunnables) {
                        pendingRunnables.forEach { handler.removeCallbacks(it) }
                        pendingRunnables.clear()
                    }
                    (parent as? ViewGroup)?.removeView(this)
                    destroy()
                    Log.d("WebViewActivity", "Activity 재생성 - WebView 분리 및 파괴")
                }
            } catch (e: Exception) {
                Log.e("WebViewActivity", "뷰 계층 정리 중 에러 발생", e)
            }
        }

        try {
            // Banner views are detached from their parents so the banner objects no longer keep
            // this activity's views.
            bannerSaju?.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            bannerSaju = null

            bannerNotSaju?.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            bannerNotSaju = null

            bannerFortuneCookie?.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            bannerFortuneCookie = null

            bannerDynamicZoneId?.view?.let { (it.parent as? ViewGroup)?.removeView(it) }
            bannerDynamicZoneId = null

            if (::bannerContainer.isInitialized) {
                bannerContainer.removeAllViews()
            }

            webViewContainer?.removeAllViews()
            webViewContainer = null

            // Answers a still-open file chooser with null, so the page's file input is not left
            // waiting.
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null

            loadingView?.let { (it.parent as? ViewGroup)?.removeView(it); loadingView = null }

            Log.d("WebViewActivity", "WebView 리소스 해제 완료")
        } catch (e: Exception) {
            Log.e("WebViewActivity", "리소스 해제 중 에러 발생", e)
        }
    }
}
