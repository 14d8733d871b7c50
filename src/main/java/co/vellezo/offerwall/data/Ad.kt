/*
 * Models one offerwall ad as Gson fills it from JSON, plus the display text and targeting
 * decisions derived from it. Text getters run stored strings through a macro expander. It swaps
 * reward placeholders and `<mark>` tags for formatted amounts, reward type and unit names, and
 * `<font>` tags in the highlight colour read from VellezoInternal. Reward naming comes from
 * RewardTypeManager: by the ad's rewardTypeId in the instance methods, by top priority in the
 * companion. Visibility combines showStatus, completion, tester mode and four filter checks.
 * Status and times are stored as their serialized raw values, and typed properties convert them on
 * every read.
 */
package co.vellezo.offerwall.data

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.Gender
import co.vellezo.offerwall.utils.ExpressionUtils
import co.vellezo.offerwall.utils.RewardTypeManager
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

open class Ad {
    companion object {

        private const val CUSTOM_REWARD_STR_MARK         = "{REWARD_STR_MARK}"
        private const val CUSTOM_REWARD_STR_UNIT_ONLY_MARK = "{REWARD_STR_UNIT_ONLY_MARK}"
        private const val CUSTOM_REWARD_STR              = "{REWARD_STR}"
        private const val CUSTOM_REWARD_STR_UNIT_ONLY    = "{REWARD_STR_UNIT_ONLY}"
        private const val CUSTOM_REWARD_NAME             = "{REWARD_NAME}"
        private const val CUSTOM_REWARD_UNIT             = "{REWARD_UNIT}"
        private const val CUSTOM_REWARD                  = "{REWARD}"
        private const val CUSTOM_UNIT                    = "{UNIT}"

        /**
         * Shared expander for text with no ad or an optional one. Reward names come from the
         * top-priority reward type, falling back to VellezoInternal's names. Null or blank input
         * is returned unchanged. With ad null, `%,d` receives null and String.format prints "null"
         * in place of the amount.
         */
        fun replaceMacro(str: String?, ad: Ad? = null) : String? {
            if (str.isNullOrBlank()) { return str }

            var highlightColor = ""
            try {
                // An ARGB colour gives eight hex digits; the alpha pair is dropped, so 0xFFFF5500
                // becomes "ffff5500" and then "#ff5500".
                val tempHexColor = Integer.toHexString(VellezoInternal.highLightTextColor)
                if (tempHexColor.length > 6) {
                    highlightColor = "#" + tempHexColor.substring(2, 8)
                }
                else {
                    highlightColor = "#$tempHexColor"
                }
            } catch (e: Exception) { }

            var rewardTypeName = VellezoInternal.rewardTypeName
            var rewardUnitName = VellezoInternal.rewardUnitName

            val rewardType = RewardTypeManager.getTopPriorityRewardType()
            if (rewardType != null) {
                rewardTypeName = rewardType.name
                rewardUnitName = rewardType.unit
            }

            var text = str
            // The type name is left out when it equals the unit name. With name "포인트", unit "P"
            // and reward 1500 this yields "포인트 1,500P" inside the font tag; with both "P" it
            // yields " 1,500P".
            text = text.replace(
                CUSTOM_REWARD_STR_MARK,
                String.format(
                    "<font color='" + highlightColor + "'>" + (if (rewardTypeName == rewardUnitName) "" else rewardTypeName) + " %,d" + rewardUnitName + "</font>",
                    ad?.reward
                )
            )
            text = text.replace(
                CUSTOM_REWARD_STR_UNIT_ONLY_MARK,
                String.format("<font color='" + highlightColor + "'>%,d" + rewardUnitName + "</font>", ad?.reward)
            )
            text = text.replace("<mark>", "<font color='" + highlightColor + "'>").replace("</mark>", "</font>")
            text = text.replace(
                CUSTOM_REWARD_STR,
                String.format((if (rewardTypeName == rewardUnitName) "" else rewardTypeName) + " %,d" + rewardUnitName, ad?.reward)
            )
            text = text.replace(CUSTOM_REWARD_STR_UNIT_ONLY, String.format("%,d" + rewardUnitName, ad?.reward))
            // A second pass turns into font tags any `<mark>` that the inserted reward strings
            // brought in; the names inserted on the next line are not covered by it.
            text = text.replace("<mark>", "<font color='" + highlightColor + "'>").replace("</mark>", "</font>")
            // `{UNIT}` is replaced with the type name, not the unit. This expander has no
            // `{REWARD}` case.
            text = text.replace(CUSTOM_REWARD_NAME, rewardTypeName).replace(CUSTOM_REWARD_UNIT, rewardUnitName).replace(CUSTOM_UNIT, rewardTypeName)

            return text
        }
    }

