/*
 * Shows a favorite toggle as a Lottie animation layered over a MaterialButton whose icon is tinted
 * transparent. Clicks go to the button. The visible state is driven only by setIsFavorite: the
 * first call snaps the animation to its start or end frame, and later calls animate only the
 * change to favorite.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kz.fenvivik.flatfy.R

class FavoriteButton : FrameLayout {

    private val button: MaterialButton
    /**
     * Created on first access, which happens in setIsFavorite, and inserted at index 1 so it sits
     * above the button.
     */
    private val lottieView: LottieAnimationView by lazy {
        LottieAnimationView(context, null, R.attr.lottieFavorite).also { addView(it, 1) }
    }
    /**
     * Makes the first setIsFavorite call apply even when its value equals the default false.
     */
    private var isStartValueSet = false
    var isFavorite = false
        private set

    /**
     * All four constructors build the same button with null attrs, so XML attributes on this view
     * never reach the button. The transparent tint hides the icon while it still gives the button
     * its size.
     */
    constructor(context: Context) : super(context) {
        button = MaterialButton(context, null, R.attr.btnBlackoutIcon).also {
            it.iconTint = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setIconResource(R.drawable.ic_favorite_filled)
        }
        addView(button, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        button = MaterialButton(context, null, R.attr.btnBlackoutIcon).also {
            it.iconTint = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setIconResource(R.drawable.ic_favorite_filled)
        }
        addView(button, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        button = MaterialButton(context, null, R.attr.btnBlackoutIcon).also {
            it.iconTint = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setIconResource(R.drawable.ic_favorite_filled)
        }
        addView(button, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        button = MaterialButton(context, null, R.attr.btnBlackoutIcon).also {
            it.iconTint = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setIconResource(R.drawable.ic_favorite_filled)
        }
        addView(button, 0)
    }

    /**
     * Puts the listener on the inner button. This FrameLayout's own listener stays unset.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    fun setIsFavorite(isFavorite: Boolean, animated: Boolean = true) {
        // The first call ignores animated. For example, setIsFavorite(true) sets progress to 1
        // with no playback, and a repeat of true then returns at the equality check.
        if (!isStartValueSet) {
            this.isFavorite = isFavorite
            lottieView.progress = if (isFavorite) 1.0f else 0.0f
            isStartValueSet = true
            return
        }
        if (this.isFavorite == isFavorite) {
            return
        }
        this.isFavorite = isFavorite
        lottieView.cancelAnimation()
        if (!animated) {
            if (isFavorite) lottieView.progress = 1.0f
            else lottieView.progress = 0.0f
            return
        }
        // Only favoriting animates. Unfavoriting jumps to frame 0. The check reads this view's own
        // visibility flag, not its ancestors'.
        if (!isFavorite) {
            lottieView.progress = 0.0f
        } else {
            if (visibility == VISIBLE) {
                lottieView.playAnimation()
            } else lottieView.progress = 1.0f
        }
    }
}
