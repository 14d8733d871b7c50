/*
 * Holds the SDK's process-wide state in one singleton and routes the host app's offerwall calls
 * through it. initialize must run first: it keeps a weak reference to the application context,
 * builds the ad repository, and restores the user parameters from preferences. It also registers
 * the install receiver and the lifecycle callbacks. Until then context is null and most entry
 * points return early. The native-ad loaders run on worker threads, wait on a one-permit
 * semaphore, filter and page the repository's ads, queue impressions into a shared map, and post
 * results to the main thread. Offerwall, detail, participation and postback calls go through
 * LogicApi and PostbackApi streams and start activities with NEW_TASK flags.
 */
package co.vellezo.offerwall

import android.annotation.SuppressLint
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat

import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.api.LogicListApi
import co.vellezo.offerwall.api.PostbackApi
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.NativeAd
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.repo.TrackingRepository
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.AdRepository
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.data.source.local.LocalBannerDataSourceImpl
import co.vellezo.offerwall.data.source.local.MemoryCacheAdDataSource
import co.vellezo.offerwall.data.source.remote.CSServerAdDataSource
import co.vellezo.offerwall.data.source.remote.RemoteLogicListDataSourceImpl
import co.vellezo.offerwall.data.source.remote.TrackingRemoteDataSource
import co.vellezo.offerwall.listener.VellezoErrorListener
import co.vellezo.offerwall.listener.VellezoOpenListener
import co.vellezo.offerwall.listener.VellezoParticipateFailureListener
import co.vellezo.offerwall.listener.VellezoParticipateSuccessListener
import co.vellezo.offerwall.extension.getPref
import co.vellezo.offerwall.extension.getPubAppConfig
import co.vellezo.offerwall.extension.getTagList
import co.vellezo.offerwall.lumberjack.AOLumberjack
import co.vellezo.offerwall.module.PubAppModule
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.receivers.InstallReceiver
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.DefaultErrorView
import co.vellezo.offerwall.ui.DefaultNetworkErrorView
import co.vellezo.offerwall.ui.activity.VellezoDialogActivity
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.ui.renew.RenewOfwDetailFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListFragment
import co.vellezo.offerwall.ui.renew.RenewOfwListPagerFragment
import co.vellezo.offerwall.ui.web.VellezoOfwWebFragment
import co.vellezo.offerwall.utils.VellezoLogger

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidParameterException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

@Suppress("unused")
object VellezoInternal : IVellezo {
    /**
     * Passed as the source argument to getDetailAd when showOfferwall opens a specific ad.
     */
    private const val FROM_DEEP_LINK = "deeplink"
    /**
     * Held weakly so the singleton does not keep the context alive. Whether it has been assigned
     * is what isInitialized reports, and only initialize assigns it.
     */
    private lateinit var applicationContext: WeakReference<Context>
    /**
     * Assigned only by initLocal when an app id is given. The user setters check it and return
     * quietly before then, but appId, setAppId and logCurrentInfo read it directly and throw
     * UninitializedPropertyAccessException if it is unset.
     */
    lateinit var params: VellezoParameters
    var tempActivity: AppCompatActivity? = null
    /**
     * Null before initialize, and also null once the weakly held application context has been
     * collected, so callers guard it with ?: return.
     */
    val context: Context?
        get() = if (isInitialized) applicationContext.get() else null
    /**
     * Receives every notification sent by the notify methods below, ahead of the dedicated
     * listener of each kind.
     */
    override var offerwallListener: VellezoOfferwallListener? = null
    override val appId: String
        get() = params.appId

    /**
     * setUid calls success() on it when a non-blank uid replaces a different one.
     */
    var loginListener: LoginListener? = null

    var lifeCycleListener: LifeCycleListener? = null

    /**
     * Each of these four is called after offerwallListener by the matching notify method; any of
     * them may be null, and a null one is skipped.
     */
    var openListener: VellezoOpenListener? = null
    var errorListener: VellezoErrorListener? = null
    var participateSuccessListener: VellezoParticipateSuccessListener? = null
    var participateFailureListener: VellezoParticipateFailureListener? = null

    /** Reports to the offerwall listener and to the host's error listener. */
    fun notifyError(throwable: Throwable) {
        offerwallListener?.onError(throwable)
        errorListener?.onError(throwable)
    }

    /**
     * Same fan-out as notifyError: the offerwall listener first, then the participate-success
     * listener.
     */
    fun notifyParticipateSuccess() {
        offerwallListener?.onParticipateSuccess()
        participateSuccessListener?.onParticipateSuccess()
    }

    /**
     * Passes the same VellezoError object to both listeners, in the same order as above.
     */
    fun notifyParticipateFailure(error: VellezoError) {
        offerwallListener?.onParticipateFailure(error)
        participateFailureListener?.onParticipateFailure(error)
    }

    /**
     * Kept so registerInstallReceiver can unregister the previous instance before it registers a
     * new one.
     */
    var installReceiver: InstallReceiver? = null

    /**
     * Built when the object loads, and replaced by a fresh instance in initLocal. Server changes
     * and showOfferwall clear its caches, and setUid marks them dirty.
     */
    var repository: AdRepository = AdRepository(
        MemoryCacheAdDataSource(),
        CSServerAdDataSource(),
        LocalBannerDataSourceImpl(),
        RemoteLogicListDataSourceImpl()
    )

    /**
     * Created on first use only; trackingRepository wraps this same instance.
     */
    val trackingRemoteDataSource: TrackingRemoteDataSource by lazy {
        TrackingRemoteDataSource()
    }

    val trackingRepository: TrackingRepository by lazy {
        TrackingRepository(trackingRemoteDataSource)
    }

