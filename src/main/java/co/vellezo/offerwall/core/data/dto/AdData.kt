/*
 * Turns a serialized ad record into the AOAd entity. All of the work happens in toEntity, which
 * takes the reward type that goes with the ad. It fills the reward templates in the title,
 * subtitle, call to action and reward text, and it turns integer flags into booleans. Nested
 * records and enums are converted by their own toEntity calls. The priority gets a small random
 * tiebreak stored per ad id in the shared PriorityCache, so converting the same ad again keeps its
 * order.
 */
package co.vellezo.offerwall.core.data.dto

import co.vellezo.offerwall.core.PriorityCache
import co.vellezo.offerwall.core.RewardTextFormatter
import co.vellezo.offerwall.core.data.enums.AdStatusData
import co.vellezo.offerwall.core.data.enums.ShowStatusData
import co.vellezo.offerwall.model.entity.AOAd
import java.util.Date
import java.util.Random
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class AdData(
    val id: Int,
    val campaignId: Int,
    val rewardTypeId: Int,
    val tabId: Int,
    val tagIds: List<Int>,
    val title: String,
    val subtitle: String,
    val reward: Int,
    val viewUrl: String,
    val priority: Float,
    val showStatus: ShowStatusData = ShowStatusData.NONE,
    val disableAllList: Int? = 0,
    @Contextual val startAt: Date,
    val adTypeCode: String? = null,
    val filters: FiltersData? = null,
    val thumbImage: String,
    val thumbOriginImage: String,
    val timers: TimersData? = null,
    val highlightBadge: HighlightBadgeData? = null,
    val newBadge: Int = 0,
    val rewardText: String,
    val iconImage: String? = null,
    val adStatus: AdStatusData = AdStatusData.NONE,
    @Contextual val nextParticipateTime: Date? = null,
    val completed: Int = 0,
    @Contextual val delayCompleteTime: Date? = null,
    val callToAction: String,
    val callToActionEnabled: Boolean,
    val wideIconImage: String? = null,
    val adDetailVideo: AdDetailVideoData? = null
) {
    /**
     * Placeholder tokens in callToAction, used here both to set the time flags and to be stripped
     * from the landing text.
     */
    companion object {
        private const val NEXT_PARTICIPATE_TIME_STRING = "{NEXT_PARTICIPATE_TIME}"
        private const val DELAY_COMPLETE_TIME_STRING = "{DELAY_COMPLETE_TIME}"
    }

    /**
     * Every text field goes through RewardTextFormatter with the same reward, reward type name and
     * unit, so one reward type gives consistent wording across the entity.
     */
    fun toEntity(rewardType: RewardTypeData): AOAd {
        val rewardTypeName = rewardType.name
        val rewardTypeUnit = rewardType.unit
        val entityTitle = RewardTextFormatter.format(title, reward, rewardTypeName, rewardTypeUnit)
        val entitySubtitle =
            RewardTextFormatter.format(subtitle, reward, rewardTypeName, rewardTypeUnit)
        // A trailing reward mark is cut off before formatting, so the participate amount text
        // leaves out the reward string that would otherwise close the subtitle. A mark elsewhere
        // in the subtitle is kept.
        val subtitleDeleteEndStr =
            if (subtitle.endsWith("{REWARD_STR_MARK}")) {
                subtitle.removeSuffix("{REWARD_STR_MARK}")
            } else {
                subtitle
            }
        val participateAmountStr = RewardTextFormatter.format(
            subtitleDeleteEndStr,
            reward,
            rewardTypeName,
            rewardTypeUnit
        )
        // Every reward mark, not just a trailing one, is swapped for the unit-only mark before
        // formatting.
        val rewardTypeOnly = RewardTextFormatter.format(
            subtitle.replace(
                "{REWARD_STR_MARK}",
                "{REWARD_STR_UNIT_ONLY_MARK}"
            ),
            reward,
            rewardTypeName,
            rewardTypeUnit
        )
        // If the formatted subtitle is empty or only whitespace, a fixed fallback phrase is used
        // instead.
        val entityParticipateAmountStr = participateAmountStr.ifBlank {
            "이벤트 참여하면"
        }

        // The time tokens and line breaks are removed from the displayed text. The
        // hasNextParticipateTime and hasDelayCompleteTime flags below still read the raw
        // callToAction, so they see the tokens even though this text no longer has them.
        val entityLandingText = RewardTextFormatter.format(
            callToAction, reward, rewardTypeName, rewardTypeUnit
        ).replace(DELAY_COMPLETE_TIME_STRING, "").replace(NEXT_PARTICIPATE_TIME_STRING, "").replace("\n", "")
        val entityRewardText =
            RewardTextFormatter.format(rewardText, reward, rewardTypeName, rewardTypeUnit)

        // Small random offset per ad id, cached so the same ad keeps the same priority
        val entityPriority = priority + (PriorityCache.cache[id] ?: run {
            // The offset is in [0, 0.001), so it only breaks ties between ads of equal priority:
            // 5.0 becomes at most 5.001, which stays below 6.0.
            val offset = Random().nextFloat() / 1000f
            PriorityCache.cache[id] = offset
            offset
        })

        // A null disableAllList counts as 0, which gives false. isCPI is false for a null code and
        // ignores case otherwise. newBadge is true only for exactly 1, while completed is true for
        // any value above 0.
        return AOAd(
            id = id,
            campaignId = campaignId,
            rewardTypeId = rewardTypeId,
            tabId = tabId,
            tagIds = tagIds,
            title = entityTitle,
            subtitle = entitySubtitle,
            participateAmountStr = entityParticipateAmountStr,
            rewardTypeStr = rewardTypeOnly,
            reward = reward,
            rewardTypeName = rewardTypeName,
            rewardTypeUnit = rewardTypeUnit,
            viewUrl = viewUrl,
            priority = entityPriority,
            disableAllList = (disableAllList ?: 0) > 0,
            startAt = startAt,
            isCPI = adTypeCode?.equals("CPI", ignoreCase = true) == true,
            thumbImage = thumbImage,
            thumbOriginImage = thumbOriginImage,
            timers = timers?.toEntity(),
            highlightBadge = highlightBadge?.toEntity(),
            newBadge = newBadge == 1,
            rewardText = entityRewardText,
            iconImage = iconImage,
            adStatus = adStatus.toEntity(),
            showStatus = showStatus.toEntity(),
            hasNextParticipateTime = nextParticipateTime != null &&
                    callToAction.contains(NEXT_PARTICIPATE_TIME_STRING),
            nextParticipateTime = nextParticipateTime,
            completed = completed > 0,
            hasDelayCompleteTime = delayCompleteTime != null &&
                    callToAction.contains(DELAY_COMPLETE_TIME_STRING),
            delayCompleteTime = delayCompleteTime,
            callToAction = entityLandingText,
            callToActionEnabled = callToActionEnabled,
            wideIconImage = wideIconImage,
            orientation = adDetailVideo?.orientation?.toEntity()
        )
    }
}
