/*
 * Builds in code a view tree whose content slides up from the bottom. A full-screen
 * CoordinatorLayout holds a dimming background view and a bottom-sheet FrameLayout. The sheet
 * holds a tooltip card made of an image, a title, a subtitle, a divider and a close button. The
 * card views are public so code outside this class can set their content, and both the background
 * and the card start fully transparent. Properties initialise in declaration order, and several
 * initialisers add views to properties declared above them, so that order has to be kept or those
 * references are still null during construction.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.FixedSizes
import kz.fenvivik.flatfy.ui.common.base.BehaviorCustomBinding
import kz.fenvivik.flatfy.ui.common.extensions.bottomToBottom
import kz.fenvivik.flatfy.ui.common.extensions.bottomToTop
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp2
import kz.fenvivik.flatfy.ui.common.extensions.dp4
import kz.fenvivik.flatfy.ui.common.extensions.dp48
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.endToEnd
import kz.fenvivik.flatfy.ui.common.extensions.endToStart
import kz.fenvivik.flatfy.ui.common.extensions.getDisplayHeight
import kz.fenvivik.flatfy.ui.common.extensions.startToEnd
import kz.fenvivik.flatfy.ui.common.extensions.startToStart
import kz.fenvivik.flatfy.ui.common.extensions.topToBottom
import kz.fenvivik.flatfy.ui.common.extensions.topToTop

abstract class CustomBehaviorTooltipableBinding(context: Context) : BehaviorCustomBinding {

    override val root = CoordinatorLayout(context).apply {
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
    }

    /**
     * It is added to root before the sheet, so it is drawn beneath it, and alpha 0 keeps it
     * invisible until something raises it.
     */
    val viewAlphaBg = View(context).apply {
        id = R.id.viewAlphaBg
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        setBackgroundColor(color(R.color.alpha_bg))
        alpha = 0f
        root.addView(this)
    }

    /**
     * The WRAP_CONTENT height makes the sheet only as tall as its content.
     */
    override val behaviorContainer = FrameLayout(context).apply {
        id = R.id.behaviorContainer
        layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // isHideable lets the sheet be dragged fully off screen. skipCollapsed false keeps a
            // collapsed stop at the peek height between hidden and expanded.
            behavior = BottomSheetBehavior<View>().apply {
                isHideable = true
                skipCollapsed = false
                // The peek height is 60% of the display height, rounded to the nearest integer, so
                // a display height of 2000 gives a peek of 1200.
                peekHeight = (getDisplayHeight() * 0.6).roundToInt()
            }
        }
        root.addView(this)
    }

    val ivMapPullUpTooltip = ShapeableImageView(
        context,
        null,
        R.attr.imageViewShaped
    ).apply {
        // ConstraintSet refers to views by id, and clone throws if a child has none, so each card
        // child gets a fixed id that differs from the others.
        id = 1028123508
        // This is a dp48 square, and centre-crop fills it without distortion by cutting off
        // whatever overflows.
        layoutParams = ConstraintLayout.LayoutParams(dp48, dp48)
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    val tvMapPullUpTooltipTitle = MaterialTextView(
        context,
        null,
        android.R.attr.textViewStyle
    ).apply {
        id = -187177713
        // The MATCH_CONSTRAINT width takes the space left between the image and the divider by the
        // constraints below. A single line with an end ellipsis cuts long titles instead of making
        // the card taller.
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.TA_Body_Medium)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val tvMapPullUpTooltipSubtitle = MaterialTextView(
        context,
        null,
        android.R.attr.textViewStyle
    ).apply {
        // It is sized like the title but uses the caption text style, so it shows as the smaller
        // second line.
        id = -1534100991
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.TA_Caption)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    private val dividerMapPullUpTooltip = View(context).apply {
        id = 922917216
        // The divider is dp2 wide, and its height comes from the top and bottom constraints below.
        // It therefore spans the card less dp16 at each end.
        layoutParams = ConstraintLayout.LayoutParams(dp2, MATCH_CONSTRAINT)
        setBackgroundColor(color(R.color.iron))
    }

    val btnMapPullUpTooltipClose = MaterialButton(
        context,
        null,
        R.attr.btnBlackoutIcon
    ).apply {
        id = 945061141
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_close)
        setIconTintResource(R.color.dark_grey)
        // The transparent background leaves only the close icon visible on the card.
        setBackgroundColor(Color.TRANSPARENT)
    }

    val containerMapPullUpTooltip = MaterialCardView(
        context,
        null,
        R.attr.cardSnackbar
    ).apply {
        id = R.id.containerMapPullUpTooltip
        // Gravity.TOP puts the card at the top of the sheet. The bottom margin leaves
        // FixedSizes.bottomNavigation plus dp16 of room under it within the sheet's wrapped
        // height.
        layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT,
            WRAP_CONTENT,
            Gravity.TOP
        ).apply {
            bottomMargin = FixedSizes.bottomNavigation + dp16
            marginStart = dp16
            marginEnd = dp16
        }
        // The card starts fully transparent, like viewAlphaBg.
        alpha = 0f

        val clSnackbar = ConstraintLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

            addView(ivMapPullUpTooltip)
            addView(tvMapPullUpTooltipTitle)
            addView(tvMapPullUpTooltipSubtitle)
            addView(dividerMapPullUpTooltip)
            addView(btnMapPullUpTooltipClose)

            val constraints = ConstraintSet()
            // clone copies the params of the views just added, so the addView calls have to come
            // first, and every child needs the id set above.
            constraints.clone(this)

            // Pinning both top and bottom centres the image vertically, with dp4 kept clear above,
            // below and at the start.
            constraints.topToTop(ivMapPullUpTooltip.id, ConstraintSet.PARENT_ID, dp4)
            constraints.bottomToBottom(ivMapPullUpTooltip.id, ConstraintSet.PARENT_ID, dp4)
            constraints.startToStart(ivMapPullUpTooltip.id, ConstraintSet.PARENT_ID, dp4)

            // Title and subtitle form a packed vertical chain between the image's top and bottom
            // edges. The two lines therefore sit together, centred against the image, instead of
            // spreading apart.
            constraints.setVerticalChainStyle(tvMapPullUpTooltipTitle.id, ConstraintSet.CHAIN_PACKED)
            constraints.topToTop(tvMapPullUpTooltipTitle.id, ivMapPullUpTooltip.id)
            constraints.bottomToTop(tvMapPullUpTooltipTitle.id, tvMapPullUpTooltipSubtitle.id)
            // Both text lines span from dp16 after the image to dp8 before the divider, so they
            // share one start edge and truncate at the same width.
            constraints.startToEnd(tvMapPullUpTooltipTitle.id, ivMapPullUpTooltip.id, dp16)
            constraints.endToStart(tvMapPullUpTooltipTitle.id, dividerMapPullUpTooltip.id, dp8)

            constraints.setVerticalChainStyle(tvMapPullUpTooltipSubtitle.id, ConstraintSet.CHAIN_PACKED)
            constraints.topToBottom(tvMapPullUpTooltipSubtitle.id, tvMapPullUpTooltipTitle.id)
            constraints.bottomToBottom(tvMapPullUpTooltipSubtitle.id, ivMapPullUpTooltip.id)
            constraints.startToEnd(tvMapPullUpTooltipSubtitle.id, ivMapPullUpTooltip.id, dp16)
            constraints.endToStart(tvMapPullUpTooltipSubtitle.id, dividerMapPullUpTooltip.id, dp8)

            // The divider sits just before the close button and stops dp16 short of the card's top
            // and bottom.
            constraints.topToTop(dividerMapPullUpTooltip.id, ConstraintSet.PARENT_ID, dp16)
            constraints.bottomToBottom(dividerMapPullUpTooltip.id, ConstraintSet.PARENT_ID, dp16)
            constraints.endToStart(dividerMapPullUpTooltip.id, btnMapPullUpTooltipClose.id)

            // The close button is centred vertically at the card's end, with dp8 margins.
            constraints.topToTop(btnMapPullUpTooltipClose.id, ConstraintSet.PARENT_ID, dp8)
            constraints.bottomToBottom(btnMapPullUpTooltipClose.id, ConstraintSet.PARENT_ID, dp8)
            constraints.endToEnd(btnMapPullUpTooltipClose.id, ConstraintSet.PARENT_ID, dp8)

            // applyTo writes the constraints back onto the children, so views added to this layout
            // afterwards would not get them.
            constraints.applyTo(this)
        }
        addView(clSnackbar)
        // The card is placed inside the sheet, so it moves with the sheet as it is dragged.
        behaviorContainer.addView(this)
    }
}
