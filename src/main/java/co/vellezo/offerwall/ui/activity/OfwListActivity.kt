/*
 * Hosts the offerwall list screen. onCreate installs a custom action bar, then sends the launching
 * intent to one of three places: a deep-link handler, an error dialog or a detail view. Last, it
 * attaches a list pager fragment, wires it to a DefaultOfwListPagerPresenter and gives it the
 * requested tab and tag slugs. onNewIntent repeats the error and detail routing for intents that
 * reach the running instance. The title comes from VellezoInternal.config in both onCreate and
 * onStart, and onStop reports the close to the lifecycle listener when the activity is finishing.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.VellezoUriParser
import co.vellezo.offerwall.Gender
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.VellezoDialog
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerPresenter
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.utils.replaceFragmentInActivity
import co.vellezo.offerwall.utils.setupActionBar
import org.json.JSONException

class OfwListActivity : BaseActivity() {

    /**
     * Reads always return VellezoInternal.ofwListPagerFragment; the backing field is never read, so
     * this is the class onCreate instantiates.
     */
    var fragmentClass: Class<out OfwListPagerFragment>? = null
        get() = VellezoInternal.ofwListPagerFragment

    private var toolbar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // pick it up.
        setTheme(R.style.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        // The counterpart of the close in onStop: a recreated screen is not a new opening.
        if (savedInstanceState == null) {
            VellezoInternal.openListener?.onOpen()
        }

        setContentView(R.layout.vellezo_activity_placement)

        setupActionBar(R.id.toolbar) {
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)

            // Inflated without a parent and attached by setCustomView below; its back button calls
            // finish(), since the home-as-up arrow is disabled above.
            toolbar = layoutInflater.inflate(R.layout.toolbar_base, null)
            toolbar!!.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
                finish()
            }
            // The default back icon is replaced only when the host has configured a drawable.
            VellezoInternal.customActionbarBackButtonDrawable?.let {
                toolbar!!.findViewById<ImageButton>(R.id.btn_back).setImageDrawable(it)
            }

            setCustomView(toolbar, ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            ))

            (toolbar?.parent as Toolbar).run {
                // The cast assumes the custom view's parent is the Toolbar; clearing its insets
                // and padding lets the MATCH_PARENT custom view span the whole bar.
                setContentInsetsAbsolute(0, 0)
                setPadding(0, 0, 0, 0)
            }
        }
        setActionBarTitle(VellezoInternal.config.offerwallListTitle)

        // A var because the error branch forces it to true; the final value is handed to the
        // fragment at the end of onCreate.
        var isSplashShown = intent.getBooleanExtra("IS_SPLASH_SHOWN", false)
        try {
            // A VIEW intent with data goes to VellezoUriParser, and any intent it returns is
            // started on top; the list below is still built.
            if (isDeeplinkMode()) {
                val deeplinkIntent = VellezoUriParser.process(this, intent.data!!)
                deeplinkIntent?.let { startActivity(it) }
            } else {
                if (intent.hasExtra("ERROR_MESSAGE")) {
                    showError(intent.getStringExtra("ERROR_MESSAGE") ?: "")
                    isSplashShown = true
                } else if (intent.hasExtra("EXTRA_VIEW_URL")) {
                    val url = intent.getStringExtra("EXTRA_VIEW_URL")
                    val title = if (intent.hasExtra("EXTRA_DETAIL_TITLE")) intent.getStringExtra("EXTRA_DETAIL_TITLE") else null
                    url?.let {
                        VellezoInternal.session.openRequest(null, null)
                        VellezoInternal.shared?.show(it, title)
                    }

                    // Only an explicit false finishes the list, and a missing extra keeps it;
                    // finish() does not end onCreate, so the fragment is still created.
                    if (intent.hasExtra("EXTRA_KEEP_PARENT") && !intent.getBooleanExtra("EXTRA_KEEP_PARENT", true)) {
                        finish()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }

        // Falls back to "all" both when the extra is absent and when it holds null; tagSlug simply
        // stays null when absent.
        val tabSlug = if (intent.hasExtra("EXTRA_TAB_SLUG")) intent.getStringExtra("EXTRA_TAB_SLUG") ?: "all" else "all"
        val tagSlug = intent.getStringExtra("EXTRA_TAG_SLUG")

        // A restored activity always gets a freshly created fragment
        val fragment = (supportFragmentManager.findFragmentById(R.id.contentFrame) as OfwListPagerFragment?)
            ?.takeIf { savedInstanceState == null }
            ?: this.fragmentClass!!.newInstance().also {
                // fragmentClass must be non-null and have a no-arg constructor, otherwise
                // newInstance throws here.
                replaceFragmentInActivity(it, R.id.contentFrame)
            }

        // The presenter is not kept in a field; it is built around the fragment, and the slugs set
        // afterwards choose the initial tab and tag.
        DefaultOfwListPagerPresenter(VellezoInternal.repository, fragment, applicationContext).apply {
            selectedTabSlug = tabSlug
            selectedTagSlug = tagSlug
        }

        fragment.isSplashShown = isSplashShown
    }

    /**
     * Unlike onCreate, this path does no deep-link handling, no openRequest and no
     * EXTRA_KEEP_PARENT check; getIntent() still returns the original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            try {
                if (it.hasExtra("ERROR_MESSAGE")) {
                    showError(it.getStringExtra("ERROR_MESSAGE") ?: "")
                } else if (it.hasExtra("EXTRA_VIEW_URL")) {
                    val url = it.getStringExtra("EXTRA_VIEW_URL")
                    val title = if (it.hasExtra("EXTRA_DETAIL_TITLE")) it.getStringExtra("EXTRA_DETAIL_TITLE") else null
                    url?.let { viewUrl ->
                        VellezoInternal.shared?.show(viewUrl, title)
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Shows the message in an VellezoDialog whose single submit button has no listener.
     */
    fun showError(message: String) {
        VellezoDialog.Builder(this)
            .setMessage(message)
            .setSubmitButton("확인", null)
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The declared JSONException matters to Java callers, who must handle it; Kotlin callers are
     * not forced to.
     */
    @Throws(JSONException::class)
    fun clearUser() {
        Vellezo.setUid(null)
        Vellezo.setGender(Gender.UNKNOWN)
        Vellezo.setBirthYear(1800)
    }

    /**
     * A data URI alone is not enough: intents that carry data without ACTION_VIEW fall through to
     * the extras branches.
     */
    private fun isDeeplinkMode(): Boolean {
        return intent.data != null
            && intent.action != null
            && intent.action == Intent.ACTION_VIEW
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so a title changed in config while another screen was on top
        // appears on return.
        setActionBarTitle(VellezoInternal.config.offerwallListTitle)
    }

    override fun onStop() {
        super.onStop()

        // isFinishing tells a real close apart from a stop caused by backgrounding or by another
        // activity covering this one.
        if (isFinishing) {
            VellezoInternal.lifeCycleListener?.offerwallClosed()
        }
    }

    override fun setSystemBarAndCutoutInsets(insets: Insets) {
        super.setSystemBarAndCutoutInsets(insets)
        // Called only on API 35 and later, from BaseActivity's inset listener; the padding keeps
        // the list out from under system bars and cutouts.
        findViewById<LinearLayout>(R.id.ao_list_container).setPadding(insets.left, insets.top, insets.right, insets.bottom)
    }

    fun setActionBarTitle(title: String?) {
        try {
            supportActionBar?.let {
                // customView is the toolbar inflated in onCreate; if it or lbl_title is missing,
                // the null-safe set or the catch leaves the title unchanged.
                val titleView = it.customView.findViewById<TextView>(R.id.lbl_title)
                titleView?.text = title
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
