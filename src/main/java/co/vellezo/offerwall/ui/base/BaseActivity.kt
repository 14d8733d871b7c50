/*
 * Base for Vellezo screens, built to survive process death. onSaveInstanceState writes the app id,
 * the uid and the publisher app module's class name. onCreate uses these to restore VellezoInternal
 * when it is no longer initialized. On API 35 and later, onPostCreate installs a window-inset
 * listener that passes the combined system bar and cutout insets to setSystemBarAndCutoutInsets
 * for subclasses to apply.
 */
package co.vellezo.offerwall.ui.base

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.utils.VellezoLogger

open class BaseActivity : AppCompatActivity() {
    /**
     * Lazy, so the lookup runs on first use, after the content view exists.
     */
    protected val rootView: View by lazy {
        findViewById<View>(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Vellezo_AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            // KEY_APP_ID marks a bundle written by onSaveInstanceState; restore failures are only
            // logged and do not stop creation.
            if (it.containsKey(KEY_APP_ID)) {
                try {
                    restoreVellezoInit(it)
                    restoreUid(it)
                    restorePubAppModule(it)
                } catch (e: Exception) {
                    VellezoLogger.e("Vellezo Restore Error : ${e.message}")
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_APP_ID, VellezoInternal.params.appId)
        // The uid may be null; restoreUid then leaves params.uid untouched.
        outState.putString(KEY_UID, VellezoInternal.params.uid)
        VellezoInternal.pubAppModule?.let {
            // Only the class name is saved; restorePubAppModule hands it back to setPubAppModule.
            outState.putString(KEY_PUB_APP_MODULE_CLASS_NAME, it.javaClass.name)
        }
        super.onSaveInstanceState(outState)
    }

    private fun restoreVellezoInit(bundle: Bundle) {
        // Skipped when the process kept VellezoInternal alive, so a live initialization is not
        // redone.
        if (!VellezoInternal.isInitialized) {
            VellezoInternal.initialize(applicationContext, bundle.getString(KEY_APP_ID))
        }
    }

    private fun restoreUid(bundle: Bundle) {
        bundle.getString(KEY_UID, null)?.let {
            VellezoInternal.params.uid = it
        }
    }

    private fun restorePubAppModule(bundle: Bundle) {
        bundle.getString(KEY_PUB_APP_MODULE_CLASS_NAME, null)?.let {
            // A module that already exists takes precedence over the saved class name.
            if (VellezoInternal.pubAppModule == null) {
                VellezoInternal.setPubAppModule(it)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // From API 35, apps that target it are drawn edge to edge, so insets are handled manually
        // only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                setSystemBarAndCutoutInsets(insets)
                // Returning CONSUMED stops the insets from reaching child views, so subclasses
                // must apply them, as OfwListActivity does with padding.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to pad their own content.
     */
    protected open fun setSystemBarAndCutoutInsets(insets: Insets) {
    }

    companion object {
        private const val KEY_APP_ID = "APP_ID"
        private const val KEY_UID = "UID"
        private const val KEY_PUB_APP_MODULE_CLASS_NAME = "PUB_APP_MODULE_CLASS_NAME"
    }
}
