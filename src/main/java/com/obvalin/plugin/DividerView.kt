package com.obvalin.plugin

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvalin.R

/**
 * A dashed line through the middle of the view, horizontal or vertical.
 */
class DividerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val vertical: Boolean

    init {
        val dp = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.DividerView)
        paint.color = a.getColor(R.styleable.DividerView_color, context.getColor(R.color.text_color_50))
        paint.strokeWidth = a.getDimension(R.styleable.DividerView_dashThickness, 2 * dp)
        paint.pathEffect = DashPathEffect(floatArrayOf(a.getDimension(R.styleable.DividerView_dashLength, 4 * dp),
                a.getDimension(R.styleable.DividerView_dashGap, 4 * dp)), 0f)
        vertical = a.getInt(R.styleable.DividerView_orientation, 0) == 1
        a.recycle()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (vertical) canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), paint)
        else canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, paint)
    }
}
