/*
 * Draws a suffix string next to the typed text of a Material text input, or at the start of the
 * field. The suffix comes from the `input_suffix` attribute or `setSuffix`. `onMeasure` sets the
 * start padding for the chosen gravity, `calculateSuffixXPosition` turns that padding and the text
 * width into an x coordinate, and `onDraw` paints the suffix on the text baseline with the field's
 * own paint.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.textfield.TextInputEditText
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.dp4f

class InputWithSuffix : TextInputEditText {
    private val _suffixPadding = dp4f
    private var _suffix: String? = null
    private var _suffixGravity: Int = Gravity.END
    /**
     * Property initializers run after the super constructor, so this holds the start padding the
     * style applied, and `onMeasure` can rebuild padding from it on every pass.
     */
    private val initialStartPadding = paddingStart

    /**
     * This constructor reads no attributes, so `_suffix` stays null and nothing is drawn until
     * `setSuffix` is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.editTextStyle)
    /**
     * Reads the suffix attribute and turns on select-all-on-focus; the two-argument constructor
     * delegates here so inflated views get the declared suffix.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The passed `defStyleAttr` only reaches `super`; the suffix itself resolves against
        // `editTextStyle` with `Jalvomex_Input` as the fallback style.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.InputWithSuffix,
            R.attr.editTextStyle,
            R.style.Jalvomex_Input
        ).apply {
            _suffix = getString(R.styleable.InputWithSuffix_input_suffix)
            setSelectAllOnFocus(true)
        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        when (_suffixGravity) {
            // START doubles the start padding to leave a gap for the suffix, for example 16px
            // becomes 32px, and any other gravity leaves padding as it is.
            Gravity.START -> setPaddingRelative(initialStartPadding.times(2), paddingTop, paddingEnd, paddingBottom)
            Gravity.END -> setPaddingRelative(initialStartPadding, paddingTop, paddingEnd, paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The suffix appears only once the field holds non-blank text.
        if (text.isNullOrBlank()) return
        if (_suffix.isNullOrBlank()) return
        // `maxOf` keeps x at least `_suffixPadding` from the left edge, and using `baseline` as y
        // lines the suffix up with the text.
        _suffix?.also { canvas.drawText(it, maxOf(calculateSuffixXPosition(), _suffixPadding), baseline.toFloat(), paint) }
    }

    private fun calculateSuffixXPosition() = when (_suffixGravity) {
        // With a doubled start padding of 32px, x is 16 plus `_suffixPadding`, the middle of the
        // added gap.
        Gravity.START -> paddingStart.div(2) + _suffixPadding
        // The suffix follows the text: text 50px wide with a 16px start padding gives x = 66 +
        // `_suffixPadding`.
        Gravity.END -> paint.measureText(text.toString()) + paddingStart + _suffixPadding
        else -> throw IllegalStateException("Unsupported gravity for suffix for input")
    }

    fun setSuffix(suffix: String) {
        _suffix = suffix
        // Only a redraw is needed, because padding does not depend on the suffix.
        invalidate()
    }

    fun setSuffixGravity(gravity: Int) {
        if (_suffixGravity == gravity) return
        _suffixGravity = gravity
        // `requestLayout` makes `onMeasure` reapply the padding for the new gravity; a value other
        // than START or END throws in `calculateSuffixXPosition` at the next draw of non-blank
        // text.
        requestLayout()
    }
}
