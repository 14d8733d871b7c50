package co.vellezo.offerwall.data.source.local

import co.vellezo.offerwall.api.AdListResponse
import co.vellezo.offerwall.data.Placement

/** The last ad list and placement list, each kept until it is marked dirty or cleared. */
class MemoryCacheAdDataSource {
    @Volatile var adList: AdListResponse? = null
    @Volatile var placements: List<Placement>? = null
    @Volatile var isDirty = true
    @Volatile var isPlacementDirty = true

    fun validAdList(): AdListResponse? = adList.takeUnless { isDirty }

    fun validPlacements(): List<Placement>? = placements.takeUnless { isPlacementDirty }

    fun clear() {
        adList = null
        placements = null
        isDirty = true
        isPlacementDirty = true
    }
}
