/*
 * Serializable user record with a required trackingId and two optional IDs that default to null.
 */
package co.vellezo.offerwall.lumberjack.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserData(
    val trackingId: String,
    val nUid: String? = null,
    val nAdvertisingId: String? = null,
)
