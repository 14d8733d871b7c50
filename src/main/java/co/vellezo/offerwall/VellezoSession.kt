package co.vellezo.offerwall

import java.util.UUID

/**
 * One opening of the offerwall. The first showing of each tab and tag in it is tracked as an
 * "ad_list"/"open" event with the session id; clear() lets the next showing count again.
 */
class VellezoSession {
    val id: String = UUID.randomUUID().toString()
    private val opened = HashSet<String>()

    fun openRequest(tabSlug: String?, tagSlug: String?) {
        if (!synchronized(opened) { opened.add("$tabSlug/$tagSlug") }) return
        VellezoInternal.trackingRepository.track(
            "ad_list", "open",
            mapOf("session_id" to id, "tab_slug" to (tabSlug ?: "all"), "tag_slug" to tagSlug)
        )
    }

    fun clear() = synchronized(opened) { opened.clear() }
}
