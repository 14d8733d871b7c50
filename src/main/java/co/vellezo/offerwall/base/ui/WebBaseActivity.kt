/*
 * Base screen for the offerwall's web pages: it loads the intent's "url" extra into a WebView,
 * installs the web view client, the chrome client, the "SharedWeb" JavaScript object and the
 * bridge action groups, and exposes native features to the page. The AOWebViewModel emits
 * AOWebEvent values into onEvent, which switches between the web view and the network error view,
 * shows popup and splash dialogs, opens participation and checks the network before a video URL.
 * The page hears lifecycle changes through dispatchEvent. pendingJsResult holds one JavaScript
 * dialog until handleJsDialogResult answers it. onCreate sets the theme before content, then the
 * clients and bridges, before the first load.
 */
package co.vellezo.offerwall.base.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.JsResult
import androidx.core.graphics.Insets
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoThemeMode
import co.vellezo.offerwall.base.presenter.vellezoViewModels
import co.vellezo.offerwall.base.presenter.base.AOViewModel
import co.vellezo.offerwall.base.presenter.web.AOWebEvent
import co.vellezo.offerwall.base.presenter.web.AOWebViewModel
import co.vellezo.offerwall.base.ui.participate.ParticipateActivity
import co.vellezo.offerwall.common.log.AOLogger
import co.vellezo.offerwall.model.enums.AONetworkState
import co.vellezo.offerwall.web.AOBridgeGroup
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal abstract class WebBaseActivity: OfferwallBaseActivity() {

    companion object

    /**
     * Goes through getWebViewModel, so a subclass that overrides it changes the model the base
     * activity observes.
     */
    override val viewModel: AOViewModel
        get() = getWebViewModel()

    val webViewModelLazy = vellezoViewModels(AOWebViewModel::class)
    open fun getWebViewModel(): AOWebViewModel = webViewModelLazy.value

    /**
     * Cleared by handleJsDialogResult before it confirms or cancels, so each JavaScript dialog is
     * answered at most once.
     */
    var pendingJsResult: JsResult? = null

    /**
     * First reached in onCreate through setContentView; all later view access goes through this
     * same binding.
     */
    val binding = lazy(BindingInitializer(this))

    val backPressedCallback = WebBackPressedCallback(this)
    val lifecycleObserver = lazy(LifecycleObserverInitializer(this))
    /**
     * The same lazy instance and the same observer are used in onCreate to add and in onDestroy to
     * remove, so the removal matches the registration.
     */
    val processLifecycle = lazy(LifecycleInitializer)

    /**
     * PageFinishedReference reads this flag; when it is false, a finished page load leaves the web
     * view hidden.
     */
    var webViewVisible: Boolean = true

    val webViewClient = lazy(WebViewClientInitializer(this))
    val webChromeClient = lazy(WebChromeClientInitializer(this))
    val sharedBridge = lazy(SharedBridgeInitializer(this))

    abstract fun setupLayout()

    /**
     * If the intent has no "url" extra, the activity finishes instead of loading anything.
     */
    open fun loadUrlFromIntent() {
        val url = intent.getStringExtra("url")
        if (url == null) finish() else binding.value.webView.loadUrl(url)
    }

    /**
     * Returns false by default, so a subclass must override it to claim a dialog message.
     */
    open fun handleDialogMessage(message: String): Boolean = false

    /**
     * Loads the URL from the intent again rather than the page currently shown, so any navigation
     * inside the page is lost.
     */
    open fun reload() { loadUrlFromIntent() }

    fun launchExternalUrl(url: String?) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (e: Exception) {
            // Any failure to start the view intent, such as ActivityNotFoundException when no app
            // handles the URL, is logged and dropped.
            AOLogger.i("onLaunchExternalError error: ${e.message}")
        }
    }

    fun showNetworkErrorView() {
        with(binding.value) {
            webView.visibility = GONE
            networkErrorView.visibility = VISIBLE
            // The retry listener is set again each time the error view is shown.
            networkErrorView.onNetworkRetryClickListener = NetworkRetryClickListener(this@WebBaseActivity)
        }
    }

    abstract fun initBridge()

    val viewStateHolder = lazy(ViewStateHolderInitializer(this))

    val unknownHook = lazy(UnknownHookInitializer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* pick the web theme from the configured theme mode and the system dark mode */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val isDarkMode = AOViewUtils.isDarkMode(this)
            val mode = Vellezo.config.themeMode
            // The dark theme is used only when the mode is not Light and the system is in dark
            // mode; for example, Light with a dark system still gives the light theme. Below API
            // 29 neither theme is set here.
            if (mode != VellezoThemeMode.Light && isDarkMode) setTheme(R.style.AO_AppTheme_Web_Dark)
            else setTheme(R.style.AO_AppTheme_Web_Light)
        }

        // Comes after setTheme so that the inflated views pick up the chosen theme.
        setContentView(binding.value.root)

        with(binding.value.webView) {
            webViewClient = this@WebBaseActivity.webViewClient.value
            webChromeClient = this@WebBaseActivity.webChromeClient.value
            // Registered before loadUrlFromIntent because a WebView exposes JavaScript interfaces
            // to pages loaded after they are added.
            addJavascriptInterface(this@WebBaseActivity.sharedBridge.value, "SharedWeb")
            // bridgeGroups is declared below onCreate, but property initializers run at
            // construction, so the list is already built here.
            registerGroups(bridgeGroups)
            setJavascriptInterface()
        }

        // May call finish() when there is no URL; the setup below still runs in that case.
        loadUrlFromIntent()

        processLifecycle.value.addObserver(lifecycleObserver.value)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        initBridge()

        externalLaunchFailedCallback = ExternalLaunchFailedCallback(this)

        binding.value.webView.onDetach = DetachCallback(this)
    }

    /**
     * Five groups of bridge actions, each built with this activity, registered on the web view in
     * onCreate.
     */
    val bridgeGroups =
        listOf<AOBridgeGroup>(
            StorageBridgeGroup(
                StorageGetAction(this),
                StorageSetAction(this),
                StorageRemoveAction(this),
                StorageClearAction(this)
            ),
            ActionBridgeGroup(
                ShowSplashAction(this),
                ShowLoginAction(this),
                ShowMenuAction(this),
                ShowTermsAction(this),
                ShowRewardAction(this),
                PassedTargetPackagesChecker(this),
                TrackEventContinuation(this),
                RequestIdProvider(this),
                ShowPopupAction(this),
                ShowDialogAction(this),
                CloseAction(this),
                OpenLinkAction(this),
                ReloadAction(this)
            ),
            DeviceBridgeGroup(
                AdvertisingIdAction(this),
                LimitAdTrackingAction(this),
                DeviceInfoAction(this),
                NetworkStateAction(this)
            ),
            ScreenBridgeGroup(
                FocusAction(this),
                ScrollAction(this),
                ZoomAction(this),
                ToastAction(this),
                VibrateAction(this),
                ClipboardAction(this),
                ShareAction(this)
            ),
            ShareBridgeGroup(
                CookieAction(this),
                HistoryAction(this),
                CacheAction(this),
                HeaderAction(this)
            )
        )

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observer so it is not notified after this activity is destroyed.
        processLifecycle.value.removeObserver(lifecycleObserver.value)
        backPressedCallback.remove()
        // Destroys the web view after the observer and the back callback are removed.
        with(binding.value.webView) { destroy() }
    }

    final override fun onResume() {
        super.onResume()
        // WebView timers apply to every WebView in the process, not just this one.
        binding.value.webView.resumeTimers()
    }

    final override fun onStart() {
        super.onStart()
        // Pairs with onStop, so the page sees "interactive" and "hidden" alternately as the screen
        // is shown and hidden.
        dispatchEvent(
            "lifecycle",
            "onScreenStateChange",
            buildJsonObject { put("state", "interactive") }
        )
    }

    override fun onStop() {
        super.onStop()
        dispatchEvent(
            "lifecycle",
            "onScreenStateChange",
            buildJsonObject { put("state", "hidden") }
        )
    }

    final override fun onApplyInsets(insets: Insets) {
        with(binding.value.root) {
            // Pads the root by the system insets so that page content is not drawn under the
            // system bars.
            setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
    }

    final override fun onEvent(event: Any) {
        // Any event that is not an AOWebEvent throws ClassCastException here.
        event as AOWebEvent
        when (event) {
            AOWebEvent.HideNetworkErrorView -> {
                with(binding.value) {
                    webView.visibility = VISIBLE
                    networkErrorView.visibility = GONE
                }
            }
            AOWebEvent.ShowNetworkErrorView -> {
                showNetworkErrorView()
            }
            is AOWebEvent.ShowPopup -> {
                val popups = event.popups
                // Skips the dialog when the activity is finishing or destroyed, since showing a
                // fragment there is pointless or can fail.
                if (!isFinishing && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    val list = ArrayList(popups)
                    val onPopupClick = PopupClickHandler(this)
                    val dialog = PopupDialogFragment()
                    dialog.onPopupClick = onPopupClick
                    dialog.arguments = Bundle().apply { putParcelableArrayList("popups", list) }
                    dialog.show(supportFragmentManager, "popup")
                }
            }
            is AOWebEvent.ShowPrepareView -> {
                val totalRewards = event.totalRewards
                if (!isFinishing && lifecycle.currentState != Lifecycle.State.DESTROYED) {
                    val fragment: DialogFragment = SplashDialogFragment()
                    fragment.arguments = Bundle().apply { putInt("totalRewards", totalRewards) }
                    fragment.show(supportFragmentManager, "SplashDialogFragment")
                }
            }
            is AOWebEvent.RequestParticipate -> {
                val adId = event.adId
                val intent = Intent(this, ParticipateActivity::class.java)
                intent.putExtra("adId", adId)
                intent.putExtra("shouldShowErrorDialog", true)
                startActivity(intent)
            }
            is AOWebEvent.ShowVideoNetworkDialog -> {
                val viewUrl = event.viewUrl
                val from = event.from
                // Unavailable shows a non-cancelable error dialog with no confirm action; Cellular
                // asks first and passes viewUrl and from on to CellularConfirmAction; Available
                // navigates at once; any other state does nothing.
                val state = NetworkStateChecker[this]
                when (state) {
                    AONetworkState.Unavailable -> {
                        val model = getWebViewModel()
                        val message = getString(R.string.ao_dialog_network_error)
                        model.showWebDialog(
                            message = message,
                            confirmText = getString(R.string.ao_common_confirm),
                            confirmAction = null,
                            cancelable = false
                        )
                    }
                    AONetworkState.Cellular -> {
                        val model = getWebViewModel()
                        val message = getString(R.string.ao_dialog_network_cellular)
                        model.showNetworkDialog(
                            message,
                            getString(R.string.ao_dialog_show_never),
                            getString(R.string.ao_common_confirm),
                            CellularConfirmAction(this, viewUrl, from),
                            getString(R.string.ao_common_cancel)
                        )
                    }
                    AONetworkState.Available -> getWebViewModel().navigateViewUrl(viewUrl, from)
                    else -> Unit
                }
            }
            AOWebEvent.Finish -> {
                finish()
            }
            else -> Unit
        }
    }

    fun dispatchEvent(group: String, action: String, value: JsonObject?) {
        // Forwards a group, action and optional JSON payload to the page; the lifecycle callbacks
        // above use it.
        binding.value.webView.requestEvent(group, action, value)
    }

    fun handleJsDialogResult(result: JsDialogResult) {
        // Does nothing when no JavaScript dialog is pending.
        pendingJsResult?.let { jsr ->
            pendingJsResult = null
            when (result) {
                JsDialogResult.Confirm -> jsr.confirm()
                JsDialogResult.Cancel -> jsr.cancel()
            }
        }
    }
}
