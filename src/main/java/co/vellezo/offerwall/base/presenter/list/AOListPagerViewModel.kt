/*
 * Drives the offerwall list screen: it loads tabs through the ads repository and turns the result
 * into one-shot UI events such as progress, error view, popup, splash and tab visibility. It also
 * publishes the tabs and a pending tab/tag selection as state flows. Values that must survive
 * process recreation live in the SavedStateHandle rather than in plain fields: the deep-link ad
 * id, the video orientation, the selected slugs, and the popup, splash and loading flags. From
 * construction on it watches install-package events, checks each package's participation, posts
 * back its click key and then deletes the stored package. Navigation and event delivery go through
 * sendNavigate and sendEvent, inherited from AOViewModel.
 */
package co.vellezo.offerwall.base.presenter.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.vellezo.offerwall.base.VellezoBase
import co.vellezo.offerwall.base.presenter.base.AORoute
import co.vellezo.offerwall.base.presenter.base.AOViewModel
import co.vellezo.offerwall.common.log.AOLogger
import co.vellezo.offerwall.common.utils.AODateUtils
import co.vellezo.offerwall.core.data.repo.AdsRepository
import co.vellezo.offerwall.core.data.repo.EventTrackingRepository
import co.vellezo.offerwall.core.data.repo.ImpressionRepository
import co.vellezo.offerwall.core.data.repo.InstallPackageRepository
import co.vellezo.offerwall.core.data.repo.ParameterRepository
import co.vellezo.offerwall.core.data.repo.ParticipateRepository
import co.vellezo.offerwall.core.data.repo.PopupRepository
import co.vellezo.offerwall.core.data.repo.PostbackRepository
import co.vellezo.offerwall.core.data.repo.UriHandlerRepository
import co.vellezo.offerwall.model.VellezoException
import co.vellezo.offerwall.model.entity.AOPopup
import co.vellezo.offerwall.model.entity.AOTab
import co.vellezo.offerwall.model.entity.AOTag
import co.vellezo.offerwall.model.enums.AOFrom
import co.vellezo.offerwall.model.enums.AOVideoOrientation
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel class for managing the list pager screen in the Vellezo Offerwall.
 * It handles data loading, popup display, and navigation events.
 *
 * @param adsRepository Repository for fetching advertisement data.
 * @param popupRepository Repository for managing popup data.
 * @param impressionRepository Repository for handling ad impressions.
 * @param parameterRepository Repository for managing SDK parameters.
 * @param uriHandlerRepository Repository for handling URI redirections.
 * @param installPackageRepository Repository for managing installed packages.
 * @param postbackRepository Repository for handling postbacks.
 * @param participateRepository Repository for managing participation status.
 * @param eventTrackingRepository Repository for tracking events.
 * @param savedStateHandle Handle for accessing saved state.
 */
