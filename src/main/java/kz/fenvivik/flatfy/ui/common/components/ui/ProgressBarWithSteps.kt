package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp2
import kz.fenvivik.flatfy.ui.common.extensions.dp4

/**
 * Progress from 0 to 100 drawn as a row of [STEPS] equal segments: the part up to the progress in
 * the active colour, the rest in the track colour.
 */
class ProgressBarWithSteps @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var progress = 0
    private val activePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.color(R.color.white) }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = context.color(R.color.mid_grey) }
    private val rect = RectF()

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    fun setProgressActiveColor(@ColorInt color: Int) {
        activePaint.color = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = resolveSize(dp4 + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val width = (this.width - paddingLeft - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (width <= 0f || bottom <= top) return
        val gap = dp2.toFloat()
        val stepWidth = (width - gap * (STEPS - 1)) / STEPS
        val activeEnd = left + width * progress / 100f
        val radius = (bottom - top) / 2
        for (i in 0 until STEPS) {
            val start = left + i * (stepWidth + gap)
            val end = start + stepWidth
            rect.set(start, top, end, bottom)
            canvas.drawRoundRect(rect, radius, radius, trackPaint)
            if (activeEnd > start) {
                rect.set(start, top, minOf(end, activeEnd), bottom)
                canvas.drawRoundRect(rect, radius, radius, activePaint)
            }
        }
    }

    private companion object {
        const val STEPS = 4
    }
}
