package com.obvalin.plugin

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Pages shrink and fade as they slide away from the centre.
 */
class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.alpha = 0f
            return
        }
        val scale = max(MIN_SCALE, 1 - abs(position))
        val horizontal = page.width * (1 - scale) / 2
        val vertical = page.height * (1 - scale) / 2
        page.translationX = if (position < 0) horizontal - vertical / 2 else vertical / 2 - horizontal
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
    }

    private companion object {
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.5f
    }
}
