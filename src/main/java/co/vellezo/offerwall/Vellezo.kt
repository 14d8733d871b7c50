/*
 * The public entry point of the offerwall SDK. `initialize` keeps the application context, and
 * most setters forward straight to `VellezoBase`. The show methods wrap an `AOShowRoute` in a
 * "showRoute" extra and start `ShowActivity`. The participate methods register their callbacks and
 * start `ParticipateActivity` with the ad id. Every launch needs the stored context, so calls made
 * before `initialize` either do nothing or report an error to `onError`.
 */
package co.vellezo.offerwall

import android.content.Context
import android.content.Intent
import co.vellezo.offerwall.base.AOParticipateResultRegistry
import co.vellezo.offerwall.base.VellezoBase
import co.vellezo.offerwall.base.presenter.show.AOShowRoute
import co.vellezo.offerwall.base.ui.participate.ParticipateActivity
import co.vellezo.offerwall.base.ui.show.ShowActivity
import co.vellezo.offerwall.common.log.AOLogger
import co.vellezo.offerwall.listener.VellezoCloseListener
import co.vellezo.offerwall.listener.VellezoErrorListener
import co.vellezo.offerwall.listener.VellezoLoginListener
import co.vellezo.offerwall.listener.VellezoOpenListener
import co.vellezo.offerwall.listener.VellezoParticipateFailureListener
import co.vellezo.offerwall.listener.VellezoParticipateSuccessListener
import co.vellezo.offerwall.model.VellezoServer
import co.vellezo.offerwall.model.enums.AOGender

object Vellezo {

  /**
   * This is the fallback tab slug. For example, `showOfferwall(null)` becomes `ListByTabTag("all",
   * null)`.
   */
  private const val TAB_SLUG_DEFAULT_VALUE = "all"

  /** Application context. */
  private var context: Context? = null

  /** SDK uid */
  var uid: String?
    get() = VellezoBase.getUid()
    set(value) = VellezoBase.setUid(value)

  /** Vellezo Offerwall Configuration */
  internal var config: VellezoConfig = VellezoConfig()

  /** SDK 로그인 콜백 */
  internal var loginListener: VellezoLoginListener?
    get() = VellezoBase.getLoginListener()
    set(value) { VellezoBase.setLoginListener(value) }

  /**
   * This is true only once `initialize` has stored a context. The context is assigned before
   * `VellezoBase.initialize`, so it stays true even if that call throws.
   */
  internal val isInitialized: Boolean
    get() = context != null

  /**
   * Synchronized on the `Vellezo` object, so concurrent calls cannot interleave the context
   * assignment with the base initialization.
   */
  @Synchronized
  fun initialize(context: Context, appId: String) {
    try {
      // The application context is kept instead of the caller's context, which is why every launch
      // below must add `FLAG_ACTIVITY_NEW_TASK`.
      this.context = context.applicationContext
      VellezoBase.initialize(context, appId)
    } catch (ex: Exception) {
      // The exception is logged and passed to the registered error listener, never rethrown, so
      // callers of `initialize` do not see it.
      AOLogger.e("Vellezo initialize error : ${ex.message}")
      VellezoBase.getErrorListener()?.onError(ex)
    }
  }

  /**
   * 수동으로 지면 정보를 삭제하고 싶을때 기존 지면 데이터를 모두 삭제합니다.
   *
   */
  fun clearPlacementCache() = VellezoBase.clearPlacementDisplayGroup()

  fun setDebugEnabled(enable: Boolean) = VellezoBase.setDebugEnable(enable)

  fun setIsTester(isTester: Boolean) = VellezoBase.setTester(isTester)

  fun setServer(server: VellezoServer) = VellezoBase.setServer(server)

  fun setCloseListener(closeListener: VellezoCloseListener) = VellezoBase.setCloseListener(closeListener)

  fun setOpenListener(openListener: VellezoOpenListener) = VellezoBase.setOpenListener(openListener)

  fun setParticipateSuccessListener(listener: VellezoParticipateSuccessListener) =
    VellezoBase.setParticipateSuccessListener(listener)

  fun setLoginListener(loginListener: VellezoLoginListener) { this.loginListener = loginListener }

  fun setParticipateFailureListener(listener: VellezoParticipateFailureListener) =
    VellezoBase.setParticipateFailureListener(listener)

  fun setErrorListener(listener: VellezoErrorListener) = VellezoBase.setErrorListener(listener)

  /**
   * SDK전체 설정을 업데이트 합니다.
   *
   */
  fun setConfig(config: VellezoConfig) {
    // The whole config is kept on this object, but only `enablePopupBannerExtension` is pushed to
    // `VellezoBase` here.
    this.config = config
    VellezoBase.setEnablePopupBannerExtension(config.enablePopupBannerExtension)
  }

