package co.vellezo.offerwall.module

import co.vellezo.offerwall.R
import co.vellezo.offerwall.ui.VellezoErrorView
import co.vellezo.offerwall.ui.VellezoNetworkErrorView
import co.vellezo.offerwall.ui.activity.OfwDetailWebViewActivity
import co.vellezo.offerwall.ui.activity.OfwSupportActivity
import co.vellezo.offerwall.ui.base.detail.OfwDetailFragment
import co.vellezo.offerwall.ui.base.list.OfwListFragment
import co.vellezo.offerwall.ui.base.listpager.OfwListPagerFragment
import co.vellezo.offerwall.ui.web.VellezoOfwWebFragment

/**
 * A publisher's own screens and views in place of the offerwall's: a subclass names its class
 * (VellezoInternal.setPubAppModule) and overrides what it replaces; null keeps the SDK's own.
 */
open class PubAppModule {
    open val ofwListPagerFragment: Class<out OfwListPagerFragment>? = null
    open val ofwListFragment: Class<out OfwListFragment>? = null
    open val ofwDetailFragment: Class<out OfwDetailFragment>? = null
    open val ofwDetailWebViewActivity: Class<out OfwDetailWebViewActivity>? = null
    open val ofwSupportActivity: Class<out OfwSupportActivity>? = null
    open val ofwWebFragment: Class<out VellezoOfwWebFragment>? = null
    open val networkErrorView: Class<out VellezoNetworkErrorView>? = null
    open val errorView: Class<out VellezoErrorView>? = null
    open val pubAppSupportUrl: String? = null

    /** The retry picture of the network error view. */
    open fun getNetworkErrorViewDrawableResId(): Int = R.drawable.img_offerwall_refresh
}
