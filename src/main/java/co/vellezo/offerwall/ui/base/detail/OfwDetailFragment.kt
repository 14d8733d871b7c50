package co.vellezo.offerwall.ui.base.detail

import co.vellezo.offerwall.ui.base.VellezoFragment

/**
 * Base of the detail screen's fragments: OfwDetailActivity creates VellezoInternal.ofwDetailFragment
 * through its no-argument constructor and hands it to DefaultOfwDetailPresenter.
 */
abstract class OfwDetailFragment : VellezoFragment(), OfwDetailContract.View
