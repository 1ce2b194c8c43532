/*
 * Holds a plurals resource id and the quantity that selects the form.
 */
package kz.fenvivik.flatfy.ui.common.utils

import androidx.annotation.PluralsRes

internal data class PluralTextResource(
    @PluralsRes val pluralId: Int,
    val quantity: Int
) : TextResource()
