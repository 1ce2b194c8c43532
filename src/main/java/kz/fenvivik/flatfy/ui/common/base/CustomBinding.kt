package kz.fenvivik.flatfy.ui.common.base

import android.view.View

/**
 * A screen's views built in code instead of inflated from a layout; root is the view the
 * fragment shows.
 */
interface CustomBinding {
    val root: View
}
