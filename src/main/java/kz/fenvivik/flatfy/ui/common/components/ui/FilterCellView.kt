/*
 * Shows a card that is either in an empty state, with a single-line placeholder title, or in a
 * filled state, with a title and subtitle block, and an icon button at the end whose icon follows
 * the state. A non-blank `setSubtitle` switches to filled, while a null or blank one switches back
 * to empty. Clicking the end button resets the card to empty and then runs the action registered
 * through `setOnEndBtnClickListener`. The end button is clickable only while the card is filled
 * and an action exists. While disabled, the card ignores `setSubtitle`.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible

class FilterCellView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : MaterialCardView(context, attrs, R.attr.filterCellView) {

    private var endBtnAction: (() -> Unit)? = null
    /**
     * Computed once and reused as margin and padding; four times this value on the end side keeps
     * text clear of the end button.
     */
    private val dp16 = 16.toPx()

    val emptyCellTextView: MaterialTextView
    val filledCellTwoValueText: TwoValueText
    val endButton: MaterialButton

    private var emptyIconRes: Int = 0
    private var filledIconRes: Int = 0

    init {
        emptyCellTextView = MaterialTextView(context, null, android.R.attr.textViewStyle)
                .apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL)
                            .apply {
                                marginStart = dp16
                                // Sixty-four dp at the end leaves room for the end button, which
                                // sits at the end edge of the same frame.
                                marginEnd = 16.toPx() * 4
                            }
                    maxLines = 1
                }

        // Starts gone because the card begins empty; `setSubtitle` shows it when it receives a
        // non-blank subtitle.
        filledCellTwoValueText = TwoValueText(context)
                .apply {
                    gone()
                    setPaddingRelative(
                            dp16,
                            dp16,
                            dp16 * 4,
                            dp16
                    )
                    topTextView.setTextColor(colorStateList(R.color.text_dark_grey_tint))
                    // As a non-clickable view it does not consume touches, so taps reach the card.
                    isClickable = false
                }

        // Starts non-clickable because the card begins empty; taps fall through to the card until
        // a subtitle and an action are both present.
        endButton = MaterialButton(context, null, R.attr.btnSecondaryIcon)
                .apply {
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
                    setIconTintResource(R.color.dark_grey)
                    setBackgroundResource(0)
                    isClickable = false
                }

        // A missing empty text becomes an empty title, and the icons fall back to `ic_add` for
        // empty and `ic_close` for filled.
        context.obtainStyledAttributes(attrs, R.styleable.FilterCellView, R.attr.filterCellView, 0)
                .run {
                    setTitle(getString(R.styleable.FilterCellView_filter_cell_empty_text).orEmpty())

                    emptyIconRes = getResourceId(R.styleable.FilterCellView_filter_cell_empty_icon, R.drawable.ic_add)
                    // The card starts in the empty state, so the empty icon is applied right away.
                    endButton.setIconResource(emptyIconRes)

                    filledIconRes = getResourceId(R.styleable.FilterCellView_filter_cell_filled_icon, R.drawable.ic_close)

                    // The `TypedArray` must be recycled after reading; it cannot be used past this
                    // point.
                    recycle()
                }

        // Animates the visibility swaps between the empty and filled children.
        layoutTransition = LayoutTransition()
        // Polite live regions let accessibility services announce the title, subtitle and icon
        // changes without interrupting.
        endButton.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        emptyCellTextView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        filledCellTwoValueText.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        addView(emptyCellTextView)
        addView(endButton)
        // The filled block is added last, so in this frame it draws above the placeholder text.
        addView(filledCellTwoValueText)
    }

    /**
     * Replaces any earlier action. A click resets the card to the empty state and the ellipsize
     * count to 0 before invoking the action, so the action sees the cleared view.
     */
    fun setOnEndBtnClickListener(action: () -> Unit) {
        endBtnAction = action
        endButton.setOnClickListener {
            filledCellTwoValueText.gone()
            emptyCellTextView.visible()
            endButton.setIconResource(emptyIconRes)
            endButton.isClickable = false
            setEllipsizedCount(0)
            endBtnAction?.invoke()
        }
        // Registering a listener makes the button clickable, so keep it clickable only while filled.
        endButton.isClickable = filledCellTwoValueText.visibility == View.VISIBLE
    }

    /**
     * Writes to both children so the same title appears in either state.
     */
    fun setTitle(titleText: String) {
        emptyCellTextView.text = titleText
        filledCellTwoValueText.setTitle(titleText)
    }

    fun setSubtitle(subtitleText: String?) {
        if (!isEnabled) return
        if (subtitleText.isNullOrBlank()) {
            clearSubtitle()
        } else {
            // Made invisible rather than gone, so the placeholder still takes part in measuring
            // the frame and the card keeps its height.
            emptyCellTextView.invisible()
            filledCellTwoValueText.apply {
                visible()
                setSubtitle(subtitleText)
            }
            // The filled state makes the button tappable only when an action is registered.
            endButton.isClickable = endBtnAction != null
            endButton.setIconResource(filledIconRes)
        }
    }

    /**
     * Restores the empty state like an end-button click would, but without calling the action or
     * resetting the ellipsize count.
     */
    private fun clearSubtitle() {
        emptyCellTextView.visible()
        filledCellTwoValueText.gone()
        endButton.isClickable = false
        endButton.setIconResource(emptyIconRes)
    }

    fun setEllipsizedCount(count: Int) {
        filledCellTwoValueText.setEllipsizeCount(count)
    }

    /**
     * Forwards the enabled flag to every child; while disabled, `setSubtitle` also returns early.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        emptyCellTextView.isEnabled = enabled
        filledCellTwoValueText.isEnabled = enabled
        endButton.isEnabled = enabled
    }
}
