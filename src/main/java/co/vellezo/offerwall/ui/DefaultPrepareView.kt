/*
 * Full-screen prepare overlay that shows a reward count and an optional configured drawable, then
 * fades itself out. On attach it works out how long to stay visible, using the frame durations
 * when the drawable is an AnimationDrawable. It then schedules an automatic hide on the main
 * thread and starts the drawable. hide() fades alpha to zero, sets GONE and then calls
 * onPrepareViewHide, and a tap anywhere on the inflated layout triggers it early.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.R
import co.vellezo.offerwall.utils.CountAnimationTextView
import java.text.DecimalFormat

internal class DefaultPrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        PrepareView(context, attrs, defStyleAttr) {

    /**
     * Milliseconds before the automatic hide; replaced on attach when the drawable is an
     * AnimationDrawable.
     */
    var duration: Long = 1800
    var textAnimationDuration: Long = 1000
    var drawable: Drawable? = VellezoInternal.config.prepareViewDrawable

    init {
        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.view_prepare, null)
        addView(view)
        view.setOnClickListener { hide() }
    }

    override fun setAvailableReward(name: String?, unit: String?, points: Int) {
        val titleText = findViewById<TextView>(R.id.lbl_title)

        if (name != null) {
            titleText.text = "지금 받을 수 있는 $name!"
        }
        // A configured prepareViewText overrides the name-based title; with neither set, the
        // layout's own text stays.
        if (VellezoInternal.config.prepareViewText != null) {
            titleText.text = VellezoInternal.config.prepareViewText
        }

        val countText = findViewById<CountAnimationTextView>(R.id.lbl_counter)
        countText.setAnimationDuration(textAnimationDuration)
        countText.setDecimalFormat(DecimalFormat("#,###"))
        // Counts up from 0 to points over textAnimationDuration ms with comma grouping, e.g. 12345
        // ends as 12,345.
        countText.countAnimation(0, points)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            val drawable = this.drawable
            if (drawable is AnimationDrawable) {
                // show the view for the whole animation plus a short margin
                var duration: Long = 0
                val count = drawable.numberOfFrames - 1
                for (i in 0..count) {
                    duration += drawable.getDuration(i).toLong()
                }
                // E.g. three frames of 100 ms give 300 + 500 = 800 ms.
                this.duration = duration + 500
            }
        } catch (e: Exception) {
        }

        try {
            // The thread only posts to the main looper, so the check runs on the UI thread after
            // duration ms; if the view is already GONE, hide is not run again.
            Thread {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed({
                    if (visibility == View.GONE) {
                        return@postDelayed
                    }
                    hide()
                }, duration)
            }.start()
        } catch (e: Exception) {
        }
        startAnim()
    }

    fun startAnim() {
        Thread {
            val iv = findViewById<ImageView>(R.id.view_counter_anim)
            try {
                val drawable = this@DefaultPrepareView.drawable
                if (drawable is AnimationDrawable) {
                    // One-shot play stops on the last frame, matching the single pass the hide
                    // delay was computed from.
                    drawable.isOneShot = true
                    iv.post{
                        iv.setBackgroundDrawable(drawable)
                        drawable.start()
                    }

                } else if (drawable != null) {
                    iv.post { iv.setImageDrawable(drawable) }
                }
            } catch (e: OutOfMemoryError) {
            } catch (ee: Exception){
            }
        }.start()
    }

    fun hide() {
        val counterAnimView = findViewById<ImageView?>(R.id.view_counter_anim)
        try {
            // An exception here, including when no view animation is set, is ignored so the fade
            // still runs.
            counterAnimView!!.animation.cancel()
        } catch (ignored: Exception) {
        }

        animate().alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(200)
                .withEndAction {
                    visibility = View.GONE
                    onPrepareViewHide?.invoke()
                }
    }


}
