package co.vellezo.offerwall

import android.content.Context
import android.os.Build
import co.vellezo.offerwall.utils.VellezoLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** What every request tells the server about the app, the device and the user. */
class VellezoParameters(context: Context, var appId: String, val packageName: String) {
    var uid: String? = null
    var birthYear: Int = 1800
    var gender: Gender = Gender.UNKNOWN
    var googleAdId: String? = null
        private set
    var isLat: Boolean = false
        private set
    val osVersion: String? = Build.VERSION.RELEASE

    init {
        reloadAdvertisingId(context)
    }

    /** Reads the advertising id off the main thread; without Play services it stays as it was. */
    fun reloadAdvertisingId(context: Context) {
        val appContext = context.applicationContext
        Thread {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                googleAdId = info.id
                isLat = info.isLimitAdTrackingEnabled
            } catch (e: Exception) {
                VellezoLogger.i("advertising id unavailable: %s", e.toString())
            }
        }.start()
    }
}