    enum class AdStatus(var value: Int) {
        NONE(-1),
        NORMAL(0),
        EXCEED_TIME_CAP(1),
        END(2);
        companion object {
            /**
             * Any value not listed, including ones from newer servers, maps to NONE.
             */
            fun fromValue(value: Int): AdStatus = AdStatus.values().filter { it.value == value }.firstOrNull() ?: NONE
        }
    }

    enum class SortType(val filterName: String, val value: Int) {
        RECOMMAND(filterName = "추천순", value = 0),
        RECENT(filterName = "최신순", value = 1),
        BIG(filterName = "{REWARD_NAME}많은순", value = 2),
        SMALL(filterName = "{REWARD_NAME}적은순", value = 3);

        /**
         * `replaceMacro` here is the companion version, since the enum has no Ad instance.
         * `{REWARD_NAME}` becomes the top-priority type name. filterName is never blank, so the
         * result is non-null.
         */
        fun getParsedName() : String = replaceMacro(this.filterName)!!
        companion object {
            /**
             * Unknown values fall back to RECOMMAND.
             */
            fun fromValue(value: Int): SortType = SortType.values().filter { it.value == value }.firstOrNull() ?: RECOMMAND
        }

    }

    fun isNew(): Boolean {
        // Only the serialized value 1 counts as new; 0, 2 or any other number is false.
        return isNew == 1
    }

    fun setIsNew(flag: Boolean) {
        isNew = if (flag) 1 else 0
    }

    var id: Int = 0
    var campaignId: Int = 0

    var title: String? = null
        get() {
            // Resolves to the instance replaceMacro, so a null or blank title reads as "" rather
            // than null. Expansion reruns on every read.
            return replaceMacro(field)
        }
    var subtitle: String? = null

    var subtitle2: String? = null
        get() {
            // Ignores its own backing field and derives from subtitle, with a trailing
            // `{REWARD_STR_MARK}` cut off before expansion.
            return replaceMacro(this.subtitle, true)
        }

    var subtitle3: String? = null
        get() {
            return replaceMacro(this.subtitle, false)
        }

    var subtitle4: String? = null
        get() {
            // Uses the unit-only highlighted amount for `{REWARD_STR_MARK}` and returns "" for a
            // null subtitle.
            return replaceMacroWithoutTypeName(this.subtitle)
        }


    var reward: Int = 0
    var thumbImage: String? = null
    var thumbOriginImage: String? = null
    var iconImage: String? = null
    var showStatus: Int = 0 // 0: all, -1: tester, 1: only completed
    var tagIds: ArrayList<Int> = arrayListOf()
    var tabId: Int = 0
    @JsonAdapter(RandomPriorityAdapter::class)
    var priority: Float = 0.0f

    @SerializedName("new_badge")
    private var isNew: Int = 0

    var completed: Int = 0

    val isCompleted: Boolean
        get() {
            return completed > 0
        }

    val accumulableReward: Int
        get() {
            // A completed ad contributes 0 to a running total; otherwise the full reward counts.
            return if (!isCompleted) reward else 0
        }

    var adTypeCode: String? = null

    val isCostPerInstall: Boolean
        get() {
            // The check is case-insensitive, so "cpi" and "Cpi" both match; a null code is false.
            return adTypeCode?.uppercase() == "CPI"
        }

    var deeplink: String? = null
    var viewUrl: String? = null
    var packageName: String? = ""

    var rewardText: String? = null
        get() {
            return replaceMacro(field)
        }

    var parsedRewardText: String? = null
        get() {
            // Ignores its own backing field; the value is always derived from rewardText.
            return replaceMacro(this.rewardText, true)
        }

    var callToAction: String? = null
        set(str) {
            field = str
        }
        get() {
            // Unlike title, a null call-to-action stays null instead of becoming "".
            val text = field ?: return null
            return replaceMacro(text)
        }

    var startAt: Date? = null

    var titleBar: String? = null
    @SerializedName("next_participate_time")
    var nextParticipateStr: String? = null

    @SerializedName("delay_complete_time")
    var delayCompleteStr: String? = null

    var callToActionEnabled: Boolean = true

    val isCallToActionEnabled: Boolean
        get() {
            return callToActionEnabled
        }

    val isAttendable: Boolean
        get() {
            return callToActionEnabled
        }

    var disableAllList: String? = null

