/*
 * Shows a bottom sheet offering an app update. The skip button only hides the sheet, while the
 * update button passes the clicked view's context to the view model to open the store page.
 * Exiting is handed to the view model, which routes it.
 */
package kz.fenvivik.flatfy.ui.update.suggested

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetUpdateSuggestedBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class UpdateSuggestedFragment : Hilt_UpdateSuggestedFragment(R.layout.fragment_sheet_update_suggested) {

    override val binding: FragmentSheetUpdateSuggestedBinding by viewBinding(FragmentSheetUpdateSuggestedBinding::bind)

    /**
     * Built lazily on first use, so it must be read only after the view exists.
     * BottomSheetBehavior.from throws if the container lacks a bottom sheet behavior in
     * CoordinatorLayout params.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }


    private val viewModel by viewModels<UpdateSuggestedViewModel>()

    override fun setupViews() {
        super.setupViews()

        // Pads the container by the navigation bar inset so the buttons stay above the system bar.
        Insettie.applyTo(
            binding.behaviorContainer,
            insets = Insettie.navigationBar, strategy = Insettie.InsetsStrategy.PADDING,
        )

        binding.btnUpdateSkip.setOnClickListener {
            bottomSheetBehavior.hide()
        }

        binding.btnUpdate.setOnClickListener {
            viewModel.openPlayStore(it.context)
        }
    }

    /**
     * Delegates to the view model, which hands navigation back to the main router.
     */
    override fun exit() {
        viewModel.exit()
    }

    override fun sendScreenViewEvent() {

    }
}
