/*
 * Applies system-bar insets to the map screen by lifting the Mapbox logo above the bottom inset
 * and moving the search card down by the top inset.
 */
package kz.fenvivik.flatfy.ui.main.map

import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import com.mapbox.maps.plugin.logo.logo
import kz.fenvivik.flatfy.databinding.FragmentMainMapBinding
import kz.fenvivik.flatfy.ui.common.extensions.toPx

internal class InsetsListener(private val binding: FragmentMainMapBinding) : (Insets) -> Unit {
    /**
     * Cached from the first call so later calls add the inset to the original margin, not to
     * itself: with margin 8 and top inset 24 it stays 32 on every call instead of growing to 56.
     */
    private var baseTopMargin: Int? = null

    override fun invoke(insets: Insets) {
        with(binding) {
            mapView.logo.marginBottom = insets.bottom.toFloat()
            mapView.logo.marginLeft = 16f.toPx()
            cardMapSearch.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The top margin is the card's original margin plus insets.top.
                val base = baseTopMargin ?: topMargin.also { baseTopMargin = it }
                topMargin = base + insets.top
            }
        }
    }
}
