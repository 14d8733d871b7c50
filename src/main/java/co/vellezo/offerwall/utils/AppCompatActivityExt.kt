/*
 * Extension helpers that let activities and fragments swap fragments, install a custom toolbar and
 * set the status bar's look. Both fragment helpers go through the private transact, which opens
 * one transaction, runs the caller's block on it and commits it. setVellezoToolbar builds on
 * setupActionBar: it installs the Toolbar found by id as the support action bar, then puts an
 * inflated custom view in place of the title, whose back button finishes the activity. The
 * fragment overload forwards to the activity version only when its host is an AppCompatActivity.
 */
package co.vellezo.offerwall.utils

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.ButtonType
import co.vellezo.offerwall.R

internal fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, frameId: Int) {
    supportFragmentManager.transact {
        replace(frameId, fragment)
    }
}

/**
 * The fragment is added with no container view id, so it is not placed in a layout and is found by
 * its tag instead.
 */
internal fun AppCompatActivity.addFragmentToActivity(fragment: Fragment, tag: String) {
    supportFragmentManager.transact {
        add(fragment, tag)
    }
}

internal fun AppCompatActivity.setupActionBar(toolbarId: Int, action: ActionBar.() -> Unit) {
    setSupportActionBar(findViewById<Toolbar>(toolbarId))
    // The block runs only when a support action bar exists, so a missing toolbar skips all
    // configuration without error.
    supportActionBar?.run {
        action()
    }
}

internal fun AppCompatActivity.setVellezoToolbar(
    toolbarId: Int,
    title: String,
    isHelpVisible: Boolean = true,
    onHelpClick: ((View) -> Unit)? = null
) {
    setupActionBar(toolbarId) {
        setDisplayShowCustomEnabled(true)
        setDisplayHomeAsUpEnabled(false)
        setDisplayShowTitleEnabled(false)
        // The view is inflated with a null parent, so its root layout params are dropped; the
        // full-size, centred params given to setCustomView below set its size instead.
        val view = layoutInflater.inflate(R.layout.renew_ofw_layout_toolbar, null)
        view.findViewById<ImageButton>(R.id.btn_back).run {
            setOnClickListener {
                finish()
            }
        }
        view.findViewById<Button>(R.id.btn_help).apply {
            if (isHelpVisible) {
                visibility = View.VISIBLE
                setOnClickListener {
                    onHelpClick?.invoke(it)
                }
            } else {
                visibility = View.GONE
            }
            // In text mode the help button loses its icon drawables and shows a fixed label. This
            // applies even when the button is hidden.
            if (VellezoInternal.config.navigationHelpButtonType == ButtonType.Text) {
                setCompoundDrawables(null, null, null, null)
                text = "이용문의"
            }
        }
        view.findViewById<TextView>(R.id.lbl_title).run {
            text = title
        }
        supportActionBar?.setCustomView(view, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }
}

/**
 * requireActivity throws if the fragment is not attached; a host that is not an AppCompatActivity
 * is ignored.
 */
internal fun Fragment.setVellezoToolbar(toolbarId: Int, title: String, isHelpVisible: Boolean = true, onHelpClick: ((View) -> Unit)? = null) {
    (requireActivity() as? AppCompatActivity)?.setVellezoToolbar(toolbarId, title, isHelpVisible, onHelpClick)
}

internal fun AppCompatActivity.setLightStatusBar(isLightStatusBar: Boolean) {
    window?.let {
        // On API 30 and later the mask limits the change to the light-status-bar flag, so an
        // appearance of 0 clears only that flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appearance = if (isLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
            val mask = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            it.insetsController?.setSystemBarsAppearance(appearance, mask)
        } else {
            // Older releases toggle the same flag in the legacy visibility bits and keep every
            // other bit: "or" sets it, and "and" with the inverted flag clears it.
            it.decorView.systemUiVisibility = if (isLightStatusBar) {
                it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}

private fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
        // commit schedules the transaction instead of running it at once, and throws if the host
        // has already saved its state.
        commit()
    }
}

internal fun AppCompatActivity.setStatusBarBackgroundColor(@ColorInt color: Int) {
    window?.run {
        // The window must draw system bar backgrounds for statusBarColor to take effect.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
    }
}
