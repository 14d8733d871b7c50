/*
 * Fetches the ad list, saving each response's reward types to the SDK preferences (which also puts
 * them in force) as the list passes through. Fetches the tag list into preferences.
 */
package co.vellezo.offerwall.data.source.remote

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.api.AdListResponse
import co.vellezo.offerwall.api.LogicListApi
import co.vellezo.offerwall.extension.getPref
import co.vellezo.offerwall.extension.setPubAppConfig
import co.vellezo.offerwall.extension.setTagList
import co.vellezo.offerwall.utils.VellezoLogger
import io.reactivex.Observable

/** The server's ad list (its reward types are kept as the publisher's) and tag list. */
class RemoteLogicListDataSourceImpl {
    /**
     * The save runs only when a context is set; without one, the list still passes through
     * unsaved.
     */
    fun getAdList(source: String): Observable<AdListResponse> = LogicListApi.getAdList(source).doOnNext {
        VellezoInternal.context?.getPref()?.setPubAppConfig(it.rewardTypes)
    }

    fun fetchTagList() {
        LogicListApi.getTagList().subscribe({ tags ->
            VellezoInternal.context?.getPref()?.setTagList(tags)
        }, {
            // Errors are only logged; nothing is stored and no caller hears of them.
            VellezoLogger.e("tag list: %s", it.toString())
        })
    }
}
