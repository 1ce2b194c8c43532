/*
 * Shows a bottom-sheet survey that asks whether the user is the owner or a realtor, using a view
 * tree built in code by its binding. Both button clicks go straight to the view model. Closing the
 * sheet is also routed through the view model, so any chosen role is sent after the sheet is gone.
 */
package kz.fenvivik.flatfy.ui.realty.redirect.survey

import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.CustomBindingBottomSheetFragment

@AndroidEntryPoint(CustomBindingBottomSheetFragment::class)
class RealtorRoleSurveyFragment : Hilt_RealtorRoleSurveyFragment() {
    override val binding by lazy { RealtorRoleSurveyViewBinding(requireContext()) }
    /**
     * from() reads the behavior that the binding sets on behaviorContainer's layout params, so
     * that container must be built before this lazy value is first read.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }
    private val viewModel by viewModels<RealtorRoleSurveyViewModel>()

    override fun setupViews() {
        super.setupViews()

        // Padding the content by the navigation-bar inset keeps the lower button clear of the
        // system bar.
        Insettie.applyTo(
            binding.containerContent,
            insets = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING,
        )

        binding.btnRealtorRoleSurveyOwner.setOnClickListener { viewModel.handleOwnerClick() }
        binding.btnRealtorRoleSurveyRealtor.setOnClickListener { viewModel.handleRealtorClick() }
    }

    /**
     * Goes through the view model instead of closing directly, because the view model sends the
     * stored role only on exit.
     */
    override fun exit() {
        viewModel.exit()
    }
}
