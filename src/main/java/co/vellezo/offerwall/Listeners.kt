package co.vellezo.offerwall

import android.app.Activity
import co.vellezo.offerwall.data.VellezoError

interface IVellezo {
    var offerwallListener: VellezoOfferwallListener?
    val appId: String
}

/** The host app's hooks into the offerwall screens. */
interface VellezoOfferwallListener {
    /** A screen needs a signed-in user; the host signs in and then sets Vellezo.uid. */
    fun requestLogin(activity: Activity)
    fun onParticipateSuccess() {}
    fun onParticipateFailure(error: VellezoError) {}
    fun onError(throwable: Throwable) {}
}

fun interface LoginListener {
    fun success()
}

fun interface LifeCycleListener {
    fun offerwallClosed()
}
