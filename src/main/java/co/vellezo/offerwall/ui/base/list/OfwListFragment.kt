package co.vellezo.offerwall.ui.base.list

import co.vellezo.offerwall.ui.base.VellezoFragment

/**
 * Base of the per-tab list fragments: DefaultOfwListPagerPresenter creates
 * VellezoInternal.ofwListFragment through its no-argument constructor, one per tab.
 */
abstract class OfwListFragment : VellezoFragment(), OfwListContract.View
