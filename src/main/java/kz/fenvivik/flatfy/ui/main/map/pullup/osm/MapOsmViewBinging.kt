/*
 * Builds a map pull-up panel's view tree in code: a one-line title, a horizontally scrolling tab
 * strip and a pager, stacked top to bottom inside one content container. Kotlin runs property
 * initializers in declaration order, so the title, scroll view and pager already exist when
 * containerMapPullUpContent adds and constrains them. The tab row attaches itself to the scroll
 * view as it is created. The init block runs after every property, so it adds the finished
 * container to the inherited behaviorContainer.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.osm

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.textview.MaterialTextView

import kotlin.math.roundToInt

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.bottomToBottom
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.endToEnd
import kz.fenvivik.flatfy.ui.common.extensions.displayHeight
import kz.fenvivik.flatfy.ui.common.extensions.disableNestedScrolling
import kz.fenvivik.flatfy.ui.common.extensions.startToStart
import kz.fenvivik.flatfy.ui.common.extensions.topToBottom
import kz.fenvivik.flatfy.ui.common.extensions.topToTop
import kz.fenvivik.flatfy.ui.main.map.pullup.CustomBehaviorTooltipableBinding

class MapOsmViewBinging(context: Context) :
    CustomBehaviorTooltipableBinding(context) {
    /**
     * MATCH_CONSTRAINT width lets the start and end constraints set the width, so long titles stay
     * on one line and are cut with an end ellipsis.
     */
    val tvMapPullUpOsmTitle = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        // An explicit id is required because the ConstraintSet below addresses each child only by
        // id.
        id = 158992073
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_bottom_divider_1dp)
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        setPaddingRelative(dp16, dp16, dp16, dp16)
        setTextAppearance(context, R.style.TA_Headline3)
    }
    val scrollMapPullUpOsmTabs = HorizontalScrollView(context).apply {
        id = 45309752
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT)
        setPaddingRelative(dp16, 0, dp16, 0)
        setBackgroundResource(R.drawable.bg_bottom_divider_1dp)
        // With clipToPadding off, tabs scrolled sideways still draw inside the 16dp side padding
        // instead of being cut at its edge.
        clipToPadding = false
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }
    /**
     * WRAP_CONTENT width lets the row grow wider than the screen, which is what gives the scroll
     * view something to scroll; it must be declared after scrollMapPullUpOsmTabs because it adds
     * itself to it.
     */
    val containerMapPullUpOsmTabs = LinearLayout(context).apply {
        id = 1179966700
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        orientation = LinearLayout.HORIZONTAL
        scrollMapPullUpOsmTabs.addView(this)
    }
    /**
     * MATCH_CONSTRAINT height makes the pager fill whatever space is left between the tab strip
     * and the container's bottom.
     */
    val pagerMapPullUpOsm = ViewPager2(context).apply {
        id = -1249256304
        layoutParams = ConstraintLayout.LayoutParams(MATCH_CONSTRAINT, MATCH_CONSTRAINT)
        disableNestedScrolling()
    }
    val containerMapPullUpContent = ConstraintLayout(context).apply {
        id = R.id.containerMapPullUpContent
        // The height is fixed at 95% of the display height, rounded; for example a 2000 px display
        // gives 1900 px.
        layoutParams = FrameLayout.LayoutParams(
            MATCH_PARENT,
            (displayHeight * 0.95).roundToInt()
        )
        setBackgroundResource(R.drawable.bg_pullup)
        addView(tvMapPullUpOsmTitle)
        addView(scrollMapPullUpOsmTabs)
        addView(pagerMapPullUpOsm)
        // clone copies the children already added, so the three addView calls must come first;
        // target 0 is ConstraintSet.PARENT_ID.
        ConstraintSet().run {
            clone(this@apply)
            topToTop(tvMapPullUpOsmTitle.id, 0)
            startToStart(tvMapPullUpOsmTitle.id, 0)
            endToEnd(tvMapPullUpOsmTitle.id, 0)
            topToBottom(scrollMapPullUpOsmTabs.id, tvMapPullUpOsmTitle.id)
            startToStart(scrollMapPullUpOsmTabs.id, 0)
            endToEnd(scrollMapPullUpOsmTabs.id, 0)
            topToBottom(pagerMapPullUpOsm.id, scrollMapPullUpOsmTabs.id)
            bottomToBottom(pagerMapPullUpOsm.id, 0)
            startToStart(pagerMapPullUpOsm.id, 0)
            endToEnd(pagerMapPullUpOsm.id, 0)
            // applyTo writes the chained constraints back into the children's layout params;
            // without it they keep no vertical positions.
            applyTo(this@apply)
        }
    }

    init {
        behaviorContainer.addView(containerMapPullUpContent)
    }
}
