// Stand-in for MPAndroidChart's BarChart, which no registry serves: a view that keeps the data and
// settings it is given and draws each entry as a plain bar, highlighted bars in the data set's
// highlight colour. It draws no legend, description or axes and takes no touches.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;

public class BarChart extends View {

    /** Width of a bar in x units, so bars one unit apart leave a small gap. */
    private static final float BAR_WIDTH = 0.85f;

    /**
     * In the library these getters return a Legend, Description, XAxis and YAxis; here each is a
     * bare ComponentBase that onDraw never uses.
     */
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase xAxis = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BarData data;
    private Highlight[] highlighted = new Highlight[0];
    private float extraLeft, extraTop, extraRight, extraBottom;
    private boolean fitBars;
    private boolean autoScaleMinMaxEnabled;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private float phaseY = 1f;
    private ValueAnimator animator;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    /** Space in pixels kept free on each side of the bars, besides the padding. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** With true the outer bars are drawn whole; otherwise half of each is cut at the edges. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return autoScaleMinMaxEnabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMaxEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    /** Replaces the highlighted bars; an empty array or null highlights none. */
    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights == null ? new Highlight[0] : highlights.clone();
        invalidate();
    }

    /**
     * Gives an empty copy when nothing is highlighted, while the library hands back its own array,
     * which is null until highlights are set.
     */
    public Highlight[] getHighlighted() {
        return highlighted.clone();
    }

    /** Grows the bars from the base line to their heights over the given time. */
    public void animateY(int durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) return;
        float left = getPaddingLeft() + extraLeft;
        float top = getPaddingTop() + extraTop;
        float right = getWidth() - getPaddingRight() - extraRight;
        float bottom = getHeight() - getPaddingBottom() - extraBottom;
        if (right <= left || bottom <= top) return;

        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float halfBar = BAR_WIDTH / 2f;
        float xFrom = fitBars ? minX - halfBar : minX;
        float xTo = fitBars ? maxX + halfBar : maxX;
        if (xTo <= xFrom) {
            xFrom -= halfBar;
            xTo += halfBar;
        }
        if (maxY <= minY) maxY = minY + 1f;
        float scaleX = (right - left) / (xTo - xFrom);
        float scaleY = (bottom - top) / (maxY - minY);
        float baseY = bottom + minY * scaleY;

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float centerX = left + (entry.getX() - xFrom) * scaleX;
                float valueY = baseY - entry.getY() * phaseY * scaleY;
                // The bar takes the highlight colour outright, while the library draws the
                // highlight over the bar at the data set's highlight alpha.
                barPaint.setColor(isHighlighted(s, entry) ? set.getHighLightColor() : set.getColor(i));
                canvas.drawRect(centerX - halfBar * scaleX, Math.min(valueY, baseY),
                        centerX + halfBar * scaleX, Math.max(valueY, baseY), barPaint);
                if (data.isDrawValuesEnabled()) {
                    float y = entry.getY();
                    // Values are written whole when integral and otherwise in full, not through
                    // the data set's value formatter as in the library, and the text colour and
                    // size are fixed here.
                    String text = y == (long) y ? String.valueOf((long) y) : String.valueOf(y);
                    canvas.drawText(text, centerX, Math.min(valueY, baseY) - valuePaint.descent(), valuePaint);
                }
            }
        }
        canvas.restore();
    }

    private boolean isHighlighted(int dataSetIndex, BarEntry entry) {
        for (Highlight highlight : highlighted) {
            if (highlight.getDataSetIndex() == dataSetIndex && highlight.getX() == entry.getX()) return true;
        }
        return false;
    }
}
