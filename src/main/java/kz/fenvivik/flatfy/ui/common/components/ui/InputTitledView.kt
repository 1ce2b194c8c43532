/*
 * Stacks a caption title, a single-line input with a stroked background and a suffix, and an error
 * caption, all configured from XML attributes at construction. `showError` and `hideError` recolor
 * the same stroke drawable and toggle the error caption. Both are guarded by `isErrorVisible`, so
 * repeating a call in the same state does nothing. `setInputText` skips writes that would not
 * change the text, which avoids moving the cursor or firing watchers. `doOnTextChanged` returns
 * its watcher so the caller can remove it later.
 */
package kz.fenvivik.flatfy.ui.common.components.ui

import android.animation.LayoutTransition
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textview.MaterialTextView
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.extensions.color
import kz.fenvivik.flatfy.ui.common.extensions.colorStateList
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.dp8
import kz.fenvivik.flatfy.ui.common.extensions.setStrokeBackground

class InputTitledView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Records whether the error styling is applied; the show and hide methods return early when
     * the view is already in the requested state.
     */
    private var isErrorVisible = false
    /**
     * Error text read from XML, used as the default message for `showError`.
     */
    private var errorOriginText: String? = null
    /**
     * Resolved lazily on the first show or hide of an error.
     */
    private val normalStrokeColor by lazy {
        context.colorStateList(R.color.input_stroke)
    }
    private val errorStrokeColor by lazy {
        context.colorStateList(R.color.input_stroke_error)
    }

    /**
     * Replaced by whatever `setStrokeBackground` returns when `input` is first created. The error
     * methods then recolor this instance and reassign it as the background.
     */
    private var inputBackground: MaterialShapeDrawable = MaterialShapeDrawable()

    /**
     * The lazy children are first created inside `init(attrs)` while the attributes are read,
     * before they are added to the layout.
     */
    val title: MaterialTextView by lazy {
        MaterialTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            setTextAppearance(context, R.style.TA_Caption)
        }
    }
    val input: InputWithSuffix by lazy {
        InputWithSuffix(context, null, R.attr.editTextStyle).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dp8
            }
            setPadding(dp16, dp16, dp16, dp16)
            inputBackground = setStrokeBackground()
            isSingleLine = true
        }
    }

    val error: MaterialTextView by lazy {
        MaterialTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            ellipsize = TextUtils.TruncateAt.END
            isSingleLine = true
            setTextAppearance(context, R.style.TA_Caption)
            setTextColor(color(R.color.error))
            gone()
        }
    }

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.InputTitledView, R.attr.inputTitledView, 0)
            .run {
                title.text = getString(R.styleable.InputTitledView_inputTitle_text)

                val errorText = getString(R.styleable.InputTitledView_inputTitle_error)
                error.text = errorText
                errorOriginText = errorText

                setInputHint(getString(R.styleable.InputTitledView_hint))

                // A missing or non-positive `maxLength` means no limit. For example, 10 appends
                // `LengthFilter(10)` after any filters the input already has, rather than
                // replacing them.
                getInteger(R.styleable.InputTitledView_maxLength, -1)
                    .takeIf { it > 0 }
                    ?.let {
                        with(input) {
                            filters += InputFilter.LengthFilter(it)
                        }
                    }
                setSuffix(
                    getString(R.styleable.InputTitledView_inputTitle_suffix).orEmpty()
                )

                recycle()
            }

        orientation = VERTICAL

        addView(title)
        addView(input)
        addView(error)
        // `setAnimateParentHierarchy(false)` keeps the animation of the appearing or disappearing
        // error inside this layout instead of animating its ancestors as well.
        layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
    }

    /**
     * While an error is already shown, a new message is ignored; call `hideError` first to change
     * it. A blank message colors the stroke but keeps the caption hidden.
     */
    fun showError(text: CharSequence? = errorOriginText) {
        if (isErrorVisible) return
        input.background = inputBackground.apply {
            setStrokeColor(errorStrokeColor)
        }
        error.text = text
        // Checks the text after assignment, so a null argument counts as blank.
        if (error.text.isNotBlank())
            error.visible()
        isErrorVisible = true
    }

    fun hideError() {
        if (!isErrorVisible) return
        input.background = inputBackground.apply {
            setStrokeColor(normalStrokeColor)
        }
        error.gone()
        isErrorVisible = false
    }

    fun setInputHint(hintText: String?) {
        input.hint = hintText
    }

    fun setInputType(inputType: Int) {
        input.inputType = inputType
    }

    /**
     * Returns early when both texts are blank or their string forms match; for example, setting
     * "abc" over "abc" keeps the cursor and fires no watchers. The default selection of -1 puts
     * the cursor at the end, and any non-negative value is used as is.
     */
    fun setInputText(text: CharSequence?, selection: Int = -1) {
        if (input.text.isNullOrBlank() && text.isNullOrBlank()) {
            return
        }
        if (input.text.toString() == text.toString()) {
            return
        }
        input.setText(text)
        if (selection > -1) {
            input.setSelection(selection)
        } else {
            input.setSelection(input.text?.length ?: 0)
        }
    }

    fun setSuffix(suffix: String) {
        input.setSuffix(suffix)
    }

    fun setSuffixGravity(gravity: Int) {
        input.setSuffixGravity(gravity)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
        title.isEnabled = enabled
        error.isEnabled = enabled
    }

    /**
     * Only `onTextChanged` is forwarded to the action. Pass the returned watcher to
     * `removeTextChangedListener` to stop receiving calls.
     */
    fun doOnTextChanged(
        action: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit
    ): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                action(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }

        input.addTextChangedListener(textWatcher)
        return textWatcher
    }
}
