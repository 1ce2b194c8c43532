/*
 * Shows the what's-new content as a bottom sheet. Its behavior is bound to the behavior container,
 * which is padded for the navigation bar. The button hides the sheet, and exit is passed on to the
 * view model.
 */
package kz.fenvivik.flatfy.ui.update.whatsnew

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetWhatsNewBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class WhatsNewFragment : Hilt_WhatsNewFragment(R.layout.fragment_sheet_whats_new) {

    override val binding: FragmentSheetWhatsNewBinding by viewBinding(FragmentSheetWhatsNewBinding::bind)

    /**
     * by lazy defers BottomSheetBehavior.from until first use, when binding.behaviorContainer can
     * be read.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel by viewModels<WhatsNewViewModel>()

    override fun setupViews() {
        super.setupViews()
        // Pads the container by the navigation bar inset so its content sits above that bar.
        Insettie.applyTo(
            arrayOf(binding.behaviorContainer),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )

        binding.btnWhatsNew.setOnClickListener {
            bottomSheetBehavior.hide()
        }
    }

    /**
     * Leaves the routing to the view model instead of doing it here.
     */
    override fun exit() {
        viewModel.exit()
    }
}
