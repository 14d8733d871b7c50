/*
 * Customizes the base offerwall list pager: after the base view is built, it restyles the tab bar
 * and replaces the host activity's action bar content with an inflated toolbar. The toolbar's back
 * button finishes the activity, and its optional help button reports clicks through
 * contactsButtonSubject. The status bar is then set to white with the light style.
 */
package co.vellezo.offerwall.ui.renew

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.ButtonType
import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.base.listpager.DefaultOfwListPagerFragment

open class RenewOfwListPagerFragment : DefaultOfwListPagerFragment() {

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The configuration runs inside also, so it happens after the base view exists, and the
        // base view is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            tabBar.showType = 1
            tabBar.MIN_HORITONTAL_MARGIN = 20
            tabBar.selectedBold = true

            (requireActivity() as? AppCompatActivity)?.run {
                // Inflated without a parent, which is why InflateParams is suppressed; its layout
                // params come from setCustomView below.
                val customToolbar = this@RenewOfwListPagerFragment.layoutInflater.inflate(R.layout.renew_ofw_layout_toolbar, null).apply {
                    findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
                        finish()
                    }

                    // The help button may be absent from the layout; when present it is made
                    // visible and each click emits the current time in milliseconds.
                    findViewById<Button>(R.id.btn_help)?.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            contactsButtonSubject.onNext(System.currentTimeMillis())
                        }

                        // In Text mode the icon drawables are cleared and a fixed text label is
                        // shown instead.
                        if (VellezoInternal.config.navigationHelpButtonType == ButtonType.Text) {
                            setCompoundDrawables(null, null, null, null)
                            text = "이용문의"
                        }
                    }
                }

                // If the activity has no support action bar, the inflated toolbar is simply
                // dropped.
                supportActionBar?.setCustomView(
                    customToolbar,
                    ActionBar.LayoutParams(
                        ActionBar.LayoutParams.MATCH_PARENT,
                        ActionBar.LayoutParams.MATCH_PARENT,
                        Gravity.CENTER
                    )
                )
            }

            setStatusBarColor(Color.WHITE)
            setLightStatusBar()
        }
    }
}