    /**
     * Its enableLoggingTerms, enableChildAdSearch and helpTitleBar values steer agreement,
     * showOfferwall and showHelp.
     */
    var config: VellezoConfig = VellezoConfig()

    var isTester = false

    var pubAppModule: PubAppModule? = null

    /**
     * Replaced with a new VellezoSession on every showOfferwall call.
     */
    var session: VellezoSession = VellezoSession()

    /**
     * Where a getter is declared, it prefers the class supplied by pubAppModule and falls back to
     * the stored default only when the module is null or returns null. Assigning the property
     * changes only that fallback.
     */
    var ofwListPagerFragment: Class<out OfwListPagerFragment> =
        RenewOfwListPagerFragment::class.java
        get() = pubAppModule?.ofwListPagerFragment ?: field

    var ofwListFragment: Class<out OfwListFragment> = RenewOfwListFragment::class.java
        get() = pubAppModule?.ofwListFragment ?: field

    var ofwDetailFragment: Class<out OfwDetailFragment> =
        RenewOfwDetailFragment::class.java
        get() = pubAppModule?.ofwDetailFragment ?: field

    /**
     * Has no getter, unlike detailWebViewActivity, so pubAppModule cannot override this one.
     */
    var webViewActivity: Class<out OfwDetailWebViewActivity> =
        OfwDetailWebViewActivity::class.java

    var detailWebViewActivity: Class<out OfwDetailWebViewActivity> =
        OfwDetailWebViewActivity::class.java
        get() = pubAppModule?.ofwDetailWebViewActivity ?: field

    var supportActivity: Class<out OfwSupportActivity> = OfwSupportActivity::class.java
        get() = pubAppModule?.ofwSupportActivity ?: field

    /**
     * A val with a getter, so its default cannot be reassigned, but pubAppModule can still
     * override it.
     */
    val ofwWebFragment: Class<out VellezoOfwWebFragment> = VellezoOfwWebFragment::class.java
        get() = pubAppModule?.ofwWebFragment ?: field

    var networkErrorView: Class<out VellezoNetworkErrorView> =
        DefaultNetworkErrorView::class.java
        get() = pubAppModule?.networkErrorView ?: field

    var errorView: Class<out VellezoErrorView> = DefaultErrorView::class.java
        get() = pubAppModule?.errorView ?: field

    var customActionbarBackButtonDrawable: Drawable? = null

    /**
     * Reads come from the color resource, resolved on each read, and give 0 when there is no
     * context. The getter does not read the backing field.
     */
    internal var highLightTextColor: Int = 0
        get() = context?.let {
            ContextCompat.getColor(
                it, R.color.colorVellezoHighLightText
            )
        } ?: 0

    internal var rewardTypeName: String = "리워드"

    internal var rewardUnitName: String = ""

    var useSystemDialogInSharedWebview: Boolean = false

    var useContactActionBarAlter: Boolean = false

    var defaultSupportDescription: String = "이용문의"

    /**
     * Resolved the same way as highLightTextColor: the resource color on each read, or 0 without a
     * context.
     */
    var supportActionbarColor: Int = 0
        get() = context?.let {
            ContextCompat.getColor(
                it, R.color.colorVellezoSupportActionbarBackground
            )
        } ?: 0

    var supportTitleTextGravity = Gravity.CENTER

    internal var defaultRewardIcon: Int = R.drawable.ic_cash_yellow

    /**
     * Setting the value it already holds returns at once, so caches, clients and URLs are rebuilt
     * only on an actual change.
     */
    var server: Server = Server.Production
        set(value) {
            if (field == value) return
            field = value
            VellezoLogger.i("Server Change -> ${field.name}")
            // Ads cached from the previous server are dropped before the URL set switches.
            repository.clearAll()

            // Test, Development and Staging map to their own URL sets; any other value, Production
            // included, maps to the production URLs.
            serverInfo = when (field) {
                Server.Test -> Constants.TEST_URLS
                Server.Development -> Constants.DEVELOPMENT_URLS
                Server.Staging -> Constants.STAGING_URLS
                else -> Constants.PRODUCTION_URLS
            }

            // Runs only after serverInfo has been reassigned, and the logger endpoint below is
            // taken from the new serverInfo.
            LogicApi.reInit()
            LogicListApi.reInit()
            // getInstance is nullable, so this is skipped before AOLumberjack.init. initialize
            // sets the same endpoint right after init, so a server chosen before initialize still
            // reaches the logger.
            AOLumberjack.getInstance()?.let {
                it.setEndPoint(serverInfo.endPoint)
            }
        }

    /**
     * Starts as the production set, matching the default of server.
     */
    var serverInfo: Constants.UrlInfo = Constants.PRODUCTION_URLS

    /**
     * Built lazily through context!!, so a first read before initialize, or after the context is
     * collected, throws NullPointerException. The ad loaders read it only inside repository
     * callbacks.
     */
    private val pref: SharedPreferences by lazy {
        context!!.getPref()
    }

    @JvmStatic
    val shared: VellezoInternal?
        get() = if (isInitialized) this else null

    /**
     * Synchronized so that two concurrent calls cannot both pass the shared check; a later call
     * logs and returns false without touching state. A null context throws
     * InvalidParameterException. A null appId makes initLocal throw after the context is already
     * stored, which leaves isInitialized true while params stays unset.
     */
    @Synchronized
    fun initialize(context: Context?, appId: String? = null, packageName: String? = null): Boolean {
        if (shared != null) {
            VellezoLogger.i("VelleZo is already initialized")

            return false
        }

        if (context == null) {
            throw InvalidParameterException("VelleZo must be initialized with a valid context")
        }

        VellezoLogger.i("Initializing VelleZo version ${Vellezo.sdkVersion}")

        // Stores the application context rather than the one passed in, so an activity given here
        // is not what is retained.
        applicationContext = WeakReference(context.applicationContext)
        initLocal(appId, packageName)
        // Runs after initLocal, so it can use the context that was just stored.
        checkInstallPackages()

        AOLumberjack.init(context)
        AOLumberjack.getInstance()?.let {
            it.setEndPoint(serverInfo.endPoint)
        }

        return true
    }

