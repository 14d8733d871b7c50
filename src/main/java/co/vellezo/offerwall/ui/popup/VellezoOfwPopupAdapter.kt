/*
 * Shows PopupEntity items, either images or ads, in an infinity adapter and reports clicks with
 * the item and its absolute position. getItemViewType turns each item's subtype into a PopupType
 * ordinal. onCreateViewHolder uses that ordinal to inflate the matching layout and attach the
 * click handling. onBindViewHolder then casts the item back to the subtype that holder expects, so
 * all three must use the same mapping.
 */
package co.vellezo.offerwall.ui.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.ui.base.recyclerview.VellezoOfwInfinityAdapter
import co.vellezo.offerwall.utils.setItemViewOnClickListener

class VellezoOfwPopupAdapter(private val onPopupClick: ((PopupEntity, position: Int) -> Unit)? = null) :
    VellezoOfwInfinityAdapter<PopupEntity, RecyclerView.ViewHolder>(PopupDataDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).run {
            when (viewType) {
                PopupType.IMAGE.ordinal -> {
                    onPopupClick(VellezoOfwPopupImageViewHolder(inflate(R.layout.vellezo_ofw_popup_image_item, parent, false)))
                }
                PopupType.AD.ordinal -> {
                    onPopupClick(VellezoOfwPopupAdViewHolder(inflate(R.layout.vellezo_ofw_popup_ad_item, parent, false)))
                }
                else -> {
                    // Reached by any ordinal that getItemViewType does not produce.
                    throw IllegalArgumentException("Invalid viewType")
                }
            }
        }
    }

    /**
     * The listener's value is used both to fetch the item and, through getAbsolutePosition, as the
     * reported position. Without a callback, clicks do nothing.
     */
    private fun onPopupClick(holder: RecyclerView.ViewHolder) = holder.apply {
        setItemViewOnClickListener {
            getItem(it).also { popup->
                onPopupClick?.invoke(popup, getAbsolutePosition(it))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).let { popup ->
            when (holder) {
                is VellezoOfwPopupImageViewHolder -> {
                    // The cast holds because only an Image item gets the IMAGE type that creates
                    // this holder.
                    holder.bind(popup as PopupEntity.Image)
                }
                is VellezoOfwPopupAdViewHolder -> {
                    holder.bind(popup as PopupEntity.Ad)
                }
            }
        }
    }

    /**
     * There is no else branch, so this when must list every PopupEntity subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is PopupEntity.Image -> PopupType.IMAGE.ordinal
            is PopupEntity.Ad -> PopupType.AD.ordinal
        }
    }

}
