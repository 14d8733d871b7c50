/*
 * Base screen for the offerwall that turns view-model events into Android actions: starting list,
 * detail, video-detail and web screens, opening external links, asking the host app to log in, and
 * showing confirm dialogs or a progress indicator. A subclass supplies the view model and state
 * handling, and can hook into insets, navigation completion and theming. On create it applies the
 * configured night mode, and after create it installs the insets listener and status-bar styling.
 * The view model's web-view flag and list URL go into saved state and are handed back to the view
 * model once the SDK has been set up again after process recovery.
 */
package co.vellezo.offerwall.base.ui

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle.State.DESTROYED
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoThemeMode
import co.vellezo.offerwall.base.AORestoreActivity
import co.vellezo.offerwall.base.presenter.base.AOCommonEvent
import co.vellezo.offerwall.base.presenter.base.AORoute
import co.vellezo.offerwall.base.presenter.base.AOViewModel
import co.vellezo.offerwall.base.presenter.list.AOListRoute
import co.vellezo.offerwall.base.ui.detail.DetailActivity
import co.vellezo.offerwall.base.ui.detail.LandscapeVideoDetailActivity
import co.vellezo.offerwall.base.ui.detail.PortraitVideoDetailActivity
import co.vellezo.offerwall.base.ui.list.ListPagerActivity
import co.vellezo.offerwall.base.ui.web.ListWebActivity
import co.vellezo.offerwall.base.ui.web.WebActivity
import co.vellezo.offerwall.common.ext.aoRunIntent
import co.vellezo.offerwall.common.ext.aoToIntentByScheme
import co.vellezo.offerwall.common.log.AOLogger
import co.vellezo.offerwall.model.enums.AOVideoOrientation

abstract class OfferwallBaseActivity : AORestoreActivity() {
    /**
     * Read for the web-view flag when picking the list screen, on every resume, and when saving
     * and restoring state.
     */
    abstract val viewModel: AOViewModel

    /**
     * Fixed at true, so subclasses that want to skip theming must override shouldApplyTheme
     * instead.
     */
    val themeEnabled: Boolean = true

    /**
     * Called with the original URL only when the external intent could not be run; while it is
     * null a failure is only logged.
     */
    var externalLaunchFailedCallback: ((String) -> Unit)? = null

    abstract fun handleState(state: Any?)

// region Progress Helper
    private val progressDialog: Lazy<ProgressDialog> = lazy(ProgressDialogInit(this))

    fun showProgress() {
        // Checked before progressDialog.value, so the dialog is never created or shown for a
        // destroyed or finishing activity.
        if (lifecycle.currentState == DESTROYED || isFinishing) return

        if (!progressDialog.value.isShowing) {
            val pd = progressDialog.value
            val indicatorDrawable = pd.indicatorDrawable.value

            // The dialog is shown only when its indicator is an AnimationDrawable; any other
            // drawable gives a warning and no dialog. The animation is started only if it is not
            // already running.
            if (indicatorDrawable is AnimationDrawable) {
                if (!indicatorDrawable.isRunning) {
                    indicatorDrawable.start()
                }
                pd.show()
            } else {
                AOLogger.w("showProgress: indicatorDrawable is null")
            }
        }
    }

    fun dismissProgress() {
        if (lifecycle.currentState == DESTROYED || isFinishing) return

        // Reading value creates the dialog if showProgress was never called, even though it is
        // then not showing.
        if (progressDialog.value.isShowing) {
            progressDialog.value.dismissSafely()
        }
    }
    // endregion

