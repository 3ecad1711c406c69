package com.obvalin.utility.customseekbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.obvalin.databinding.WidgetStepsViewBinding

/**
 * The incentive targets on a step bar: each target above its dot and its reward below.
 */
class StepsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private lateinit var binding: WidgetStepsViewBinding
    private var completedPosition = 0
    private var labels = emptyArray<String>()
    private var footers = emptyArray<String>()
    private var currency: String? = null
    private var barColor = 0
    private var progressColor = 0
    private var labelColor = 0

    /** Builds the view anew; the setters below then describe it and drawView shows it. */
    fun init(): StepsView {
        binding = WidgetStepsViewBinding.inflate(LayoutInflater.from(context), this, true)
        return this
    }

    fun setCompletedPosition(completedPosition: Int) = apply { this.completedPosition = completedPosition }

    fun setLabels_2(labels: Array<String>) = apply { this.labels = labels }

    fun setFooters(footers: Array<String>) = apply { this.footers = footers }

    fun setCurrency(currency: String?) = apply { this.currency = currency }

    fun setBarColorIndicator_2(color: Int) = apply { barColor = color }

    fun setProgressColorIndicator_2(color: Int) = apply { progressColor = color }

    fun setLabelColorIndicator_2(color: Int) = apply { labelColor = color }

    fun drawView() {
        binding.stepsIndicatorView.let {
            it.numOfSteps = labels.size
            it.completedPosition = completedPosition
            it.barColor = barColor
            it.progressColor = progressColor
            var placed: List<Float>? = null
            it.onDrawListener = { positions ->
                if (positions != placed) {
                    placed = positions
                    post {
                        place(binding.labelsContainer, labels.toList(), positions)
                        place(binding.labelsBottom, footers.map { footer -> (currency ?: "") + footer }, positions)
                    }
                }
            }
            it.requestLayout()
            it.invalidate()
        }
    }

    private fun place(container: FrameLayout, texts: List<String>, positions: List<Float>) {
        container.removeAllViews()
        texts.zip(positions).forEach { (text, x) ->
            val label = TextView(context)
            label.text = text
            label.setTextColor(labelColor)
            label.measure(0, 0)
            label.translationX = x - label.measuredWidth / 2f
            container.addView(label)
        }
    }
}
