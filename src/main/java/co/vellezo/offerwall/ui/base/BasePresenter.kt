package co.vellezo.offerwall.ui.base

/**
 * Subscribed while its view is resumed, unsubscribed on pause and cleared when the view is destroyed.
 */
interface BasePresenter {
    fun subscribe()

    fun unsubscribe()

    fun onClear()
}
