/*
 * Holds a string resource id; as a data class, equal ids compare equal.
 */
package kz.fenvivik.flatfy.ui.common.utils

import androidx.annotation.StringRes

internal data class IdTextResource(
    @StringRes val id: Int
) : TextResource()
