/*
 * Builds a selectable tile: an outer outlined card with a transparent background holds an inset
 * inner card, which stacks a background image, a one-line title, an "unavailable" badge and a
 * checkbox. Taps on the outer card toggle the checkbox. The checkbox's change listener forwards
 * the event to the caller's listener and animates the outer card's stroke in or out. Setting
 * non-blank unavailable text swaps the checkbox for the badge and blocks tap toggling; blank or
 * null text restores the checkbox.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.view.isVisible
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible

class CheckboxCard : MaterialCardView {

    private val checkbox: MaterialCheckBox
    private val textView: MaterialTextView
    private val unavailableTextView: MaterialTextView
    val backImage: ImageView
    private val materialCardView: MaterialCardView
    /**
     * 12.toPx(), shared by the title's padding and the badge's margins.
     */
    private val dp12 = 12.toPx()

    // Animates the card's stroke width when the checked state changes
    private val animator: ValueAnimator by lazy {
        // The 0 to 5.toPx() range only holds until the first check change, because the listener
        // replaces both values with setIntValues.
        ValueAnimator.ofInt(0, 5.toPx()).apply {
            addUpdateListener { animation ->
                strokeWidth = animation.animatedValue as Int
            }
        }
    }
    private var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    /**
     * Gate for tap toggling. setUnavailableText sets it to false whenever badge text is present.
     */
    private var isCardCheckable = true

    /**
     * Every child is built with the same attrs, so each child also reads the attributes set on the
     * CheckboxCard tag.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.materialCardViewOutlinedStyle) {

        backImage = ImageView(context, attrs).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END).apply {
                topMargin = 24.toPx()
            }
        }

        // Not clickable, so its state changes only through taps on the card or through toggle().
        checkbox = MaterialCheckBox(context, attrs, R.attr.checkboxStyle).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
            isClickable = false
            background = ColorDrawable(Color.TRANSPARENT)
        }

        textView = MaterialTextView(context, attrs, android.R.attr.textViewStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM or Gravity.START)
            setPaddingRelative(dp12, dp12, dp12, dp12)
            maxLines = 1
            setTextAppearance(context, R.style.TA_Subtitle)
        }

        unavailableTextView = MaterialTextView(context, attrs, android.R.attr.textViewStyle).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START).apply {
                topMargin = dp12
                marginStart = dp12
            }
            setPaddingRelative(dp4, dp4, dp4, dp4)
            maxLines = 1
            setTextAppearance(context, R.style.TA_Badge)
            setTextColor(color(R.color.white))
            setBackgroundResource(R.drawable.bg_primary_rounded_2)
            // This starting state never lasts, because setUnavailableText in this constructor
            // always makes the badge either visible or gone.
            invisible()
        }

        // The 4dp margins leave a gap inside the outer card where its animated stroke shows. The
        // checkbox is added last, so it is drawn above the image and the text.
        materialCardView = MaterialCardView(context, attrs, R.attr.materialCardViewOutlinedStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                topMargin = dp4
                bottomMargin = dp4
                marginStart = dp4
                marginEnd = dp4
            }
            shapeAppearanceModel = ShapeAppearanceModel
                .builder(context, R.style.Jalvomex_Shape_Round_4dp, R.style.Jalvomex_Shape_Round_4dp)
                .build()
            isClickable = false
            addView(backImage)
            addView(textView)
            addView(unavailableTextView)
            addView(checkbox)
        }

        // A missing title falls back to "", a missing image to resource id 0, and a missing
        // unavailable text to null, which setUnavailableText treats as available. recycle() comes
        // after all the reads.
        context.obtainStyledAttributes(attrs, R.styleable.CheckboxCard, 0, 0).apply {
            val text = getString(R.styleable.CheckboxCard_checkboxCard_text)
                ?: ""
            textView.text = text
            val img = getResourceId(R.styleable.CheckboxCard_checkboxCard_img, 0)
            backImage.setImageResource(img)

            val unavailableText =
                getString(R.styleable.CheckboxCard_checkboxCard_unavailableText)
            setUnavailableText(unavailableText)
            recycle()
        }

        shapeAppearanceModel = ShapeAppearanceModel
            .builder(context, R.style.Jalvomex_Shape_Round_8dp, R.style.Jalvomex_Shape_Round_8dp)
            .build()

        // The card starts with no stroke, matching the unchecked checkbox.
        strokeWidth = 0
        setCardBackgroundColor(Color.TRANSPARENT)

        addView(materialCardView)
        // The caller is notified before the animation starts. cancel() freezes a running
        // animation, so the next one starts from the current width. For example, unchecking while
        // the stroke is at 3px animates it from 3 to 0.
        checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            animator.apply {
                cancel()
                if (isChecked) {
                    setIntValues(strokeWidth, 5.toPx())
                } else {
                    setIntValues(strokeWidth, 0)
                }
            }.start()
        }
        // The badge check runs first, so a later setIsCheckable(true) cannot re-enable taps while
        // the badge is visible. A View keeps one click listener, so calling setOnClickListener on
        // this card later drops this toggling.
        setOnClickListener {
            if (isUnavailable()) return@setOnClickListener
            if (isCardCheckable) {
                toggle()
            }
        }
    }

    /**
     * Badge visibility serves as the unavailable flag.
     */
    fun isUnavailable(): Boolean {
        return unavailableTextView.isVisible
    }

    fun setOnCheckListener(l: CompoundButton.OnCheckedChangeListener) {
        onCheckedChangeListener = l
    }

    /**
     * For example, "Sold" shows the badge, hides the checkbox and disables tap toggling, while "
     * " or null does the reverse.
     */
    fun setUnavailableText(unavailableText: String?) {
        unavailableTextView.text = unavailableText
        setIsCheckable(unavailableText.isNullOrBlank())
        if (unavailableText.isNullOrBlank()) {
            checkbox.visible()
            unavailableTextView.gone()
        } else {
            unavailableTextView.visible()
            checkbox.gone()
        }
    }

    /**
     * Goes straight to the checkbox and skips the unavailable and checkable gates. It still fires
     * the listener and the stroke animation.
     */
    override fun toggle() {
        checkbox.toggle()
    }

    /**
     * Read from the checkbox, not from MaterialCardView's own checked state.
     */
    fun isCardChecked(): Boolean {
        return checkbox.isChecked
    }

    fun setIsCheckable(isCheckable: Boolean) {
        isCardCheckable = isCheckable
    }

    /**
     * Only the inner card and the title follow the enabled state. The checkbox and the badge are
     * left as they are.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        materialCardView.isEnabled = enabled
        textView.isEnabled = enabled
    }
}
