/*
 * Shows the realty form layout, pads its root for the system bars through Insettie, and sends
 * toolbar navigation clicks to RealtyFormTbaViewModel, which leaves the screen through MainRouter.
 */
package kz.fenvivik.flatfy.ui.tba.realty

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentTbaRealtyFormBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

/**
 * The annotation argument makes Hilt_RealtyFormTbaFragment extend BaseLayoutFragment, so the
 * layout id reaches it.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class RealtyFormTbaFragment : Hilt_RealtyFormTbaFragment(R.layout.fragment_tba_realty_form) {

	override val binding by viewBinding(FragmentTbaRealtyFormBinding::bind)

	/**
	 * Scoped to this fragment, and Hilt injects its MainRouter.
	 */
	private val viewModel by viewModels<RealtyFormTbaViewModel>()

	override fun setupViews() {
		Insettie.applyTo(arrayOf<View>(binding.root), Insettie.systemBars, Insettie.InsetsStrategy.PADDING)

		binding.toolbarTbaRealtyForm.setNavigationOnClickListener {
			viewModel.exit()
		}
	}
}
