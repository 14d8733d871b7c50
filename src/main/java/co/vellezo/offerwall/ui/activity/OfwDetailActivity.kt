/*
 * Hosts the offer-wall detail screen for one ad, read from the AD_ID intent extra. onCreate
 * installs a custom toolbar with a back button, then reuses or creates the detail fragment and
 * hands it to a DefaultOfwDetailPresenter with the repository and the optional "from" extra. Inset
 * callbacks keep the app bar and content clear of system bars.
 */
package co.vellezo.offerwall.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailPresenter
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.utils.replaceFragmentInActivity
import co.vellezo.offerwall.utils.setupActionBar
import com.google.android.material.appbar.AppBarLayout

internal class OfwDetailActivity : BaseActivity() {

    private val appBarLayout by lazy { findViewById<AppBarLayout>(R.id.appBarLayout) }
    private val contentFrame by lazy { findViewById<FrameLayout>(R.id.contentFrame) }
    /**
     * Each read returns VellezoInternal.ofwDetailFragment, whatever was assigned.
     */
    var fragment: Class<out OfwDetailFragment>? = null
        get() = VellezoInternal.ofwDetailFragment
    private var toolbar: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place when the window and views are built.
        setTheme(R.style.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vellezo_activity_offerwall_detail)
        // A missing extra yields 0, which is still passed on as the ad id.
        val adId: Int = intent.getIntExtra("AD_ID", 0)

        setupActionBar(R.id.toolbar) {
            setDisplayShowCustomEnabled(true)
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowTitleEnabled(false)
            toolbar = layoutInflater.inflate(R.layout.toolbar_base, null)
            toolbar!!.run {
                findViewById<ImageButton>(R.id.btn_back).setOnClickListener { finish() }
                VellezoInternal.customActionbarBackButtonDrawable?.let {
                    findViewById<ImageButton>(R.id.btn_back).setImageDrawable(it)
                }
            }
            setCustomView(toolbar, ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            ))
            ((toolbar?.parent) as Toolbar).run {
                // After setCustomView the custom view's parent is the Toolbar; zeroing its insets
                // and padding lets the custom view span the full width.
                setContentInsetsAbsolute(0, 0)
                setPadding(0, 0, 0, 0)
            }
        }

        // After recreation the fragment manager has already restored the fragment, so a new one is
        // made only when none is found, and fragment must then be non-null or !! throws.
        val view = supportFragmentManager.findFragmentById(R.id.contentFrame) as OfwDetailFragment?
                ?: fragment!!.newInstance().also {
                    it.arguments = Bundle().apply { putInt("AD_ID", adId) }
                    replaceFragmentInActivity(it, R.id.contentFrame)
                }

        val from: String? = intent.getStringExtra(EXTRA_FROM);
        // The presenter is created here but not stored in this activity.
        DefaultOfwDetailPresenter(
                adId,
                VellezoInternal.repository,
                view,
                applicationContext,
                from
        )
    }

    fun setActionBarTitle(title: String?) {
        try {
            // The title changes only if the custom view contains lbl_title; otherwise nothing
            // happens.
            supportActionBar?.customView?.apply {
                findViewById<TextView?>(R.id.lbl_title)?.apply {
                    text = title
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun setSystemBarAndCutoutInsets(insets: Insets) {
        super.setSystemBarAndCutoutInsets(insets)
        // The top inset pushes the app bar below the status bar or cutout; the bottom inset keeps
        // content above the navigation bar.
        appBarLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.top }
        contentFrame.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = insets.bottom }
    }

    companion object {
        const val EXTRA_FROM = "from"
    }
}
