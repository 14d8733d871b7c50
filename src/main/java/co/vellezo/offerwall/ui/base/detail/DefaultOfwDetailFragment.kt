/*
 * Shows the detail screen of one offerwall ad and passes the user's actions to an
 * OfwDetailContract presenter. The presenter pushes data in through the view methods: loadAdDetail
 * fills the image, texts, bullet list and call-to-action button, and a per-second countdown
 * rewrites the button text when that text holds a time placeholder. Participate and help taps go
 * through PublishSubjects throttled to one per second, and they first ask the host app to log in
 * when there is no uid. Subscriptions live from onResume to onPause in one CompositeDisposable,
 * and the presenter must be assigned before onResume runs.
 */
package co.vellezo.offerwall.ui.base.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.LoginListener
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.data.ViewItemsInfo
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

open class DefaultOfwDetailFragment : OfwDetailFragment() {

    /**
     * Must be set before onResume, because onResume and onPause use it unchecked and a lateinit
     * read throws if it is unset; only onDestroy checks isInitialized.
     */
    override lateinit var presenter: OfwDetailContract.Presenter

    /**
     * Set by loadAdDetail and read later by the login success callback and by showMessage, so it
     * holds the last ad the presenter delivered.
     */
    var ad: Ad? = null

    /**
     * Read only in onCreateView, so a subclass must change it before the view is inflated.
     */
    protected var layoutResId = R.layout.vellezo_ofw_fragment_detail

    /**
     * The emitted string is never read; only the arrival of a participate tap matters.
     */
    protected val publishSubject = PublishSubject.create<String>()
    /**
     * The timestamp is never read; it only marks a help-button tap.
     */
    protected val contactsButtonSubject = PublishSubject.create<Long>()

    lateinit var mainView: ViewGroup
    private var networkErrorView: VellezoNetworkErrorView? = null
    /**
     * Holds the tap subscriptions and every countdown ticker; it is cleared, not disposed, so it
     * can be reused on the next resume.
     */
    protected val disposables = CompositeDisposable()

    override fun isActive(): Boolean {
        return isAdded
    }