internal class AOListPagerViewModel(
    private val adsRepository: AdsRepository,
    private val popupRepository: PopupRepository,
    private val impressionRepository: ImpressionRepository,
    private val parameterRepository: ParameterRepository,
    private val uriHandlerRepository: UriHandlerRepository,
    private val installPackageRepository: InstallPackageRepository,
    private val postbackRepository: PostbackRepository,
    private val participateRepository: ParticipateRepository,
    private val eventTrackingRepository: EventTrackingRepository,
    private val savedStateHandle: SavedStateHandle
) : AOViewModel<AOListPagerEvent>() {
    
    // When set, getTabs() does nothing
    private var isNetworkDisabled = false

    /**
     * The ID of the current ad. Stored in saved state handle.
     */
    val adId: StateFlow<Int> = savedStateHandle.getStateFlow(KEY_AD_ID, -1)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIME_OUT_MILLISECOND), -1)

    /**
     * The desired video orientation for the detail view. Stored in saved state handle.
     */
    private val detailAdVideoOrientation: AOVideoOrientation? =
        savedStateHandle.get<AOVideoOrientation>(KEY_AD_VIDEO_ORIENTATION)

    /**
     * Flow indicating postback completion. Collected from [postbackRepository].
     */
    val postbackCompleted: SharedFlow<Unit> =
        postbackRepository.postbackCompleted
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIME_OUT_MILLISECOND))

    /**
     * StateFlow holding the list of available tabs.
     */
    private val _tabs = MutableStateFlow<List<AOTab>>(emptyList())
    /**
     * Read-only view of the loaded tabs; it starts empty and is replaced only by
     * processSuccessTabs, so processSelectedTabTag finds nothing to match before the first
     * successful load.
     */
    val tabs = _tabs.asStateFlow()
    
    /**
     * StateFlow holding the currently selected tab and tag.
     */
    private val _selectedTag = MutableStateFlow<Pair<String, AOTag>?>(null)
    /**
     * Holds a tab slug paired with the chosen tag until the UI calls consumeSelectedTag; null
     * means no selection is pending.
     */
    val selectedTag = _selectedTag.asStateFlow()
    
    /**
     * Clears the selected tab and tag.
     */
    fun consumeSelectedTag() {
        // StateFlow replays its current value to every new collector, so resetting to null keeps
        // the same selection from being applied again when the UI starts collecting anew.
        _selectedTag.value = null
    }

    /**
     * Runs after the property initializers declared above it, so the saved-state values and flows
     * are ready before the install-package collection starts.
     */
    init {
        // A load never outlives its ViewModel, so a loading flag restored from saved state is stale.
        isLoadingTabs = false
        // Notify the open listener when the screen is opened.
        VellezoBase.openListener?.open()
        // Process any pending install package postbacks.
        processInstallPackage()
    }

    companion object {
        /**
         * Key for storing the ad ID in the saved state handle.
         */
        const val KEY_AD_ID = "adId"
        /**
         * Key for storing the video orientation preference.
         */
        const val KEY_AD_VIDEO_ORIENTATION = "videoOrientation"
        /**
         * Key for storing the selected tab slug.
         */
        const val KEY_SELECTED_TAB_SLUG = "tabSlug"
        /**
         * Key for storing the selected tag slug.
         */
        const val KEY_SELECTED_TAG_SLUG = "tagSlug"
        /**
         * Key for storing the loading state of tabs.
         */
        const val KEY_IS_LOADING_TABS = "isLoadingTabs"
        /**
         * Key for storing the flag indicating if the popup is shown.
         */
        private const val KEY_IS_POPUP_SHOW = "isPopupShow"
        /**
         * Key for storing the flag indicating if the splash screen is shown.
         */
        private const val KEY_IS_SPLASH_SHOW = "isSplashShow"
        /**
         * Error code for DNS resolution failure.
         */
        private const val DNS_ERROR_CODE = 9999
        /**
         * Timeout for sharing flows.
         */
        private const val STOP_TIME_OUT_MILLISECOND = 5000L
    }

    /**
     * Processes install package events.
     * Collects events from [installPackageRepository] and handles postbacks.
     */
    private fun processInstallPackage() {
        // The collection lives as long as viewModelScope, and each non-null package name starts
        // its own postback check; an error anywhere upstream is logged and ends the collection.
        viewModelScope.launch {
            installPackageRepository.installPackage
                .filterNotNull()
                .onEach { packageName ->
                    processInstallPackagePostback(packageName)
                }
                .catch { throwable ->
                    AOLogger.e("processInstallPackageError: ${throwable.message}")
                }
                .collect()
        }
    }

    /**
     * Checks if the package is installed and, if so, posts back its click key
     * and then deletes the stored package.
     */
    fun processInstallPackagePostback(packageName: String) {
        // Runs in its own coroutine, so callers return at once and several packages can be checked
        // at the same time.
        viewModelScope.launch {
            // Check if the participation state for this package indicates installation.
            val isInstallPackage = participateRepository.isInstalledPackage(packageName)
            AOLogger.i("isInstallPackage: $isInstallPackage for packageName: $packageName")
            // A package not reported as installed is left alone: nothing is posted back and
            // nothing is deleted.
            if (!isInstallPackage) return@launch
            // Retrieve the click key associated with this package installation.
            installPackageRepository.getClickKey(packageName)
                .filterNotNull()
                .onEach { clickKey ->
                    AOLogger.i("Posting back for packageName: $packageName with clickKey: $clickKey")
                    // The postback is awaited, and a failed one ends the flow with its error.
                    postback(clickKey).getOrThrow()
                }
                .onCompletion { error ->
                    // onCompletion sits before catch, so deletion runs only when the click-key flow
                    // ends normally (every postback succeeded, or nothing was emitted); after an
                    // error the record stays for a later try.
                    if (error == null) deleteInstallPackage(packageName)
                }
                .catch({ throwable ->
                    AOLogger.e("Error checking install package: ${throwable.message}")
                })
                .collect()
        }
    }

    private fun deleteInstallPackage(packageName: String) {
        viewModelScope.launch {
            // Errors from deletion are only logged and are not retried here.
            installPackageRepository.deleteInstallPackage(packageName)
                .catch { throwable ->
                    AOLogger.e("deleteInstallPackage error: ${throwable.message}")
                }
                .collect()
        }
    }

    /**
     * Tracks the impression of an ad.
     */
    fun requestImpression() {
        // Use the global scope to launch this, so it's not tied to ViewModel lifecycle.
        VellezoBase.vellezoGlobalScope.launch {
            impressionRepository.requestImpression()
        }
    }

    /**
     * Indicates whether the popup has been shown.
     * Stored in saved state handle.
     */
    private var isPopupShown
        get() = savedStateHandle.get<Boolean>(KEY_IS_POPUP_SHOW) ?: false
        set(value) {
            // Writing through savedStateHandle keeps the flag across process recreation, so the
            // popup is attempted at most once per saved screen state.
            savedStateHandle[KEY_IS_POPUP_SHOW] = value
        }

    /**
     * Indicates whether the splash screen has been shown.
     * Stored in saved state handle.
     */
    private var isSplashShown
        get() = savedStateHandle.get<Boolean>(KEY_IS_SPLASH_SHOW) ?: false
        set(value) {
            // Same pattern as isPopupShown: once true, showSplash stops sending ShowSplash for
            // this saved screen state.
            savedStateHandle[KEY_IS_SPLASH_SHOW] = value
        }

    /**
     * Initiates navigation to a detail view.
     * Considers video orientation if specified.
     *
     * @param adId The ID of the ad to show detail for.
     * @param from The origin of the navigation.
     */
    fun showDetailDeepLink(adId: Int, from: AOFrom = AOFrom.AD_LIST) {
        // The orientation was read once, at construction; when it is present the video detail
        // route is chosen, otherwise the plain detail route.
        val route = if (detailAdVideoOrientation == null) {
            AORoute.Detail(adId, from)
        } else {
            // Remove the video orientation from saved state as it's now being used.
            savedStateHandle.remove<AOVideoOrientation>(KEY_AD_VIDEO_ORIENTATION)
            AORoute.VideoDetail(adId, detailAdVideoOrientation, from)
        }
        // Removing the key after sending means a recreated ViewModel's adId falls back to -1
        // instead of replaying the deep link.
        sendNavigate(route)
        // Clear the adId from saved state after navigating.
        savedStateHandle.remove<Int>(KEY_AD_ID)
    }

    /**
     * Navigates to the popup's landing URL and tracks the click.
     *
     * @param position The position of the popup in a list (if applicable).
     * @param popup The clicked popup.
     */
    fun onPopupClick(position: Int, popup: AOPopup) {
        // Navigate to the detail screen associated with the popup.
        navigateDetail(popup.landingUrl, AOFrom.POPUP)
        // Track the click event for the popup.
        trackPopupClick(position, popup)
    }

    /**
     * Navigates to the support section.
     *
     * @param title Title for the support section.
     */
    fun onSupportClick(title: String) {
        // This action requires the user to be logged in.
        requireLogin {
            // Navigate to the support screen.
            moveToSupport(title)
        }
    }

    /**
     * Navigates to the support screen.
     *
     * @param title Title for the support screen.
     */
    private fun moveToSupport(title: String) {
        // The support URL is fetched inside the coroutine, and the InAppBrowser route is sent with
        // whatever the repository returns.
        viewModelScope.launch {
            // Fetches the support URL and sends a navigation event.
            sendNavigate(AORoute.InAppBrowser(uriHandlerRepository.getSupportUrl(), title))
        }
    }

    /**
     * Invoked when the user clicks on a popup.
     * Tracks the click event.
     *
     * @param position The position of the clicked popup item.
     * @param popup The data object representing the clicked popup.
     */
    private fun trackPopupClick(position: Int, popup: AOPopup) {
        // Tracking is a flow started with launchIn; a failure here is only logged and does not
        // affect the navigation that onPopupClick has already sent.
        eventTrackingRepository.track(
            "ad_list", "popup_click", mapOf(
                "popup_id" to popup.id,
                "popup_priority" to popup.priority,
                "popup_position" to position
            )
        ).catch({ throwable ->
            AOLogger.e("trackPopupClick error: ${throwable.message}")
        }).launchIn(viewModelScope)
    }

    /**
     * Performs a postback operation.
     * Called when an installed package has an associated click key.
     *
     * @param clickKey The key for performing postback.
     */
    private suspend fun postback(clickKey: String) =
        // postback returns a Result, so failures arrive through onFailure rather than as thrown
        // exceptions; both outcomes are logged and the Result is returned to the caller.
        postbackRepository.postback(clickKey)
            .onSuccess {
                AOLogger.i("Postback successful for clickKey: $clickKey")
            }
            .onFailure { throwable ->
                AOLogger.e("Postback failed for clickKey: $clickKey, error: ${throwable.message}")
            }

    /**
     * Selects the tab and tag matching the given slugs.
     *
     * @param tabSlug The slug of the tab.
     * @param tagSlug The slug of the tag.
     */
    private fun processSelectedTabTag(tabSlug: String, tagSlug: String?) {
        // Matching reads tabs.value when the coroutine runs, so the tabs must already be loaded.
        // An unknown tab slug, or a tab with neither the requested tag nor an "all" tag, ends
        // silently. For example, tagSlug "new" on a tab with tags "all" and "hot" falls back to
        // "all", while a null tagSlug looks for "all" directly.
        viewModelScope.launch {
            // Find the tab with the specified slug.
            val (tabIndex, tab) = tabs.value.withIndex().firstOrNull { (_, tab) ->
                tab.slug == tabSlug
            } ?: return@launch
            // Find the tag with the specified slug, falling back to "all".
            val tag = tab.tags.find { it.slug == (tagSlug ?: "all") }
                ?: tab.tags.find { it.slug == "all" } ?: return@launch
            // Send an event to select the tab.
            sendEvent(AOListPagerEvent.SelectedTab(tabIndex))
            // The SelectedTab event goes out first; then the pair is published for the UI to apply
            // and later clear with consumeSelectedTag.
            _selectedTag.value = tab.slug to tag
        }
    }

    /**
     * Moves to the selected tab and tag if specified in saved state.
     */
    fun moveSelectedTabTag() {
        // Retrieve the selected tab slug from saved state.
        val tabSlug = selectedTabSlug ?: return
        // The tag slug may be null, in which case processSelectedTabTag falls back to the "all"
        // tag.
        val tagSlug = selectedTagSlug
        // Process the selected tab and tag.
        processSelectedTabTag(tabSlug, tagSlug)
        // Clear the selected tab and tag from saved state.
        savedStateHandle.remove<String>(KEY_SELECTED_TAB_SLUG)
        // Both slugs are removed right away, before the launched match has run, so a requested
        // selection is attempted once whether or not a matching tab exists.
        savedStateHandle.remove<String>(KEY_SELECTED_TAG_SLUG)
    }

    /**
     * The slug of the currently selected tab.
     */
    var selectedTabSlug
        get() = savedStateHandle.get<String>(KEY_SELECTED_TAB_SLUG)
        set(value) {
            // Persisted in savedStateHandle, so a requested selection survives recreation until
            // moveSelectedTabTag consumes it.
            savedStateHandle[KEY_SELECTED_TAB_SLUG] = value
        }
    
    /**
     * The slug of the currently selected tag.
     */
    var selectedTagSlug
        get() = savedStateHandle.get<String>(KEY_SELECTED_TAG_SLUG)
        set(value) {
            savedStateHandle[KEY_SELECTED_TAG_SLUG] = value
        }

    /**
     * Displays the network's failure view.
     */
    fun showNetworkErrorView() {
        // Also reached from processFailure after every failed tab load.
        sendEvent(AOListPagerEvent.ShowNetworkErrorView)
    }

    /**
     * Loads tabs.
     */
    fun getTabs() {
        // Check if already loading to prevent duplicate calls
        if (isLoadingTabs) {
            AOLogger.i("Already loading tabs, skipping duplicate request.")
            return
        }
        
        if (isNetworkDisabled) {
            return
        }
        
        // The loading flag is set and cleared inside the coroutine, around the repository call.
        viewModelScope.launch {
            showProgress()
            isLoadingTabs = true

            // getTabs returns a Result. Because onSuccess and onFailure are inline, the suspend
            // handlers inside them finish before finally clears the loading flag, which it also
            // does when a handler throws or the coroutine is cancelled.
            try {
                adsRepository.getTabs(AOFrom.AD_LIST.from)
                    .onSuccess { processSuccessTabs(it) }
                    .onFailure { throwable ->
                        AOLogger.e("getTabs Error : ${throwable.message}")
                        processFailure(throwable)
                    }
            } finally {
                isLoadingTabs = false
            }
        }
    }

    /**
     * Processes failure for getting tabs.
     *
     * @param throwable The throwable object representing the failure.
     */
    private suspend fun processFailure(throwable: Throwable) {
        // Notify the error listener.
        VellezoBase.errorListener?.onError(throwable)
        
        // Check for DNS error code
        if ((throwable as? VellezoException)?.code == DNS_ERROR_CODE) {
            // The cast holds because the safe-cast check above matched; the exception message
            // becomes the dialog text, and the error view still follows.
            showDialog((throwable as VellezoException).message)
        }
        // Every failure, DNS-related or not, ends with the error view shown and the progress
        // dismissed.
        showNetworkErrorView()
        dismissProgress()
    }

    /**
     * Processes the success of getting tabs.
     *
     * @param tabs The list of [AOTab] objects representing the success.
     */
    private suspend fun processSuccessTabs(tabs: List<AOTab>) {
        // Order matters for the UI: the error view is hidden and progress dismissed before the
        // popup and splash events, and the tabs are emitted only after showPopup's suspend work
        // finishes.
        sendEvent(AOListPagerEvent.HideNetworkErrorView)
        dismissProgress()
        showPopup(tabs)
        showSplash()
        _tabs.emit(tabs)

        // Example: zero or one tab sends HideTab; two or more send ShowTab.
        if (tabs.size <= 1) {
            sendEvent(AOListPagerEvent.HideTab)
        } else {
            sendEvent(AOListPagerEvent.ShowTab)
        }
    }

    /**
     * Shows a popup.
     *
     * @param tabs The list of [AOTab] objects whose first tab supplies the ads for the popups.
     */
    private suspend fun showPopup(tabs: List<AOTab>) {
        // Check if the popup banner extension is enabled.
        if (!VellezoBase.enablePopupBannerExtension) return
        // Check if the popup has already been shown.
        if (isPopupShown) return
        // Mark the popup as shown.
        isPopupShown = true
        // Check if the popup was last shown within the last 7 days.
        val popupLastDate = AODateUtils.daysLeft(Date(parameterRepository.popupLastShowAt))
        // The shown flag was already set above, so if this date test or any later check stops
        // here, no popup is tried again for this saved state. A daysLeft value of 3 returns here;
        // 7 or more goes on.
        if (popupLastDate < 7) return
        // Get the ads of the first tab.
        val ads = tabs.firstOrNull()?.ads ?: return
        // Only the first tab's ads feed the popup request; a missing tab or an empty ad list ends
        // here without calling popupRepository.
        if (ads.isEmpty()) return
        // Fetch the popup data.
        val popupList = popupRepository.getPopups(ads)
        // Check if there are any popups to display.
        if (popupList.isEmpty()) return
        // Send an event to display the popup.
        sendEvent(AOListPagerEvent.ShowPopup(popupList))
    }

    /**
     * Displays the splash screen.
     */
    private fun showSplash() {
        // Check if the splash screen has already been shown.
        if (isSplashShown) return
        // Mark the splash screen as shown.
        isSplashShown = true
        // Send an event to display the splash screen.
        sendEvent(AOListPagerEvent.ShowSplash)
    }

    /**
     * Indicates whether the tab is being loaded.
     * Stored in saved state handle.
     */
    var isLoadingTabs
        get() = savedStateHandle.get<Boolean>(KEY_IS_LOADING_TABS) ?: false
        set(value) {
            // Kept in savedStateHandle, so the value outlives configuration changes along with the
            // other screen flags.
            savedStateHandle[KEY_IS_LOADING_TABS] = value
        }

    /**
     * Cleans up resources when the ViewModel is cleared.
     * Flushes pending events and notifies the close listener.
     */
    override fun onCleared() {
        // super.onCleared runs first; then VellezoBase is flushed and the close listener is told,
        // pairing with the open call made in init.
        super.onCleared()
        // Flush any pending network events.
        VellezoBase.flush()
        // Notify the close listener that the screen is closing.
        VellezoBase.closeListener?.close()
    }

}
