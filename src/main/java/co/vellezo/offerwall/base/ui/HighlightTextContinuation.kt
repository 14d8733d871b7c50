/*
 * Colors the tail of a text, from the first match of the fragment's highlight pattern to the end,
 * and shows the result in the fragment.
 */
package co.vellezo.offerwall.base.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

internal class HighlightTextContinuation(
    private val fragment: BaseListFragment
) : suspend (String) -> Unit {
    override suspend fun invoke(highlightText: String) {
        // With no match the plain string is shown. A match starting at index 4 in a 10-character
        // text colors indices 4 to 9.
        val updatedText = BaseListFragment.highlightRegex.find(highlightText)?.range?.first?.let {
            SpannableString(highlightText).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.ao_text_normal)),
                    it,
                    highlightText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
        } ?: highlightText
        fragment.showText(updatedText)
    }
}
