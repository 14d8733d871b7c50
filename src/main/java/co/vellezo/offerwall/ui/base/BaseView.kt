package co.vellezo.offerwall.ui.base

/**
 * A screen driven by a presenter of type T; the presenter hands itself in when it is built.
 */
interface BaseView<T> {
    var presenter: T
}
