package co.vellezo.offerwall.ui.popup

import android.text.Html
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.vellezo.offerwall.data.PopupEntity
import co.vellezo.offerwall.data.repo.TrackingRepository
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.utils.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * A popup page that is one image.
 */
class VellezoOfwPopupImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val image = VellezoOfwPopupImageFinder(view)

    fun bind(popup: PopupEntity.Image) {
        image().contentDescription = popup.popupImageAlt
        ImageLoader.downloadFileAsync(popup.popupImage, image())
    }
}

/**
 * A popup page for an ad: its image, title, subtitle and button text.
 */
class VellezoOfwPopupAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val image = VellezoOfwPopupAdImageLookup(view)
    private val title = VellezoOfwPopupAdTitleLookup(view)
    private val subTitle = VellezoOfwPopupAdSubTitleLookup(view)
    private val participate = VellezoOfwPopupAdParticipateLookup(view)

    fun bind(popup: PopupEntity.Ad) {
        ImageLoader.downloadFileAsync(popup.thumbImage, image())
        title().text = Html.fromHtml(popup.title)
        subTitle().text = Html.fromHtml(popup.subTitle)
        participate().text = popup.buttonText
    }
}

internal object TrackingRepositoryInitializer : () -> TrackingRepository {
    override fun invoke(): TrackingRepository = VellezoInternal.trackingRepository
}

/**
 * Ticks every INTERVAL seconds on the main thread, for the popup pages' auto-scroll.
 */
internal object AutoScrollPublishSubjectInitializer : () -> Observable<Long> {
    private const val INTERVAL = 3L

    override fun invoke(): Observable<Long> =
        Observable.interval(INTERVAL, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
}
