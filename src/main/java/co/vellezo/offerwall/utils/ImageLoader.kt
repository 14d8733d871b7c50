package co.vellezo.offerwall.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import co.vellezo.offerwall.R
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads images from the server's URLs off the main thread and shows them in an ImageView. The view
 * keeps the URL it last asked for, so a recycled row never shows an image meant for its earlier
 * ad. Loaded images are kept in a small memory cache. A URL without a scheme is taken relative to
 * the setting vellezo.image.url, when it is set.
 */
object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val cache = LruCache<String, Bitmap>(32)

    private fun resolve(url: String): URL =
        System.getProperty("vellezo.image.url")?.takeIf { !url.contains("://") }?.let { URL(URL(it), url) } ?: URL(url)

    fun downloadFileAsync(url: String?, imageView: ImageView, placeholder: Int? = null) {
        imageView.setTag(R.id.image, url)
        placeholder?.let { imageView.setImageResource(it) }
        if (url.isNullOrBlank()) return
        cache.get(url)?.let {
            imageView.setImageBitmap(it)
            return
        }
        executor.execute {
            val bitmap = try {
                (resolve(url).openConnection() as HttpURLConnection).run {
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    try {
                        inputStream.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        disconnect()
                    }
                }
            } catch (e: Exception) {
                VellezoLogger.e("image load failed: ${e.message}")
                null
            } ?: return@execute
            cache.put(url, bitmap)
            mainHandler.post {
                if (imageView.getTag(R.id.image) == url) imageView.setImageBitmap(bitmap)
            }
        }
    }
}
