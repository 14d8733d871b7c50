/*
 * Backs the offerwall list web page. It turns the cached config's list URL into a state flow and
 * appends one-shot tab and tag slugs from saved state; if the URL is missing or fails, it finishes
 * the web view. On construction it fires the open listener and starts watching installed packages.
 * For each package confirmed as installed, it posts back every click key and then deletes the
 * install record. The ad id, video orientation and slug entries in saved state are removed after
 * use, and clearing flushes the base and fires the close listener.
 */
package co.vellezo.offerwall.base.presenter.web

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import co.vellezo.offerwall.base.VellezoBase
import co.vellezo.offerwall.base.presenter.base.AORoute
import co.vellezo.offerwall.common.log.AOLogger
import co.vellezo.offerwall.core.data.repo.AdsRepository
import co.vellezo.offerwall.core.data.repo.ConfigsRepository
import co.vellezo.offerwall.core.data.repo.EventTrackingRepository
import co.vellezo.offerwall.core.data.repo.GoogleAdIdRepository
import co.vellezo.offerwall.core.data.repo.ImpressionRepository
import co.vellezo.offerwall.core.data.repo.InstallPackageRepository
import co.vellezo.offerwall.core.data.repo.ParameterRepository
import co.vellezo.offerwall.core.data.repo.ParticipateRepository
import co.vellezo.offerwall.core.data.repo.PostbackRepository
import co.vellezo.offerwall.core.data.repo.SessionRepository
import co.vellezo.offerwall.core.data.repo.UriHandlerRepository
import co.vellezo.offerwall.core.data.repo.UserRepository
import co.vellezo.offerwall.core.data.repo.ValueRepository
import co.vellezo.offerwall.model.enums.AOFrom
import co.vellezo.offerwall.model.enums.AOVideoOrientation
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class AOListWebViewModel(
    googleAdIdRepository: GoogleAdIdRepository,
    userRepository: UserRepository,
    parameterRepository: ParameterRepository,
    adsRepository: AdsRepository,
    trackingRepository: EventTrackingRepository,
    sessionRepository: SessionRepository,
    impressionRepository: ImpressionRepository,
    valueRepository: ValueRepository,
    uriHandlerRepository: UriHandlerRepository,
    private val configsRepository: ConfigsRepository,
    private val participateRepository: ParticipateRepository,
    private val postbackRepository: PostbackRepository,
    private val installPackageRepository: InstallPackageRepository,
    private val savedStateHandle: SavedStateHandle,
) : AOWebViewModel(
    googleAdIdRepository = googleAdIdRepository,
    userRepository = userRepository,
    adsRepository = adsRepository,
    impressionRepository = impressionRepository,
    parameterRepository = parameterRepository,
    trackingRepository = trackingRepository,
    sessionRepository = sessionRepository,
    uriHandlerRepository = uriHandlerRepository,
    configsRepository = configsRepository,
    valueRepository = valueRepository,
) {

    /**
     * The upstream runs only while collected and stops 5 seconds after the last collector leaves;
     * null means no URL has arrived yet.
     */
    val url: StateFlow<String?> = flow {
        configsRepository.getConfigWebViewCache()?.url?.let { url ->
            emit(url)
        } ?: run {
            AOLogger.e("List URL is null, finishing WebView.")
            sendEvent(AOWebEvent.Finish)
        }
    }.map {
        processUrl(it)
    }.catch {
        AOLogger.e("Error fetching list URL: ${it.message}")
        sendEvent(AOWebEvent.Finish)
    }.stateIn(
        scope = viewModelScope,
        initialValue = null,
        started = SharingStarted.WhileSubscribed(STOP_TIME_OUT_MILLISECOND),
    )

    /**
     * -1 is the value when no ad id was saved.
     */
    val adId: StateFlow<Int> = savedStateHandle.getStateFlow(KEY_AD_ID, -1).stateIn(
        scope = viewModelScope,
        initialValue = -1,
        started = SharingStarted.WhileSubscribed(STOP_TIME_OUT_MILLISECOND),
    )

    /**
     * Read once at construction, so removing the saved key later does not change this field within
     * the same instance.
     */
    private val videoOrientation: AOVideoOrientation? = savedStateHandle[KEY_VIDEO_ORIENTATION]

    /**
     * With replay 0, completions emitted while nobody collects are not kept for later subscribers.
     */
    val postbackCompleted: SharedFlow<Unit> = postbackRepository.getPostbackCompleted().shareIn(
        scope = viewModelScope,
        replay = 0,
        started = SharingStarted.WhileSubscribed(STOP_TIME_OUT_MILLISECOND),
    )

    /**
     * Read once; processUrl appends nothing unless the tab slug is present, even when a tag slug
     * exists.
     */
    private val selectedTabSlug: String? = savedStateHandle[KEY_SELECTED_TAB_SLUG]
    private val selectedTagSlug: String? = savedStateHandle[KEY_SELECTED_TAG_SLUG]

    init {
        // The open listener fires before install-package watching starts.
        VellezoBase.openListener?.open()
        processInstallPackage()
    }

    private fun deleteInstallPackage(packageName: String) {
        // Errors are logged and swallowed, so a failed delete never reaches the caller.
        viewModelScope.launch {
            installPackageRepository.deleteInstallPackage(packageName)
                .catch { error ->
                    AOLogger.e("deleteInstallPackage error: ${error.message}")
                }
                .collect()
        }
    }

    private suspend fun postback(clickKey: String) =
        // The outcome is logged and returned, so the caller keeps the install record when it fails.
        postbackRepository.postback(clickKey).onSuccess {
            AOLogger.i("Postback successful for clickKey: $clickKey")
        }.onFailure { error ->
            AOLogger.e("Postback failed for clickKey: $clickKey, error: ${error.message}")
        }

    private fun processInstallPackage() {
        // Null package names are dropped, and each remaining name starts its own postback
        // coroutine.
        viewModelScope.launch {
            installPackageRepository.getInstallPackage()
                .filterNotNull()
                .onEach { packageName ->
                    AOLogger.i("Install package detected: $packageName")
                    processInstallPackagePostback(packageName)
                }
                .catch { error ->
                    AOLogger.e("Error processing install package: ${error.message}")
                }.collect()
        }
    }

    /**
     * Returns at once, with the work running in a new coroutine; packages not reported as
     * installed get neither postback nor delete.
     */
    fun processInstallPackagePostback(packageName: String) {
        viewModelScope.launch {
            val isInstalled = participateRepository.isInstalledPackage(packageName)
            AOLogger.i("isInstallPackage: $isInstalled for packageName: $packageName")
            if (!isInstalled) return@launch

            installPackageRepository.getClickKey(
                packageName = packageName
            ).filterNotNull()
                .onEach { clickKey ->
                    AOLogger.i("Posting back for clickKey: $clickKey")
                    // Each postback is awaited, and a failed one ends the flow with its error.
                    postback(clickKey).getOrThrow()
                }.onCompletion { error ->
                    // onCompletion runs on normal end and on failure, before catch; the record is
                    // deleted only after every postback succeeded, so a failed one is tried again.
                    if (error == null) deleteInstallPackage(packageName)
                }.catch { error ->
                    AOLogger.e("Error checking install package: ${error.message}")
                }.collect()
        }

    }

    /**
     * tabSlug와 tagSlug를 query parameter로 추가합니다.
     */
    private fun processUrl(url: String): String {
        if (selectedTabSlug == null) return url
        return try {
            val builder = Uri.parse(url).buildUpon()
                .appendQueryParameter(KEY_SELECTED_TAB_SLUG, selectedTabSlug)
            selectedTagSlug?.let {
                builder.appendQueryParameter(KEY_SELECTED_TAG_SLUG, it)
            }
            val result = builder.build().toString()
            // Only the saved-state entries are cleared; the fields above keep their values for
            // this instance.
            savedStateHandle.remove<Any?>(KEY_SELECTED_TAB_SLUG)
            savedStateHandle.remove<Any?>(KEY_SELECTED_TAG_SLUG)
            result
        } catch (e: Exception) {
            // On any parse or build error, the URL is returned unchanged and the saved slugs stay
            // in place.
            AOLogger.e("Error processing URL: ${e.message}")
            url
        }
    }

    fun showDetailDeepLink(adId: Int, from: AOFrom = AOFrom.AD_LIST) {
        // A saved video orientation picks the video detail route; otherwise the plain detail route
        // is used.
        val route = if (videoOrientation != null) {
            savedStateHandle.remove<Any?>(KEY_VIDEO_ORIENTATION)
            AORoute.VideoDetail(adId = adId, videoOrientation = videoOrientation, from = from)
        } else {
            AORoute.Detail(adId = adId, from = from)
        }
        sendNavigate(route)
        // The ad id is cleared only after navigation has been sent.
        savedStateHandle.remove<Any?>(KEY_AD_ID)
    }

    override fun onCleared() {
        super.onCleared()
        // Flushes before the close listener fires.
        VellezoBase.flush()
        VellezoBase.closeListener?.close()
    }

    companion object {
        const val KEY_AD_ID = "adId"
        const val KEY_VIDEO_ORIENTATION = "videoOrientation"
        const val KEY_SELECTED_TAB_SLUG = "tabSlug"
        const val KEY_SELECTED_TAG_SLUG = "tagSlug"
        /**
         * Grace period, 5000 ms, that keeps shared upstreams alive across short gaps in
         * collection.
         */
        private const val STOP_TIME_OUT_MILLISECOND = 5_000L
    }


}
