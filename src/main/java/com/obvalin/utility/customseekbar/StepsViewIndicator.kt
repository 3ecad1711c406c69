package com.obvalin.utility.customseekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obvalin.R

/**
 * A bar with one dot per step; the steps before completedPosition and the bar up to them are drawn
 * in the progress colour.
 */
class StepsViewIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val density = resources.displayMetrics.density
    private val radius = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density }
    var numOfSteps: Int
    var completedPosition = 0
    var barColor = 0
    var progressColor = 0

    /** Runs after each layout with the dots' centres, so labels can line up with them. */
    var onDrawListener: ((List<Float>) -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StepsViewIndicator)
        numOfSteps = a.getInt(R.styleable.StepsViewIndicator_numOfSteps, 0)
        a.recycle()
    }

    /** The centres of the dots, spread evenly over the width. */
    fun stepPositions(): List<Float> {
        val left = paddingLeft + 2 * radius
        val span = width - paddingRight - 2 * radius - left
        return List(numOfSteps) { if (numOfSteps == 1) left + span / 2 else left + span * it / (numOfSteps - 1) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (4 * radius).toInt())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        onDrawListener?.invoke(stepPositions())
    }

    override fun onDraw(canvas: Canvas) {
        val steps = stepPositions()
        if (steps.isEmpty()) return
        val y = height / 2f
        paint.color = barColor
        canvas.drawLine(steps.first(), y, steps.last(), y, paint)
        if (completedPosition > 0) {
            paint.color = progressColor
            canvas.drawLine(steps.first(), y, steps[minOf(completedPosition, steps.size) - 1], y, paint)
        }
        steps.forEachIndexed { i, x ->
            paint.color = if (i < completedPosition) progressColor else barColor
            canvas.drawCircle(x, y, radius, paint)
        }
    }
}
