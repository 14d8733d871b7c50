/*
 * Holds the full detail of one offerwall ad and lets it pass between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the nested Creator reads them
 * back in exactly that order, so any added or reordered field must change in both places. Booleans
 * travel as 0/1 ints, enums as their names, and dates as serialized objects. The two nullable
 * non-string fields carry a 0/1 presence flag ahead of their value.
 */
package co.vellezo.offerwall.model.entity

import android.os.Parcel
import android.os.Parcelable
import co.vellezo.offerwall.model.enums.AOAdStatus
import co.vellezo.offerwall.model.enums.AOLandingType
import co.vellezo.offerwall.model.enums.AOVideoOrientation
import java.util.Date

data class AOAdDetail(
    val id: Int,
    val campaignId: Int,
    val reward: Int,
    val rewardName: String,
    val isNextParticipate: Boolean,
    val nextParticipateTime: Date?,
    val isDelayCompleted: Boolean,
    val delayCompleteTime: Date?,
    val isCpiAd: Boolean,
    val isCompleted: Boolean,
    val packageName: String,
    val landingType: AOLandingType,
    val adStatus: AOAdStatus,
    val titleBar: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val callToAction: String,
    val callToActionEnabled: Boolean,
    val eventNotice: String,
    val eventNoticeImage: String?,
    val eventNoticeDarkImage: String?,
    val noticeDetail: String?,
    val videoUrl: String?,
    val videoOrientation: AOVideoOrientation?,
    val videoRatio: String?,
    val callToActionEnableDelayTime: Int?,
)  : Parcelable {
    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeInt(campaignId)
            writeInt(reward)
            writeString(rewardName)
            // Written as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if (isNextParticipate) 1 else 0)
            // writeSerializable also accepts null, which the reader's cast to Date? turns back
            // into null.
            writeSerializable(nextParticipateTime)
            writeInt(if (isDelayCompleted) 1 else 0)
            writeSerializable(delayCompleteTime)
            writeInt(if (isCpiAd) 1 else 0)
            writeInt(if (isCompleted) 1 else 0)
            writeString(packageName)
            // Enums are sent by name, so valueOf on the reading side throws if that name no longer
            // exists in the enum.
            writeString(landingType.name)
            writeString(adStatus.name)
            writeString(titleBar)
            writeString(title)
            writeString(subtitle)
            writeString(image)
            writeString(callToAction)
            writeInt(if (callToActionEnabled) 1 else 0)
            writeString(eventNotice)
            writeString(eventNoticeImage)
            writeString(eventNoticeDarkImage)
            writeString(noticeDetail)
            writeString(videoUrl)
            // A set orientation writes 1 and then its name. A null orientation writes only 0, so
            // nothing follows it before videoRatio.
            videoOrientation?.let {
                writeInt(1)
                writeString(it.name)
            } ?: run {
                writeInt(0)
            }
            writeString(videoRatio)
            // The flag is needed because 0 is a valid delay. A delay of 5 writes 1 then 5, a delay
            // of 0 writes 1 then 0, and null writes a single 0.
            callToActionEnableDelayTime?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    class Creator : Parcelable.Creator<AOAdDetail> {
        override fun createFromParcel(source: Parcel): AOAdDetail {
            return AOAdDetail(
                id = source.readInt(),
                campaignId = source.readInt(),
                reward = source.readInt(),
                rewardName = source.readString()!!,
                isNextParticipate = source.readInt() != 0,
                nextParticipateTime = source.readSerializable() as Date?,
                isDelayCompleted = source.readInt() != 0,
                delayCompleteTime = source.readSerializable() as Date?,
                isCpiAd = source.readInt() != 0,
                isCompleted = source.readInt() != 0,
                packageName = source.readString()!!,
                landingType = AOLandingType.valueOf(source.readString()!!),
                adStatus = AOAdStatus.valueOf(source.readString()!!),
                titleBar = source.readString()!!,
                title = source.readString()!!,
                subtitle = source.readString()!!,
                image = source.readString()!!,
                callToAction = source.readString()!!,
                callToActionEnabled = source.readInt() != 0,
                eventNotice = source.readString()!!,
                eventNoticeImage = source.readString(),
                eventNoticeDarkImage = source.readString(),
                noticeDetail = source.readString(),
                videoUrl = source.readString(),
                videoOrientation = source.let {
                    // The presence flag is read first, and the name is read only when the flag is
                    // nonzero.
                    if (it.readInt() == 0) {
                        null
                    } else {
                        AOVideoOrientation.valueOf(it.readString()!!)
                    }
                },
                videoRatio = source.readString(),
                callToActionEnableDelayTime = source.readInt().let {
                    // Here it is the flag, not the delay. A nonzero flag consumes the next int, so
                    // 1,0 yields a delay of 0 and a lone 0 yields null.
                    if (it == 0) {
                        null
                    } else {
                        source.readInt()
                    }
                }
            )
        }

        /**
         * Android calls this to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AOAdDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AOAdDetail> = Creator()
    }
}
