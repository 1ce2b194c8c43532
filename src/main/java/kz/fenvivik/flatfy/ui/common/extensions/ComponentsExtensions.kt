/*
 * Extension functions that configure views in the listing and details screens: list dividers,
 * show-or-hide text, keyboard action handlers, ViewPager2 paging, chips, lead buttons, input
 * backgrounds and video playback while scrolling. Listeners that must not outlive the screen, the
 * page callbacks and the video scroll listener, are built once and handed to
 * LifecycleEventDispatcher as an onStart that attaches them and an onStop that detaches them.
 * Every EditText helper that sets an editor-action or focus listener replaces any listener set
 * before it, so only the last such call on a field takes effect.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.AsyncInflater
import kz.fenvivik.flatfy.ui.common.DetailsLeadAction
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.main.listing.apartments.AdapterApartmentsListing

/**
 * Builds a vertical divider but does not attach it, so the caller must pass the result to
 * addItemDecoration; the start inset leaves a gap before each line.
 */
fun RecyclerView.dividerWithStartGap(startGap: Int = 12.toPx()): MaterialDividerItemDecoration {
    val decoration = MaterialDividerItemDecoration(context, MaterialDividerItemDecoration.VERTICAL)
    decoration.dividerInsetStart = startGap
    decoration.dividerColor = color(R.color.stroke)
    decoration.dividerThickness = 1.toPx()
    // No divider is drawn below the final item.
    decoration.isLastItemDecorated = false
    return decoration
}

/**
 * The condition is evaluated once per call, and the text is only assigned when the view is shown,
 * so a hidden view keeps its old text.
 */
fun TextView.setTextOrGone(textToSet: String?, condition: () -> Boolean) {
    if (condition.invoke()) {
        visible()
        text = textToSet
    } else gone()
}

/**
 * Null, empty and whitespace-only strings all hide the view.
 */
fun TextView.setTextIfNotBlankOrGone(textToSet: String?) {
    if (textToSet.isNullOrBlank()) gone()
    else {
        visible()
        text = textToSet
    }
}

/**
 * The listener ignores the view and event arguments and reacts only to the DONE action.
 */
fun EditText.hideKeyboardOnImeDone() {
    setOnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboard()
        }
        // Returning true marks every editor action as handled, not just DONE.
        true
    }
}

/**
 * Like the other editor-action helpers, this consumes every action, and it replaces any listener
 * set earlier on the field.
 */
fun EditText.doOnImeNext(action: () -> Unit) {
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_NEXT) action.invoke()
            return true
        }
    })
}

/**
 * Takes any EditorInfo action constant; matching is by exact action id, so other actions are
 * swallowed without running the action.
 */
fun EditText.doOnImeAction(imeAction: Int, action: () -> Unit) {
    setOnEditorActionListener(object : TextView.OnEditorActionListener {
        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == imeAction) action.invoke()
            return true
        }
    })
}

/**
 * Each lambda defaults to a no-op, so callers pass only the events they need; the callback object
 * is created once so the same instance can be registered and later unregistered.
 */
fun ViewPager2.addOnPageChangedCallback(
    owner: LifecycleOwner,
    pageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = { _, _, _ -> },
    pageSelected: (position: Int) -> Unit = {},
    pageScrollStateChanged: (state: Int) -> Unit = {}
) {
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            pageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            pageSelected.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageScrollStateChanged.invoke(state)
        }
    }
    // Registration is tied to the owner's start and stop, so the pager stops reporting to a
    // stopped screen.
    LifecycleEventDispatcher(owner,
        onStart = { registerOnPageChangeCallback(pageChangeCallback) },
        onStop = { unregisterOnPageChangeCallback(pageChangeCallback) })
}

/**
 * Shows parts of the neighbouring pages beside the current one.
 */
fun ViewPager2.setShowSideItems(pageMarginPx: Int, offsetPx: Int) {
    clipToPadding = false
    clipChildren = false
    // Keeping up to three pages on each side laid out gives the peeking neighbours views to draw.
    offscreenPageLimit = 3
    // Each page is shifted against its position: with offsetPx 40 and pageMarginPx 16, the page at
    // position 1 moves by -96 px, pulling the next page into view, and the page at -1 moves by +96
    // px.
    setPageTransformer { page, position ->
        val offset =
            position * -(2 * offsetPx + pageMarginPx)
        page.translationX = offset
    }
}

/**
 * ViewPager2 holds its pages in a child RecyclerView; if none is found, the call does nothing.
 */
fun ViewPager2.disableNestedScrolling() {
    (children.firstOrNull { it is RecyclerView } as? RecyclerView)?.isNestedScrollingEnabled = false
}

fun ViewPager2.disableClipToPadding() {
    (children.firstOrNull { it is RecyclerView } as? RecyclerView)?.clipToPadding = false
}

