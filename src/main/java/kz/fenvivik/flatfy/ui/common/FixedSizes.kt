package kz.fenvivik.flatfy.ui.common

import kz.fenvivik.flatfy.ui.common.extensions.toPx

/**
 * Sizes of views that other screens lay themselves out around, in px.
 */
object FixedSizes {
    /** Height of the main screen's bottom navigation. */
    val bottomNavigation = 56.toPx()
}
