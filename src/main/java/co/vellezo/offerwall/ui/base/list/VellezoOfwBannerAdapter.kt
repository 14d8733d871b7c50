/*
 * Feeds a RecyclerView from one shared items list, inflating an image or ad holder per
 * BannerEntity subclass and attaching a click listener to each holder it creates. Every lookup
 * maps the adapter position back into items by modulo, so callers can scroll from
 * getInfinityFirstPosition in either direction; submitList replaces the list and redraws
 * everything.
 */
package co.vellezo.offerwall.ui.base.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.utils.setItemViewOnClickListener

class VellezoOfwBannerAdapter(
    private val onBannerClick: ((BannerEntity, Int) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<BannerEntity>()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // View types are BannerType ordinals, matching getItemViewType; any other value
            // throws.
            BannerType.IMAGE.ordinal -> inflater
                .inflate(R.layout.vellezo_ofw_banner_image_item, parent, false)
                .let(::VellezoOfwBannerImageViewHolder)
                .also(::onBannerClick)
            BannerType.AD.ordinal -> inflater
                .inflate(R.layout.vellezo_ofw_banner_ad_item, parent, false)
                .let(::VellezoOfwBannerAdViewHolder)
                .also(::onBannerClick)
            else -> throw IllegalArgumentException("Invalid viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VellezoOfwBannerImageViewHolder -> holder.bind(getItem(position) as BannerEntity.Image)
            is VellezoOfwBannerAdViewHolder -> holder.bind(getItem(position) as BannerEntity.Ad)
        }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is BannerEntity.Image -> BannerType.IMAGE
            is BannerEntity.Ad -> BannerType.AD
        }.ordinal

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    private fun getItem(position: Int): BannerEntity {
        val absolutePosition = getAbsolutePosition(position)
        return items[absolutePosition]
    }

    private fun getAbsolutePosition(position: Int): Int =
        if (items.size > 1) position % items.size else 0

    fun getInfinityFirstPosition(): Int {
        // Starting mid-range leaves room to scroll backwards; with 4 items this is 4000, and 4000
        // % 4 = 0 shows the first banner.
        return if (items.size > 1) items.size * 1000 else 0
    }

    // With more than one banner the list is endless; positions wrap around the items.
    override fun getItemCount(): Int {
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    private fun onBannerClick(holder: RecyclerView.ViewHolder) {
        // The listener gets an adapter position, which is wrapped again so the callback receives
        // the index into items.
        holder.setItemViewOnClickListener { position ->
            getItem(position).also { entity ->
                onBannerClick?.invoke(entity, getAbsolutePosition(position))
            }
        }
    }

    fun submitList(newItems: List<BannerEntity>) {
        // List equality compares elements, so resubmitting equal banners skips the redraw.
        if (items == newItems) return
        items.clear()
        items.addAll(newItems)
        // A full refresh is needed because the item count jumps between the list size and
        // Int.MAX_VALUE when the size crosses one.
        notifyDataSetChanged()
    }
}