    /**
     * Reports only whether applicationContext was assigned, not whether params or the preference
     * managers were set up.
     */
    val isInitialized: Boolean
        get() = ::applicationContext.isInitialized


    /**
     * Returns quietly if the weak context is already gone.
     */
    private fun initLocal(appId: String?, packageName: String?) {
        val context = context ?: return

        // Both preference managers are set up before anything below reads USER_ID, BIRTH_YEAR,
        // GENDER or the launch times.
        PreferenceManager.initialize(context)
        CorePreferenceManager.initialize(context)
        // Replaces the repository built at load time with fresh data sources, discarding anything
        // cached before initialize.
        repository = AdRepository(
            MemoryCacheAdDataSource(),
            CSServerAdDataSource(),
            LocalBannerDataSourceImpl(),
            RemoteLogicListDataSourceImpl()
        )
        // All setup past the repository needs an app id. Without one, InvalidParameterException is
        // thrown and nothing below runs.
        if (appId != null) {
            // A null or blank packageName falls back to the host's own package; for example, null
            // or "  " gives context.packageName.
            val packageNameAsAppId = if (packageName.isNullOrBlank()) {
                context.packageName
            } else {
                packageName
            }

            // Written only once: later launches find the stored value and keep the first one.
            val firstLaunchTime = CorePreferenceManager.getString(CorePreferenceManager.Field.FIRST_LAUNCH_TIME)
            if(firstLaunchTime == null) {
                // Formats the current local time with the numeric zone offset that the Z pattern
                // emits, the same format used for the install and update times below.
                val currentDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date())
                VellezoLogger.i("firstLaunchTime= $currentDateTime")
                CorePreferenceManager.setString(CorePreferenceManager.Field.FIRST_LAUNCH_TIME, currentDateTime)
            }

            // Install and update times are rewritten on every initialize, unlike the first launch
            // time. A failing package lookup is only logged, so it cannot stop initialization.
            try {
                val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val firstInstallTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(packageInfo.firstInstallTime))
                CorePreferenceManager.setString(CorePreferenceManager.Field.FIRST_INSTALL_TIME, firstInstallTime)
                val updateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(Date(packageInfo.lastUpdateTime))
                CorePreferenceManager.setString(CorePreferenceManager.Field.LAST_UPDATE_TIME, updateTime)
            } catch (e: Exception) {
                VellezoLogger.i("timestamp e = $e")
            }

            // Restores the uid, birth year and gender that setUid, setBirthYear and setGender
            // stored earlier.
            params = VellezoParameters(context, appId, packageNameAsAppId).also {
                it.uid = PreferenceManager.getString(PreferenceManager.Field.USER_ID)

                // Int.MIN_VALUE marks "no stored birth year" and leaves the VellezoParameters
                // default in place.
                val birthYear = PreferenceManager.getInt(PreferenceManager.Field.BIRTH_YEAR, Int.MIN_VALUE)
                if (birthYear != Int.MIN_VALUE) {
                    it.birthYear = birthYear
                }

                val genderString = PreferenceManager.getString(PreferenceManager.Field.GENDER)
                // A missing stored value, or a null from Gender.fromValue, becomes Gender.UNKNOWN.
                val gender = genderString?.let { value -> Gender.fromValue(value) } ?: Gender.UNKNOWN
                it.gender = gender
            }

            setAppId(appId)

