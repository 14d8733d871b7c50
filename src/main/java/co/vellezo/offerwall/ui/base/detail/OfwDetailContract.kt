/*
 * Defines the contract between the ad detail screen and its presenter. The presenter makes every
 * visible change through View calls, and the view forwards user actions to the Presenter methods.
 * isActive lets the presenter ignore load results that arrive after the screen is gone.
 */
package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog
import co.vellezo.offerwall.ui.base.BasePresenter
import co.vellezo.offerwall.ui.base.BaseView

interface OfwDetailContract {

    interface View : BaseView<Presenter> {

        /**
         * Preset messages that participate shows when it stops early.
         */
        enum class MessageType { ALREADY_DONE, ALREADY_INSTALLED, NOT_FOUND_PLAYSTORE, EXCEED_TIME_CAP }

        fun isActive(): Boolean

        fun setLoadingIndicator(active: Boolean)

        fun setActionBarTitle(title: String)

        fun loadAdDetail(ad: Ad)

        fun showToast(message: String)

        fun hideNetworkErrorView()

        fun showNetworkErrorView()

        fun showErrorMessage(errorResponse: VellezoError)

        /**
         * The string form shows a plain message, as for share errors. The CustomDialog form shows
         * a dialog taken from a server error body.
         */
        fun showDialog(message: String)

        fun showDialog(dialog: CustomDialog)

        fun showATTDialog(message: String?)

        fun showMessage(type: MessageType)

        fun landing(url: String)

        fun startDetailActivity(adId: Int)

        /**
         * Toggled only around the participate request. setLoadingIndicator covers loading and
         * sharing.
         */
        fun setParticipateLoadingIndicator(active: Boolean)

        fun inAppWebLanding(url: String, title: String)
    }

    interface Presenter : BasePresenter {
        fun loadData(from: String)

        fun requestOptOut()

        fun shareAd()

        fun requestParticipate()
    }
}
