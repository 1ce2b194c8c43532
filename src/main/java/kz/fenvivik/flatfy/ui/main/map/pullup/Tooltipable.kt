/*
 * Swaps a bottom sheet between its full content and a small tooltip view using chained view
 * animations, and back again. minimizeContent shrinks and fades the content container, then fades
 * the tooltip in and locks dragging. maximizeContent runs the reverse chain, then unlocks dragging
 * and calls restoreCamera. Implementers hold the four animator references and the
 * isAnimationRunning flag, which blocks a new transition while one is under way. destroyTooltip
 * cancels and clears all four animators.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup

import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

interface Tooltipable {

    /**
     * Checked by both transitions; while it is false, minimizeContent and maximizeContent do
     * nothing.
     */
    var isTooltipAvailable: Boolean
    var mainMinimizeAnimation: ViewPropertyAnimator?
    var mainMaximizeAnimation: ViewPropertyAnimator?
    var minimizedRevealAnimation: ViewPropertyAnimator?
    var minimizedHideAnimation: ViewPropertyAnimator?
    var isAnimationRunning: Boolean

    val root: ViewGroup
    val bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Called only at the very end of maximizeContent, after dragging has been re-enabled.
     */
    fun restoreCamera()

    /**
     * Both lookups use !!, so root must contain these ids or the call throws.
     */
    fun mainContentView(): View = root.findViewById<View>(R.id.containerMapPullUpContent)!!
    fun tooltipView(): View = root.findViewById<View>(R.id.containerMapPullUpTooltip)!!

    fun minimizeContent() {
        if (isAnimationRunning) return
        // A transition runs only while the sheet is settled as collapsed or expanded; any other
        // state, such as dragging or settling, makes the call return.
        if (bottomSheetBehavior.state !in intArrayOf(
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_EXPANDED
            )
        ) return
        if (!isTooltipAvailable) return
        mainMinimizeAnimation =
            mainContentView().animate()
                .setDuration(200)
                .scaleY(0.1f)
                .scaleX(0.8f)
                .alpha(0f)
                .withStartAction {
                    // Set in the first stage's start action and cleared only in the second stage's
                    // end action, so the flag covers the whole chain.
                    isAnimationRunning = true
                }
                .withEndAction {
                    minimizedRevealAnimation =
                        tooltipView().animate()
                            .setDuration(50)
                            .alpha(1f)
                            .withStartAction {
                                // Dragging stays off while the sheet is minimized; the last step
                                // of maximizeContent turns it back on.
                                bottomSheetBehavior.isDraggable = false
                                mainContentView().gone()
                            }.withEndAction {
                                isAnimationRunning = false
                            }
                    minimizedRevealAnimation?.start()
                }
        mainMinimizeAnimation?.start()
    }

    fun maximizeContent() {
        if (isAnimationRunning) return
        if (bottomSheetBehavior.state !in intArrayOf(
                BottomSheetBehavior.STATE_COLLAPSED,
                BottomSheetBehavior.STATE_EXPANDED
            )
        ) return
        if (!isTooltipAvailable) return
        minimizedHideAnimation =
            tooltipView().animate()
                .setDuration(50)
                .alpha(0f)
                .withStartAction {
                    isAnimationRunning = true
                }
                .withEndAction {
                    mainMaximizeAnimation =
                        mainContentView().animate()
                            .setDuration(200)
                            .scaleY(1f)
                            .scaleX(1f)
                            .alpha(1f)
                            .withStartAction {
                                // The content is shown again before it scales back from 0.8 by 0.1
                                // to full size.
                                mainContentView().visible()
                            }.withEndAction {
                                bottomSheetBehavior.isDraggable = true
                                restoreCamera()
                                isAnimationRunning = false
                            }
                    mainMaximizeAnimation?.start()
                }
        minimizedHideAnimation?.start()
    }

    /**
     * Cancelling keeps pending end actions from running, so no later stage of a chain is started
     * after this call.
     */
    fun destroyTooltip() {
        mainMinimizeAnimation?.cancel()
        mainMaximizeAnimation?.cancel()
        minimizedRevealAnimation?.cancel()
        minimizedHideAnimation?.cancel()
        mainMinimizeAnimation = null
        mainMaximizeAnimation = null
        minimizedRevealAnimation = null
        minimizedHideAnimation = null
    }


}