/**
 * Scrolls to item by simulating a finger drag, so the usual page callbacks and transformer run
 * during the move; pagePxWidth defaults to the pager's current width.
 */
fun ViewPager2.fakeDragToItem(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = this.width
) {
    // Total distance is width times the page difference: width 1080, current item 0, target 2
    // gives 0..2160, and a target before the current item gives a negative range.
    val va = ValueAnimator.ofInt(0, pagePxWidth * (item - currentItem))
    var previousValue = 0
    va.addUpdateListener { animator ->
        val currentValue = animator.animatedValue as Int
        // Only the change since the last frame is dragged, so the per-frame steps add up to the
        // full distance whatever frames the animator skips.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        // The delta is negated before being passed to fakeDragBy.
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    va.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        // The fake drag begins at animation start, before any update calls fakeDragBy, and ends in
        // onAnimationEnd.
        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }
    })
    va.interpolator = interpolator
    va.duration = duration
    va.start()
}

/**
 * The chip is configured by chipSettings before it is added to the group, so it never appears
 * unconfigured.
 */
fun ChipGroup.addChip(asyncInflater: AsyncInflater? = null, chipSettings: (Chip) -> Unit) {
    if (asyncInflater != null) {
        asyncInflater.inflate(R.layout.async_chip, this, false) { view ->
            (view as Chip).let {
                chipSettings(it)
                addView(it)
            }
        }
    } else {
        // Without a given inflater, a new AsyncLayoutInflater inflates the layout off the main
        // thread and delivers the view on the main thread, where it is added.
        AsyncLayoutInflater(context).inflate(R.layout.async_chip, this@addChip) { view, _, _ ->
            (view as Chip).let {
                chipSettings(it)
                addView(it)
            }
        }
    }
}

/**
 * Adds one MaterialButton per lead action to the frame, aligned to the end: each secondary button
 * is icon-only and 56.toPx() wide, and one primary button stretches across the rest.
 */
fun FrameLayout.addLeadButtons(leadActions: Map<DetailsLeadAction, (() -> Unit)>) {
    val secondaryButtonMaxWidthPx = 56.toPx() // Width of secondary icon buttons

    val whatsAppInstalled = context.isWhatsAppInstalled()
    // WhatsApp is dropped when the app is not installed; the copy leaves the caller's map
    // unchanged.
    val actions = leadActions.toMutableMap()
    if (!whatsAppInstalled) actions.remove(DetailsLeadAction.WHATSAPP)
    // The keys are taken in reverse map order, so the map's first action is added last and becomes
    // the primary button.
    val leadActionsList = actions.keys.reversed()
    var endMargin = 0
    // Example with CALL, MESSAGE, WHATSAPP: WHATSAPP gets marginEnd 0, MESSAGE gets dp8 plus one
    // button width, and CALL becomes primary with twice that, filling the space to their left.
    leadActionsList.forEachIndexed { index, detailsLeadAction ->
        val isPrimary = index == leadActionsList.lastIndex
                || (leadActionsList.lastOrNull() == DetailsLeadAction.WHATSAPP && !whatsAppInstalled)

        @SuppressLint("PrivateResource")
        val attrRes = if (isPrimary) R.attr.btnSecondary else R.attr.btnSecondaryIcon
        val primaryStyleRes =
            when (detailsLeadAction) {
                DetailsLeadAction.OPEN_EXTERNAL_URL -> R.attr.btnAccent
                DetailsLeadAction.CALL -> R.attr.materialButtonStyle

                // Secondary buttons
                DetailsLeadAction.MESSAGE,
                DetailsLeadAction.WHATSAPP -> attrRes
            }
        // MATCH_PARENT plus the accumulated end margin makes the primary button end just before
        // the secondary buttons.
        val widthToSet = if (isPrimary) ViewGroup.LayoutParams.MATCH_PARENT
        else secondaryButtonMaxWidthPx
        val iconBtn = MaterialButton(context, null, primaryStyleRes)

        val lp = FrameLayout.LayoutParams(
            widthToSet,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL or Gravity.END
        )
        lp.topMargin = dp8
        lp.bottomMargin = dp8
        lp.marginEnd = endMargin
        iconBtn.layoutParams = lp

        // Clearing the tint keeps the WhatsApp icon in its own colors instead of the button's
        // tint.
        if (detailsLeadAction == DetailsLeadAction.WHATSAPP) iconBtn.iconTint = null
        // Icon, plus text for the primary button
        when (detailsLeadAction) {
            DetailsLeadAction.CALL -> {
                iconBtn.setIconResource(R.drawable.ic_call_outline)
                if (isPrimary) iconBtn.setText(R.string.call)
            }
            DetailsLeadAction.MESSAGE -> {
                iconBtn.setIconResource(R.drawable.ic_mail_outline)
                if (isPrimary) iconBtn.setText(R.string.write)
            }
            DetailsLeadAction.WHATSAPP -> {
                iconBtn.setIconResource(R.drawable.ic_whatsapp)
                if (isPrimary) iconBtn.setText(R.string.whatsapp)
            }
            DetailsLeadAction.OPEN_EXTERNAL_URL -> {
                if (isPrimary) iconBtn.setText(R.string.show_contacts)
            }
        }
        // The handler is looked up in the original map at click time, so a key without a function
        // does nothing.
        iconBtn.setOnClickListener { leadActions[detailsLeadAction]?.invoke() }
        // Each added button pushes the next one left by its width plus a dp8 gap.
        endMargin += dp8 + secondaryButtonMaxWidthPx
        addView(iconBtn)
    }
}

