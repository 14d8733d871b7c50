/*
 * Runs the offerwall detail screen for one ad id. It loads the ad through the repository into the
 * view. It also sends participate, opt-out and share requests to the backend and turns the replies
 * into view calls and global notifications. The last ad that loaded is kept so that participate
 * can check it before sending anything. Some failed calls set a network flag, and while it is set,
 * subscribe skips loading. subscribe and unsubscribe must be called in pairs, because they
 * register and unregister a local receiver that reloads the ad after a postback; onClear disposes
 * pending requests.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.R
import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.LandingType
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.utils.VellezoLogger
import co.vellezo.offerwall.utils.copyText
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import retrofit2.HttpException

/**
 * from is used as the load source only on the first subscribe; when it is null the ad list source
 * is used.
 */
class DefaultOfwDetailPresenter (
    private val adId: Int,
    private val adRepository: AdRepository,
    private val view: OfwDetailContract.View,
    private val context: Context,
    private val from: String? = null) : OfwDetailContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * Set only when a loaded ad's id matches adId. Until then, participate and opt-out report
     * failure 304 without sending a request.
     */
    private var mCurrentAd: Ad? = null
    /**
     * Set after a load or participate failure with no HTTP response, or after any opt-out error. A
     * successful load, participate or opt-out clears it.
     */
    private var isNetworkDisabled: Boolean = false
    private var isFirstLoadDone: Boolean = false

    init {
        // The presenter attaches itself to the view at construction, before any subscribe call.
        this.view.presenter = this
    }

    override fun subscribe() {
        if (!this.isNetworkDisabled) {
            // The first subscribe uses the constructor's source. Every later subscribe loads as a
            // refresh.
            loadData(
                if (this.isFirstLoadDone) {
                    DetailFrom.REFRESH.from
                } else {
                    this.isFirstLoadDone = true
                    this.from ?: DetailFrom.AD_LIST.from
                }
            )
        }
        // This registration must be matched by unsubscribe, so that the receiver does not outlive
        // the visible screen.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(broadcastReceiver, IntentFilter("postback_complete"))

        // The advertising id is reloaded on every subscribe. The call is skipped when shared or
        // its params are null.
        VellezoInternal.shared?.params?.reloadAdvertisingId(context)
    }

    override fun unsubscribe() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    }

    override fun onClear() {
        disposables.clear()
    }

    override fun loadData(from: String) {
        this.view.setLoadingIndicator(true)

        this.adRepository.getAd(this.adId, from, object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad?) {
                // Unlike the failure path, the indicator is hidden before the active check. A null
                // ad only hides the indicator.
                view.setLoadingIndicator(false)
                if (!view.isActive()) {
                    return
                }

                if (ad != null) {
                    // An ad whose id differs from the requested id counts as a failed load. The
                    // error view is shown and the title falls back to the configured detail title.
                    if (ad.id == adId) {
                        isNetworkDisabled = false
                        view.hideNetworkErrorView()

                        mCurrentAd = ad
                        view.loadAdDetail(ad)
                    } else {
                        view.showNetworkErrorView()
                        view.setActionBarTitle(VellezoInternal.config.offerwallDetailTitle)
                    }
                }
            }

            // HTTP errors show the parsed error body (the empty error when it can't be read) and
            // leave the network flag alone. Any other throwable marks the network as down, so the
            // next subscribe skips loading.
            override fun onDataNotAvailable(error: Throwable) {
                if (!view.isActive()) {
                    return
                }
                view.setLoadingIndicator(false)

                if (error is HttpException) {
                    val response = error.response()
                    val gson = GsonBuilder().create()
                    // The empty error is shown when the body is missing or unreadable.
                    var errResponse = VellezoError()
                    try {
                        errResponse = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java) ?: errResponse
                    } catch (e: IOException) {
                    } catch (e: JsonParseException) {
                    }
                    view.showErrorMessage(errResponse)
                } else {
                    isNetworkDisabled = true
                    view.showNetworkErrorView()
                }

                VellezoInternal.notifyError(error)
            }
        })
    }

    override fun requestOptOut() {
        // With no loaded ad, no request is sent and the failure is reported as 304.
        if (mCurrentAd == null) {
            VellezoInternal.notifyParticipateFailure(VellezoError(304, "해당 광고를 찾을 수 없습니다."))
            return
        }

        // The completion callback closes the hosting activity, and only when the view is a
        // Fragment attached to one. An error leaves the screen open and sets the network flag.
        LogicApi.optout(adId).subscribe({
            VellezoLogger.e("@#@# success opt out=%d", adId)
            isNetworkDisabled = false
        }, {
            VellezoLogger.e("@#@# error=%s", it.localizedMessage)
            isNetworkDisabled = true
        }, {
            (view as? Fragment)?.activity?.finish()
        }).let {
            this.disposables.add(it)
        }
    }

    override fun shareAd() {
        view.setLoadingIndicator(true)
        // The request is added to disposables, so onClear cancels a pending share along with its
        // callbacks.
        this.disposables.add(
            adRepository.generateShareLink(adId, "ad_detail").subscribe(
                { result ->
                    view.setLoadingIndicator(false)
                    // Only the short URL of the share link is copied.
                    copyShareLink(result.shareLink.shortUrl)
                }
            ) { error ->
                VellezoLogger.e("Share Link Error : ${error.message}")
                view.setLoadingIndicator(false)

                val message = context.getString(R.string.vellezo_ofw_share_error_message)
                view.showDialog(message)
            }
        )
    }

    private fun copyShareLink(link: String) {
        val message = context.getString(R.string.vellezo_ofw_share_copy_success_message)

        copyText(context, "ShareAdLink", link) {
            // Android 13 and later show their own notice when the clipboard changes, so the toast
            // is shown only up to API 32.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                view.showToast(message)
            }
        }
    }

    /**
     * The checks run in order and stop at the first match: no loaded ad (304), already completed
     * (309), time cap exceeded (message only, no failure notice), then an install ad whose package
     * is already installed (310).
     */
    override fun requestParticipate() {
        val currentAd = mCurrentAd ?: run {
            VellezoInternal.notifyParticipateFailure(VellezoError(304, "해당 광고를 찾을 수 없습니다."))
            return
        }
        if (currentAd.isCompleted) {
            VellezoInternal.notifyParticipateFailure(VellezoError(309, "이미 참여한 이벤트 입니다."))
            view.showMessage(OfwDetailContract.View.MessageType.ALREADY_DONE)
            return
        }

        if (currentAd.adStatus == Ad.AdStatus.EXCEED_TIME_CAP) {
            view.showMessage(OfwDetailContract.View.MessageType.EXCEED_TIME_CAP)
            return
        }

        // packageName is asserted non-null for install ads.
        if (currentAd.isCostPerInstall && VellezoInternal.isInstalled(currentAd.packageName!!)) {
            VellezoInternal.notifyParticipateFailure(VellezoError(310, "앱이 이미 설치되어 있습니다."))
            view.showMessage(OfwDetailContract.View.MessageType.ALREADY_INSTALLED)
            return
        }


        view.setParticipateLoadingIndicator(true)

        LogicApi.participate(adId).subscribe({
            view.setParticipateLoadingIndicator(false)

            isNetworkDisabled = false

            if (currentAd.isCostPerInstall) {
                // For install ads, the package and click key are stored locally before landing.
                InstallPackages.insertPackageInfo(context, currentAd.id, currentAd.packageName, it.clickKey)
            }

            if (it.completeDelayTime != null) {
                // The postback is scheduled after a delay given in seconds; for example, 30
                // becomes 30000 ms.
                val delaySeconds = it.completeDelayTime.toInt()
                Handler().postDelayed({
                    VellezoInternal.postback(it.clickKey)
                }, delaySeconds * 1000L)
            }

            val url = UriHandler.replaceParams(it.landingUrl)

            // Here the postback is already scheduled and the install info stored. The flow stops
            // without the success notice.
            if (url.startsWith("market://") && !VellezoInternal.isMarketEnabled()) {
                view.showMessage(OfwDetailContract.View.MessageType.NOT_FOUND_PLAYSTORE)
                return@subscribe
            }

            VellezoInternal.notifyParticipateSuccess()

            // An in-app browser landing gets an empty title when the ad has none. Every other
            // landing type goes through checkLandingURL.
            when (currentAd.landingType) {
                LandingType.IN_APP_BROWSER -> view.inAppWebLanding(url, currentAd.title ?: "")
                else -> checkLandingURL(url)
            }
        }, {
            view.setParticipateLoadingIndicator(false)

            // Only failures that have no HTTP response mark the network as down.
            if (it !is HttpException) {
                isNetworkDisabled = true
            }

            var errorResponse = VellezoError()

            if (it is HttpException) {
                val code = it.code()
                // Only 4xx codes are handled here: 404 / 100 = 4. A 500 gives 5 and falls through
                // to the generic handling below.
                if (code / 100 == 4) {
                    val response = it.response()
                    val gson = GsonBuilder().create()
                    try {
                        val err: VellezoError? = gson.fromJson(response?.errorBody()?.string(), VellezoError::class.java)
                        if (err != null) {

                            // A readable error body triggers a reload, so the detail shows the
                            // server's current state.
                            loadData(DetailFrom.REFRESH.from)

                            // Code 35 shows the ATT dialog with the server message, and a
                            // server-supplied dialog replaces the generic error. In both cases no
                            // failure notice is sent.
                            if (err.code == 35) {
                                view.showATTDialog(err.message)
                                return@subscribe
                            }

                            err.dialog?.let { dialog ->
                                view.showDialog(dialog)
                                return@subscribe
                            }

                            errorResponse = err
                        }
                    } catch (e: IOException) {
                    } catch (e: JsonParseException) {
                    }

                    // A 4xx body that is empty or cannot be read shows the empty error, and a
                    // participate failure is still reported.
                    view.showErrorMessage(errorResponse)
                    VellezoInternal.notifyParticipateFailure(VellezoError(errorResponse.code, errorResponse.message))
                    return@subscribe
                }
            }

            // Non-HTTP errors and HTTP codes other than 4xx go to the global error handler and
            // show the network error view.
            VellezoInternal.notifyError(it)
            view.showNetworkErrorView()
        }).let {
            this.disposables.add(it)
        }
    }

    private fun checkLandingURL(landingUrl: String) {
        if (landingUrl.startsWith("vellezo://offerwall/ads/")) {

            val path = Uri.parse(landingUrl).path
            // A path with more segments, such as /ads/123/x, fails the full match, and nothing
            // happens.
            if (path == null || !"/ads/(\\w+)".toRegex().matches(path)) {
                return
            }

            val adStringId = VellezoUriParser.match(path, "/ads/(\\w+)")[1]
            val adId = adStringId.toInt()
            getChildAdId(adId)
        } else {
            view.landing(landingUrl)
        }
    }

    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Each completed postback reloads the ad as a refresh.
            loadData(DetailFrom.REFRESH.from)
        }
    }

    /**
     * Opens the detail for the child id the server returns. On error, it opens the id it was given
     * instead.
     */
    private fun getChildAdId(adId: Int) {
        LogicApi.getChildAdId(adId)
            .subscribe({ findResultData ->
                view.startDetailActivity(findResultData.adId)
            }, {
                view.startDetailActivity(adId)
            }).let {
                this.disposables.add(it)
            }
    }
}
