/*
 * The public entry point of the offerwall SDK. `initialize` keeps the application context and
 * initializes `VellezoInternal`, and the setters and show methods forward to it: the offerwall
 * opens as `OfwListActivity` (on an ad's detail when given one), help and the in-app browser go
 * through `VellezoUriParser`. Calls made before `initialize` do nothing, or report an error to
 * `onError`.
 */
package co.vellezo.offerwall

import android.content.Context
import android.net.Uri
import co.vellezo.offerwall.api.ApiClient
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.listener.VellezoErrorListener
import co.vellezo.offerwall.listener.VellezoOpenListener
import co.vellezo.offerwall.listener.VellezoParticipateFailureListener
import co.vellezo.offerwall.listener.VellezoParticipateSuccessListener
import co.vellezo.offerwall.utils.VellezoLogger

object Vellezo {

  /**
   * This is the fallback tab slug. For example, `showOfferwall(null)` becomes `ListByTabTag("all",
   * null)`.
   */
  private const val TAB_SLUG_DEFAULT_VALUE = "all"

  const val sdkVersion = "3.11.0"

  /** Application context. */
  private var context: Context? = null

  /** The user values, once `initialize` has read them. */
  private val params: VellezoParameters?
    get() = try { VellezoInternal.params } catch (e: UninitializedPropertyAccessException) { null }

  /** SDK uid */
  var uid: String?
    get() = params?.uid
    set(value) = VellezoInternal.setUid(value)

  @JvmName("uidOf") fun getUid(): String? = uid

  @JvmName("uidTo") fun setUid(uid: String?) { this.uid = uid }

  /** Vellezo Offerwall Configuration: the one that the screens read. */
  internal var config: VellezoConfig
    get() = VellezoInternal.config
    set(value) { VellezoInternal.config = value }

  /** SDK 로그인 콜백 */
  internal var loginListener: LoginListener?
    get() = VellezoInternal.loginListener
    set(value) { VellezoInternal.loginListener = value }

  /** The host app's hooks: login requests, participation results, errors. */
  var offerwallListener: VellezoOfferwallListener?
    get() = VellezoInternal.offerwallListener
    set(value) { VellezoInternal.offerwallListener = value }

  @JvmName("offerwallListenerOf") fun getOfferwallListener(): VellezoOfferwallListener? = offerwallListener

  /** The server's clock in epoch milliseconds, as the last response's Date header gave it. */
  val serverTime: Long
    get() = System.currentTimeMillis() + ApiClient.serverTimeOffset

  @JvmName("serverTimeOf") fun getServerTime(): Long = serverTime

  /** The server's contact (help) page. */
  val contactUrl: String
    get() = VellezoInternal.serverInfo.contactUrl

  var gender: Gender
    get() = params?.gender ?: Gender.UNKNOWN
    set(value) = VellezoInternal.setGender(value)

  var birthYear: Int
    get() = params?.birthYear ?: 1800
    set(value) = VellezoInternal.setBirthYear(value)

  /**
   * This is true only once `initialize` has stored a context. The context is assigned before
   * `VellezoInternal.initialize`, so it stays true even if that call throws.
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
      this.context = context.applicationContext
      VellezoInternal.initialize(context, appId)
    } catch (ex: Exception) {
      // The exception is logged and passed to the offerwall and error listeners, never rethrown,
      // so callers of `initialize` do not see it.
      VellezoLogger.e("Vellezo initialize error : ${ex.message}")
      VellezoInternal.notifyError(ex)
    }
  }

  /**
   * 수동으로 지면 정보를 삭제하고 싶을때 기존 지면 데이터를 모두 삭제합니다.
   *
   */
  fun clearPlacementCache() = VellezoInternal.tempGroupList.clear()

  fun setDebugEnable(enable: Boolean) { VellezoLogger.enabled = enable }

  fun setIsTester(isTester: Boolean) { VellezoInternal.isTester = isTester }

  fun setServer(server: Server) { VellezoInternal.server = server }

  fun setCloseListener(closeListener: LifeCycleListener?) { VellezoInternal.lifeCycleListener = closeListener }

  fun setLoginListener(loginListener: LoginListener?) { this.loginListener = loginListener }

  fun setOpenListener(openListener: VellezoOpenListener) { VellezoInternal.openListener = openListener }

  fun setErrorListener(listener: VellezoErrorListener) { VellezoInternal.errorListener = listener }