/**
 * Returns the background drawable so the caller can adjust it further.
 */
fun EditText.setStrokeBackground(materialShapeDrawableSettings: MaterialShapeDrawable.() -> Unit = {}): MaterialShapeDrawable {
    // An existing shape background is reused and only the settings are applied again, so the
    // default corners, fill and stroke are set just when the background is first created.
    return if (background is MaterialShapeDrawable) {
        val newBgDrawable = background as MaterialShapeDrawable
        materialShapeDrawableSettings(newBgDrawable)
        background = newBgDrawable
        newBgDrawable
    } else {
        val inputShapeDrawable = MaterialShapeDrawable()
        inputShapeDrawable.shapeAppearanceModel =
            ShapeAppearanceModel().withCornerSize(dp4f)
        inputShapeDrawable.fillColor = colorStateList(R.color.input_tint_bg)
        inputShapeDrawable.strokeColor = colorStateList(R.color.input_stroke)
        inputShapeDrawable.strokeWidth = dp1f
        materialShapeDrawableSettings(inputShapeDrawable)
        background = inputShapeDrawable
        inputShapeDrawable
    }
}

/**
 * Replaces any earlier focus listener on this field.
 */
fun EditText.selectTextOnFocus(listener: (Boolean) -> Unit = {}) {
    onFocusChangeListener = OnFocusChangeListener { _, focused ->
        listener(focused)
        val editTextChars = text
        // The listener gets every focus change before this check, but empty or blank text is never
        // selected.
        if (editTextChars.isNullOrBlank()) return@OnFocusChangeListener
        if (focused) {
            setSelection(0, editTextChars.length)
        }
    }
}

/**
 * Plays video for the first listing item that is mostly on screen and stops playback when none is;
 * the adapter must already be set, because the function returns without doing anything otherwise.
 */
fun RecyclerView.addScrollListenerForVideoPlayback(owner: LifecycleOwner) {
    val adapter = adapter as? AdapterApartmentsListing ?: return
    val rvScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The layout manager is assumed to be a LinearLayoutManager; any other type makes this
            // cast throw.
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisible = linearLayoutManager.findLastVisibleItemPosition()
            // Positions are checked from top to bottom, so the first video item that qualifies
            // wins.
            for (it in firstVisible..lastVisible) {
                val view = linearLayoutManager.findViewByPosition(it) ?: continue
                val itemViewType = linearLayoutManager.getItemViewType(view)
                // Only video items start playback
                if (itemViewType != 2) continue
                val rect = Rect()
                view.getLocalVisibleRect(rect)
                // A video qualifies when its visible height minus dp48 exceeds half its visible
                // width: a rect 1000 px wide and 700 px tall qualifies only while dp48 is below
                // 200 px.
                if (rect.height() - dp48 > rect.width() / 2) {
                    adapter.playVideo(view, it)
                    // Returning here skips stopPlayer, so the chosen video keeps playing.
                    return
                }
            }
            adapter.stopPlayer()
        }
    }
    // The scroll listener is tied to start and stop, while resume and pause are passed straight on
    // to the adapter's player.
    LifecycleEventDispatcher(owner,
        onStart = { addOnScrollListener(rvScrollListener) },
        onResume = { adapter.resumePlayer() },
        onPause = { adapter.pausePlayer() },
        onStop = { removeOnScrollListener(rvScrollListener) })
}

/**
 * A shorter form of addOnPageChangedCallback for callers that need only the selected position.
 */
fun ViewPager2.doOnPageSelected(owner: LifecycleOwner, action: (Int) -> Unit) {
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            action.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }
    LifecycleEventDispatcher(owner,
        onStart = { registerOnPageChangeCallback(pageChangeCallback) },
        onStop = { unregisterOnPageChangeCallback(pageChangeCallback) })
}

/**
 * Filled heart for a favorite, outlined otherwise.
 */
fun MaterialButton.setFavoriteIcon(isFavorite: Boolean) {
    setIconResource(if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
}

/**
 * The favorite menu action shows a filled heart for a favorite, an outlined one otherwise.
 */
fun MenuItem.actionFavorite(isFavorite: Boolean) {
    setIcon(if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline)
}
