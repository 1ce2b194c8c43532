/*
 * Wraps literal text; instances with the same text compare equal.
 */
package kz.fenvivik.flatfy.ui.common.utils

internal data class SimpleTextResource(
    val text: String
) : TextResource()
