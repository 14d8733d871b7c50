package co.vellezo.offerwall.networks

import android.net.Uri
import co.vellezo.offerwall.VellezoInternal
import java.net.URLEncoder

/** Fills the user's and app's values into the URLs the server hands out. */
object UriHandler {
    private fun values(): Map<String, String?> {
        val params = try { VellezoInternal.params } catch (e: UninitializedPropertyAccessException) { null }
        return mapOf(
            "app_id" to params?.appId,
            "user_id" to params?.uid,
            "google_ad_id" to params?.googleAdId,
            "package_name" to params?.packageName
        )
    }

    /** Replaces each {APP_ID}, {USER_ID}, {GOOGLE_AD_ID} and {PACKAGE_NAME} with its URL-encoded value ("" when unknown). */
    fun replaceParams(url: String): String = values().entries.fold(url) { acc, (key, value) ->
        acc.replace("{${key.uppercase()}}", URLEncoder.encode(value ?: "", "UTF-8"))
    }

    /** Adds app_id and user_id query parameters (the known ones) to [url]. */
    fun appendDefaultParams(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        values().filterKeys { it == "app_id" || it == "user_id" }.forEach { (key, value) ->
            if (value != null) builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }
}
