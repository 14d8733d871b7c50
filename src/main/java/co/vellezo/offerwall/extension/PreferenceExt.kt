package co.vellezo.offerwall.extension

import android.content.Context
import android.content.SharedPreferences
import co.vellezo.offerwall.api.ApiClient
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tag
import co.vellezo.offerwall.utils.RewardTypeManager
import com.google.gson.reflect.TypeToken

private const val PUB_APP_REWARD_TYPES = "pub_app_reward_types"
private const val TAG_LIST = "tag_list"

/** The SDK's own preferences. */
fun Context.getPref(): SharedPreferences = getSharedPreferences("vellezo", Context.MODE_PRIVATE)

/** The publisher's reward types last sent by the server; reading them also puts them in force. */
fun SharedPreferences.getPubAppConfig(): List<RewardType> {
    val json = getString(PUB_APP_REWARD_TYPES, null) ?: return emptyList()
    val rewardTypes: List<RewardType> =
        ApiClient.gson.fromJson(json, object : TypeToken<List<RewardType>>() {}.type)
    RewardTypeManager.rewardTypes = rewardTypes
    return rewardTypes
}

fun SharedPreferences.setPubAppConfig(rewardTypes: List<RewardType>) {
    edit().putString(PUB_APP_REWARD_TYPES, ApiClient.gson.toJson(rewardTypes)).apply()
    RewardTypeManager.rewardTypes = rewardTypes
}

/** The server's tag list as last fetched (VellezoInternal.initialize fetches it). */
fun SharedPreferences.getTagList(): List<Tag> {
    val json = getString(TAG_LIST, null) ?: return emptyList()
    return ApiClient.gson.fromJson(json, object : TypeToken<List<Tag>>() {}.type)
}

fun SharedPreferences.setTagList(tags: List<Tag>) = edit().putString(TAG_LIST, ApiClient.gson.toJson(tags)).apply()
