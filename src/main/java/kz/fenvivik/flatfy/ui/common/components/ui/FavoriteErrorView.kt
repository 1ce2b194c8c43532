/*
 * Builds a snackbar-styled card that reports a failed favorite action. A ConstraintLayout lays out
 * a looping Lottie icon, a message, a divider and a close button. The card implements
 * ContentViewCallback so it can serve as custom snackbar content. The caller attaches the close
 * action through setOnCloseButtonClickListener.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.Animator
import android.animation.LayoutTransition
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.ContentViewCallback
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.toPx

class FavoriteErrorView(context: Context) : MaterialCardView(context, null, R.attr.cardSnackbar),
    ContentViewCallback {

    private val mainLayout: ConstraintLayout
    /**
     * Each play runs once, since repeatCount is 0. On each end, the listener flips the speed and
     * plays again, so the icon swings forward and back with no end. Playback starts as soon as the
     * property is created.
     */
    private val lottieView: LottieAnimationView = LottieAnimationView(context).apply {
        // ConstraintSet addresses views by id, so each child gets a generated one before the set
        // is cloned.
        id = generateViewId()
        ConstraintLayout.LayoutParams(dp24, dp24)
            .also { this.layoutParams = it }
        repeatCount = 0
        repeatMode = LottieDrawable.RESTART
        setAnimation(R.raw.unfavorite)
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                this@apply.reverseAnimationSpeed()
                this@apply.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        playAnimation()
    }
    private val textView: MaterialTextView = MaterialTextView(context, null, android.R.attr.textViewStyle).apply {
        id = generateViewId()
        // Width 0 means "match constraints": the text fills the space between the icon and the
        // close button.
        ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .also { this.layoutParams = it }
        setText(R.string.error_connection_title)
        setTextAppearance(context, R.style.TA_Body_Medium)
        setTextColor(colorStateList(R.color.text_white_tint))
    }
    private val closeButton: MaterialButton = MaterialButton(context, null, R.attr.btnSecondaryIcon).apply {
        id = generateViewId()
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            .also { this.layoutParams = it }
        background = null
        setIconResource(R.drawable.ic_close)
        setIconTintResource(R.color.btn_accent_icon)
    }
    private val divider: View = View(context).apply {
        id = generateViewId()
        // Width is 2.toPx(). Height 0 lets the top and bottom constraints stretch it to the card
        // height minus the 16dp margins.
        ConstraintLayout.LayoutParams(2.toPx(), 0)
            .also { this.layoutParams = it }
        setBackgroundColor(color(R.color.iron))
    }

    /**
     * Properties initialize in declaration order, so all four children already exist when this
     * block runs.
     */
    init {
        mainLayout = ConstraintLayout(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            addView(lottieView)
            addView(textView)
            addView(closeButton)
            addView(divider)
        }
        val set = ConstraintSet()
        // clone() copies the layout params of the current children, so it must follow the addView
        // calls.
        set.clone(mainLayout)
        set.connect(lottieView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp16)
        set.connect(lottieView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dp16)
        set.connect(lottieView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, dp16)

        set.connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp16)
        set.connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dp16)
        set.connect(textView.id, ConstraintSet.START, lottieView.id, ConstraintSet.END, dp16)
        set.connect(textView.id, ConstraintSet.END, closeButton.id, ConstraintSet.START, dp16)

        // With no margins, the close button centers vertically against the full height and sits
        // flush at the end.
        set.connect(closeButton.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(closeButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.connect(closeButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        set.connect(divider.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dp16)
        set.connect(divider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dp16)
        // Anchors the divider to the close button's start edge, between the button and the
        // message.
        set.connect(divider.id, ConstraintSet.END, closeButton.id, ConstraintSet.START, -2.toPx())
        set.applyTo(mainLayout)
        // Animates changes to mainLayout's children, such as views being added, removed or
        // changing visibility.
        mainLayout.layoutTransition = LayoutTransition()
        addView(mainLayout)
    }

    fun setOnCloseButtonClickListener(l: OnClickListener) {
        closeButton.setOnClickListener(l)
    }

    /**
     * Snackbar calls these to animate the content. Both are empty, so the children get no
     * animation of their own.
     */
    override fun animateContentIn(delay: Int, duration: Int) {
    }

    override fun animateContentOut(delay: Int, duration: Int) {
    }
}
