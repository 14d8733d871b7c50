/*
 * Turns a URI into an Intent and starts it. In process, URIs with the vellezo scheme go to SDK
 * screens by host: offerwall opens the ad detail or ad list screen depending on the path, and
 * inappbrowser opens a page in the support or web activity. Every other scheme goes to
 * processOtherScheme. The returned Intent may be null and is meant for runIntent, which starts it
 * and may fall back to goPlayStoreMarket when no activity can handle it.
 */
package co.vellezo.offerwall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import co.vellezo.offerwall.networks.UriHandler
import co.vellezo.offerwall.ui.activity.OfwDetailActivity
import co.vellezo.offerwall.ui.activity.OfwListActivity
import co.vellezo.offerwall.ui.web.VellezoOfwWebActivity
import co.vellezo.offerwall.utils.VellezoLogger
import java.net.URISyntaxException
import java.util.regex.Pattern

class VellezoUriParser {

    companion object {

        const val SCHEME_PREFIX = "vellezo"
        const val OFFERWALL_HOST = "offerwall"
        const val INAPPBROWSER_HOST = "inappbrowser"

        private const val INTENT_SCHEME = "intent"
        private const val MARKET_SCHEME = "market"
        private const val TEL_SCHEME = "tel"
        private const val MAILTO_SCHEME = "mailto"

        @JvmStatic
        fun process(context: Context, uri: Uri): Intent? {
            // Because extraParams stays null here, URIs of other schemes keep their query exactly
            // as given.
            return process(context, uri, null)
        }

        @JvmStatic
        fun process(context: Context, uri: Uri, titleBar: String?, extraParams: Map<String, String>? = null): Intent? {
            VellezoLogger.i("uri=%s", uri)
            // Stays null for a vellezo URI whose host is neither offerwall nor inappbrowser, or
            // for an offerwall path that matches neither pattern.
            var intent: Intent? = null
            if (SCHEME_PREFIX.equals(uri.scheme, ignoreCase = true)) {
                if (OFFERWALL_HOST.equals(uri.host, ignoreCase = true)) {
                    if (uri.path!!.matches("/ads/(\\w+)".toRegex())) {
                        // match returns the whole match first, then the group, so the path /ads/42
                        // yields [/ads/42, 42] and AD_ID is 42.
                        val adId = match(uri.path!!, "/ads/(\\w+)")[1].toInt()
                        intent = Intent(context, OfwDetailActivity::class.java)
                        intent.putExtra("AD_ID", adId)
                    } else if (uri.path!!.matches("/ads?(\\w+)".toRegex())) {
                        // The path /ads reaches this branch because s? can match nothing while \w+
                        // takes the s.
                        intent = Intent(context, OfwListActivity::class.java)
                        var tabSlug = uri.getQueryParameter("tab_slug")
                        var tagSlug = uri.getQueryParameter("tag_slug")
                        // Missing slugs default to all, so the list screen always receives both
                        // extras.
                        if (tabSlug == null) tabSlug = "all"
                        if (tagSlug == null) tagSlug = "all"
                        intent.putExtra("EXTRA_TAB_SLUG", tabSlug)
                        intent.putExtra("EXTRA_TAG_SLUG", tagSlug)
                        intent.putExtra("IS_SPLASH_SHOWN", true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        // If a list screen is already in the task, CLEAR_TOP closes the activities
                        // above it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                } else if (INAPPBROWSER_HOST.equals(uri.host, ignoreCase = true)) {
                    // A missing url parameter becomes an empty string before the default
                    // parameters are appended.
                    var url = uri.getQueryParameter("url") ?: ""
                    url = UriHandler.appendDefaultParams(url)
                    val title = uri.getQueryParameter("title")
                    // Links starting with the server's contact URL open the support activity
                    // instead. If the publisher app has a non-empty support URL, that URL, with
                    // default parameters, replaces the requested one.
                    if (url.startsWith(VellezoInternal.serverInfo.contactUrl)) {
                        VellezoInternal.pubAppModule?.pubAppSupportUrl?.let { supportUrl ->
                            if (supportUrl.isNotEmpty()) {
                                url = UriHandler.appendDefaultParams(supportUrl)
                            }
                        }
                        intent = Intent(context, VellezoInternal.supportActivity)
                        intent.putExtra("url", url)
                        intent.putExtra("title", title)
                    } else {
                        intent = VellezoOfwWebActivity.getIntent(context, url, title ?: "")
                    }
                }
            } else {
                intent = processOtherScheme(uri, extraParams)
            }
            return intent
        }

        @JvmStatic
        fun runIntent(context: Context, intent: Intent?, isMarket: Boolean = true): Boolean {
            if (intent != null) {
                try {
                    context.startActivity(intent)
                    return true
                } catch (e: URISyntaxException) {
                    VellezoLogger.e("runProcess URISyntaxException : ${e.message}")
                } catch (e: ActivityNotFoundException) {
                    // The fallback runs only when no handler exists and the intent names a
                    // package: the Play Store details page for that package opens instead. In
                    // every other case the method returns false.
                    if (isMarket) {
                        val packageName = intent.`package`
                        if (packageName != null) {
                            return goPlayStoreMarket(context, packageName)
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun goPlayStoreMarket(context: Context, packageName: String): Boolean {
            try {
                val url = "market://details?id=$packageName"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // Without NEW_TASK, starting an activity from a non-Activity context fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                VellezoLogger.e("goPlayStoreMarket Exception : ${e.message}")
            }
            return false
        }


        @JvmStatic
        fun processOtherScheme(uri: Uri, extraParams: Map<String, String>? = null): Intent {
            return when (uri.scheme) {
                // Opens only what a browser may open: no named component or selector.
                INTENT_SCHEME -> Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    component = null
                    selector = null
                }
                MARKET_SCHEME -> Intent(Intent.ACTION_VIEW, uri)
                TEL_SCHEME -> Intent(Intent.ACTION_DIAL, uri)
                MAILTO_SCHEME -> Intent(Intent.ACTION_SENDTO, uri)
                else -> {
                    val uriBuilder = uri.buildUpon()
                    if (extraParams != null) {
                        // Rebuilds the query in its original order, swapping in extraParams values
                        // for names already present. Names found only in extraParams are not
                        // added. For example, ?a=1&b=2 with {b=9, c=3} becomes ?a=1&b=9. A
                        // repeated name keeps only its first value.
                        uriBuilder.clearQuery()
                        for (paramName in uri.queryParameterNames) {
                            if (extraParams.containsKey(paramName)) {
                                uriBuilder.appendQueryParameter(paramName, extraParams[paramName])
                            } else {
                                uriBuilder.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
                            }
                        }
                    }
                    Intent(Intent.ACTION_VIEW, uriBuilder.build())
                }
            }
        }

        fun match(input: String, regex: String): List<String> {
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(input)
            val captured = ArrayList<String>()
            // find searches anywhere in the input, so the match need not span the whole string.
            // With no match the list is empty.
            if (matcher.find()) {
                val numCapturingGroups = matcher.groupCount()
                // The range is inclusive, so group 0 (the whole match) comes first, followed by
                // each capturing group.
                for (index in 0..numCapturingGroups) {
                    // Groups that did not take part are skipped, which shifts the indexes of any
                    // later groups down by one.
                    if (null != matcher.group(index)) {
                        captured.add(matcher.group(index)!!)
                    }
                }
            }
            return captured
        }
    }
}