            // The install receiver is registered only on API 26 and later, which is the level
            // registerInstallReceiver requires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerInstallReceiver(context)
            }
            context.getPref().getPubAppConfig()
            repository.remoteDataSource.fetchTagList()
            (context as? Application)?.run {
                registerActivityLifecycleCallbacks(
                    ActivityLifecycleCallbacks
                )
            }
        } else {
            throw InvalidParameterException("VelleZo must be initialized with a valid app id")
        }
    }

    /**
     * Writes straight into params, so calling it before initialize has created params throws
     * UninitializedPropertyAccessException.
     */
    fun setAppId(appId: String) {
        params.appId = appId
    }

    /**
     * Builds one multi-line block of user, device and app fields and logs it in a single call.
     * Like setAppId, it needs params to be set.
     */
    fun logCurrentInfo() {
        var log = "Display current info\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"

        log += "user:\n"
        log += "  user_id: ${params.uid}\n"
        log += "  gender: ${params.gender}\n"
        log += "  birth_year: ${params.birthYear}\n"

        log += "device:\n"
        log += "  google_ad_id: ${params.googleAdId}\n"
        log += "  is_lat: ${params.isLat}\n"

        log += "app:\n"
        log += "  package_name: ${params.packageName}\n"

        log += "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n"

        VellezoLogger.i(log)
    }

    /**
     * A null or blank uid is treated as null, so "" followed by null is no change and the second
     * call returns early. On a real change, the profile is reset through setGender and
     * setBirthYear, which each also zero the reward total. Both ad caches are marked dirty and
     * PreferenceManager.reset runs before the new uid is stored.
     */
    @Throws(JSONException::class)
    fun setUid(uid: String?) {
        if (!this::params.isInitialized) {
            return
        }

        val uidToBeSet = if (uid.isNullOrBlank()) {
            null
        } else {
            uid
        }

        VellezoLogger.i("set uid: from='${params.uid}' to='$uidToBeSet'")

        if (params.uid == uidToBeSet) {
            return
        }

        params.uid = uidToBeSet

        // uid 변경시, user 정보 모두 클리어.
        setGender(Gender.UNKNOWN)
        // Goes through the normal setter, which returns early when the birth year is already 1800.
        setBirthYear(1800)
        repository.setCacheIsDirty(true)
        repository.setPlacementCacheIsDirty(true)
        // Runs after the two setters' own writes, and USER_ID is written after it, last.
        PreferenceManager.reset()

        // Login success and the agreement request follow only a non-blank uid; clearing the uid to
        // null just stores null.
        if (!uidToBeSet.isNullOrBlank()) {
            loginListener?.success()
            agreement()
        }
        // Stored after the reset, so this uid is the one initLocal restores on the next launch.
        PreferenceManager.setString(PreferenceManager.Field.USER_ID, uidToBeSet)
    }

    /**
     * Sends the terms agreement at most once per uid. It returns when logging terms are disabled,
     * and skips when no uid is set or AGREEED_UID already equals it. Success stores the uid;
     * errors are ignored, so the request is tried again on the next call.
     */
    @SuppressLint("CheckResult")
    fun agreement() {
        if(config.enableLoggingTerms.not()) {
            return
        }
        val agreedUid = PreferenceManager.getString(PreferenceManager.Field.AGREEED_UID)
        if (params.uid != null && params.uid != agreedUid) {
            LogicApi.agreement().subscribe({
                PreferenceManager.setString(PreferenceManager.Field.AGREEED_UID, params.uid)
            }, {

            }, {

            })
        }
    }

    /**
     * An equal year returns before the reward reset, so only a real change zeroes the total.
     */
    fun setBirthYear(birthYear: Int) {
        if (!this::params.isInitialized) {
            return
        }

        VellezoLogger.i("set birth year: from='${params.birthYear}' to='$birthYear'")

        if (params.birthYear == birthYear) {
            return
        }

        params.birthYear = birthYear

        // 정책 : 나이나 성별이 바뀌면 해당 유저의 적립금을 0으로.
        PreferenceManager.resetTotalReward()

        // Stored so that initLocal can restore it; Int.MIN_VALUE is reserved there to mean that no
        // year is stored.
        PreferenceManager.setInt(PreferenceManager.Field.BIRTH_YEAR, birthYear)
    }

    /**
     * Follows the same rule as setBirthYear: no change means no reset and no write.
     */
    fun setGender(gender: Gender) {
        if (!this::params.isInitialized) {
            return
        }

        VellezoLogger.i("set gender: from='${params.gender}' to='$gender'")

        if (params.gender == gender) {
            return
        }

        params.gender = gender

        // 정책 : 나이나 성별이 바뀌면 해당 유저의 적립금을 0으로.
        PreferenceManager.resetTotalReward()

        // Stored as gender.value, the form that Gender.fromValue reads back in initLocal.
        PreferenceManager.setString(PreferenceManager.Field.GENDER, gender.value)
    }

    fun showHelp(isNewTask: Boolean = false) {
        val context = context ?: return
        val uri = Uri.parse("vellezo://inappbrowser").buildUpon().run {
            appendQueryParameter("url", Vellezo.contactUrl)
            appendQueryParameter("title", config.helpTitleBar)

            build()
        }

        val intent = VellezoUriParser.process(context, uri) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Finds the placement with the given slug and returns up to size of its ads, highest priority
     * first. It leaves out completed ads, ads without an enabled call to action, hidden ads, and
     * any ad already handed to the same inventory group. When fewer than size are found and
     * autofill is on, the rest is filled from the webview ad list with the same filters and no
     * priority sort. Results are posted to the main thread, and each returned ad is queued as an
     * impression.
     */
    fun loadPlacementAds(
        placementSlug: String,
        size: Int = 5,
        options: RequestOptions?,
        callback: LoadNativeAdCallback
    ) {
        // Runs on a new thread because tryAcquire can block for up to REQUEST_TIMEOUT seconds.
        Thread {
            try {
                // Checked before the permit is taken, so an early failure holds no permit.
                val repository = shared?.repository ?: throw IllegalStateException("Vellezo is not initialized")
                // Waits for the single permit shared with loadAds and loadAllAds, so only one load
                // holds it at a time. Each callback branch below releases it before posting its
                // result.
                if (!available.tryAcquire(REQUEST_TIMEOUT, TimeUnit.SECONDS)) {
                    // A timeout reaches the catch below, which calls onAdFailedToLoad on this
                    // worker thread rather than the main thread.
                    throw InterruptedException("load ads request timeout")
                }
                val groupName = options?.inventoryGroup
                // autofill defaults to false when no options are given.
                val autofill = options?.autofill ?: false
                repository.getPlacementList(object : AdDataSource.LoadPlacementListCallback {
                    override fun onPlacementListLoaded(placementList: List<Placement>) {
                        // Only the first placement whose slug matches is used.
                        val placement = placementList.firstOrNull { it.slug == placementSlug }
                        // ads already handed out for this inventory group
                        var ref: ArrayList<Ad> = arrayListOf()
                        // ref then becomes the very list stored in tempGroupList, so the addAll
                        // calls below change the stored group directly.
                        if (groupName != null && tempGroupList.containsKey(groupName)) {
                            groupName.let { tempGroupList[it] }?.let { ref = it }
                        }
                        if (placement != null) {
                            val list = placement.ads
                                .filter {
                                    it.isCompleted.not() && it.isCallToActionEnabled && it.isVisible()
                                }
                                .filter { ref.contains(it).not()}
                                .sortedWith(PRIORITY_DESC)
                            // Takes min(list.size, size): for example, 8 eligible ads with size 5
                            // gives the top 5, and 3 eligible gives all 3.
                            val count = if (list.size <= size) list.size else size
                            val pickedAds: List<Ad> = list.subList(0, count)
                            ref.addAll(pickedAds)
                            // The picked ads are returned as they are when the quota is met or
                            // autofill is off. For example, size 5 with 3 picked and autofill on
                            // goes to the webview list for 2 more.
                            if (pickedAds.size == size || autofill.not()) {
                                val nativeAds = ArrayList<NativeAd>()
                                pickedAds.forEach { item ->
                                    NativeAd(item)
                                        .also {
                                            it.inventory = options?.inventory
                                            nativeAds.add(it)
                                            shared?.impression(item, it.inventory)
                                        }
                                }
                                // Without a group name nothing is remembered, so later calls may
                                // return the same ads again.
                                if(groupName != null) {
                                    tempGroupList[groupName] = ref
                                }
                                // Released before the post, so the next waiting load can start
                                // while this callback waits for the main thread.
                                available.release()
                                Handler(Looper.getMainLooper()).post {
                                    callback.onNativeAdLoaded(nativeAds)
                                }
                            } else {
                                // webview 호출
                                shared?.repository?.getAdList(
                                    source = "webview",
                                    callback = object : AdDataSource.LoadAdListCallback {
                                        override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                                            // Skips every ad already in ref, including the ones
                                            // just picked, and takes size - pickedAds.size; for
                                            // example, 5 - 3 = 2. Fewer are returned if the list
                                            // runs short.
                                            val fillAds = adList
                                                .filter {
                                                    it.isCompleted.not() && it.isCallToActionEnabled && it.isVisible()
                                                }
                                                .filter { ref.contains(it).not() }
                                                .take(size - pickedAds.size)
                                            ref.addAll(fillAds)
                                            val nativeAds = ArrayList<NativeAd>()
                                            (pickedAds + fillAds).forEach { item ->
                                                NativeAd(item)
                                                    .also {
                                                        it.inventory = options?.inventory
                                                        nativeAds.add(it)
                                                        shared?.impression(item, it.inventory)
                                                    }
                                            }
                                            if (groupName != null) {
                                                tempGroupList[groupName] = ref
                                            }
                                            available.release()
                                            Handler(Looper.getMainLooper()).post {
                                                callback.onNativeAdLoaded(nativeAds)
                                            }
                                        }

                                        // The permit is released on failure too, before the error
                                        // is reported on the main thread.
                                        override fun onDataNotAvailable(throwable: Throwable) {
                                            available.release()
                                            VellezoLogger.e("%s", throwable)
                                            Handler(Looper.getMainLooper()).post {
                                                callback.onAdFailedToLoad(throwable)
                                            }
                                        }
                                    }
                                )
                            }
                        } else {
                            // An unknown slug fails with a NoSuchElementException that names the
                            // slug.
                            available.release()
                            Handler(Looper.getMainLooper()).post {
                                callback.onAdFailedToLoad(NoSuchElementException("placement $placementSlug not found"))
                            }
                        }
                    }

                    // Failure to load the placement list releases the permit and reports the error
                    // on the main thread.
                    override fun onDataNotAvailable(throwable: Throwable) {
                        available.release()
                        VellezoLogger.e("%s", throwable)
                        Handler(Looper.getMainLooper()).post {
                            callback.onAdFailedToLoad(throwable)
                        }
                    }
                })
            } catch (e: Exception) {
                VellezoLogger.e("%s", e.localizedMessage)
                callback.onAdFailedToLoad(e)
            }
        }.start()
    }

    /**
     * Loads the native_ad list and keeps ads that are not completed, have an enabled call to
     * action and are visible. When tags are given, it narrows the list to ads sharing at least one
     * requested tag, then returns the first size ads in list order. Each returned ad is queued as
     * an impression, and the result is posted to the main thread.
     */
    fun loadAds(size: Int = 5, options: RequestOptions?, callback: LoadNativeAdCallback) {
        Thread {
            try {
                val repository = shared?.repository ?: throw IllegalStateException("Vellezo is not initialized")
                if (!available.tryAcquire(REQUEST_TIMEOUT, TimeUnit.SECONDS)) {
                    throw InterruptedException("load ads request timeout")
                }
                repository.getAdList(
                    source = "native_ad",
                    callback = object : AdDataSource.LoadAdListCallback {
                        override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                            val availAdList = adList
                                .filter {
                                    it.isCompleted.not() && it.isCallToActionEnabled && it.isVisible()
                                }

                            // pref is read on the callback path, so it needs the context from
                            // initialize. The stored tags are merged with the tags of every tab
                            // that came with the list.
                            val tagList = pref
                                .getTagList()
                                .union(tabs.flatMap { it.tagList })
                            val tags = options?.tags ?: emptyList()
                            // Each requested slug gives one entry: its id, null when no tag
                            // matches the slug, or 0 if a JSONException is thrown during the
                            // lookup.
                            val tagIds = tags.map {
                                try {
                                    tagList.firstOrNull { tag -> tag.slug == it }?.id
                                } catch (e: JSONException) {
                                    0
                                }
                            }

                            // With no tags, all available ads are kept. With tags, an ad needs at
                            // least one shared id; for example, tags [a, b] resolving to [3, null]
                            // keep only ads tagged 3.
                            val targetAdList = if (tags.isEmpty()) {
                                availAdList
                            } else {
                                availAdList.filter { ad ->
                                    ad.tagIds.intersect(tagIds).isNotEmpty()
                                }
                            }

                            // min bounds the slice: size 5 on 2 ads gives subList(0, 2).
                            val sublist = targetAdList.subList(0, min(size, targetAdList.size))
                            val nativeAds = ArrayList<NativeAd>()
                            sublist.forEach { item ->
                                NativeAd(item)
                                    .also {
                                        it.inventory = options?.inventory
                                        nativeAds.add(it)
                                        shared?.impression(item, it.inventory)
                                    }
                            }

                            available.release()
                            Handler(Looper.getMainLooper()).post {
                                callback.onNativeAdLoaded(nativeAds)
                            }
                        }

                        override fun onDataNotAvailable(throwable: Throwable) {
                            VellezoLogger.e("%s", throwable)
                            available.release()
                            Handler(Looper.getMainLooper()).post {
                                callback.onAdFailedToLoad(throwable)
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Errors caught here, such as the SDK not being initialized or a permit timeout,
                // are reported on this worker thread without a main-thread post.
                callback.onAdFailedToLoad(e)
            }
        }.start()
    }

    /**
     * Pages through the same filtered, tag-narrowed list as loadAds and reports a PageInfo with
     * the current page and the total page count. page must be at least 1 and size between 1 and
     * 20. The permit is taken before these checks, so a failed check is caught by the generic
     * catch below, which releases the permit.
     */
    fun loadAllAds(page: Int = 1, size: Int = 5, options: RequestOptions?, callback: LoadNativeAllAdCallback) {
        Thread {
            try {
                if (!available.tryAcquire(REQUEST_TIMEOUT, TimeUnit.SECONDS)) {
                    throw InterruptedException("load ads request timeout")
                }
                // Thrown while the permit is held; the Exception catch releases it.
                if (page < 1) throw Exception("page must be a positive number")
                if (size < 1 || size > 20) throw Exception("limit must be a positive number less than 20")
                val repository = shared?.repository ?: throw IllegalStateException("Vellezo is not initialized")
                repository.getAdList(
                    source = "native_ad",
                    callback = object : AdDataSource.LoadAdListCallback {
                        override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                            val availAdList = adList
                                .filter {
                                    it.isCompleted.not() && it.isCallToActionEnabled && it.isVisible()
                                }

                            val tagList = pref
                                .getTagList()
                                .union(tabs.flatMap { it.tagList })
                            val tags = options?.tags ?: emptyList()
                            val tagIds = tags.map {
                                try {
                                    tagList.firstOrNull { tag -> tag.slug == it }?.id
                                } catch (e: JSONException) {
                                    0
                                }
                            }

                            val targetAdList = if (tags.isEmpty()) {
                                availAdList
                            } else {
                                availAdList.filter { ad ->
                                    ad.tagIds.intersect(tagIds).isNotEmpty()
                                }
                            }

                            val nativeAds = ArrayList<NativeAd>()
                                val total = targetAdList.size
                                val start = (page - 1) * size
                                // With 12 ads and size 5, totalPages = ceil(12 / 5) = 3, and page
                                // 3 spans start 10 to end min(15, 12) = 12, which is 2 ads. Page 4
                                // exceeds totalPages and throws, and with no ads totalPages is 0,
                                // so every page throws.
                                val totalPages = ceil(total.toDouble() / size).toInt()
                                if (page > totalPages) {
                                   // This throw happens inside the repository callback, not inside
                                   // the try block of this method.
                                   throw Exception("page is out of range")
                                }
                                val end = min(start + size, total)
                                val pageAds = targetAdList.subList(start, end)
                                pageAds.forEach { item ->
                                    NativeAd(item)
                                        .also {
                                            it.inventory = options?.inventory
                                            nativeAds.add(it)
                                            shared?.impression(item, it.inventory)
                                        }
                                }


                            available.release()
                            Handler(Looper.getMainLooper()).post {
                                val pageInfo = PageInfo(
                                    currentPage = page,
                                    totalPages = totalPages
                                )
                                callback.onNativeAdLoaded(nativeAds, pageInfo)
                            }
                        }

                        override fun onDataNotAvailable(throwable: Throwable) {
                            VellezoLogger.e("%s", throwable)
                            available.release()
                            Handler(Looper.getMainLooper()).post {
                                callback.onAdFailedToLoad(throwable)
                            }
                        }
                    }
                )
            } catch (e: InterruptedException) {
                callback.onAdFailedToLoad(e)
            } catch (e: Exception) {
                available.release()
                callback.onAdFailedToLoad(e)
            }
        }.start()
    }


    /**
     * Each click opens the offerwall on this ad's id through Vellezo.showOfferwall, replacing any
     * earlier click listener on the view.
     */
    fun registerNativeAd(ad: NativeAd, view: View) {
        view.setOnClickListener { Vellezo.showOfferwall(ad.id) }
    }

    /**
     * Starts a fresh offerwall: it clears the ad cache, logs the current user info, starts a new
     * session and sends the terms agreement if it is needed. Tab and tag slugs travel as intent
     * extras. With an adId, it first fetches the ad's detail, optionally through a child ad, and
     * opens the list with the detail URL. If that fetch fails, it either opens the list with an
     * error message or, when keepParent is false, shows only a dialog.
     */
    fun showOfferwall(
        adId: Int? = null,
        keepParent: Boolean = true,
        tabSlug: String? = null,
        tagSlug: String? = null,
        extraParams: Map<String, String>? = null,
        externalStackBuilder: TaskStackBuilder? = null
    ) {
        // Before initialize there is no context, and nothing is shown.
        val context = context ?: return
        repository.clearAll() // 강제로 캐시 데이터를 삭제하여 목록이 항상 새로 보이도록
        logCurrentInfo()
        session = VellezoSession() // 새로운 세션 생성
        agreement()

        val showOfferwallIntent = Intent(context, OfwListActivity::class.java)
        // SINGLE_TOP together with CLEAR_TOP reuses a list activity already in the task, clearing
        // the activities above it, instead of stacking a second one.
        showOfferwallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        showOfferwallIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        showOfferwallIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (tabSlug != null) {
            showOfferwallIntent.putExtra("EXTRA_TAB_SLUG", tabSlug)
        }
        if (tagSlug != null) {
            showOfferwallIntent.putExtra("EXTRA_TAG_SLUG", tagSlug)
        }

        if (adId != null) {
            // With child search on, the ad id is first mapped to a child ad id. If that lookup or
            // the child's detail fails, the detail of the original id is fetched instead.
            val observable = if (config.enableChildAdSearch) {
                LogicApi.getChildAdId(adId).flatMap {
                    LogicApi.getDetailAd(it.adId, FROM_DEEP_LINK)
                }.onErrorResumeNext(LogicApi.getDetailAd(adId, FROM_DEEP_LINK))
            } else {
                LogicApi.getDetailAd(adId, FROM_DEEP_LINK)
            }

            // The list opens only after the detail arrives, with its view URL, title bar and
            // keepParent as extras.
            observable.subscribe({
                showOfferwallIntent.putExtra("EXTRA_VIEW_URL", it.viewUrl)
                showOfferwallIntent.putExtra("EXTRA_DETAIL_TITLE", it.viewItemsInfo?.titleBar)
                showOfferwallIntent.putExtra("EXTRA_KEEP_PARENT", keepParent)
                startOfferwall(context, showOfferwallIntent, externalStackBuilder)
            }, {
                // With keepParent true, the list opens with ERROR_MESSAGE. With it false, only
                // VellezoDialogActivity is shown, and its flags are set to exactly NEW_TASK and
                // NO_ANIMATION.
                if (keepParent) {
                    showOfferwallIntent.putExtra("ERROR_MESSAGE", "참여할 수 없는 광고입니다.")
                    startOfferwall(context, showOfferwallIntent, externalStackBuilder)
                } else {
                    val intent =
                        VellezoDialogActivity.getIntent(context, "참여할 수 없는 광고입니다.")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    startOfferwall(context, intent, externalStackBuilder)
                }
            })
        } else {
            repository.clearAll() // 강제로 캐시 데이터를 삭제하여 목록이 항상 새로 보이도록
            startOfferwall(context, showOfferwallIntent, externalStackBuilder)
        }
    }

    /**
     * With a caller-supplied TaskStackBuilder, the intent is added as the last entry and the whole
     * stack is started. Otherwise the intent is started alone from the application context.
     */
    private fun startOfferwall(
        context: Context,
        intent: Intent,
        externalStackBuilder: TaskStackBuilder?
    ) {
        externalStackBuilder?.run {
            addNextIntent(intent)
            startActivities()
        } ?: context.startActivity(
            intent
        )
    }

    /**
     * VellezoUriParser turns a URL it recognises into an internal intent carrying the title and
     * extra parameters. Anything it does not handle falls back to a plain ACTION_VIEW for the
     * system. If no activity can handle the result, the failure is only logged.
     */
    fun show(viewUrl: String, titleBar: String?, extraParams: Map<String, String>? = null) {
        val context = context ?: return

        val uri = Uri.parse(viewUrl)
        val intent =
            VellezoUriParser.process(context, uri, titleBar, extraParams)
                ?: Intent(Intent.ACTION_VIEW, Uri.parse(viewUrl))
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            VellezoLogger.i("Failed to open detail page")
            e.printStackTrace()
        }
    }

    /**
     * Requests participation for an ad. On success it schedules a postback after completeDelayTime
     * seconds when the server sends that value, and fills parameters into the landing URL. The URL
     * is opened in a viewer only if the callback's onSuccess returns true, and a null callback
     * means it is not opened. Errors split into onFailure for 4xx responses and onError for
     * everything else.
     */
    @Throws(JSONException::class)
    fun participate(adId: Int, callback: ParticipateCallback?) {
        VellezoLogger.e("participate")
        LogicApi.participate(adId).subscribe(
            {
                val completeDelayTime = it.completeDelayTime
                if (completeDelayTime != null) {
                    // Handler() binds to the looper of the calling thread, so the success callback
                    // has to run on a thread that has one. For example, completeDelayTime 3 posts
                    // the postback after 3000 ms.
                    Handler().postDelayed({
                        postback(it.clickKey)
                    }, completeDelayTime * 1000L)
                }
                val landingUrl = it.landingUrl
                val landingUrlReplaced = UriHandler.replaceParams(landingUrl)
                VellezoLogger.e("landing_url=%s", landingUrlReplaced)

                val shouldOpen = callback?.onSuccess(landingUrlReplaced) ?: false
                if (shouldOpen) context?.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(landingUrlReplaced)).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            },
            {
                var error = VellezoError()
                // Only 4xx responses are parsed into VellezoError and passed to onFailure; any
                // other error goes to onError. If the body cannot be read or is empty, the empty
                // VellezoError() is used.
                if (it is HttpException && it.code() / 100 == 4) {
                    val response = it.response()
                    val gson = GsonBuilder().create()
                    var errorMessage: String?
                    try {
                        errorMessage = response?.errorBody()?.string()
                        error = gson.fromJson(
                            errorMessage,
                            VellezoError::class.java
                        ) ?: error
                    } catch (e: IOException) {
                    } catch (e: JsonParseException) {
                    }
                    // Rebuilt from the code and message only, so any other parsed fields are not
                    // passed on.
                    callback?.onFailure(
                        VellezoError(
                            error.code,
                            error.message
                        )
                    )
                } else {
                    callback?.onError(it)
                }
            },
            {

            }
        )
    }

    /**
     * Sends the postback for a click key and ignores the outcome. The only exception is a 4xx
     * response, whose body is parsed and its message logged; unreadable or malformed bodies are
     * skipped without a log.
     */
    fun postback(clickKey: String) {
        PostbackApi.postback(clickKey).subscribe(
            {

            },
            {
                if (it is HttpException && it.code() / 100 == 4) {
                    val response = it.response()
                    val gson = GsonBuilder().create()
                    var errorMessage: String?
                    var error: VellezoError
                    try {
                        errorMessage = response?.errorBody()?.string()
                        error = gson.fromJson(
                            errorMessage,
                            VellezoError::class.java
                        ) ?: VellezoError()
                        VellezoLogger.i(error.message)
                    } catch (e: IOException) {
                    } catch (e: JsonParseException) {
                    }
                }
            },
            {

            }
        )
    }

    /**
     * Unregisters the receiver from any earlier call first, ignoring failures, so this object
     * holds at most one InstallReceiver. The new receiver listens for ACTION_PACKAGE_ADDED, and
     * the package data scheme is required because that broadcast carries the package name as a
     * package: URI.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun registerInstallReceiver(context: Context) {
        this.installReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
            }
            this.installReceiver = null
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED)
        intentFilter.addDataScheme("package")
        val installReceiver = InstallReceiver()
        context.registerReceiver(installReceiver, intentFilter)
        this.installReceiver = installReceiver
    }

    /**
     * True only when the configuration's night bits equal UI_MODE_NIGHT_YES; no context or an
     * undefined mode gives false.
     */
    val isUsingNightModeResources: Boolean
        get() {
            val configuration = context?.resources?.configuration
            return configuration?.let {
                (it.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            } ?: false
        }

    /**
     * Passes each package name from InstallPackages that is currently installed to
     * InstallReceiver.checkInstallPackage. It returns quietly when there is no context or no
     * stored list.
     */
    fun checkInstallPackages() {
        val context = context ?: return

        val installPackageNames = InstallPackages.getPackages(context) ?: return
        installPackageNames.forEach {
            if (isInstalled(it)) {
                InstallReceiver.checkInstallPackage(context, it)
            }
        }
    }

    /**
     * The three ad loaders share available: it has one permit, is granted in request order because
     * the semaphore is fair, and is waited on for up to REQUEST_TIMEOUT seconds.
     */
    private const val REQUEST_TIMEOUT = 10L
    private const val MAX_AVAILABLE = 1
    private val available = Semaphore(MAX_AVAILABLE, true)

    /**
     * Maps an inventory group name to every ad that loadPlacementAds has returned for that group,
     * so later calls for the group exclude those ads.
     */
    internal var tempGroupList: HashMap<String, ArrayList<Ad>> = hashMapOf()
    /**
     * Puts higher priority first: for priorities 3 and 7, comparing o2 (7) with o1 (3) places 7
     * ahead.
     */
    private val PRIORITY_DESC = Comparator<Ad> { o1, o2 -> o2.priority.compareTo(o1.priority) }
    /**
     * Holds pending impressions keyed by inventory and ad id, so the same ad in the same inventory
     * is queued once until sendImpression drains the map.
     */
    private var visibleItems = HashMap<String, JSONObject>()
    private val impressionLock = Object()
    /**
     * Inventory null with id 42 gives the key "inventory:null;id:42", and the JSON body omits
     * inventory when it is null. The lock keeps loader threads and sendImpression from touching
     * the map at the same time.
     */
    fun impression(ad: Ad, inventory: String?) {
        synchronized(impressionLock) {
            val key = "inventory:${inventory};id:${ad.id}"
            if (visibleItems.contains(key).not()) {
                val obj = JSONObject()
                obj.put("id", ad.id)
                if(inventory != null) {
                    obj.put("inventory", inventory)
                }
                visibleItems[key] = obj
            }
        }
    }
    /**
     * Copies and clears the pending map under the lock, then sends the batch only if it is
     * non-empty. The result is ignored, so items from a failed send are not queued again.
     */
    fun sendImpression() {
        synchronized(impressionLock) {
            val items = visibleItems.values.toList()
            VellezoLogger.i("send impression items=%s", items)
            visibleItems.clear()
            if(items.isNotEmpty()) {
                LogicApi.impression(items).subscribe({}, {}, {})
            }
        }

    }

    /**
     * A NameNotFoundException counts as not installed, and a missing context also gives false.
     */
    internal fun isInstalled(packageName: String): Boolean {
        context?.let {
            return try {
                val info = it.packageManager.getPackageInfo(packageName, 0)
                info.packageName == packageName
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } ?: let {
            return false
        }
    }

    /**
     * Queries the activities that can view a fixed market details URI and returns true only if one
     * of them belongs to the com.android.vending package.
     */
    internal fun isMarketEnabled(): Boolean {
        val context = context ?: return false
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("market://details?id=com.google.android.youtube")
        val matches = context.packageManager.queryIntentActivities(intent, 0)
        for (info in matches) {
            if (info.activityInfo.packageName == "com.android.vending") {
                return true
            }
        }
        return false
    }

    /**
     * Loads the named class by reflection, requires it to be a PubAppModule subclass and creates
     * it with its no-argument constructor. Any failure, such as a missing class, a wrong type or
     * no such constructor, is logged and leaves pubAppModule unchanged.
     */
    internal fun setPubAppModule(name: String) {
        try {
            val klass: Class<out PubAppModule?> = Class.forName(name).asSubclass(
                PubAppModule::class.java
            )
            pubAppModule = klass.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            VellezoLogger.e("setPubAppModule Error : ${e.message}")

        }
    }
}
