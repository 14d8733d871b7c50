package co.vellezo.offerwall.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

/**
 * Shows the dialog even after the host saved its state (a late load result), where show() throws.
 */
internal fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager, tag: String) {
    fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
}

@Suppress("DEPRECATION")
internal fun <T : Parcelable> Bundle.getParcelableArrayListAsClass(key: String, clazz: Class<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(key, clazz) else getParcelableArrayList(key)

/**
 * Taps on the row report its adapter position; taps while it has none (being removed) are ignored.
 */
internal fun RecyclerView.ViewHolder.setItemViewOnClickListener(listener: (Int) -> Unit) {
    itemView.setOnClickListener {
        adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(listener)
    }
}
