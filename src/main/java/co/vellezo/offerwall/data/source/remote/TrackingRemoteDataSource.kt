package co.vellezo.offerwall.data.source.remote

import co.vellezo.offerwall.lumberjack.AOLumberjack

/** Hands tracked events to the event log, which sends them to the server in batches. */
class TrackingRemoteDataSource {
    fun track(category: String, name: String, params: Map<String, Any?>) {
        AOLumberjack.getInstance()?.track(category, name, params)
    }
}
