/*
 * Opens the geo objects filter on click, but ignores clicks until the deadline stored in the tag
 * of fv has passed.
 */
package kz.fenvivik.flatfy.ui.filter

import android.view.View

class GeoCellClickListener(private val fv: View, private val debounceTimeMls: Long, private val fragment: FilterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val time = fv.tag as Long?

        if (time != null && time > System.currentTimeMillis()) return

        fv.tag = System.currentTimeMillis() + debounceTimeMls

        fragment.viewModel.openGeoObjectsFilter()
    }
}