    val isNativeView: Boolean
        get() {
            // Only viewUrls with this scheme prefix count as native; null is false.
            return this.viewUrl != null && this.viewUrl!!.startsWith("vellezo://offerwall")
        }

    fun showOnAllTab(): Boolean {
        // Null is treated as "0", so the ad shows on the all tab. Integer.parseInt throws on
        // non-numeric text, and that is not caught here.
        return Integer.parseInt(this.disableAllList ?: "0") == 0
    }


    var rewardTypeId: Int = -1

    var rewardType: RewardType? = null
        get() {
            // Ignores the backing field; each read looks the type up again by rewardTypeId, so it
            // follows changes in RewardTypeManager.
            return RewardTypeManager.getRewardTypeWithId(this.rewardTypeId)
        }

    var progress: Progress? = null

    var timers: Timer? = null

    @SerializedName("ignore_serialized_ad_status")
    var adStatus: AdStatus = AdStatus.NONE
        set(value) {
            field = value
            // Keeps the raw value in step, since the getter reads only adStatusValue.
            this.adStatusValue = value.value
        }
        get() {
            this.adStatusValue.let {
                return AdStatus.fromValue(it)
            }
        }

    @SerializedName("ad_status")
    private var adStatusValue: Int = AdStatus.NONE.value


    @SerializedName("view_items")
    var viewItemsInfo: ViewItemsInfo? = null
        get() {
            // The stored object is changed in place on every read. Its null texts become "" after
            // the first read, and later reads re-expand already expanded text.
            return field.also {
                it?.title = replaceMacro(it?.title)
                it?.subtitle = replaceMacro(it?.subtitle)
                it?.callToAction = replaceMacro(it?.callToAction)
                it?.eventNotice = replaceMacro(it?.eventNotice)
                it?.noticeDetail = replaceMacro(it?.noticeDetail)
            }
        }

    @SerializedName("opt_out_option")
    var optOutOption: OptOutOption? = null

    @JsonAdapter(value = LandingTypeDeserializer::class)
    val landingType: LandingType = LandingType.EXTERNAL


    @SerializedName("filters")
    var filter: FiltersInfo? = null

    var nextParticipateAt: Long = 0L
        set(value) {
            field = value
            // The string is the stored form. A formatting failure leaves it null, which the getter
            // then reads as 0.
            this.nextParticipateStr = try { adDateFormat.format(field) } catch (e: Exception) { null }
        }
        get() {
            return try {
                // A missing or unparsable string reads as 0L, and so does a parse that returns
                // null.
                nextParticipateStr?.let { adDateFormat.parse(it)?.time } ?: 0L
            } catch (e: Exception) { 0L }
        }

    var delayCompleteAt: Long = 0L
        set(value) {
            field = value
            // Same string-backed scheme as nextParticipateAt, using delayCompleteStr.
            this.delayCompleteStr = try { adDateFormat.format(field) } catch (e: Exception) { null }
        }
        get() {
            return try {
                delayCompleteStr?.let { adDateFormat.parse(it)?.time } ?: 0L
            } catch (e: Exception) { 0L }
        }


    fun isVisible(): Boolean {
        // Uses the gender and birth year held in VellezoInternal.params.
        return isVisible(VellezoInternal.params.gender, VellezoInternal.params.birthYear)
    }

    fun isVisible(gender: Gender = Gender.UNKNOWN, birthYear: Int) : Boolean {
        // showStatus 0 shows the ad if it passes targeting or is completed; 1 shows it only once
        // completed; -1 is like 0 but only for testers. Any other value hides the ad.
        return (this.showStatus == 0 && (isAvaialble(gender, birthYear) || isCompleted)) || (this.showStatus == 1 && this.isCompleted) || (this.showStatus == -1 && VellezoInternal.isTester && (isAvaialble(gender, birthYear) || isCompleted))
    }

    fun isFiltered(gender: Gender = Gender.UNKNOWN, birthYear: Int) : Boolean {
        // Checks short-circuit left to right. The OS version check runs first, so later checks are
        // skipped once it fails.
        return !isPassedTargetOsVer() || !isPassedTargetPackages() || !isPassedDeTargetGender(gender) || !isPassedTargetAge(birthYear)
    }

    fun isAvaialble(gender: Gender = Gender.UNKNOWN, birthYear: Int) : Boolean {
        return !this.isFiltered(gender, birthYear)
    }

    private fun isPassedDeTargetGender(gender: Gender) : Boolean {
        try {
            val deTargetGenders = this.filter?.detargetGenders
            // The ad fails only when the list is non-empty and contains this gender's value.
            return deTargetGenders == null || deTargetGenders.isEmpty() || !deTargetGenders.contains(gender.value)
        } catch (e: Exception) {
        }
        return true
    }

