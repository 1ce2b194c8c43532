/*
 * Makes views react to window insets such as the system bars or the keyboard by changing their
 * margin, padding, translation or size. applyTo removes duplicate views and picks a strategy. Each
 * strategy first records the view's starting space, then installs an insets listener that rebuilds
 * the value from that record on every dispatch, so repeated dispatches do not stack. getInsetSize
 * is a separate path: it reads insets once after a layout pass and keeps them in a shared cache
 * keyed by inset type.
 */
package kz.fenvivik.flatfy.ui.common

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Insettie {

    /**
     * Shared cache keyed by inset type mask. Entries are never removed, so once a type is stored,
     * later getInsetSize calls get the stored value even if the real insets have changed.
     */
    internal val insetsSize: MutableMap<Int, Insets> = mutableMapOf()

    /**
     * Type masks are read from WindowInsetsCompat.Type on each access. They are used both as keys
     * into insetsSize and as arguments to getInsets.
     */
    val navigationBar: Int get() = WindowInsetsCompat.Type.navigationBars()
    val statusBar: Int get() = WindowInsetsCompat.Type.statusBars()
    val systemBars: Int get() = WindowInsetsCompat.Type.systemBars()
    val ime: Int get() = WindowInsetsCompat.Type.ime()

    /**
     * A cached type calls action at once. Otherwise action waits for the view's next layout
     * change, then reads the root window insets, caches them and calls action. If the root insets
     * or the view are null, it throws IllegalStateException.
     */
    fun getInsetSize(view: View, insetsType: Int, action: (Insets) -> Unit) {
        insetsSize[insetsType]?.let {
            action(it)
        } ?: view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first means it runs only once, even though layout changes
                // keep coming.
                v?.removeOnLayoutChangeListener(this)

                insetsSize[insetsType] = v?.let { ViewCompat.getRootWindowInsets(it)?.getInsets(insetsType) }
                    ?: throw IllegalStateException("Insets are null")
                // The value was just stored, so the non-null assertion cannot fail here.
                action(insetsSize[insetsType]!!)
                return
            }
        })
    }

    fun applyTo(
        views: Array<View>,
        insetsType: Int,
        strategy: InsetsStrategy = InsetsStrategy.MARGIN,
        action: (Insets) -> Unit = {}
    ) {
        // Turning the array into a set means a view passed twice gets only one listener. A later
        // applyTo on the same view replaces its earlier listener, because a view keeps only one
        // insets listener.
        val set = views.toSet()
        when (strategy) {
            InsetsStrategy.MARGIN -> {
                applyMargin(set, insetsType, action)
            }
            InsetsStrategy.PADDING -> {
                applyPadding(set, insetsType, action)
            }
            InsetsStrategy.TRANSLATION -> {
                applyTranslation(set, insetsType, action)
            }
            InsetsStrategy.SIZE -> {
                applySize(set, insetsType, action)
            }
        }
    }

    /**
     * Same as the array form, for one view.
     */
    fun applyTo(
        view: View,
        insets: Int,
        strategy: InsetsStrategy = InsetsStrategy.MARGIN,
        action: (Insets) -> Unit = {}
    ) = applyTo(arrayOf(view), insets, strategy, action)

    private fun applyMargin(
        views: Set<View>,
        insetsType: Int,
        action: (Insets) -> Unit
    ) {
        // One flag is shared by every listener made in this call. action therefore runs once, with
        // the insets of whichever view is dispatched first, and never again on later changes.
        var isInvoked = false
        views.forEach { view ->
            val space = recordInitialSpace(view, InsetsStrategy.MARGIN)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets ->
                val insets = windowInsets.getInsets(insetsType)
                // The layout-params change is launched in the view tree's lifecycle scope, so it
                // runs after the current dispatch returns. If the view has no lifecycle owner, the
                // margins are never updated.
                v.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                    delay(0)
                    v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Each value is the recorded margin plus the inset. For example, a top
                        // margin of 16 and a status bar of 24 give 40. A second dispatch with 24
                        // again still gives 40, not 64.
                        marginStart = space.start + insets.left
                        topMargin = space.top + insets.top
                        marginEnd = space.end + insets.right
                        bottomMargin = space.bottom + insets.bottom
                    }
                }
                if (!isInvoked) {
                    isInvoked = true
                    action(insets)
                }
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    private fun applyPadding(
        views: Set<View>,
        insetsType: Int,
        action: (Insets) -> Unit
    ) {
        var isInvoked = false
        views.forEach { view ->
            if (view is com.google.android.material.card.MaterialCardView) {
                val space = InitialSpace(
                    view.contentPaddingLeft,
                    view.contentPaddingTop,
                    view.contentPaddingRight,
                    view.contentPaddingBottom
                )
                ViewCompat.setOnApplyWindowInsetsListener(view) { _: View, windowInsets ->
                    val insets = windowInsets.getInsets(insetsType)
                    view.setContentPadding(
                        space.start + insets.left,
                        space.top + insets.top,
                        space.end + insets.right,
                        space.bottom + insets.bottom
                    )
                    if (!isInvoked) {
                        isInvoked = true
                        action(insets)
                    }
                    windowInsets
                }
            } else {
                // Other views use relative padding. The left and right insets are added to start
                // and end.
                val space = recordInitialSpace(view, InsetsStrategy.PADDING)
                ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets ->
                    val insets = windowInsets.getInsets(insetsType)
                    v.updatePaddingRelative(
                        start = space.start + insets.left,
                        top = space.top + insets.top,
                        end = space.end + insets.right,
                        bottom = space.bottom + insets.bottom
                    )
                    if (!isInvoked) {
                        isInvoked = true
                        action(insets)
                    }
                    windowInsets
                }
            }
        }
    }

    private fun applyTranslation(
        views: Set<View>,
        insetsType: Int,
        action: (Insets) -> Unit
    ) {
        var isInvoked = false
        views.forEach { view ->
            val space = recordInitialSpace(view, InsetsStrategy.TRANSLATION)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets ->
                val insets = windowInsets.getInsets(insetsType)
                // Horizontal offset is start + left − right. For example, a start of 0 with a
                // right-side navigation bar of 48 shifts the view by −48. The change is animated
                // over 100 ms.
                v.animate().translationX((space.start + insets.left - insets.right).toFloat())
                    .setDuration(100)
                    .start()
                // Vertical offset is top + top inset − bottom inset, so a bottom inset moves the
                // view up.
                v.animate().translationY((space.top + insets.top - insets.bottom).toFloat())
                    .setDuration(100)
                    .start()
                if (!isInvoked) {
                    isInvoked = true
                    action(insets)
                }
                windowInsets
            }
        }
    }

    private fun applySize(
        views: Set<View>,
        insetsType: Int,
        action: (Insets) -> Unit
    ) {
        var isInvoked = false
        views.forEach { view ->
            val space = recordInitialSpace(view, InsetsStrategy.SIZE)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, windowInsets ->
                val insets = windowInsets.getInsets(insetsType)
                v.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
                    delay(0)
                    v.updateLayoutParams {
                        // The new size is the measured size recorded at applyTo time plus both
                        // insets. A view that was not yet measured starts from 0. For example, a
                        // bottom inset of 48 then gives a height of 48.
                        height = space.bottom + insets.bottom + insets.top
                        width = space.end + insets.right + insets.left
                    }
                }
                if (!isInvoked) {
                    isInvoked = true
                    action(insets)
                }
                windowInsets
            }
        }
    }

    /**
     * Reads the view's current values at the moment applyTo runs. Views without MarginLayoutParams
     * start from zero margins. TRANSLATION fills only start and top. SIZE keeps width in end and
     * height in bottom.
     */
    private fun recordInitialSpace(view: View, strategy: InsetsStrategy): InitialSpace {
        return when (strategy) {
            InsetsStrategy.MARGIN -> {
                (InitialSpace(
                    start = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
                    top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                    end = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
                    bottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                ))
            }
            InsetsStrategy.PADDING -> {
                (InitialSpace(
                    start = view.paddingStart,
                    top = view.paddingTop,
                    end = view.paddingEnd,
                    bottom = view.paddingBottom
                ))
            }
            InsetsStrategy.TRANSLATION -> {
                (InitialSpace(
                    start = view.translationX.toInt(),
                    top = view.translationY.toInt(),
                    end = 0,
                    bottom = 0
                ))
            }
            InsetsStrategy.SIZE -> {
                (InitialSpace(
                    start = 0,
                    top = 0,
                    end = view.measuredWidth,
                    bottom = view.measuredHeight
                ))
            }
        }

    }

    /**
     * Starting values captured per view. What each field means depends on the strategy that filled
     * it.
     */
    private data class InitialSpace(
        val start: Int,
        val top: Int,
        val end: Int,
        val bottom: Int
    )

    /**
     * Chooses which view property the insets are added to.
     */
    enum class InsetsStrategy {
        MARGIN,
        PADDING,
        TRANSLATION,
        SIZE
    }
}