  /**
   * 수동으로 성별을 업데이트하고 세팅하고 싶을때 사용합니다.
   */
  fun setGender(gender: AOGender) = VellezoBase.setGender(gender)

  /** 수익화 리스트를 출력 시킵니다. */
  fun showOfferwall() = showOfferwallActivity(AOShowRoute.List)

  /**
   * [adId] 수익화 광고 아이디
   */
  fun showOfferwall(adId: Int, keepParent: Boolean = false) =
    showOfferwallActivity(AOShowRoute.Detail(adId, keepParent))

  /**
   * [tabSlug]: List Tab Slug
   * [tagSlug]: 특정 ListTab에 속한 태그 slug
   */
  fun showOfferwall(tabSlug: String?, tagSlug: String? = null) {
    // A null slug becomes "all", and `tagSlug` may stay null.
    val _tabSlug = tabSlug ?: TAB_SLUG_DEFAULT_VALUE
    showOfferwallActivity(AOShowRoute.ListByTabTag(_tabSlug, tagSlug))
  }

  /**
   * [tabSlug]: List Tab Slug
   * [tagSlug]: 특정 ListTab에 속한 태그 slug
   * [adId]: 광고아이디
   */
  fun showOfferwall(adId: Int, tabSlug: String?, tagSlug: String? = null, keepParent: Boolean = false) {
    val _tabSlug = tabSlug ?: TAB_SLUG_DEFAULT_VALUE
    showOfferwallActivity(AOShowRoute.TabTagDetail(_tabSlug, tagSlug, adId, keepParent))
  }

  fun showHelp() {
    // Before `initialize` there is no context, so this returns silently without launching
    // anything.
    val context = context ?: return
    val route = AOShowRoute.ShowSupport
    val intent = Intent(context, ShowActivity::class.java).apply {
      this.putExtra("showRoute", route)
      // `NEW_TASK` is needed because the stored context is the application context, not an
      // Activity.
      this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
  }

  fun openInAppBrowser(url: String) =
    showOfferwallActivity(AOShowRoute.InAppWebView(url))

  fun availableRewards(onResult: (itemAmount: Int) -> Unit) = VellezoBase.availableRewards(onResult)

  /**
   *  수동으로 참여할 때 사용합니다.
   *
   *  [adId] : 광고 아이디
   */
  fun participate(adId: Int) = startParticipate(adId)

  /**
   *  수동으로 참여할 때 사용합니다.
   *
   *  [adId] : 광고 아이디
   *  [onSuccess] : 수동 참여 성공 콜백
   *  [onFailure] : 수동 참여 실패 콜백
   *  [onError] : 에러 콜백
   */
  fun participate(
      adId: Int,
      onSuccess: VellezoParticipateSuccessListener,
      onFailure: VellezoParticipateFailureListener,
      onError: VellezoErrorListener) =
    startParticipate(adId, onSuccess, onFailure, onError)

  fun setBirthYear(birthYear: Int) = VellezoBase.setBirthYear(birthYear)

  private fun showOfferwallActivity(route: AOShowRoute) {
    // `VellezoBase.clear()` runs before the context check, so it still runs when no activity is
    // started.
    VellezoBase.clear()
    val context = context ?: return
    val intent = Intent(context, ShowActivity::class.java).apply {
      // This is the same "showRoute" key that `showHelp` uses for its route extra.
      val showRouteType = "showRoute"
      this.putExtra(showRouteType, route)
      this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
  }

  private fun startParticipate(
      adId: Int,
      onSuccess: VellezoParticipateSuccessListener? = null,
      onFailure: VellezoParticipateFailureListener? = null,
      onError: VellezoErrorListener? = null
  ) {
    // Unlike the show methods, an uninitialized call reports an Exception to `onError`. With the
    // one-argument `participate` every callback is null, so nothing is reported.
    val context = context ?: run {
      onError?.onError(Exception("Vellezo not initialized"))
      return
    }
    val _adId = adId
    val _onSuccess = onSuccess
    val _onFailure = onFailure
    val _onError = onError

    // 결과 콜백 등록
    AOParticipateResultRegistry.register(_onSuccess, _onFailure, _onError)
    // An error dialog is requested only when no failure listener was given. For example,
    // `participate(42)` passes true, and the four-argument form passes false.
    val shouldShowErrorDialog = (_onFailure == null)

    val intent = Intent(context, ParticipateActivity::class.java).apply {
      putExtra("adId", _adId)
      putExtra("shouldShowErrorDialog", shouldShowErrorDialog)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
  }
}
