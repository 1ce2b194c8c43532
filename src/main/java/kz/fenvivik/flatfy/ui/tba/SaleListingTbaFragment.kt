/*
 * Shows the sale listing layout and hands its root view to Insettie with the systemBars insets and
 * the PADDING strategy.
 */
package kz.fenvivik.flatfy.ui.tba

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentTbaListingSaleBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

class SaleListingTbaFragment : BaseLayoutFragment(R.layout.fragment_tba_listing_sale) {

	/**
	 * FragmentTbaListingSaleBinding must come from the same layout passed to the constructor,
	 * since bind looks up that layout's views in the fragment's root.
	 */
	override val binding by viewBinding(FragmentTbaListingSaleBinding::bind)

	override fun setupViews() {
		Insettie.applyTo(arrayOf<View>(binding.root), Insettie.systemBars, Insettie.InsetsStrategy.PADDING)
	}
}
