/*
 * Builds a Material shape drawable for a tooltip bubble whose top edge carries an arrow aimed at
 * the horizontal position of an anchor view. The companion factory constructs it and then calls
 * `loadFromAttributes`. That call sets the arrow size, records the anchor's screen x and visible
 * display frame, and sets fill, stroke and minimum size. Each later bounds change rebuilds the top
 * edge from those recorded values, and `draw` shifts the shape down to make room for the arrow.
 * The load step has to run before bounds are set, because until then `arrowSize` is 0 and
 * `displayFrame` is empty.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import com.google.android.material.internal.ThemeEnforcement
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MarkerEdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import kotlin.math.sqrt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp16

class JalvomexTooltipDrawable(
    private val context: Context,
    private val view: View,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : MaterialShapeDrawable(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {
    /**
     * These back the intrinsic size, and both stay 0 unless the attributes or setters provide a
     * value.
     */
    private var minWidth = 0
    private var minHeight = 0
    private var arrowSize = 0
    /**
     * This is captured once, during loading, so the arrow keeps aiming at this x even if the
     * anchor later moves.
     */
    private var anchorViewLocationStartX = 0
    private val displayFrame = Rect()

    private fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            kz.fenvivik.flatfy.R.styleable.Tooltip,
            defStyleAttr,
            defStyleRes
        ).run {
            arrowSize = dp16
            getAnchorViewLocationStartX(view)
            val color = MaterialColors.getColor(
                context,
                kz.fenvivik.flatfy.R.attr.colorOnBackground,
                this@JalvomexTooltipDrawable.javaClass.canonicalName
            )
            // This is the theme background at alpha 0.90·255 = 229.
            val alphaize95 = ColorUtils.setAlphaComponent(
                MaterialColors.getColor(
                    context,
                    android.R.attr.colorBackground,
                    this@JalvomexTooltipDrawable.javaClass.canonicalName
                ),
                (.90 * 255).toInt()
            )
            // This is `colorOnBackground` at alpha 0.60·255 = 153.
            val alphaize60 = ColorUtils.setAlphaComponent(color, (.60 * 255).toInt())
            // The 153-alpha overlay is composited onto the 229-alpha background, and the result is
            // the fill unless `Tooltip_backgroundTint` is set.
            val layer = MaterialColors.layer(alphaize95, alphaize60)
            fillColor = ColorStateList.valueOf(
                getColor(
                    kz.fenvivik.flatfy.R.styleable.Tooltip_backgroundTint,
                    layer
                )
            )
            strokeColor = ColorStateList.valueOf(
                MaterialColors.getColor(
                    context,
                    kz.fenvivik.flatfy.R.attr.colorSurface,
                    this@JalvomexTooltipDrawable.javaClass.canonicalName
                )
            )
            // An absent attribute gives 0, so the intrinsic size is 0 until a setter is called.
            minWidth = getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0)
            minHeight = getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0)
            recycle()
        }
    }

    override fun getIntrinsicWidth(): Int {
        return minWidth
    }

    override fun getIntrinsicHeight(): Int {
        return minHeight
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The shape moves down by arrowSize·(√2−1), for example 40·0.414 ≈ 16.6px, leaving room
        // above the top edge for the marker.
        canvas.translate(0f, (arrowSize * sqrt(2.0) - arrowSize).toFloat())
        super.draw(canvas)
        canvas.restore()
    }

    fun setMinHeight(height: Int) {
        // The arrow size is added, so the reported height covers both the bubble and the arrow.
        this.minHeight = height + arrowSize
        invalidateSelf()
    }

    fun setMinWidth(width: Int) {
        this.minWidth = width
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Intrinsic width follows the latest bounds, so a width from `setMinWidth` lasts only
        // until the next bounds change.
        minWidth = bounds.width()
        // The top edge has to be rebuilt here because the arrow offset depends on the bounds
        // width.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder().setTopEdge(createMarkerEdge()).build()
    }

    private fun getAnchorViewLocationStartX(v: View) {
        val locations = IntArray(2)
        v.getLocationOnScreen(locations)
        anchorViewLocationStartX = locations[0]
        v.getWindowVisibleDisplayFrame(displayFrame)
    }

    private fun createMarkerEdge(): EdgeTreatment {
        // The offset is measured from the centre of the edge. With display width 1080, anchor x
        // 800, arrow 40 and bounds 400, the offset is 1080−800−20−200 = 60, and the clamp to ±180
        // leaves it at 60.
        val offset = displayFrame.width() - anchorViewLocationStartX - arrowSize / 2F - bounds.width() / 2F
        // `coerceAtLeast(0)` keeps the clamp range valid when the bounds are narrower than the
        // arrow, because `coerceIn` throws if min exceeds max.
        val edgeOffset = ((bounds.width() - arrowSize) / 2F).coerceAtLeast(0F)
        return OffsetEdgeTreatment(MarkerEdgeTreatment(arrowSize.toFloat()), offset.coerceIn(-edgeOffset, edgeOffset))
    }

    companion object {
        private const val DEFAULT_STYLE = kz.fenvivik.flatfy.R.style.Jalvomex_Tooltip
        private const val DEFAULT_THEME_ATTR = kz.fenvivik.flatfy.R.attr.tooltipStyle

        @JvmOverloads
        fun createFromAttributes(
            view: View,
            attrs: AttributeSet?,
            defStyleAttr: Int = DEFAULT_THEME_ATTR,
            defStyleRes: Int = DEFAULT_STYLE
        ): JalvomexTooltipDrawable {
            val context = view.context
            val tooltipDrawable = JalvomexTooltipDrawable(context, view, attrs, defStyleAttr, defStyleRes)
            tooltipDrawable.loadFromAttributes(attrs, defStyleAttr, defStyleRes)
            return tooltipDrawable
        }

        fun create(view: View) = createFromAttributes(view, null, DEFAULT_THEME_ATTR, DEFAULT_STYLE)
    }
}
