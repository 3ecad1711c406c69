package com.obvalin.plugin

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.obvalin.R
import kotlin.math.cos
import kotlin.math.min

/**
 * An indeterminate progress arc that turns around a rim and grows and shrinks while it spins.
 */
class ProgressWheel(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val circleRadius: Int
    private val fillRadius: Boolean
    private val turnsPerSecond: Float
    private val cycleTime: Int
    private val bounds = RectF()
    private var spinning: Boolean
    private var angle = 0f
    private var lastTime = 0L

    init {
        val dp = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel)
        barPaint.color = a.getColor(R.styleable.ProgressWheel_matProg_barColor, context.getColor(R.color.accent))
        barPaint.strokeWidth = a.getDimension(R.styleable.ProgressWheel_matProg_barWidth, 4 * dp)
        rimPaint.color = a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0)
        rimPaint.strokeWidth = a.getDimension(R.styleable.ProgressWheel_matProg_rimWidth, 4 * dp)
        circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (28 * dp).toInt())
        fillRadius = a.getBoolean(R.styleable.ProgressWheel_matProg_fillRadius, false)
        turnsPerSecond = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.64f)
        cycleTime = a.getInt(R.styleable.ProgressWheel_matProg_barSpinCycleTime, 460)
        spinning = a.getBoolean(R.styleable.ProgressWheel_matProg_progressIndeterminate, false)
        a.recycle()
    }

    fun spin() {
        spinning = true
        lastTime = 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(2 * circleRadius + paddingLeft + paddingRight, widthMeasureSpec),
                resolveSize(2 * circleRadius + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val inner = min(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) / 2f
        val r = (if (fillRadius) inner else min(inner, circleRadius.toFloat())) - barPaint.strokeWidth / 2
        val cx = paddingLeft + (w - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (h - paddingTop - paddingBottom) / 2f
        bounds.set(cx - r, cy - r, cx + r, cy + r)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawArc(bounds, 0f, 360f, false, rimPaint)
        if (!spinning) return
        val now = SystemClock.uptimeMillis()
        if (lastTime > 0) angle = (angle + (now - lastTime) * turnsPerSecond * 0.36f) % 360f
        lastTime = now
        // The arc grows from 16 to 270 degrees over one cycle and shrinks back over the next.
        val phase = (now % (2L * cycleTime)) * Math.PI / cycleTime
        val sweep = 16f + 127f * (1 - cos(phase).toFloat())
        canvas.drawArc(bounds, angle - 90f, sweep, false, barPaint)
        postInvalidateOnAnimation()
    }
}
