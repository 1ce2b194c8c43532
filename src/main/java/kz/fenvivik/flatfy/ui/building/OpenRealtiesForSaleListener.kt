/*
 * Forwards a click to the fragment's view model to open the sale listings, and
 * RealtiesForSaleCollector attaches it to the sale card.
 */
package kz.fenvivik.flatfy.ui.building

import android.view.View

internal class OpenRealtiesForSaleListener(
    private val fragment: BuildingFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.openRealtiesForSale()
    }
}