    private fun isPassedTargetAge(birthYear: Int) : Boolean {
        try {
            val ageFilters = this.filter?.targetAges ?: arrayOf()
            if (ageFilters.isNotEmpty()) {
                // Age is counted by calendar year only. Someone born in year Y counts as 25
                // throughout year Y+25, which passes a 20..29 filter because both bounds are
                // inclusive.
                val age = Calendar.getInstance().get(Calendar.YEAR) - birthYear
                for (ageFilter in ageFilters) {
                    val fromAge = ageFilter.from
                    val toAge = ageFilter.to
                    if (age in fromAge..toAge) { return true }
                }
                // A non-empty filter list with no matching range fails the ad.
                return false
            }
            return true
        } catch (e: Exception) {
        }
        // Any exception inside the age check fails the ad rather than passing it.
        return false
    }

    private fun isPassedTargetOsVer() : Boolean {
        val targetMinOsVerStr = filter?.targetMinOsVer
        if (!targetMinOsVerStr.isNullOrBlank()) {
            val myOsVersion = VellezoInternal.params.osVersion
            val myVer = Version(myOsVersion!!)
            val targetVer = Version(targetMinOsVerStr)
            // Version's comparison decides the outcome; a device below the minimum fails the ad.
            if (myVer < targetVer) {
                return false
            }
        }
        return true
    }

    fun isPassedTargetPackages() : Boolean {
        // Duck type packages {com.x.y.z}||{a}&&{b}&&{c} {com.my.super.app}
        // 1: passed 0: not passed
        try {
            // package parse regex consists of reverse dots, alphabets and numbers
            val packagesFilter = filter?.targetPackages ?: return true
            // A missing or blank filter expression passes every device.
            if (packagesFilter.isNullOrBlank()) { return true }

            val regex = "\\{[a-zA-Z0-9_]+([.a-zA-Z0-9_])*\\}"
            var evalString = packagesFilter

            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(packagesFilter)
            while (matcher.find()) {
                // Each `{package}` token becomes "1.0" if installed and "0.0" if not. For
                // "{a.b}||{c.d}" with only c.d installed, evalString becomes "0.0||1.0".
                val targetPackageName = matcher.group().replace("{", "").replace("}", "")
                // String.replace swaps every copy of the token, so repeated tokens found later by
                // the matcher change nothing further.
                evalString = evalString.replace(
                        matcher.group(),
                        if (VellezoInternal.isInstalled(targetPackageName)) "1.0" else "0.0"
                )
            }

            // Passes only when the evaluated expression equals exactly 1.0. Any evaluation error
            // falls through to false.
            return ExpressionUtils.eval(evalString) == 1.0

        } catch (e: Exception) {
        }

        return false
    }

    /**
     * Takes reward naming from the ad's own rewardTypeId. `{REWARD_STR_MARK}` gets the same
     * unit-only highlighted amount as `{REWARD_STR_UNIT_ONLY_MARK}`. Null gives "", and blank text
     * is returned unchanged.
     */
    fun replaceMacroWithoutTypeName(str: String?, small: Boolean = false): String {
        if (str == null) { return "" }

        var highlightColor = ""
        try {
            val tempHexColor = Integer.toHexString( VellezoInternal.highLightTextColor)
            if (tempHexColor.length > 6) {
                highlightColor = "#" + tempHexColor.substring(2, 8)
            } else {
                highlightColor = "#$tempHexColor"
            }
        } catch (e: Exception) { }

        var text = str

        if (small) {
            // The suffix is tested on str but removed from text, which is still equal to str at this
            // point.
            if (str.endsWith(CUSTOM_REWARD_STR_MARK)) {
                text = str.removeSuffix(CUSTOM_REWARD_STR_MARK)
            }
        }

        var rewardTypeName = VellezoInternal.rewardTypeName
        var rewardUnitName = VellezoInternal.rewardUnitName
        var rewardType = RewardTypeManager.getRewardTypeWithId(rewardTypeId)
        if (rewardType != null) {
            rewardTypeName = rewardType.name
            rewardUnitName = rewardType.unit
        }

        if (!str.isNullOrBlank()) {
            text = text.replace(CUSTOM_REWARD_STR_MARK, String.format("<font color='" + highlightColor + "'>%,d" + rewardUnitName + "</font>", this.reward))
            text = text.replace(CUSTOM_REWARD_STR_UNIT_ONLY_MARK, String.format("<font color='" + highlightColor + "'>%,d" + rewardUnitName + "</font>", this.reward))
            text = text.replace("<mark>", "<font color='" + highlightColor + "'>").replace("</mark>", "</font>")
            text = text.replace(CUSTOM_REWARD_STR, String.format((if (rewardTypeName == rewardUnitName) "" else rewardTypeName) + " %,d" + rewardUnitName, this.reward))
            text = text.replace(CUSTOM_REWARD_STR_UNIT_ONLY, String.format("%,d" + rewardUnitName, this.reward))
            text = text.replace("<mark>", "<font color='" + highlightColor + "'>").replace("</mark>", "</font>")
            // `{REWARD}` gives the bare grouped amount, e.g. "1,500".
            text = text.replace(CUSTOM_REWARD, String.format("%,d", this.reward))
            text = text.replace(CUSTOM_REWARD_NAME, rewardTypeName).replace(CUSTOM_REWARD_UNIT, rewardUnitName).replace(CUSTOM_UNIT, rewardTypeName)
        }

        return text
    }


