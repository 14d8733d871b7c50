/*
 * Turns an ad's call-to-action text into a countdown label. replaceTimeMacro picks one time
 * placeholder and passes it to replaceTimePlaceholder, which swaps it for the time left until that
 * moment, measured against Vellezo.serverTime. applyTextStyle then sizes and weights the text
 * around the first such time. Apart from reading the server clock these helpers hold no state, so
 * calling them once per second gives a ticking display.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

import co.vellezo.offerwall.Vellezo
import co.vellezo.offerwall.data.Ad

import java.util.Locale

fun Ad.replaceTimeMacro(): String {
    var result = this.callToAction.orEmpty()

    // Only one placeholder is replaced; when both qualify, the next-participation one wins and the
    // delay placeholder stays in the text.
    val hasNext = this.nextParticipateAt != 0L && result.contains("{NEXT_PARTICIPATE_TIME}")
    val hasDelay = this.delayCompleteAt != 0L && result.contains("{DELAY_COMPLETE_TIME}")

    if (hasNext) {
        result = result.replaceTimePlaceholder("{NEXT_PARTICIPATE_TIME}", this.nextParticipateAt)
    } else if (hasDelay) {
        result = result.replaceTimePlaceholder("{DELAY_COMPLETE_TIME}", this.delayCompleteAt)
    }

    return result
}

fun String.replaceTimePlaceholder(placeholder: String, time: Long): String {
    // A zero time or a missing placeholder strips the placeholder rather than leaving it raw.
    if (time == 0L || !this.contains(placeholder)) {
        return this.replace(placeholder, "")
    }

    // Past times clamp to zero and show 00:00:00. Example: 3,725,000 ms left gives 3725 s, then 1
    // h, 2 m, 5 s, which prints as "01:02:05".
    val remainingSecond = maxOf((time - Vellezo.serverTime) / 1000, 0L)
    val h = remainingSecond / 3600
    val m = (remainingSecond % 3600) / 60
    val s = remainingSecond % 60
    val timeText = String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)

    return this.replace(placeholder, timeText)
}

fun String.applyTextStyle(textSize: Int, timeSize: Int): CharSequence {
    val spannableString = SpannableStringBuilder(this)

    // Only the first match is styled. Text before it gets textSize dp in bold, the time gets
    // timeSize dp in normal style, and any text after it has no span. Without a match the string
    // comes back unstyled.
    val timeRegex = Regex("\\d{2}:\\d{2}:\\d{2}")
    val matchResult = timeRegex.find(this)

    matchResult?.let {
        val start = it.range.first
        val end = it.range.last + 1

        val textSpan = AbsoluteSizeSpan(textSize, true)
        val timeSpan = AbsoluteSizeSpan(timeSize, true)

        spannableString.setSpan(textSpan, 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        spannableString.setSpan(timeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    return spannableString
}
