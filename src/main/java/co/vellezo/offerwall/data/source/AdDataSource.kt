/*
 * Groups the callback interfaces for loading the ad list, the placements, a single ad and the
 * user's total valid reward. Each interface pairs a success method with an onDataNotAvailable
 * method for failures.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.Tab

/** The callbacks of AdRepository's loads. */
interface AdDataSource {
    interface LoadAdListCallback {
        fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    interface LoadPlacementListCallback {
        fun onPlacementListLoaded(placementList: List<Placement>)
        fun onDataNotAvailable(throwable: Throwable)
    }

    interface GetAdCallback {
        /**
         * The loaded ad may be null.
         */
        fun onAdLoaded(ad: Ad?)
        fun onDataNotAvailable(error: Throwable)
    }

    interface GetTotalValidRewardsCallback {
        fun onTotalValidRewardsLoaded(totalRewards: Int)
        fun onDataNotAvailable(throwable: Throwable)
    }
}