    /**
     * Expands every macro in a single builder, taking naming from rewardTypeId with
     * VellezoInternal as fallback. Null or blank input gives "". With small, a trailing
     * `{REWARD_STR_MARK}` is cut before expansion.
     */
    private fun replaceMacro(str: String?, small: Boolean = false): String {
        if (str.isNullOrBlank()) { return "" }

        val rewardType = RewardTypeManager.getRewardTypeWithId(rewardTypeId)
        var rewardTypeName: String
        var rewardUnitName: String
        if (rewardType != null) {
            rewardTypeName = rewardType.name
            rewardUnitName = rewardType.unit
        }
        else {
            rewardTypeName = VellezoInternal.rewardTypeName
            rewardUnitName = VellezoInternal.rewardUnitName
        }

        var highlightColor = ""
        try {
            val tempHexColor = Integer.toHexString(VellezoInternal.highLightTextColor)
            if (tempHexColor.length > 6) {
                highlightColor = "#" + tempHexColor.substring(2, 8)
            }
            else {
                highlightColor = "#$tempHexColor"
            }
        }
        catch (e : Exception) { }

        var text = StringBuilder(str ?: "")

        if (small) {
            if (text.endsWith(CUSTOM_REWARD_STR_MARK)) {
                text.setLength(text.length - CUSTOM_REWARD_STR_MARK.length)
            }
        }

        val rewardStrMark = String.format("<font color='" + highlightColor + "'>" + (if (rewardTypeName == rewardUnitName) "" else rewardTypeName) + " %,d" + rewardUnitName + "</font>", this.reward)
        val rewardStrUnitOnlyMark = String.format("<font color='" + highlightColor + "'>%,d" + rewardUnitName + "</font>", this.reward)
        val rewardStr = String.format("" + ((if (rewardTypeName == rewardUnitName) "" else rewardTypeName) + " %,d" + rewardUnitName), this.reward)
        val rewardStrUnitOnly = String.format("%,d" + rewardUnitName, this.reward)
        val rewardAmount = String.format("%,d", this.reward)

        // mapOf keeps insertion order, so `<mark>` and `</mark>` are replaced last. Tags inside
        // substituted names are still converted that way.
        var macroValues = mapOf( CUSTOM_REWARD_STR_MARK to rewardStrMark,
                CUSTOM_REWARD_STR_UNIT_ONLY_MARK to rewardStrUnitOnlyMark,
                CUSTOM_REWARD_STR to rewardStr,
                CUSTOM_REWARD_STR_UNIT_ONLY to rewardStrUnitOnly,
                CUSTOM_REWARD to rewardAmount,
                CUSTOM_REWARD_NAME to rewardTypeName,
                CUSTOM_REWARD_UNIT to rewardUnitName,
                CUSTOM_UNIT to rewardTypeName,
                "<mark>" to "<font color='$highlightColor'>",
                "</mark>" to "</font>"
        )

        for (entry in macroValues) {
            val key: String = entry.key
            val value: String = entry.value
            var index = text.indexOf(key, 0)
            while (index != -1) {
                text = text.replace(index, index + key.length, value)
                // The search resumes after the inserted value. A replacement that contains its own
                // key is therefore not expanded again, which keeps the loop finite.
                index = text.indexOf(key, index + value.length)
            }
        }

        return text.toString()
    }


    /**
     * Ads compare equal by id alone, whatever their other fields hold, and hash by it.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) { return false }
        return other is Ad && this.id == other.id
    }

    /**
     * Matches equals: ads with equal ids hash equally, so sets and maps keyed by Ad collapse ads
     * that share an id.
     */
    override fun hashCode(): Int = id

}
