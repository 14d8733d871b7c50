package co.vellezo.offerwall.data.repo

import co.vellezo.offerwall.data.source.remote.TrackingRemoteDataSource

/** The offerwall's user events (list opened, banner or popup clicked ...). */
class TrackingRepository(private val remoteDataSource: TrackingRemoteDataSource = TrackingRemoteDataSource()) {
    fun track(category: String, name: String, params: Map<String, Any?>) =
        remoteDataSource.track(category, name, params)
}
