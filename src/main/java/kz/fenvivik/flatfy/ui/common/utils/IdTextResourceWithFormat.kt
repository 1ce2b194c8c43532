/*
 * Holds a string resource id with format arguments; it is not a data class, so equality is by
 * identity.
 */
package kz.fenvivik.flatfy.ui.common.utils

import androidx.annotation.StringRes

internal class IdTextResourceWithFormat(
    @StringRes val id: Int,
    val arg: Array<out Any>
) : TextResource()
