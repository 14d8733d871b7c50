package co.vellezo.offerwall

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the host app's activities: when one of the offerwall's screens goes to the background,
 * the queued impressions are sent and the event log is flushed.
 */
object ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        if (activity.javaClass.name.startsWith("co.vellezo.offerwall.")) {
            VellezoInternal.sendImpression()
            co.vellezo.offerwall.lumberjack.AOLumberjack.getInstance()?.flush()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
