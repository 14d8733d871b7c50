package co.vellezo.offerwall.ui.base.listpager

import co.vellezo.offerwall.ui.base.VellezoFragment

/**
 * Base of the list pager fragments: OfwListActivity creates VellezoInternal.ofwListPagerFragment
 * through its no-argument constructor and hands it to DefaultOfwListPagerPresenter.
 */
abstract class OfwListPagerFragment : VellezoFragment(), OfwListPagerContract.View {
    /**
     * True when the splash (prepare view) must not show again for this screen.
     */
    abstract var isSplashShown: Boolean
}
