/*
 * Groups the device bridge actions under the name "Device" and registers one handler per action
 * name when it is built. Each handler receives this group, whose public fields expose the four
 * data sources.
 */
package co.vellezo.offerwall.base.ui

import co.vellezo.offerwall.web.AOBridgeGroup

internal class DeviceBridgeGroup(
    val advertisingIdAction: AdvertisingIdSource,
    val limitTrackingAction: LimitAdTrackingSource,
    val deviceInfoAction: DeviceInfoSource,
    val networkStateAction: NetworkStateSource
) : AOBridgeGroup() {

    override val name = "Device"

    init {
        registerAction("getAdvertisingId", GetAdvertisingIdHandler(this, null))
        registerAction("isLimitAdTrackingEnabled", IsLimitAdTrackingHandler(this, null))
        registerAction("getDeviceInfo", GetDeviceInfoHandler(this, null))
        registerAction("getNetworkState", GetNetworkStateHandler(this, null))
    }
}
