/*
 * Runs a fragment whose content sits in a BottomSheetBehavior. The sheet starts hidden and is
 * expanded after the view's first layout. The subclass's exit() runs whenever the sheet reaches
 * STATE_HIDDEN, unless hideWithoutExit cleared shouldExitOnHide for that one hide. setupViews is
 * called from BaseFragment.onViewCreated, so bottomSheetBehavior must be resolvable from the view
 * by then. While the sheet slides, viewAlphaBg fades with the offset, and after the first full
 * expansion a tap on it hides the sheet.
 */
package kz.fenvivik.flatfy.ui.common.base

import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R

abstract class BaseBottomSheetFragment : BaseFragment {
    constructor() : super()
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    /**
     * Zeros in place of BaseFragment's fade animation ids.
     */
    override val animatedTransition = intArrayOf(0, 0, 0, 0)

    protected abstract val bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * A one-shot flag: hideWithoutExit clears it and the next STATE_HIDDEN callback sets it back
     * to true, so only that one hide skips exit().
     */
    protected var shouldExitOnHide = true

    /**
     * Set on the first STATE_EXPANDED and never reset, so the background tap listener is installed
     * at most once per fragment instance.
     */
    private var isShownOnStart = false

    override fun setupViews() {
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // Starting hidden means show(), run after the first layout, moves the sheet from hidden to
        // expanded.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                doOnBottomSheetStateChanged(bottomSheet, newState)
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (shouldExitOnHide) {
                        exit()
                    } else {
                        shouldExitOnHide = true
                    }
                }
                if (newState == BottomSheetBehavior.STATE_EXPANDED && !isShownOnStart) {
                    isShownOnStart = true
                    setupBackgroundAlpha()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                doOnBottomSheetSlide(bottomSheet, slideOffset)
            }
        })
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on its first call, so the sheet is expanded once after the first layout
                // rather than on every relayout.
                v.removeOnLayoutChangeListener(this)
                show()
            }
        })
    }

    private fun setupBackgroundAlpha() {
        view?.findViewById<View>(R.id.viewAlphaBg)?.setOnClickListener {
            bottomSheetBehavior.hide()
        }
    }

    fun hide() {
        bottomSheetBehavior.hide()
    }

    protected open fun show() {
        bottomSheetBehavior.expand()
    }

    protected open fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) = Unit
    protected open fun doOnBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // Maps the offset to alpha: 1 (expanded) gives 1, 0 gives 0.5, -1 (hidden) gives 0, and
        // -0.5 gives 0.25.
        view?.findViewById<View>(R.id.viewAlphaBg)?.alpha = slideOffset / 2F + .5F
    }

    protected abstract fun exit()

    //region [BottomSheetBehavior] extensions
    fun BottomSheetBehavior<View>.hide() {
        state = BottomSheetBehavior.STATE_HIDDEN
    }
    /** Same as hide, but the fragment is not exited on hiding.
     */
    fun BottomSheetBehavior<View>.hideWithoutExit() {
        shouldExitOnHide = false
        state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** Same as hide, but the fragment is not exited on hiding.
     * The action is run after the given delay.
     */
    protected fun BottomSheetBehavior<View>.hideWithoutExit(delay: Long = 200L, action: () -> Unit) {
        hideWithoutExit()
        // The action runs in the view tree owner's lifecycle scope and is cancelled with that
        // lifecycle; if the view or owner is null, the action never runs.
        view?.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            delay(delay)
            action()
        }
    }

    protected fun BottomSheetBehavior<View>.collapse() {
        state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun BottomSheetBehavior<View>.expand() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun BottomSheetBehavior<View>.isExpanded(): Boolean {
        return state == BottomSheetBehavior.STATE_EXPANDED
    }

    protected fun BottomSheetBehavior<View>.isCollapsed(): Boolean {
        return state == BottomSheetBehavior.STATE_COLLAPSED
    }

    protected fun BottomSheetBehavior<View>.isHidden(): Boolean {
        return state == BottomSheetBehavior.STATE_HIDDEN
    }
    //endregion

    override fun onBackPressed(): Boolean {
        // Back is always consumed. A visible sheet is hidden, which normally reaches exit()
        // through the STATE_HIDDEN callback. An already hidden sheet exits directly.
        if (bottomSheetBehavior.isHidden()) {
            exit()
        } else {
            bottomSheetBehavior.hide()
        }
        return true
    }
}
