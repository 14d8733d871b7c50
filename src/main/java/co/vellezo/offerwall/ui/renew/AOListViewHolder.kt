/*
 * Binds one ad row: icon, title, subtitle, new badge and call-to-action label. An enabled call to
 * action shows the reward text with the top-priority reward type name stripped from its front. A
 * disabled one containing a time placeholder starts a coroutine in listLifecycleScope that
 * rewrites the label every second through the AOListExt helpers. Each bind first cancels the
 * previous ticker through clear, so a recycled holder never runs two countdowns.
 */
package co.vellezo.offerwall.ui.renew

import android.text.Html
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.utils.ImageLoader
import co.vellezo.offerwall.utils.RewardTypeManager
import co.vellezo.offerwall.utils.setCornerOutline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class AOListViewHolder(
    view : View,
    private val listLifecycleScope: CoroutineScope?,
): RecyclerView.ViewHolder(view) {

    private val icon: AppCompatImageView
    private val title: AppCompatTextView
    private val subTitle: AppCompatTextView
    private val newMark: AppCompatImageView

    private val cta: AppCompatTextView

    /**
     * Kept only so clear() can cancel the countdown; it stays null when no countdown has been
     * launched or listLifecycleScope is null.
     */
    private var nextParticipateTimeJob: Job? = null

    init {
        icon = view.findViewById(R.id.ao_list_icon)
        title = view.findViewById(R.id.ao_list_title)
        subTitle = view.findViewById(R.id.ao_list_subtitle)
        newMark = view.findViewById(R.id.ao_list_new)
        cta = view.findViewById(R.id.ao_list_cta)

        icon.setCornerOutline(16)
    }

    fun bind(ad: Ad) {
        clear()

        ImageLoader.downloadFileAsync(ad.iconImage, icon)
        title.text = Html.fromHtml(ad.title)
        // A blank subtitle falls back to a fixed Korean phrase instead of an empty line.
        subTitle.text =
            if(ad.subtitle2.isNullOrBlank()) {
                "이벤트 참여하면"
            } else {
                Html.fromHtml(ad.subtitle2)
            }
        newMark.visibility = if(ad.isNew()) View.VISIBLE else View.GONE
        cta.isEnabled = ad.callToActionEnabled
        if(ad.callToActionEnabled) {
            if (ad.rewardText != null) {
                val rewardTypeName: String = RewardTypeManager.getTopPriorityRewardType()?.name ?: ""
                // Example: with a top type named "Point", "Point 500" becomes "500"; text not
                // starting with that name and a space is shown unchanged.
                val reward: String = ad.rewardText!!.removePrefix("$rewardTypeName ")
                cta.text = reward
            }
        } else {
            val callToAction = ad.callToAction.orEmpty()
            // These are the same checks replaceTimeMacro makes, so a countdown starts only when a
            // placeholder will actually be replaced.
            val hasNext = ad.nextParticipateAt != 0L && callToAction.contains("{NEXT_PARTICIPATE_TIME}")
            val hasDelay = ad.delayCompleteAt != 0L && callToAction.contains("{DELAY_COMPLETE_TIME}")

            if(hasNext || hasDelay) {
                // With a null scope no countdown runs and the label is not set here.
                nextParticipateTimeJob = listLifecycleScope?.launch {
                    delayNextParticipateUpdater(ad)
                }
            } else {
                cta.text = callToAction
            }
        }
    }

    /**
     * Refreshes once per second from Vellezo.serverTime. It keeps ticking at 00:00:00 until clear()
     * or the scope cancels it.
     */
    private suspend fun delayNextParticipateUpdater(ad: Ad) = coroutineScope {
        while (isActive) {
            updateNextParticipateText(ad)
            delay(1000L)
        }
    }

    private fun updateNextParticipateText(ad: Ad) {
        // The label text before the time is drawn at 11 dp bold and the time itself at 9 dp.
        val spannedText = ad.replaceTimeMacro().applyTextStyle(11, 9)

        cta.text = spannedText
    }

    internal fun clear() {
        // Cancelling leaves the last rendered countdown text on screen.
        nextParticipateTimeJob?.cancel()
    }
}
