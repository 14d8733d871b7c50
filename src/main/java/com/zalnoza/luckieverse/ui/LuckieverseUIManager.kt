/*
 * Draws a draggable "+" floating button that opens WebViewActivity when tapped and hides itself
 * when dropped on a round red "삭제" target. The button is built in two ways: as a Compose function
 * that keeps its position and visibility in remembered state, and as a FrameLayout subclass for
 * View-based screens that tracks raw touch coordinates in fields. Both versions follow the same
 * steps. A drag past 20 px shows the delete zone and moves the button. On release, the button
 * hides if its center lies within 32 dp of the zone's center; otherwise the zone hides again. A
 * short touch without a drag launches the activity.
 */
package com.zalnoza.luckieverse.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

object LuckieverseUIManager {
    /**
     * Once isVisible turns false the function returns before emitting anything, so the button
     * stays gone for as long as this composition keeps its remembered state.
     */
    @Composable
    fun createFloatingButton() {
        val context = LocalContext.current
        val density = LocalDensity.current
        var isVisible = remember { mutableStateOf(true) }
        var offsetX by remember { mutableStateOf(0f) }
        var offsetY by remember { mutableStateOf(0f) }
        var isDragging by remember { mutableStateOf(false) }
        var showDeleteZone by remember { mutableStateOf(false) }
        var startTime by remember { mutableStateOf(0L) }

        if (!isVisible.value) return

        // Both children are centered in a full-size box, so an offset of (0, 0) puts the button's
        // box at the same center as the delete zone. The drop test relies on this.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // 삭제 영역 (중앙에 표시)
            if (showDeleteZone) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(
                            color = Color(0xFFFF4444),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "삭제",
                        color = Color.White,
                        style = TextStyle(fontSize = 16.sp)
                    )
                }
            }

            // 플로팅 버튼
            Box(
                modifier = Modifier
                    .offset { IntOffset(offsetX.toInt(), offsetY.toInt()) }
                    .pointerInput(Unit) {
                        // pointerInput(Unit) is never restarted, so these lambdas keep writing the
                        // same remembered state across recompositions.
                        var dragX = 0f
                        var dragY = 0f
                        detectDragGestures(
                            onDragStart = { startTime = System.currentTimeMillis(); isDragging = false; dragX = 0f; dragY = 0f },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                dragX += dragAmount.x
                                dragY += dragAmount.y
                                if (isDragging || abs(dragX) > 20f || abs(dragY) > 20f) {
                                    // dragX/dragY hold the movement not yet applied, so the 20 px
                                    // check applies to the total distance since the drag started,
                                    // as in the XML button, and slow drags move the button too.
                                    isDragging = true
                                    showDeleteZone = true
                                    offsetX += dragX
                                    offsetY += dragY
                                    dragX = 0f
                                    dragY = 0f
                                }
                            },
                            onDragEnd = {
                                val clickTime = System.currentTimeMillis() - startTime
                                if (isDragging) {
                                    // 32 dp is half of the 64 dp zone, and the distance is
                                    // measured from the shared center. Example at density 2:
                                    // radius 64 px, offset (40, 40) gives hypot ≈ 56.6, so the
                                    // button is hidden.
                                    val deleteZoneRadius = density.run { 32.dp.toPx() }
                                    val distance = hypot(offsetX, offsetY)
                                    if (distance <= deleteZoneRadius) {
                                        isVisible.value = false // 삭제
                                    } else {
                                        showDeleteZone = false
                                    }
                                } else if (clickTime < 200) {
                                    // 클릭만 했을 때
                                    val intent = Intent(context, WebViewActivity::class.java)
                                    // This branch runs only when the gesture had no accepted move
                                    // and lasted under 200 ms.
                                    context.startActivity(intent)
                                }
                            }
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // A tap that the drag detector does not claim reaches this onClick, which starts
                // the same activity.
                FloatingActionButton(
                    onClick = {
                        val intent = Intent(context, WebViewActivity::class.java)
                        context.startActivity(intent)
                    },
                    modifier = Modifier
                        .size(56.dp)
                        .background(
                            color = Color(0xFF2196F3),
                            shape = CircleShape
                        ),
                    containerColor = Color.Transparent
                ) {
                       Icon(Icons.Default.Add, contentDescription = "+")
                }
            }
        }
    }

    // XML 기반 플로팅 버튼 (Compose 없이 사용 가능)
    class XmlFloatingButton : FrameLayout {
        /**
         * initialX/initialY hold the button's position and initialTouchX/initialTouchY hold the
         * screen touch point, all recorded on ACTION_DOWN. Every move is measured from these
         * values.
         */
        private var button: AppCompatButton? = null
        private lateinit var deleteZone: TextView
        private var initialX = 0f
        private var initialY = 0f
        private var initialTouchX = 0f
        private var initialTouchY = 0f
        /**
         * Set only by the Activity constructor. When it is null, ACTION_UP falls back to the
         * view's own context.
         */
        private var activity: Activity? = null

        /**
         * setupDeleteZone runs first because the button's touch listener reads the lateinit
         * deleteZone. Adding the zone first also makes FrameLayout draw it beneath the button.
         */
        constructor(activity: Activity) : super(activity) {
            this.activity = activity
            setupDeleteZone()
            setupButton()
        }

        // Context만 받는 생성자 (Activity 아닌 경우)
        constructor(context: Context) : super(context) {
            setupDeleteZone()
            setupButton()
        }

        private fun setupDeleteZone() {
            deleteZone = TextView(context).apply {
                text = "삭제"
                setTextColor(android.graphics.Color.WHITE)
                gravity = Gravity.CENTER
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(android.graphics.Color.parseColor("#FF4444"))
                }
                visibility = View.GONE
                // The 64 dp size is truncated to whole pixels by dpToPx, for example 168 px at
                // density 2.625.
                layoutParams = LayoutParams(
                    dpToPx(64,context),
                    dpToPx(64,context)
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            addView(deleteZone)
        }

        private fun setupButton() {
            button = AppCompatButton(context).apply {
                text = "+"
                setTextColor(android.graphics.Color.WHITE)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(android.graphics.Color.parseColor("#2196F3"))
                }
                
                // These locals are captured by the listener, so each button keeps its own press
                // time and drag flag between events.
                var startTime = 0L
                var isDragging = false
                
                setOnTouchListener { view, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            startTime = System.currentTimeMillis()
                            initialX = view.x
                            initialY = view.y
                            // rawX/rawY are screen coordinates, so they stay steady while the view
                            // itself moves under the finger.
                            initialTouchX = event.rawX
                            initialTouchY = event.rawY
                            isDragging = false
                            true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // dx and dy are the total displacement since ACTION_DOWN. Example:
                            // down at rawX 100 and a move to 125 gives dx 25, which is over 20, so
                            // the button moves to initialX + 25.
                            val dx = event.rawX - initialTouchX
                            val dy = event.rawY - initialTouchY
                            
                            if (abs(dx) > 20 || abs(dy) > 20) {
                                isDragging = true
                                deleteZone.visibility = View.VISIBLE
                                view.x = initialX + dx
                                view.y = initialY + dy
                            }
                            true
                        }
                        MotionEvent.ACTION_UP -> {
                            val clickTime = System.currentTimeMillis() - startTime
                            
                            if (isDragging) {
                                // 삭제 영역에 있는지 확인
                                if (isViewInDeleteZone(view, deleteZone)) {
                                    // Only the whole container is hidden. The button keeps its
                                    // dragged x/y.
                                    this@XmlFloatingButton.visibility = View.GONE
                                }
                                deleteZone.visibility = View.GONE
                            } else if (clickTime < 200) {
                                // 클릭 이벤트
                                val intent = Intent(context, WebViewActivity::class.java)
                                // A tap counts as a click only when no move passed 20 px and the
                                // press lasted under 200 ms. A context that is not an Activity
                                // can start an activity only in a new task.
                                activity?.startActivity(intent) ?: context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }
                            // ACTION_UP returns false, while DOWN and MOVE return true to keep
                            // receiving the gesture.
                            false
                        }
                        else -> false
                    }
                }
                
                // setMargins takes pixels, so the 20 px right and 50 px bottom gaps do not scale
                // with density, unlike the 56 dp size.
                layoutParams = LayoutParams(
                    dpToPx(56,context),
                    dpToPx(56,context))
                .apply {
                    gravity = Gravity.BOTTOM or Gravity.END
                    setMargins(0, 0, 20, 50)
                }
            }
            addView(button)
        }

        /**
         * Compares the centers of both views in screen coordinates, so the result does not depend
         * on their parents. Example: button center (500, 900) and zone center (520, 930) are 36 px
         * apart, which is inside a 32 dp radius of 84 px at density 2.625.
         */
        private fun isViewInDeleteZone(view: View, deleteZone: View): Boolean {
            val location = IntArray(2)
            val deleteZoneLocation = IntArray(2)
            
            view.getLocationOnScreen(location)
            deleteZone.getLocationOnScreen(deleteZoneLocation)
            
            // Integer division drops half a pixel for odd widths or heights.
            val viewCenterX = location[0] + view.width / 2
            val viewCenterY = location[1] + view.height / 2
            val deleteZoneCenterX = deleteZoneLocation[0] + deleteZone.width / 2
            val deleteZoneCenterY = deleteZoneLocation[1] + deleteZone.height / 2
            
            val distance = sqrt(
                (viewCenterX - deleteZoneCenterX).toDouble().pow(2.0) +
                (viewCenterY - deleteZoneCenterY).toDouble().pow(2.0)
            )
            
            return distance <= dpToPx(32,context).toDouble() // 삭제 영역의 반지름
        }

        /**
         * Converts by multiplying by the display density and truncating toward zero. Example: 56
         * dp at 2.625 gives 147.0, which becomes 147.
         */
        private fun dpToPx(dp: Int, context: Context): Int {
            val density = context.resources.displayMetrics.density
            return (dp * density).toInt()
        }
    }

    /**
     * XML 기반 플로팅 버튼 생성 (Java 친화적)
     */
    @JvmStatic
    fun createXmlFloatingButton(context: Context): View {
        // Returns a button with no activity reference, so clicks start WebViewActivity through the
        // given context, in a new task.
        return XmlFloatingButton(context)
    }

    @JvmStatic
    fun createXmlFloatingButton(activity: Activity): View {
        return XmlFloatingButton(activity)
    }
}
