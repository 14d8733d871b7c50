/*
 * Tells a list differ when two popups are the same entry and when they are unchanged.
 */
package co.vellezo.offerwall.ui.popup

import androidx.recyclerview.widget.DiffUtil

import co.vellezo.offerwall.data.PopupEntity

class PopupDataDiffCallback : DiffUtil.ItemCallback<PopupEntity>() {
    /**
     * Images and ads match by id alone; any other pair, including mixed types, needs full
     * equality.
     */
    override fun areItemsTheSame(oldItem: PopupEntity, newItem: PopupEntity): Boolean {
        return if (oldItem is PopupEntity.Image && newItem is PopupEntity.Image) {
            oldItem.id == newItem.id
        } else if (oldItem is PopupEntity.Ad && newItem is PopupEntity.Ad) {
            oldItem.id == newItem.id
        } else {
            oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: PopupEntity, newItem: PopupEntity): Boolean {
        return oldItem == newItem
    }

}
