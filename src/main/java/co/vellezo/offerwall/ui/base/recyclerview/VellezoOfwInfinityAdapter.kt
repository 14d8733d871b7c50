package co.vellezo.offerwall.ui.base.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose pages go round: with more than one item the count is endless and each position
 * wraps onto the list (with 3 items, position 3001 is item 1). A list equal item by item to the
 * current one is not shown again.
 */
abstract class VellezoOfwInfinityAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    var currentList: List<T> = emptyList()
        private set

    fun submitList(list: List<T>?) {
        val newList = list.orEmpty()
        val same = newList.size == currentList.size && newList.indices.all {
            diffCallback.areItemsTheSame(currentList[it], newList[it]) &&
                diffCallback.areContentsTheSame(currentList[it], newList[it])
        }
        if (same) return
        currentList = ArrayList(newList)
        notifyDataSetChanged()
    }

    fun getAbsolutePosition(position: Int): Int =
        if (currentList.size > 1) position % currentList.size else 0

    fun getItem(position: Int): T = currentList[getAbsolutePosition(position)]

    /**
     * A multiple of the item count, so it shows the first item with room to page backwards.
     */
    fun getInfinityFirstPosition(): Int = if (currentList.size > 1) currentList.size * 1000 else 0

    override fun getItemCount(): Int = if (currentList.size > 1) Int.MAX_VALUE else currentList.size
}
