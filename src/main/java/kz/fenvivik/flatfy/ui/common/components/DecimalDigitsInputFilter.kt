package kz.fenvivik.flatfy.ui.common.components

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only numbers with at most [digitsBeforeZero] digits before the decimal separator
 * ("." or ",") and [digitsAfterZero] after it.
 */
class DecimalDigitsInputFilter(
    private val digitsBeforeZero: Int,
    private val digitsAfterZero: Int,
) : InputFilter {

    private val pattern = Regex("[0-9]{0,$digitsBeforeZero}([.,][0-9]{0,$digitsAfterZero})?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        val result = StringBuilder(dest)
            .replace(dstart, dend, source.subSequence(start, end).toString())
            .toString()
        // null keeps the typed text; an empty string drops it.
        return if (pattern.matches(result)) null else ""
    }
}
