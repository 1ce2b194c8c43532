/*
 * Builds a pull-up panel's views in code: a title, a subtitle, a horizontal tab strip and a
 * ViewPager2, stacked inside one ConstraintLayout. Kotlin runs property initialisers in
 * declaration order, so each child exists before the container adds them. The container then
 * copies their layout into a ConstraintSet, chains them top to bottom and applies it. The init
 * block attaches the finished container to behaviorContainer last.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.geo

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.textview.MaterialTextView

import kotlin.math.roundToInt

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.*
import kz.fenvivik.flatfy.ui.main.map.pullup.CustomBehaviorTooltipableBinding

class MapGeoViewBinding(context: Context) : CustomBehaviorTooltipableBinding(context) {

    val tvMapPullUpGeoInfoTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = 1792655091
        // A width of 0 inside ConstraintLayout means match constraints, so the title spans between
        // its start and end anchors, less the 16dp margins, rather than sizing to its text.
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_pullup_fullscreen, 0)
        setTextAppearance(context, R.style.TA_Headline2)
    }
    val tvMapPullUpGeoInfoSubtitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = 1174054301
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
        setTextAppearance(context, R.style.TA_Caption)
        setTextColor(colorStateList(R.color.text_dark_grey_tint))
    }
    /**
     * With clipToPadding off, tabs can scroll into the 16dp side padding while still starting 16dp
     * in when at rest.
     */
    val scrollMapPullUpGeoTabs = HorizontalScrollView(context).apply {
        id = 1136253824
        layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT)
        setPaddingRelative(dp16, 0, dp16, 0)
        setBackgroundResource(R.drawable.bg_bottom_divider_1dp)
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }
    /**
     * This is the scroll view's single child, and its wrap-content width lets the strip scroll
     * once its content is wider than the screen.
     */
    val containerMapPullUpGeoTabs = LinearLayout(context).apply {
        id = -2024056524
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
    }.also { scrollMapPullUpGeoTabs.addView(it) }
    /**
     * Both sizes are 0, so the pager fills the space between the tab strip's bottom and the
     * parent's bottom.
     */
    val pagerMapPullUpGeo = ViewPager2(context).apply {
        id = -1249264424
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
        disableNestedScrolling()
    }

    val containerMapPullUpContent: ConstraintLayout = ConstraintLayout(context).apply {
        id = R.id.containerMapPullUpContent
        // The height is a fixed 95% of displayHeight, rounded; for example, 2000 px gives 1900 px.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, (displayHeight * .95).roundToInt())
        setBackgroundResource(R.drawable.bg_pullup)

        addView(tvMapPullUpGeoInfoTitle)
        addView(tvMapPullUpGeoInfoSubtitle)
        addView(scrollMapPullUpGeoTabs)
        addView(pagerMapPullUpGeo)

        // The clone must come after the addView calls so that it captures all four children, and
        // each child needs its explicit id for the set to address it.
        val set = ConstraintSet().also { it.clone(this) }

        set.topToTop(tvMapPullUpGeoInfoTitle.id, PARENT_ID, dp16)
        set.startToStart(tvMapPullUpGeoInfoTitle.id, PARENT_ID, dp16)
        set.endToEnd(tvMapPullUpGeoInfoTitle.id, PARENT_ID, dp16)

        // Subtitle is anchored below the title's bottom edge, so the barrier tracks
        // whichever bottom is lower.
        set.topToBottom(tvMapPullUpGeoInfoSubtitle.id, tvMapPullUpGeoInfoTitle.id)
        set.startToStart(tvMapPullUpGeoInfoSubtitle.id, PARENT_ID, dp16)
        set.endToEnd(tvMapPullUpGeoInfoSubtitle.id, PARENT_ID, dp16)

        // Barrier below title and subtitle; the tabs are anchored to it by the same id
        set.createBarrier(
            -1539263078, Barrier.BOTTOM, dp16,
            tvMapPullUpGeoInfoTitle.id, tvMapPullUpGeoInfoSubtitle.id
        )

        // This is the same literal as the barrier's id above, so changing one without the other
        // leaves the tabs unanchored.
        set.topToBottom(scrollMapPullUpGeoTabs.id, -1539263078)
        set.startToStart(scrollMapPullUpGeoTabs.id, PARENT_ID)
        set.endToEnd(scrollMapPullUpGeoTabs.id, PARENT_ID)

        set.topToBottom(pagerMapPullUpGeo.id, scrollMapPullUpGeoTabs.id)
        set.bottomToBottom(pagerMapPullUpGeo.id, PARENT_ID)
        set.startToStart(pagerMapPullUpGeo.id, PARENT_ID)
        set.endToEnd(pagerMapPullUpGeo.id, PARENT_ID)

        set.applyTo(this)
    }

    init {
        behaviorContainer.addView(containerMapPullUpContent)
    }
}
