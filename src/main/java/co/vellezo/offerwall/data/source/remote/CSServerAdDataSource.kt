/*
 * Passes straight through to LogicListApi and LogicApi for the placement list and a single ad's
 * detail.
 */
package co.vellezo.offerwall.data.source.remote

import co.vellezo.offerwall.api.LogicApi
import co.vellezo.offerwall.api.LogicListApi

/** The server's placements and single ads. */
class CSServerAdDataSource {
    fun getPlacementList() = LogicListApi.getPlacementList()

    fun getAd(adId: Int, from: String) = LogicApi.getDetailAd(adId, from)
}
