package co.vellezo.offerwall

import android.content.SharedPreferences
import android.webkit.JavascriptInterface
import android.webkit.WebView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.utils.VellezoLogger
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * Webview
 *
 * JavascriptInterface
 */
class VellezoWebViewJsInterface
(/**
     * WebView
     */
    var webView: WebView) {
    internal val pref: SharedPreferences by lazy {
        jsInterfacePreferences()
    }
    /**
     * 광고 리스트 캐시 Map
     *
     * key : 인벤토리 그룹 slug
     * value : 광고 리스트
     */
    internal var tempGroupList: HashMap<String, ArrayList<Ad>?> = HashMap()
    var runAsyncResults: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    internal val PRIORITY_DESC = Comparator<Ad> {
        n1, n2 -> n2.priority.compareTo(n1.priority)
    }


    /**
     * 10초간 광고 호출 상태를 유지할 경우 예외를 던진다.
     */
    internal val REQUEST_TIMEOUT = 10L

    /**
     * 광고 호출을 동시에 1번만 허용한다.
     */
    private val MAX_AVAILABLE = 1

    internal val available = Semaphore(MAX_AVAILABLE, true)

    /**
     * 광고 리스트, 광고 임프레션 데이터 초기화
     *
     * 이전에 호출한 광고 리스트를 네이티브 SDK에서 저장하므로 이후 [loadAds] 사용시 캐시된 광고 리스트를 반환한다.
     *
     * [clearCache]를 호출해 캐시된 광고 리스트, 임프레션 데이터를 지워주면 이후 [loadAds]를 사용시 새 리스트를 받아온다.
     */
    @JavascriptInterface
    fun clearCache() {
        VellezoLogger.e("clearCache")
        tempGroupList.clear()
        VellezoInternal.shared?.sendImpression()
    }

    /**
     * 사용자 ID 설정
     *
     * 앱이나 웹에서 로그인이 되었을 시 사용자의 고유 ID를 설정해준다.
     */
    @JavascriptInterface
    fun setUid(uid: String?) {
        VellezoLogger.e("uid=%s", uid)
        Vellezo.uid = uid
    }

    @JavascriptInterface
    fun setUserProfile(uid: String?, gender: Gender?, birthYear: Int?) {
        Vellezo.uid = uid
        if (gender != null) Vellezo.gender = gender
        if(birthYear != null) Vellezo.birthYear = birthYear
    }

    /**
     * 오퍼월 화면 띄우기
     */
    @JavascriptInterface
    fun showOfferwall() {
        Vellezo.showOfferwall()
    }

    /**
     * 특정 광고 아이디를 가진 광고를 포커스한 오퍼월 화면 띄우기
     *
     * @param [adId] 광고 아이디
     */
    @JavascriptInterface
    fun showOfferwall(adId: Int) {
        Vellezo.showOfferwall(adId)
    }

    /**
     * 특정 슬러그를 포커스한 오퍼월 화면 띄우기
     *
     * @param [tabSlug] 탭 슬러그
     * @param [tagSlug] 태그 슬러그
     */
    @JavascriptInterface
    fun showOfferwall(tabSlug: String?, tagSlug: String?) {
        Vellezo.showOfferwall(tabSlug, tagSlug)
    }

    /**
     * 서포트 화면 띄우기
     *
     */
    @JavascriptInterface
    fun showHelp() {
        Vellezo.showHelp()
    }

    /**
     * 광고 클릭시, 오퍼월 화면으로 이동
     *
     * 웹에서 자체 Ad 리스트를 1개 노출시켜주고, 클릭시에 사용할 수 있는 간단한 JS 함수
     *
     * @param [adId] 광고 아이디
     */
    @JavascriptInterface
    fun showNativeAd(adId: Int) {
        Vellezo.showOfferwall(adId)
    }

    /**
     * 현재 리워트가 가능한 광고 총 개수 반환
     *
     */
    @JavascriptInterface
    fun availableReward(rand: String) {
        object : Thread() {
            override fun run() {
                try {
                    VellezoInternal.shared?.repository?.getTotalValidRewards(AvailableRewardCallback(this@VellezoWebViewJsInterface, rand))
                } catch (e: Exception) {
                    jsResolve(rand, false, e.toString())
                }
            }
        }.start()
    }

    @JavascriptInterface
    fun getSdkVersion(rand: String) {
        object : Thread() {
            override fun run() {
                try  {
                    jsResolve(rand, true, Vellezo.sdkVersion)
                } catch (e: Exception) {
                    jsResolve(rand, false, e.toString())
                }
            }
        }.start()
    }
    /**
     * [options]에 설정된 파라미터에 따라 광고 리스트 반환
     *
     * 광고 리스트를 Map에 등록해놓고 Js에서 임시 id를 발급해 전달한다.
     * 이후 Js에서 바뀌어 진 id로 광고 리스트를 받아가게 된다.
     *
     * Js 코드 예시
     *
     *      VellezoOfwBridge.loadAds(callback, '{"inventory_group":"stag_ib","autofill":true,"impression":true,"auto_reward":true}')
     *
     * @param [options] String 형태의 Json
     */
    @JavascriptInterface
    @JvmOverloads
    fun loadAds(rand: String, options: String?, size: Int = 5, page: Int = 1) {
        LoadAdsThread(options, this, rand, this, size, page).start()
    }

    @JavascriptInterface
    @JvmOverloads
    fun loadPlacementAds(rand: String, placementSlug: String, options: String?, size: Int = 5) {
        object : Thread() {
            override fun run() {
                try {
                    if (available.tryAcquire(REQUEST_TIMEOUT, TimeUnit.SECONDS)) {
                        var jsonOption = JSONObject()

                        if (options != null && options != "" && options != "undefined") {
                            jsonOption = JSONObject(options)
                        }

                        var inventoryGroup: String? = null
                        var autofill = false

                        try {
                            inventoryGroup = jsonOption.getString("inventory_group")
                        } catch (e: Exception) {
                            VellezoLogger.e("e=%s", e.localizedMessage)
                            // ignore
                        }

                        try {
                            autofill = jsonOption.getBoolean("autofill")
                        } catch (e: Exception) {
                            // ignore
                        }

                        VellezoInternal.shared?.repository?.getPlacementList(
                            PlacementListCallback(
                                this@VellezoWebViewJsInterface,
                                inventoryGroup,
                                size,
                                autofill,
                                this@VellezoWebViewJsInterface,
                                rand,
                                placementSlug,
                                jsonOption
                            )
                        ) ?: throw IllegalStateException("Vellezo is not initialized")
                    } else {
                        throw InterruptedException("load ads request timeout")
                    }
                } catch (e: Exception) {
                    // Only the timeout (or an interrupt while waiting) comes without the permit.
                    if (e !is InterruptedException) available.release()
                    VellezoLogger.e("%s", e.localizedMessage)
                    jsResolve(rand, false, e.toString())
                }
            }
        }.start()
    }

    /**
     * 네이티브 SDK와의 연결 체크
     *
     */
    fun isConnected() {
        val validate = "javascript:window.$NAME.getVersion();"
        webView.post {
            webView.evaluateJavascript(validate) { version ->
                // ensuring version string
                val bridgeVersion = version.replace("\"", "")
                if (bridgeVersion == getVersion()) {
                    VellezoLogger.i("is connected js interface")
                } else {
                    VellezoLogger.w("is not connected js interface")
                }
            }
        }
    }

    /**
     * 네이티브 SDK 버전 반환
     */
    @JavascriptInterface
    fun getVersion(): String {
        return Vellezo.sdkVersion
    }

    /**
     * 네이티브 SDK 프로시저의 결과 반환
     *
     * 콜백 함수의 결과를 네이티브 SDK에서 처리하고 Js에 반환해주기 위한 메서드
     *
     * @param  rand  Js에서 등록한 콜백 함수의 이름. 기존에 등록한 콜백 이름과 같다.
     * @param  isSuccess    colback의 isSuccess에 전달된다.
     * @param  result 네이티브 SDK 프로시저의 결과 값
     */
    internal fun jsResolve(rand: String, isSuccess: Boolean, result: String) {
        runAsyncResults.put(rand, result)
        val resolve = "javascript:$rand.callback($isSuccess)"
        webView.post { webView.evaluateJavascript(resolve, null) }
    }

    @JavascriptInterface
    fun runAsyncResult(rand: String?): String? {
        val result = runAsyncResults[rand]
        runAsyncResults.remove(rand)
        return result
    }

    @JavascriptInterface
    fun impression(adId: Int) {

    }

    companion object {
        /**
         *  Webview에 등록할 인터페이스의 이름
         */
        val NAME = "VellezoOfwBridge"
    }
}
