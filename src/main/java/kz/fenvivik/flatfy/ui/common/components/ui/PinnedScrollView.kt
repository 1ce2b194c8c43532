package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class PinnedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    private val pinnedTag: String = getString(R.string.view_tag_pinned)
    private var viewCanBePinned = mutableSetOf<View>()
    private var findViewsWithPinnedTagJob: Job? = null
    private var smoothScrollToPinnedJob: Job? = null
    private var isScrollIdleJob: Job? = null
    val pinnedViewHeight: Int?
        get() = currentlyPinnedView?.height
    private var onPinnedScrollViewListener: OnPinnedScrollViewListener? = null
    fun setOnPinnedScrollViewListener(listener: OnPinnedScrollViewListener){
        this.onPinnedScrollViewListener = listener
    }

    private val pinnedViewBackground = Paint().apply {
        color = this@PinnedScrollView.color(R.color.background)
        strokeWidth = 0f
        style = Paint.Style.FILL
    }

    private var currentlyPinnedView: View? = null
    private var pinnedViewLeftOffset = 0
    private var hasNotDoneActionDown = true
    private var expectedPinnedViews = -1
    fun setExpectedPinnedViews(pinViewsCount: Int){
        this.expectedPinnedViews = pinViewsCount
    }
    private var isScrollIdle = true
    private var pinnedViewTopOffset = 0f

    private var redirectTouchesToPinnedView = false

    /**
     * Sums offsets up the parent chain to get a position in the coordinate space of the scroll
     * view's single child.
     */
    private fun getLeftForViewRelativeOnlyChild(v: View): Int {
        var left = v.left
        var vLocal = v
        while (vLocal.parent != null && vLocal.parent != getChildAt(0)) {
            vLocal = vLocal.parent as View
            left += vLocal.left
        }
        return left
    }

    private fun getTopForViewRelativeOnlyChild(v: View): Int {
        var top = v.top
        var vLocal = v
        while (vLocal.parent != null && vLocal.parent != getChildAt(0)) {
            vLocal = vLocal.parent as View
            top += vLocal.top
        }
        return top
    }

    private fun getRightForViewRelativeOnlyChild(v: View): Int {
        var right = v.right
        var vLocal = v
        while (vLocal.parent != null && vLocal.parent != getChildAt(0)) {
            vLocal = vLocal.parent as View
            right += vLocal.right
        }
        return right
    }

    private fun getBottomForViewRelativeOnlyChild(v: View): Int {
        var bottom = v.bottom
        var vLocal = v
        while (vLocal.parent != null && vLocal.parent != getChildAt(0)) {
            vLocal = vLocal.parent as View
            bottom += vLocal.bottom
        }
        return bottom
    }

    /**
     * Rescanning stops once the expected number of pinnable views has been found. With the default
     * of -1 the size can never match, so every layout triggers a rescan.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (viewCanBePinned.size == expectedPinnedViews){
            return;
        }
        notifyHierarchyChanged()
    }

    /**
     * The pinned view is drawn a second time after the children, shifted by scrollY so it stays at
     * the top of the visible area whatever the scroll position.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (currentlyPinnedView != null) {
            canvas.save()
            canvas.translate(
                (paddingLeft + pinnedViewLeftOffset).toFloat(),
                scrollY + pinnedViewTopOffset + paddingTop
            )

            // clip rectangle bounding box should be large enough so that it does not hide shadow of pinned View,
            // but small enough to prevent drawing View on top of vertical scrollbar
            canvas.clipRect(
                0f, -pinnedViewTopOffset, width.toFloat() - pinnedViewLeftOffset,
                currentlyPinnedView!!.height.toFloat()
            )

            // draw background for pinned view in order to hide elements that are behind
            canvas.clipRect(0f, -pinnedViewTopOffset, width.toFloat(), currentlyPinnedView!!.height.toFloat())
            // The filled rectangle covers content that scrolls underneath, so only the pinned view
            // shows through.
            canvas.drawRect(0f, -pinnedViewTopOffset, width.toFloat(), currentlyPinnedView!!.height.toFloat(), pinnedViewBackground)
            currentlyPinnedView!!.draw(canvas)
            canvas.restore()
        }
    }

    private fun smoothScrollToPinned() {

        // Any pending snap is cancelled first, so only the most recent idle moment can trigger
        // one.
        smoothScrollToPinnedJob?.cancel()

        // if the smooth scroll should be done, it will 200ms later, and only if nothing changed during that time
        if (!(
            hasNotDoneActionDown
                && isScrollIdle
                && pinnedViewTopOffset != 0f
            )
        ) {
            return;
        }
        smoothScrollToPinnedJob = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {

            delay(200L)

            currentlyPinnedView?.let {
                // With a 100px view pushed up by 70px and 1px of slack, the distance is 31. That
                // is under half the height, so it scrolls 31 down until the view is fully covered;
                // pushed up by 20px instead, it scrolls back by those 20px.
                val offset = abs(pinnedViewTopOffset)
                // move view so that it is covered by pinned view if it is mostly covered, otherwise move back into sight
                val height = it.height
                val scrollDistance = height - offset + 1.toPx()
                if (scrollDistance < (it.height / 2)) {
                    smoothScrollBy(0, scrollDistance.toInt())
                } else {
                    smoothScrollBy(0, -offset.toInt())
                }
            }
        }
    }

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        findViewToPin()
        handleScrollIdle()
        this.onPinnedScrollViewListener?.onScrollChanged(x, y, oldX, oldY)
    }

    /**
     * Each scroll event marks scrolling as active and restarts the 200ms timer, so idle is
     * reported only after 200ms with no scroll.
     */
    private fun handleScrollIdle() {
        isScrollIdle = false
        isScrollIdleJob?.cancel()

        isScrollIdleJob = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(200L)
            isScrollIdle = true
            smoothScrollToPinned()
        }
    }

    private fun findViewToPin() {
        var nextViewToPin: View? = null
        var currentlyPinnedCandidate: View? = null
        // The nearest tagged view whose top has scrolled past the top edge becomes the pinned one;
        // the nearest tagged view still below it is kept as the candidate that will push it out.
        for (viewThatCanBePinned in viewCanBePinned) {
            val topRelativeToScroll = getTopForViewRelativeOnlyChild(viewThatCanBePinned) - scrollY
            if (topRelativeToScroll <= 0
                && (nextViewToPin == null
                    || topRelativeToScroll > getTopForViewRelativeOnlyChild(nextViewToPin) - scrollY)
            ) {
                nextViewToPin = viewThatCanBePinned
            } else if (currentlyPinnedCandidate == null
                || topRelativeToScroll < getTopForViewRelativeOnlyChild(currentlyPinnedCandidate) - scrollY
            ) {
                currentlyPinnedCandidate = viewThatCanBePinned
            }
        }
        if (nextViewToPin != null) {
            // The offset goes negative once the candidate reaches the pinned view's bottom,
            // sliding the pinned view up out of the way. For example, a candidate 30px below the
            // top with a 50px pinned view and no padding gives -20, so the pinned view is drawn
            // 20px higher.
            val nextPinnedCandidateTop = if (currentlyPinnedCandidate != null) {
                (getTopForViewRelativeOnlyChild(currentlyPinnedCandidate) - scrollY + paddingTop - nextViewToPin.height).toFloat()
            } else {
                0f
            }
            // Clamped at 0 so the pinned view never drifts below the top edge while the candidate
            // is still far away.
            pinnedViewTopOffset = min(0f, nextPinnedCandidateTop)
            // The pinned view is replaced only when a different view wins, so the left offset is
            // recomputed only on a switch.
            if (nextViewToPin != currentlyPinnedView) {
                if (currentlyPinnedView != null) {
                    resetCurrentlyPinnedView()
                }
                pinnedViewLeftOffset = getLeftForViewRelativeOnlyChild(nextViewToPin)
                setCurrentlyPinnedView(nextViewToPin)
            }
        } else if (currentlyPinnedView != null) {
            resetCurrentlyPinnedView()
        }
    }

    private fun setCurrentlyPinnedView(viewThatShouldStick: View) {
        currentlyPinnedView = viewThatShouldStick
    }

    private fun resetCurrentlyPinnedView() {
        currentlyPinnedView = null
    }

    /**
     * The pinned view is dropped and the search is delayed 200ms, so a burst of layouts causes
     * only one tree walk, after which the view to pin is picked again for the current scroll
     * position and redrawn. This requires that a first child exists.
     */
    private fun notifyHierarchyChanged() {
        if (currentlyPinnedView != null) {
            resetCurrentlyPinnedView()
        }
        findViewsWithPinnedTagJob?.cancel()
        findViewsWithPinnedTagJob = findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(200L)
            findViewWithPinnedTag(getChildAt(0)!!)
            findViewToPin()
            invalidate()
        }
    }

    /**
     * Views already collected are skipped, so repeated scans never add duplicates, and the set
     * only grows.
     */
    private fun findViewWithPinnedTag(v: View) {
        // untagged groups are searched recursively, tagged views are checked against the pinned tag
        if (viewCanBePinned.contains(v)) {
            return
        }
        if (v is ViewGroup
            && v.tag == null) {
            for (child in v.children) {
                findViewWithPinnedTag(child)
            }
        } else if (v.tag == pinnedTag) {
            viewCanBePinned.add(v)
        }
    }

    interface OnPinnedScrollViewListener {
        fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int)
    }
}
