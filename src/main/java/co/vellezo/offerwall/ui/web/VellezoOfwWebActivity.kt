/*
 * Hosts a single web fragment for a URL and title passed as intent extras, which getIntent builds.
 * onCreate sets the layout and status bar, then places the fragment from the VellezoInternal
 * factory into the container, or finishes at once when no URL was given. System bar insets become
 * margins on the toolbar and container. Activity results are passed on to whatever fragment sits
 * in the container.
 */
package co.vellezo.offerwall.ui.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.BaseActivity
import co.vellezo.offerwall.utils.replaceFragmentInActivity
import co.vellezo.offerwall.utils.setLightStatusBar
import co.vellezo.offerwall.utils.setStatusBarBackgroundColor

open class VellezoOfwWebActivity : BaseActivity() {

    /**
     * Looked up lazily on first use, so these views are valid only after setContentView has run in
     * onCreate.
     */
    private val toolbar by lazy { findViewById<View>(R.id.toolbar) }
    private val container by lazy { findViewById<View>(R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vellezo_activity_web)
        setStatusBarBackgroundColor(Color.WHITE)
        setLightStatusBar(true)
        replaceWebFragment()
    }

    private fun replaceWebFragment() {
        // Without a URL there is nothing to show, so the activity closes before any fragment is
        // created.
        val url = intent.getStringExtra(EXTRA_URL)
        if (url == null) {
            finish()
            return
        }
        // A missing title becomes an empty string, and both values are copied under the same keys
        // into the fragment's arguments.
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        val webFragment = VellezoInternal.ofwWebFragment.newInstance()
        webFragment.arguments = Bundle().also {
            it.putString(EXTRA_URL, url)
            it.putString(EXTRA_TITLE, title)
        }
        replaceFragmentInActivity(webFragment, R.id.container)
    }

    /**
     * The toolbar is pushed below the top inset and the container is lifted above the bottom one;
     * for example, insets of top 48 and bottom 24 give a toolbar topMargin of 48 and a container
     * bottomMargin of 24.
     */
    override fun setSystemBarAndCutoutInsets(insets: Insets) {
        super.setSystemBarAndCutoutInsets(insets)

        toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }
        container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom
        }
    }

    // The page's file chooser was started from this activity; its fragment's chrome client takes the result.
    @Deprecated("Hands the result on to the web fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment is found by the container id; if none is attached, the result goes nowhere.
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        /**
         * The title defaults to empty, which matches the fallback used when the extra is read
         * back.
         */
        fun getIntent(context: Context, url: String, title: String = ""): Intent {
            return Intent(context, VellezoOfwWebActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
            }
        }
    }
}