    // region Common Event Handler
    fun handleEvent(event: AOCommonEvent) {
        // Every Navigate route ends with onNavigationDone; the other event types map one-to-one
        // onto the helpers below.
        when (event) {
            is AOCommonEvent.Navigate -> {
                when (val route = event.aoRoute) {
                    is AORoute.List -> {
                        // The web-view flag picks ListWebActivity or ListPagerActivity; both
                        // branches put the same extras for each list route.
                        val intent = when {
                            viewModel.webViewEnable -> {
                                when (val listRoute = route.listRoute) {
                                    AOListRoute.Default -> Intent(this, ListWebActivity::class.java)

                                    is AOListRoute.Detail -> Intent(this, ListWebActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                    }

                                    is AOListRoute.VideoDetail -> Intent(this, ListWebActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("videoOrientation", listRoute.videoOrientation)
                                    }

                                    is AOListRoute.TabTag -> Intent(this, ListWebActivity::class.java).apply {
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        // tagSlug is put only when non-null, so the receiving
                                        // screen sees the key missing rather than a null value.
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }

                                    is AOListRoute.TabTagDetail -> Intent(this, ListWebActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }

                                    is AOListRoute.TabTagVideoDetail -> Intent(this, ListWebActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("videoOrientation", listRoute.videoOrientation)
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }
                                }.apply {
                                    // With CLEAR_TOP plus SINGLE_TOP, an existing list screen in
                                    // the task has everything above it finished and gets this
                                    // intent through onNewIntent instead of being recreated.
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                }
                            }

                            else -> {
                                when (val listRoute = route.listRoute) {
                                    AOListRoute.Default -> Intent(this, ListPagerActivity::class.java)

                                    is AOListRoute.Detail -> Intent(this, ListPagerActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                    }

                                    is AOListRoute.VideoDetail -> Intent(this, ListPagerActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("videoOrientation", listRoute.videoOrientation)
                                    }

                                    is AOListRoute.TabTag -> Intent(this, ListPagerActivity::class.java).apply {
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }

                                    is AOListRoute.TabTagDetail -> Intent(this, ListPagerActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }

                                    is AOListRoute.TabTagVideoDetail -> Intent(this, ListPagerActivity::class.java).apply {
                                        putExtra("adId", listRoute.adId)
                                        putExtra("videoOrientation", listRoute.videoOrientation)
                                        putExtra("tabSlug", listRoute.tabSlug)
                                        listRoute.tagSlug?.let { putExtra("tagSlug", it) }
                                    }
                                }.apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                }
                            }
                        }
                        startActivity(intent)
                    }

                    is AORoute.Detail -> {
                        val intent = Intent(this, DetailActivity::class.java)
                        intent.putExtra("adId", route.adId)
                        intent.putExtra("from", route.from)
                        // Only CLEAR_TOP is set here, unlike the list routes, so SINGLE_TOP reuse
                        // of an existing detail screen is not requested.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }

                    is AORoute.VideoDetail -> {
                        // The when covers both orientation values, so every video route yields an
                        // intent; only the target activity differs, the extras are the same.
                        val intent = when (route.videoOrientation) {
                            AOVideoOrientation.LANDSCAPE -> Intent(this, LandscapeVideoDetailActivity::class.java).apply {
                                putExtra("adId", route.adId)
                                putExtra("from", route.from)
                            }

                            AOVideoOrientation.PORTRAIT -> Intent(this, PortraitVideoDetailActivity::class.java).apply {
                                putExtra("adId", route.adId)
                                putExtra("from", route.from)
                            }
                        }
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }

                    is AORoute.External -> {
                        // Failure here does not stop onNavigationDone below from running.
                        openExternalLink(route.schemeUri, route.packageName)
                    }

                    is AORoute.InAppBrowser -> {
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtra("url", route.url)
                        intent.putExtra("title", route.title)
                        // The in-app browser is always opened with this flag false and no intent
                        // flags, so it stacks on top of the current screen.
                        intent.putExtra("isSupportVisible", false)
                        startActivity(intent)
                    }

                    is AORoute.Current -> {}
                }

                // Also runs for Current, where nothing is started, and after an external launch
                // that failed.
                onNavigationDone()
            }

            is AOCommonEvent.RequestLogin -> {
                val loginListener = Vellezo.loginListener
                // With no listener set, the request only produces this error log; nothing else
                // happens.
                if (loginListener == null) {
                    AOLogger.e("Login listener is not set. Please set the login listener before proceeding.")
                }
                loginListener?.requestLogin(this)
            }

            is AOCommonEvent.ShowDialog -> {
                // Event fields are passed straight through; defaults in showDialog never apply
                // here because every argument is given.
                showDialog(
                    message = event.message,
                    title = event.title,
                    checkboxText = event.checkboxText,
                    checkedChangeListener = event.checkedChangeListener,
                    positiveButtonText = event.positiveButtonText,
                    onPositiveClick = event.onPositiveClickListener,
                    negativeButtonText = event.negativeButtonText,
                    onNegativeClick = event.onNegativeClickListener,
                    cancelable = event.cancelable,
                    cancelListener = event.cancelListener
                )
            }

            is AOCommonEvent.DismissProgress -> {
                dismissProgress()
            }

            is AOCommonEvent.ShowProgress -> {
                showProgress()
            }
        }
    }
    // endregion

    // region Dialog Helper
    fun showDialog(
        message: String,
        title: String? = null,
        checkboxText: String? = null,
        checkedChangeListener: ((Boolean) -> Unit)? = null,
        positiveButtonText: String? = null,
        onPositiveClick: (() -> Unit)? = null,
        negativeButtonText: String? = null,
        onNegativeClick: (() -> Unit)? = null,
        cancelable: Boolean = false,
        cancelListener: (() -> Unit)? = null,
    ) {
        // The dialog is built before the lifecycle checks, so on a destroyed or finishing activity
        // it is created but never shown.
        val dialog = ConfirmDialog(
            context = this,
            params = ConfirmDialogParams(
                title = title,
                message = message,
                checkboxText = checkboxText,
                onCheckedChangeListener = checkedChangeListener,
                positiveButtonText = positiveButtonText,
                context = this,
                onPositiveClick = onPositiveClick,
                negativeButtonText = negativeButtonText,
                onNegativeClick = onNegativeClick,
                cancelable = cancelable,
                onCancelListener = cancelListener
            )
        )

        if (this.lifecycle.currentState == DESTROYED) {
            AOLogger.w("activity is Lifecycle destroyed")
            return
        }
        if (isFinishing) {
            AOLogger.w("activity is isFinishing")
            return
        }
        dialog.show()
    }
    // endregion

