package co.vellezo.offerwall.data.source.local

import android.content.Context
import org.json.JSONObject

/**
 * The apps the user went to install from an install (CPI) ad, by package name, each with the ad
 * and the click key its postback needs once the app is installed.
 */
object InstallPackages {
    private fun pref(context: Context) =
        context.getSharedPreferences("vellezo_install_packages", Context.MODE_PRIVATE)

    fun insertPackageInfo(context: Context, adId: Int, packageName: String?, clickKey: String) {
        if (packageName.isNullOrBlank()) return
        val info = JSONObject().put("ad_id", adId).put("click_key", clickKey)
        pref(context).edit().putString(packageName, info.toString()).apply()
    }

    fun getPackages(context: Context): List<String>? = pref(context).all.keys.toList().ifEmpty { null }

    fun getClickKey(context: Context, packageName: String): String? =
        pref(context).getString(packageName, null)?.let { JSONObject(it).optString("click_key") }

    fun deletePackage(context: Context, packageName: String) = pref(context).edit().remove(packageName).apply()
}