  fun setParticipateSuccessListener(listener: VellezoParticipateSuccessListener) {
    VellezoInternal.participateSuccessListener = listener
  }

  fun setParticipateFailureListener(listener: VellezoParticipateFailureListener) {
    VellezoInternal.participateFailureListener = listener
  }

  /**
   * SDK전체 설정을 업데이트 합니다.
   *
   */
  fun setConfig(config: VellezoConfig) {
    this.config = config
  }

  /**
   * 수동으로 성별을 업데이트하고 세팅하고 싶을때 사용합니다.
   */
  @JvmName("genderTo") fun setGender(gender: Gender) = VellezoInternal.setGender(gender)

  /** 수익화 리스트를 출력 시킵니다. */
  fun showOfferwall() = VellezoInternal.showOfferwall()

  /**
   * [adId] 수익화 광고 아이디
   */
  fun showOfferwall(adId: Int, keepParent: Boolean = false) =
    VellezoInternal.showOfferwall(adId, keepParent)

  /**
   * [tabSlug]: List Tab Slug
   * [tagSlug]: 특정 ListTab에 속한 태그 slug
   */
  fun showOfferwall(tabSlug: String?, tagSlug: String? = null) {
    // A null slug becomes "all", and `tagSlug` may stay null.
    VellezoInternal.showOfferwall(tabSlug = tabSlug ?: TAB_SLUG_DEFAULT_VALUE, tagSlug = tagSlug)
  }

  /**
   * [tabSlug]: List Tab Slug
   * [tagSlug]: 특정 ListTab에 속한 태그 slug
   * [adId]: 광고아이디
   */
  fun showOfferwall(adId: Int, tabSlug: String?, tagSlug: String? = null, keepParent: Boolean = false) {
    VellezoInternal.showOfferwall(adId, keepParent, tabSlug ?: TAB_SLUG_DEFAULT_VALUE, tagSlug)
  }

  fun showHelp() = VellezoInternal.showHelp()

  fun openInAppBrowser(url: String) = VellezoInternal.show(
    Uri.parse("vellezo://inappbrowser").buildUpon().appendQueryParameter("url", url).build().toString(), null
  )

  /** The total reward the user can still earn; not called back when the ads cannot be loaded. */
  fun availableRewards(onResult: (itemAmount: Int) -> Unit) {
    VellezoInternal.shared?.repository?.getTotalValidRewards(object : AdDataSource.GetTotalValidRewardsCallback {
      override fun onTotalValidRewardsLoaded(totalRewards: Int) = onResult(totalRewards)

      override fun onDataNotAvailable(throwable: Throwable) {
        VellezoLogger.e("availableRewards : %s", throwable.toString())
      }
    })
  }

  /**
   *  수동으로 참여할 때 사용합니다.
   *
   *  [adId] : 광고 아이디
   */
  fun participate(adId: Int) = VellezoInternal.participate(adId, null)

  /**
   *  수동으로 참여할 때 사용합니다.
   *
   *  [adId] : 광고 아이디
   *  [callback] : 수동 참여 결과 콜백 (onSuccess가 true면 랜딩 URL을 엽니다)
   */
  fun participate(adId: Int, callback: ParticipateCallback) = VellezoInternal.participate(adId, callback)

  /**
   *  수동으로 참여할 때 사용합니다.
   *
   *  [adId] : 광고 아이디
   *  [onSuccess] : 수동 참여 성공 콜백 (랜딩 URL을 엽니다)
   *  [onFailure] : 수동 참여 실패 콜백
   *  [onError] : 에러 콜백
   */
  fun participate(
      adId: Int,
      onSuccess: VellezoParticipateSuccessListener,
      onFailure: VellezoParticipateFailureListener,
      onError: VellezoErrorListener) {
    if (!isInitialized) {
      onError.onError(Exception("Vellezo not initialized"))
      return
    }
    VellezoInternal.participate(adId, object : ParticipateCallback {
      override fun onSuccess(landingUrl: String): Boolean {
        onSuccess.onParticipateSuccess()
        return true
      }

      override fun onFailure(error: VellezoError) = onFailure.onParticipateFailure(error)

      override fun onError(throwable: Throwable) = onError.onError(throwable)
    })
  }

  @JvmName("birthYearTo") fun setBirthYear(birthYear: Int) = VellezoInternal.setBirthYear(birthYear)
}
