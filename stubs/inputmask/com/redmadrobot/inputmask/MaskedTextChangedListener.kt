// Stand-in for redmadrobot input-mask's MaskedTextChangedListener, which no registry serves: a text
// watcher that rewrites an EditText's text through the best fitting of its masks on every change
// and reports whether that mask is filled, the digits typed and the masked text.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.helper.Mask

class MaskedTextChangedListener private constructor(
    primaryFormat: String,
    affineFormats: List<String>,
    private val affinityCalculationStrategy: AffinityCalculationStrategy,
    private val valueListeners: List<ValueListener>,
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** The primary mask first, so that it wins a tie. */
    private val masks = (listOf(primaryFormat) + affineFormats).map(::Mask)
    private var isDeleting = false
    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!isFormatting) isDeleting = count < before
    }

    override fun afterTextChanged(s: Editable) {
        if (isFormatting) return
        val text = s.toString()
        // Literals after the last digit are added while typing, not while deleting, so that
        // deleting is not undone.
        val result = masks
            .map { it.apply(text, autocomplete = !isDeleting) }
            .withIndex()
            .maxWith(compareBy<IndexedValue<Mask.Result>> { affinityCalculationStrategy.affinity(text, it.value) }
                .thenByDescending { it.index })
            .value
        if (result.formattedText != text) {
            val caret = Selection.getSelectionEnd(s)
            isFormatting = true
            s.replace(0, s.length, result.formattedText)
            isFormatting = false
            val newCaret = if (caret < 0 || caret >= text.length) s.length else minOf(caret, s.length)
            Selection.setSelection(s, newCaret)
        }
        valueListeners.forEach {
            it.onTextChanged(result.complete, result.extractedValue, result.formattedText)
        }
    }

    /**
     * installOn here only adds the text watcher and takes no autocomplete or autoskip switches,
     * whereas the library's installOn takes both and also makes the listener the field's focus
     * change listener.
     */
    companion object {
        /** Masks [editText]'s text from now on; both listeners, where given, hear every change. */
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            affineFormats: List<String> = emptyList(),
            affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
            listener: ValueListener? = null,
            valueListener: ValueListener? = null,
        ): MaskedTextChangedListener = MaskedTextChangedListener(
            primaryFormat,
            affineFormats,
            affinityCalculationStrategy,
            listOfNotNull(listener, valueListener),
        ).also(editText::addTextChangedListener)
    }
}
