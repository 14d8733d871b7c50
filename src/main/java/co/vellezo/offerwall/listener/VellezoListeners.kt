package co.vellezo.offerwall.listener

import co.vellezo.offerwall.data.VellezoError

/** Hears the offerwall's list screen open. */
fun interface VellezoOpenListener {
    fun onOpen()
}

/** Hears the errors the offerwall reports, and one thrown while initializing. */
fun interface VellezoErrorListener {
    fun onError(throwable: Throwable)
}

/** Hears a participation that the server accepted. */
fun interface VellezoParticipateSuccessListener {
    fun onParticipateSuccess()
}

/** Hears a participation that was refused, with the reason. */
fun interface VellezoParticipateFailureListener {
    fun onParticipateFailure(error: VellezoError)
}
