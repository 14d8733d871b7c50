/*
 * Refreshes the container whenever paging comes to rest, and cancels and clears its job as soon as
 * the user starts dragging; the settling state is ignored.
 */
package co.vellezo.offerwall.base.ui

import androidx.viewpager2.widget.ViewPager2

internal class PageScrollCallback(private val container: PageContainer): ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            // 스크롤이 멈췄을 때.
            ViewPager2.SCROLL_STATE_IDLE -> {
                container.refresh()
            }
            // 스와이프로 화면이 움직이고 있을 때.
            ViewPager2.SCROLL_STATE_DRAGGING -> {
                container.job?.cancel()
                container.job = null
            }
        }
    }
}