    /**
     * The tap subscriptions are created again on every resume because onPause clears them.
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribe()
        initPublishSubject()
        initContactsButtonSubject()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
        // This also stops any countdown ticker, and the ticker starts again only when
        // setCallToActionButton runs again.
        disposables.clear()
    }
    override fun onDestroy() {
        // Drops the login callback so that a later login result cannot reach this detached
        // fragment.
        Vellezo.setLoginListener(null)
        super.onDestroy()
        // Drops the presenter's running requests, whose callbacks would reach this view.
        if (::presenter.isInitialized) {
            presenter.onClear()
        }
    }

    private var loadWithLogin = false

    /**
     * Taps pass throttleFirst, so taps at 0 ms, 400 ms and 1200 ms let the first and third
     * through. With a uid the tap goes straight to the presenter. Without one, the host's
     * offerwall listener is asked to log in, and the tap is dropped if no listener exists. After a
     * successful login an ad already marked completed shows the already-done message instead of
     * participating. This callback stays registered until it is replaced or onDestroy clears it.
     */
    open fun initPublishSubject() {
        val disposable = publishSubject
            .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if (Vellezo.getUid() == null) {
                    Vellezo.getOfferwallListener()?.let { offerwallListener ->
                        Vellezo.setLoginListener(object : LoginListener {
                            override fun success() {
                                if (ad?.isCompleted == true) {
                                    showMessage(OfwDetailContract.View.MessageType.ALREADY_DONE)
                                } else {
                                    presenter.requestParticipate()
                                }
                            }
                        })
                        offerwallListener.requestLogin(requireActivity())
                    }
                } else {
                    presenter.requestParticipate()
                }
            }
        disposables.add(disposable)
    }

    /**
     * Works like the participate flow but opens help. This login callback clears itself on
     * success.
     */
    private fun initContactsButtonSubject() {
        val disposable = contactsButtonSubject
            .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {

                if (Vellezo.getUid() != null) {
                    VellezoInternal.showHelp()
                } else {
                    Vellezo.getOfferwallListener()?.let { offerwallListener ->
                        Vellezo.setLoginListener(object : LoginListener {
                            override fun success() {
                                Vellezo.setLoginListener(null)
                                VellezoInternal.showHelp()
                            }
                        })
                        offerwallListener.requestLogin(requireActivity())
                    }
                }
            }
        disposables.add(disposable)
    }

    /**
     * Options menu is enabled, and a global layout listener keeps the detail image height tied to
     * the root width.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResId, container, false)
        setHasOptionsMenu(true)

        view.viewTreeObserver.addOnGlobalLayoutListener {
            try {
                val layoutParams = requireView().findViewById<ImageView>(R.id.image_detail).layoutParams
                // Integer division happens before the multiply. For example, a width of 1080 gives
                // 90 * 13 = 1170 px, a 12:13 box. This runs on every global layout pass but sets
                // the height only when it changes (else each pass would lay out again), and a
                // missing view is caught and only logged.
                val height = (requireView().width / 12) * 13
                if (layoutParams.height != height) {
                    layoutParams.height = height
                    requireView().findViewById<ImageView>(R.id.image_detail).layoutParams = layoutParams
                }
            } catch (e: java.lang.Exception) { e.printStackTrace() }
        }
        // The inflated root must be a ViewGroup; showNetworkErrorView also relies on this when it
        // adds its overlay.
        mainView = view as ViewGroup;
        return view
    }

    /**
     * The host must be an OfwDetailActivity; in any other host the cast failure is caught and only
     * printed.
     */
    override fun setActionBarTitle(title: String) {
        try {
            (activity as OfwDetailActivity).setActionBarTitle(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subclasses override this to give ImageLoader a placeholder resource; null is passed as it
     * is.
     */
    open val placeHolder: Int? = null

    /**
     * Fills the whole screen from the ad's viewItemsInfo, and nothing past the visibility change
     * happens when that is null. Blank image URLs are skipped, so the matching image views keep
     * their layout defaults. A title bar text, when present, goes to the host activity's action
     * bar.
     */
    override fun loadAdDetail(ad: Ad) {

        setViewOfferwallVisible()
        this.ad = ad
        ad?.let {
            it.viewItemsInfo?.let {
                it.getImage()?.takeIf { !it.isBlank() }?.also { image ->
                    context?.let {
                        val imageView = requireView().findViewById<ImageView>(R.id.image_detail)
                        ImageLoader.downloadFileAsync(image, imageView, placeHolder)
                    }
                }
                // Newlines become <br/> because Html.fromHtml folds plain whitespace; a null or
                // empty title clears the text.
                requireView().findViewById<TextView>(R.id.title).text =  if(it.getTitle().isNullOrEmpty()) "" else Html.fromHtml(it.getTitle()!!.replace("\n", "<br/>"))
                requireView().findViewById<TextView>(R.id.subtitle).text = if (it.getSubtitle().isNullOrEmpty()) "" else Html.fromHtml(it.getSubtitle()!!.replace("\n", "<br/>"))

                setInfo(it.getEventNotice())

                val noticeDetail = it.getNoticeDetail()
                if(noticeDetail == null || noticeDetail.isBlank()) {
                    requireView().findViewById<TextView>(R.id.sub_title).visibility  = View.GONE
                    requireView().findViewById<TextView>(R.id.sub_title).setText("")
                } else if(noticeDetail != null) {
                    requireView().findViewById<TextView>(R.id.sub_title).visibility  = View.GONE
                    requireView().findViewById<TextView>(R.id.sub_title).setText("")

                    // Clears earlier bullets so that loading the ad again does not stack
                    // duplicates.
                    rootView.findViewById<LinearLayout>(R.id.bulletList).removeAllViews()

                    // Splits on the katakana middle dot, trying the form with a trailing space
                    // first. For example, "・ A\n・B" gives "", "A\n" and "B". The empty first piece
                    // is skipped and "A\n" is added as "A".
                    noticeDetail.split("\u30fb ", "\u30fb").forEach {
                        if (it.isEmpty()) {
                            return@forEach
                        }
                        generateView(it.replace("\n", ""))
                    }
                }

                it.getEventNoticeImage()?.takeIf { !it.isBlank() }?.also { eventNoticeImage ->
                    context?.let {
                        requireView().findViewById<ImageView>(R.id.view_event_image).visibility = View.VISIBLE
                        val noticeImageView = requireView().findViewById<ImageView>(R.id.view_event_image)
                        ImageLoader.downloadFileAsync(eventNoticeImage, noticeImageView)
                    }
                }
                it.getTitleBar()?.let {
                    setActionBarTitle(it)
                }

                setCallToActionButton(ad, it)
                // Looked up as optional, so a subclass layout may leave the help button out.
                rootView.findViewById<Button>(R.id.btn_detail_help)?.let {
                    it.visibility     = View.VISIBLE
                    it.setOnClickListener {
                        contactsButtonSubject.onNext(System.currentTimeMillis())
                    }
                }
            }
        }
    }

    open fun setInfo(eventNotice: String?) {
        requireView().findViewById<TextView>(R.id.info).text =  if(eventNotice.isNullOrEmpty()) "" else Html.fromHtml(eventNotice!!.replace("\n", "<br/>"))
    }

    /**
     * Styles the button as enabled or disabled and sets its text with placeholders intact. A
     * countdown starts only when the matching timestamp is non-zero and the text holds
     * {NEXT_PARTICIPATE_TIME} or {DELAY_COMPLETE_TIME}. In that case the label is drawn once at
     * once and then every second, and its base typeface is NORMAL instead of BOLD.
     */
    open fun setCallToActionButton(ad: Ad, viewItemsInfo: ViewItemsInfo) {
        requireView().findViewById<Button>(R.id.btn_call_to_action).text = viewItemsInfo.getCallToAction()
        requireView().findViewById<Button>(R.id.btn_call_to_action).isAllCaps = false

        val btn = requireView().findViewById<Button>(R.id.btn_call_to_action)
        if( !viewItemsInfo.getCallToActionEnabled()) {
            btn.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_disable)
            btn.setTextColor(btn.resources.getColor(R.color.colorVellezoButtonDisableText))
        } else {
            btn.setBackgroundResource(R.drawable.vellezo_ofw_default_base_button_enable)
            btn.setTextColor(btn.resources.getColor(R.color.colorVellezoButtonEnableText))
        }

        requireView().findViewById<Button>(R.id.btn_call_to_action).setTypeface(requireView().findViewById<Button>(R.id.btn_call_to_action).typeface, Typeface.BOLD)
        if (ad.nextParticipateAt != 0L && ad.viewItemsInfo!!.getCallToAction()!!.contains("{NEXT_PARTICIPATE_TIME}")) {
            requireView().findViewById<Button>(R.id.btn_call_to_action).setTypeface(requireView().findViewById<Button>(R.id.btn_call_to_action).typeface, Typeface.NORMAL)
            updateNextParticipateText(ad)
            startNextParticipateUpdater()
        } else if (ad.delayCompleteAt != 0L && ad.viewItemsInfo!!.getCallToAction()!!.contains("{DELAY_COMPLETE_TIME}")) {
            requireView().findViewById<Button>(R.id.btn_call_to_action).setTypeface(requireView().findViewById<Button>(R.id.btn_call_to_action).typeface, Typeface.NORMAL)
            updateNextParticipateText(ad)
            startNextParticipateUpdater()
        }

        // Clicks go through publishSubject so that throttling and the login check apply.
        requireView().findViewById<Button>(R.id.btn_call_to_action).setOnClickListener {
            publishSubject.onNext("participate")
        }

    }

    /**
     * Inflated without a parent, so the layout params and the bottom margin are set here; the
     * margin dimension is truncated to whole pixels.
     */
    open fun generateView(html: String) {
        val layout = LinearLayout.inflate(this.requireContext(), R.layout.vellezo_ofw_bullet_list, null) as LinearLayout
        layout.findViewById<TextView>(R.id.lbl_title).text = html
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(0, 0, 0, resources.getDimension(R.dimen.vellezo_ofw_bullet_list_bottom_margin).toInt())
        layout.layoutParams = params
        rootView.findViewById<LinearLayout>(R.id.bulletList).addView(layout)
    }

    open fun setViewOfferwallVisible() {
        requireView().findViewById<LinearLayout>(R.id.view_offerwall).visibility = View.VISIBLE
    }

    /**
     * Truncates the result; for example, 10 dp at density 2.75 gives 27.5 and returns 27.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp.toFloat() * density).toInt()
    }

    override fun setParticipateLoadingIndicator(active: Boolean) {
        setLoadingIndicator(active)
    }

    /**
     * A null message shows a dialog with empty text.
     */
    override fun showErrorMessage(errorResponse: VellezoError) {
        showDialog(errorResponse.message ?: "")
    }

    /**
     * Any earlier overlay is hidden first, so only one is tracked. The view class comes from
     * VellezoInternal.networkErrorView and is built by reflection through its (Context)
     * constructor, so a replacement class must declare one. Retry asks the presenter to load again
     * with "reload".
     */
    override fun showNetworkErrorView() {
        hideNetworkErrorView()
        context?.let {
            networkErrorView = VellezoInternal.networkErrorView.getDeclaredConstructor(Context::class.java).newInstance(it)
            networkErrorView?.setOnRetryListener(object : VellezoNetworkErrorView.OnRetryListener {
                override fun onRetry() {
                    presenter.loadData("reload")
                }
            })
            (view as ViewGroup).addView(networkErrorView)
        }
    }

    override fun hideNetworkErrorView() {
        networkErrorView?.hide()
        networkErrorView = null
    }

    /**
     * The reward name comes from the ad's rewardTypeId and falls back to a fixed label when there
     * is no ad or no match; only the time-cap message uses it. Types not handled here leave the
     * message empty, so no dialog is shown.
     */
    override fun showMessage(type: OfwDetailContract.View.MessageType) {
        val rewardName = if (ad != null) RewardTypeManager.getRewardTypeWithId(ad!!.rewardTypeId)?.getName() ?: "리워드" else "리워드"
        var msg = ""
        if (type == OfwDetailContract.View.MessageType.ALREADY_DONE) {
            msg = "이미 참여한 이벤트입니다."
        } else if (type == OfwDetailContract.View.MessageType.ALREADY_INSTALLED) {
            msg = "앱이 이미 설치되어 있습니다."
        } else if (type == OfwDetailContract.View.MessageType.NOT_FOUND_PLAYSTORE) {
            msg = "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
        } else if (type == OfwDetailContract.View.MessageType.EXCEED_TIME_CAP) {
            msg = "준비된 수량이 모두 소진되었습니다.\n${rewardName} 준비가 완료되면\n다시 참여 하실 수 있습니다."
        }
        if (msg.isNotEmpty()) {
            showDialog(msg)
        }
    }

    /**
     * With a positive callback URL set, submit opens the Google Play services ads settings
     * activity by its explicit component name and does not dismiss; otherwise it just dismisses.
     */
    override fun showDialog(custom: CustomDialog) {
        context?.let {
            val msg = custom.getMessage()
            val submit = custom.getPositiveButton()

            VellezoDialog.Builder(it)
                .setMessage(msg)
                .setSubmitButton(submit) { dialogInterface, _ ->
                    if (custom.getPositiveCallbackUrl() != null) {
                        val intent = Intent()
                        intent.setComponent(ComponentName(
                            "com.google.android.gms",
                            "com.google.android.gms.ads.settings.AdsSettingsActivity"
                        ))
                        startActivity(intent)
                    } else {
                        dialogInterface.dismiss()
                    }
                }
                .create().show()
        }
    }

    override fun showATTDialog(message: String?) {
        showDialog(message ?: "")
    }

    /**
     * Single confirm button with no listener; nothing shows when the fragment has no context.
     */
    override fun showDialog(msg: String) {
        context?.let {
            VellezoDialog.Builder(it)
                .setMessage(msg)
                .setSubmitButton("확인", null)
                .create().show()
        }
    }

    /**
     * VellezoUriParser both turns the URL into an intent and launches it, so the URL scheme
     * decides where the user lands.
     */
    override fun landing(url: String) {
        val intent = VellezoUriParser.process(requireContext(), Uri.parse(url))
        VellezoUriParser.runIntent(requireContext(), intent)
    }

    override fun inAppWebLanding(url: String, title: String) {
        startActivity(VellezoOfwWebActivity.getIntent(requireContext(), url, title))
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * CLEAR_TOP makes an OfwDetailActivity already in the task come forward by closing those above
     * it, with no transition animation; the ad id travels under ARGUMENT_AD_ID.
     */
    override fun startDetailActivity(adId: Int) {
        Intent(context, OfwDetailActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            putExtra(ARGUMENT_AD_ID, adId)
            startActivity(this)
        }
    }

    /**
     * Interval emits first after one second, which is why setCallToActionButton draws the first
     * frame itself. The Ad captured here is the one the ticker keeps using.
     */
    open fun startNextParticipateUpdater() {
        ad?.run {
            val disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe { updateNextParticipateText(this) }
            disposables.add(disposable)
        }
    }

    /**
     * Timestamps are treated as milliseconds and the remainder is clamped at zero. For example,
     * 3725 s gives "01:02:05". A value of 93784 s is at least 86400, so it takes the day form with
     * 1 day and 02 hours. When both placeholders exist, the spans follow the delay time.
     */
    open fun updateNextParticipateText(ad: Ad) {
        requireView().findViewById<Button>(R.id.btn_call_to_action)?.also {

            var callToAction = ad.viewItemsInfo!!.getCallToAction()!!
            var diff: Long
            var timeString: String? = null
            var fontSize = 0f

            if (ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")) {
                fontSize = 18f
                diff = (ad.nextParticipateAt - Vellezo.getServerTime()) / 1000
                if (diff < 0) diff = 0
                timeString = if (diff >= 60 * 60 * 24) {
                    String.format("%d일 %02d시간 남음", diff / (60 * 60 * 24), (diff % (60 * 60 * 24)) / (60 * 60))
                } else {
                    String.format("%02d:%02d:%02d", diff / (60 * 60), (diff % (60 * 60)) / 60, diff % 60)
                }
                callToAction = callToAction.replace("{NEXT_PARTICIPATE_TIME}", timeString)
            }

            if (ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")) {
                fontSize = 18f
                diff = (ad.delayCompleteAt - Vellezo.getServerTime()) / 1000
                if (diff < 0) diff = 0
                timeString = if (diff >= 60 * 60 * 24) {
                    String.format("%d일 %02d시간 남음", diff / (60 * 60 * 24), (diff % (60 * 60 * 24)) / (60 * 60))
                } else {
                    String.format("%02d:%02d:%02d", diff / (60 * 60), (diff % (60 * 60)) / 60, diff % 60)
                }
                callToAction = callToAction.replace("{DELAY_COMPLETE_TIME}", timeString)
            }

            // no time placeholder in the call-to-action text
            if (timeString == null) return

            // Text before the first occurrence of the time is bold at 18 dp, and the time itself
            // is NORMAL at fontSize, which is also 18 dp here.
            val spannableString = SpannableString(callToAction)
            val boldSpan = StyleSpan(Typeface.BOLD)
            val defaultSpan = StyleSpan(Typeface.NORMAL)
            val big = AbsoluteSizeSpan(18, true)

            spannableString.setSpan(big, 0, spannableString.indexOf(timeString), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan(boldSpan, 0, spannableString.indexOf(timeString), Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan(
                AbsoluteSizeSpan(fontSize.toInt(), true),
                spannableString.indexOf(timeString),
                spannableString.indexOf(timeString) + timeString.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            spannableString.setSpan(defaultSpan, spannableString.indexOf(timeString), spannableString.indexOf(timeString) + timeString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            it.setText(spannableString)
        }
    }

    companion object {
        private const val ARGUMENT_AD_ID = "AD_ID"

        /**
         * Stores only the ad id in the arguments; the caller must still supply the presenter.
         */
        fun newInstance(adId: Int): DefaultOfwDetailFragment {
            return DefaultOfwDetailFragment().apply {
                Bundle().apply {
                    putInt(ARGUMENT_AD_ID, adId)
                    arguments = this
                }
            }
        }
    }
}
