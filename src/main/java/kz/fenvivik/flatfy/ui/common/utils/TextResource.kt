/*
 * Describes UI text as a literal string, a string resource, a formatted string resource or a
 * plural. The factories are the public way to build the internal subclasses.
 */
package kz.fenvivik.flatfy.ui.common.utils

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

sealed class TextResource {
    companion object {
        fun fromText(text: String): TextResource = SimpleTextResource(text)

        fun fromStringId(@StringRes id: Int): TextResource = IdTextResource(id)

        fun fromStringIdWithArgs(@StringRes id: Int, vararg arg: Any): TextResource =
            IdTextResourceWithFormat(id, arg)

        fun fromPlural(@PluralsRes id: Int, pluralValue: Int): TextResource = PluralTextResource(id, pluralValue)
    }
}
