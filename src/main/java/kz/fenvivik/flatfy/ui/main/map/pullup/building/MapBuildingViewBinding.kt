/*
 * Builds in code the view tree of a building's map pull-up card. A card 95% of the display height
 * holds one ConstraintLayout with these parts: a 3:1 image strip, a row of icon buttons over its
 * top-right corner, name and address text over a gradient at its bottom, and a tab strip with a
 * pager below. Each view is a public property, so callers fill data and attach listeners directly.
 * Property initializers run in declaration order, so content must follow every view it adds and
 * constrains. The init block runs last and places content in the card.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.components.ui.FavoriteButton
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.displayHeight
import kz.fenvivik.flatfy.ui.common.extensions.dp12
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.bottomToBottom
import kz.fenvivik.flatfy.ui.common.extensions.bottomToTop
import kz.fenvivik.flatfy.ui.common.extensions.endToEnd
import kz.fenvivik.flatfy.ui.common.extensions.endToStart
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.startToStart
import kz.fenvivik.flatfy.ui.common.extensions.topToBottom
import kz.fenvivik.flatfy.ui.common.extensions.topToTop
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.main.map.pullup.CustomBehaviorTooltipableBinding

class MapBuildingViewBinding(context: Context) : CustomBehaviorTooltipableBinding(context) {

    /**
     * The card adds itself to the inherited behaviorContainer while it is built. Its height is
     * fixed at build time: a 2000 px display gives 1900 px after roundToInt.
     */
    val containerMapPullUpContent = MaterialCardView(context, null, R.attr.materialCardViewStyle).apply {
        id = R.id.containerMapPullUpContent
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, (displayHeight * 0.95).roundToInt())
        behaviorContainer.addView(this)
    }

    /**
     * The width comes from the start and end constraints and the height from the 3:1 ratio set
     * below. With nested scrolling off, scrolling this list does not dispatch nested scroll events
     * to its parents.
     */
    val rvMapBuildingRenders = RecyclerView(context).apply {
        // ConstraintSet addresses children only by id, so each hard-coded id must be unique within
        // content, or constraints land on the wrong view.
        id = 1259549873
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
        setBackgroundColor(color(R.color.graphite))
        clipToPadding = false
        isNestedScrollingEnabled = false
    }

    /**
     * The rightmost button; favorite, share, message, WhatsApp and call are each chained to the
     * start of the previous one, 8dp apart.
     */
    val btnMapBuildingFullscreen = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = 673545999
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_pullup_fullscreen)
    }

    val btnMapBuildingFavorite = FavoriteButton(context).apply {
        id = -825716240
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    val btnMapBuildingShare = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = 1151830027
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_share)
    }

    val btnMapBuildingMessage = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = 2002771251
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_mail_outline)
        // Message, WhatsApp and call start gone. ConstraintLayout collapses a gone view to a
        // point, so views chained to it still resolve their position.
        gone()
    }

    val btnMapBuildingWhatsApp = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = 58243526
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_whatsapp)
        // A null tint keeps the drawable's own colors instead of the tint from the button style.
        iconTint = null
        gone()
    }

    val btnMapBuildingCall = MaterialButton(context, null, R.attr.btnBlackoutIcon).apply {
        id = 2114882738
        layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        setIconResource(R.drawable.ic_call_outline)
        gone()
    }

    /**
     * The height is not fixed: the top follows the name's top with a -16dp margin and the bottom
     * follows the image strip. The gradient therefore grows with the text.
     */
    val viewGradientText = View(context).apply {
        id = -155232318
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
        setBackgroundResource(R.drawable.gradient_blue_75_0)
    }

    val tvMapBuildingName = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = 1254747129
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        // The name is kept to one ellipsized line, while the address may wrap and push the name
        // upward.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(context, R.style.TA_Headline2)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    val tvMapBuildingAddress = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = -1798206522
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        setTextAppearance(context, R.style.TA_Caption)
        setTextColor(colorStateList(R.color.text_white_tint))
    }

    /**
     * The background spans from the image strip's bottom, with an offset of -6 through toPx, to
     * the parent's bottom, behind the tabs and pager.
     */
    val viewMapProjectPullUpBg = View(context).apply {
        id = -1798274841
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
        setBackgroundResource(R.drawable.bg_pullup)
    }

    /**
     * The 16dp horizontal padding with clipToPadding off lets tabs scroll into the padded edges
     * instead of being cut there. Both scrollbars are hidden.
     */
    val scrollMapPullUpOsmTabs = HorizontalScrollView(context).apply {
        id = 45309752
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        setPaddingRelative(dp16, 0, dp16, 0)
        setBackgroundResource(R.drawable.bg_bottom_divider_1dp)
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }

    /**
     * The row is the scroll view's single child. Its wrap-content width may exceed the screen,
     * which is what makes the strip scroll.
     */
    val containerMapPullUpBuildingTabs = LinearLayout(context).apply {
        id = 223281325
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
        scrollMapPullUpOsmTabs.addView(this)
    }

    /**
     * The pager fills the space from the tab strip's bottom to the parent's bottom.
     */
    val pagerMapPullUpBuilding = ViewPager2(context).apply {
        id = -626769523
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
        disableNestedScrolling()
    }

    /**
     * The addView order sets drawing order, so the gradient and text, added after the image strip,
     * draw over it.
     */
    val content = ConstraintLayout(context).apply {
        layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(rvMapBuildingRenders)
        addView(btnMapBuildingFullscreen)
        addView(btnMapBuildingFavorite)
        addView(btnMapBuildingShare)
        addView(btnMapBuildingMessage)
        addView(btnMapBuildingWhatsApp)
        addView(btnMapBuildingCall)
        addView(viewGradientText)
        addView(tvMapBuildingName)
        addView(tvMapBuildingAddress)
        addView(viewMapProjectPullUpBg)
        addView(scrollMapPullUpOsmTabs)
        addView(pagerMapPullUpBuilding)

        // clone reads the current children, so it must run after every addView above. A view added
        // later would get no constraints from this set.
        val set = ConstraintSet()
        set.clone(this)

        set.topToTop(rvMapBuildingRenders.id, PARENT_ID)
        set.startToStart(rvMapBuildingRenders.id, PARENT_ID)
        set.endToEnd(rvMapBuildingRenders.id, PARENT_ID)
        // "H" makes the height follow the width: a 1080 px wide strip gets 360 px.
        set.setDimensionRatio(rvMapBuildingRenders.id, "H, 3:1")

        set.topToTop(btnMapBuildingFullscreen.id, PARENT_ID, dp8)
        set.endToEnd(btnMapBuildingFullscreen.id, PARENT_ID, dp8)

        set.topToTop(btnMapBuildingFavorite.id, PARENT_ID, dp8)
        set.endToStart(btnMapBuildingFavorite.id, btnMapBuildingFullscreen.id, dp8)

        set.topToTop(btnMapBuildingShare.id, PARENT_ID, dp8)
        set.endToStart(btnMapBuildingShare.id, btnMapBuildingFavorite.id, dp8)

        set.topToTop(btnMapBuildingMessage.id, PARENT_ID, dp8)
        set.endToStart(btnMapBuildingMessage.id, btnMapBuildingShare.id, dp8)

        set.topToTop(btnMapBuildingWhatsApp.id, PARENT_ID, dp8)
        set.endToStart(btnMapBuildingWhatsApp.id, btnMapBuildingMessage.id, dp8)

        set.topToTop(btnMapBuildingCall.id, PARENT_ID, dp8)
        set.endToStart(btnMapBuildingCall.id, btnMapBuildingWhatsApp.id, dp8)

        // With the negative margin, the gradient starts 16dp above the name's top edge.
        set.topToTop(viewGradientText.id, tvMapBuildingName.id, -dp16)
        set.bottomToBottom(viewGradientText.id, rvMapBuildingRenders.id)
        set.startToStart(viewGradientText.id, PARENT_ID)
        set.endToEnd(viewGradientText.id, PARENT_ID)

        // The name has only a bottom constraint, so it sits directly above the address and its top
        // floats.
        set.bottomToTop(tvMapBuildingName.id, tvMapBuildingAddress.id)
        set.startToStart(tvMapBuildingName.id, PARENT_ID, dp16)
        set.endToEnd(tvMapBuildingName.id, PARENT_ID, dp16)

        // The address sits 12dp above the strip's bottom edge, anchoring the text stack.
        set.bottomToBottom(tvMapBuildingAddress.id, rvMapBuildingRenders.id, dp12)
        set.startToStart(tvMapBuildingAddress.id, PARENT_ID, dp16)
        set.endToEnd(tvMapBuildingAddress.id, PARENT_ID, dp16)

        set.topToBottom(viewMapProjectPullUpBg.id, rvMapBuildingRenders.id, -6.toPx())
        set.bottomToBottom(viewMapProjectPullUpBg.id, PARENT_ID)
        set.startToStart(viewMapProjectPullUpBg.id, PARENT_ID)
        set.endToEnd(viewMapProjectPullUpBg.id, PARENT_ID)

        // The tabs share the background's top, so they start where the background starts.
        set.topToTop(scrollMapPullUpOsmTabs.id, viewMapProjectPullUpBg.id)
        set.startToStart(scrollMapPullUpOsmTabs.id, PARENT_ID)
        set.endToEnd(scrollMapPullUpOsmTabs.id, PARENT_ID)

        set.topToBottom(pagerMapPullUpBuilding.id, scrollMapPullUpOsmTabs.id)
        set.bottomToBottom(pagerMapPullUpBuilding.id, PARENT_ID)
        set.startToStart(pagerMapPullUpBuilding.id, PARENT_ID)
        set.endToEnd(pagerMapPullUpBuilding.id, PARENT_ID)

        // applyTo writes the collected constraints back into the children's layout params. Without
        // it, the set would have no effect.
        set.applyTo(this)
    }

    /**
     * This runs after every property initializer above, so content is complete before it enters
     * the card.
     */
    init {
        containerMapPullUpContent.addView(content)
    }
}