    // region External Link Helper
    fun openExternalLink(url: String, packageName: String?) {
        // A non-blank package name limits the intent to that app; a null or blank one leaves the
        // target to the system.
        val intent = Uri.parse(url).aoToIntentByScheme()

        if (!packageName.isNullOrBlank()) {
            intent.setPackage(packageName)
        }

        // On failure the callback runs before the error log.
        if (!aoRunIntent(intent)) {
            externalLaunchFailedCallback?.invoke(url)
            AOLogger.e("Failed to launch external intent: $url, packageName: $packageName")
        }
    }
    // endregion

    // region Window Insets Helper
    open fun onApplyInsets(insets: Insets) {
        // Empty by default
    }

    fun installInsetsListener() {
        // The listener is set on the window's content root, so it receives the insets for the
        // whole screen.
        val content = findViewById<View>(android.R.id.content)

        // The insets are the union of system bars, display cutout and keyboard, so for each side
        // onApplyInsets gets the largest of the three. Returning CONSUMED stops dispatch to child
        // views, so only onApplyInsets can react to them.
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime(),
            )

            onApplyInsets(insets)

            WindowInsetsCompat.CONSUMED
        }
    }
    // endregion

    // lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars from here on, which is why installInsetsListener is
        // needed to hand the bar sizes to subclasses.
        enableEdgeToEdge()

        // localNightMode on the delegate changes only this activity, not the app-wide default
        // night mode.
        if (shouldApplyTheme()) {
            when (Vellezo.config.themeMode) {
                VellezoThemeMode.Light -> {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                }

                VellezoThemeMode.Dark -> {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                }

                VellezoThemeMode.System -> {
                    delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
        }

        ActivityLaunchHelper.launch(this, ActivityEventFlow(this))
    }

    open fun shouldApplyTheme(): Boolean {
        return themeEnabled
    }

    /**
     * Final so the listener and bar styling always follow onCreate, including any subclass
     * onCreate.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        installInsetsListener()
        // Only Light mode switches the bars to dark icons; Dark and System leave the window's bar
        // appearance as it is.
        if (Vellezo.config.themeMode == VellezoThemeMode.Light) {
            // Status bar / Navigation bar: 라이트 모드
            window?.let {
                WindowInsetsControllerCompat(it, it.decorView).apply {
                    isAppearanceLightStatusBars = true
                    isAppearanceLightNavigationBars = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the return from a login flow started by RequestLogin.
        viewModel.executeLoginSuccessAction()
    }

    override fun onStop() {
        super.onStop()
        // Calls dismissSafely directly instead of dismissProgress, whose isFinishing guard would
        // skip a closing activity; value creates the dialog if it did not yet exist.
        progressDialog.value.dismissSafely()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the onStop dismissal for the case where the activity is destroyed without a
        // prior stop reaching this class.
        progressDialog.value.dismissSafely()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back under the same keys in restoreAfterSdkInitialized.
        outState.putBoolean(STATE_WEB_VIEW_ENABLE, viewModel.webViewEnable)
        outState.putString(STATE_WEB_VIEW_LIST_URL, viewModel.webViewListUrl)
    }

    open fun onNavigationDone() {
    }

    // region AORestoreActivity Implementation
    final override fun restoreAfterSdkInitialized(savedInstanceState: Bundle) {
        super.restoreAfterSdkInitialized(savedInstanceState)

        // A bundle without these keys gives false and null, so a restored screen then behaves as
        // if the web view is off with no list URL.
        val webViewEnable = savedInstanceState.getBoolean(STATE_WEB_VIEW_ENABLE, false)
        val webViewListUrl = savedInstanceState.getString(STATE_WEB_VIEW_LIST_URL, null)

        viewModel.restoreConfigWebView(
            webViewEnable = webViewEnable,
            webViewListUrl = webViewListUrl
        )
    }

    final override fun restoreInitializeVellezo(appId: String) {
        // An SDK that is already initialized is left untouched; if initialization throws, the
        // error is logged and the activity finishes instead of running without the SDK.
        if (!Vellezo.isInitialized) {
            try {
                Vellezo.initialize(
                    context = applicationContext,
                    appId = appId
                )
            } catch (e: Exception) {
                AOLogger.e("Failed to initialize Vellezo during app recovery: ${e.message}")
                finish()
            }
        }
    }
    // endregion

    companion object {
        /**
         * Keys shared by onSaveInstanceState and restoreAfterSdkInitialized; changing one breaks
         * restoring values saved under the old key.
         */
        private const val STATE_WEB_VIEW_ENABLE = "webViewEnable"
        private const val STATE_WEB_VIEW_LIST_URL = "webViewListUrl"
    }
}
