package co.vellezo.offerwall.ui.base.list

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.data.BannerEntity
import co.vellezo.offerwall.utils.ImageLoader

/**
 * A banner page that is one image on the banner's background colour.
 */
class VellezoOfwBannerImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val image = VellezoOfwBannerImageViewHolderImage(view)

    fun bind(banner: BannerEntity.Image) {
        itemView.setBannerBackground(banner.backgroundColor)
        image()?.let {
            it.contentDescription = banner.bannerImageAlt
            ImageLoader.downloadFileAsync(banner.bannerImage, it)
        }
    }
}

/**
 * A banner page for an ad: its icon, title and subtitle on the banner's background colour.
 */
class VellezoOfwBannerAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val background = VellezoOfwBannerAdViewHolderBackground(view)
    private val icon = VellezoOfwBannerAdViewHolderIcon(view)
    private val title = VellezoOfwBannerAdViewHolderTitle(view)
    private val subTitle = VellezoOfwBannerAdViewHolderSubTitle(view)

    fun bind(banner: BannerEntity.Ad) {
        (background() ?: itemView).setBannerBackground(banner.backgroundColor)
        icon()?.let { ImageLoader.downloadFileAsync(banner.iconImage, it) }
        title()?.text = Html.fromHtml(banner.title)
        subTitle()?.text = Html.fromHtml(banner.subTitle)
    }
}

/**
 * A colour the server did not give as #RRGGBB (or #AARRGGBB) leaves the layout's own background.
 */
private fun View.setBannerBackground(color: String) {
    try {
        setBackgroundColor(Color.parseColor(color))
    } catch (e: IllegalArgumentException) {
    }
}
