package kz.fenvivik.flatfy.ui.common.base

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetContainerBinding
import kz.fenvivik.flatfy.ui.main.MainRouter

/**
 * Generic sheet host whose exit goes through MainRouter.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class BottomSheetContainerFragment : Hilt_BottomSheetContainerFragment {
    constructor() : super(R.layout.fragment_sheet_container)

    override val binding: FragmentSheetContainerBinding by viewBinding(FragmentSheetContainerBinding::bind)

    override val bottomSheetBehavior: BottomSheetBehavior<View>
        // Read from the current view each time, since the binding exists only while the view does
        // and a recreated view has its own behaviour; it is first read in setupViews().
        get() = BottomSheetBehavior.from<View>(binding.behaviorContainer)

    @Inject
    lateinit var mainRouter: MainRouter

    override fun setupViews() {
        super.setupViews()
    }

    override fun exit() {
        // Called once the sheet is hidden or back is pressed while hidden, so this removes the
        // screen from the router.
        mainRouter.exit()
    }
}
