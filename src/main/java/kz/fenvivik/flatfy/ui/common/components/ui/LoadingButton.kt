/*
 * Wraps a full-width accent `MaterialButton` and a centred Lottie animation in one frame.
 * `setIsLoading` switches between them: it clears the button text and shows the animation, or
 * hides the animation and puts back the label kept in `buttonText`. Clicks go straight to the
 * inner button.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.getString

class LoadingButton : FrameLayout {
    private var isLoading = false
    private var buttonText = ""

    /**
     * Both lazy views are first touched in the constructor, so in practice they are created during
     * construction, after `buttonText` has been read.
     */
    private val button: MaterialButton by lazy {
        MaterialButton(context, null, R.attr.btnAccent).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            text = buttonText
        }
    }

    private val lottieView: LottieAnimationView by lazy {
        val defStyleAttr = R.attr.lottieLoading
        LottieAnimationView(context, null, defStyleAttr).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0).apply {
            // A missing `btn_text` attribute becomes an empty label.
            buttonText = getString(R.styleable.LoadingButton_btn_text).orEmpty()
            button.text = buttonText
            recycle()
        }
        addView(button)
        addView(lottieView)
    }

    constructor(context: Context) : this(context, null)

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes on the inner button, which fills the frame and receives the taps.
        button.setOnClickListener(l)
    }

    fun setText(text: String) {
        buttonText = text
        button.text = text
    }

    fun setText(@StringRes resId: Int) {
        // The resolved string is stored so that `setIsLoading(false)` can restore it.
        buttonText = getString(resId)
        button.setText(resId)
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        // Only this method changes the animation's visibility.
        lottieView.visibility = if (isLoading) View.VISIBLE else View.GONE
        button.text = if (isLoading) "" else buttonText
    }
}
