/*
 * Bottom sheet shown when location access is denied. Its button hides the sheet and asks the view
 * model to open the system location settings. Exit is handed to the view model, which passes it to
 * the main router.
 */
package kz.fenvivik.flatfy.ui.location

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetLocationDeniedBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class LocationDeniedFragment : Hilt_LocationDeniedFragment(R.layout.fragment_sheet_location_denied) {

    override val binding: FragmentSheetLocationDeniedBinding by viewBinding(FragmentSheetLocationDeniedBinding::bind)
    private val viewModel: LocationDeniedViewModel by viewModels()

    /**
     * Lazy because the binding, and so behaviorContainer, can only be read once the view exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    override fun setupViews() {
        super.setupViews()
        // Pads the sheet container by the navigation bar inset so its content stays clear of that
        // bar.
        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING,
        )

        binding.btnLocationDeniedSettings.setOnClickListener {
            bottomSheetBehavior.hide()
            viewModel.openSettings(this)
        }
    }

    override fun exit() = viewModel.exit()
}
