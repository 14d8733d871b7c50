package co.vellezo.offerwall.utils

import co.vellezo.offerwall.data.RewardType

/** The publisher's reward types, as the server last sent them. */
object RewardTypeManager {
    @Volatile
    var rewardTypes: List<RewardType> = emptyList()

    fun getTopPriorityRewardType(): RewardType? = rewardTypes.maxByOrNull { it.priority }

    fun getRewardTypeWithId(id: Int): RewardType? = rewardTypes.firstOrNull { it.id == id }
}
