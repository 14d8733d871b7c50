package co.vellezo.offerwall.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.vellezo.offerwall.api.PostbackApi
import co.vellezo.offerwall.data.source.local.InstallPackages
import co.vellezo.offerwall.utils.VellezoLogger

/** On an app's install, sends the postback of the install ad that led to it. */
class InstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_PACKAGE_ADDED) return
        val packageName = intent.data?.schemeSpecificPart ?: return
        checkInstallPackage(context, packageName)
    }

    companion object {
        /**
         * Sends the postback for [packageName] when an install ad is waiting for it; on success the
         * package is forgotten and the screens are told ("postback_complete") to reload.
         */
        fun checkInstallPackage(context: Context, packageName: String) {
            val appContext = context.applicationContext
            val clickKey = InstallPackages.getClickKey(appContext, packageName) ?: return
            PostbackApi.postback(clickKey).subscribe({
                InstallPackages.deletePackage(appContext, packageName)
                LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("postback_complete"))
            }, {
                VellezoLogger.e("install postback failed: %s", it.toString())
            })
        }
    }
}
