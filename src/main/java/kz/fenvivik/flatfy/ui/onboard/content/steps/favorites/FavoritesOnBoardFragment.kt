/*
 * Shows the favorites step of onboarding. A tap on its next button goes to the view model, which
 * asks the onboarding router to move on; the fragment keeps no navigation logic.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.favorites

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardStepFavoritesBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment

@AndroidEntryPoint(OnBoardStepFragment::class)
class FavoritesOnBoardFragment : Hilt_FavoritesOnBoardFragment(R.layout.fragment_onboard_step_favorites) {

    /**
     * Fixed to FAVORITES, so any code that reads the step from this fragment always sees the same
     * value.
     */
    override val onBoardStep: OnBoardStep = OnBoardStep.FAVORITES

    /**
     * Bound against the view inflated from the layout passed to the superclass constructor.
     */
    override val binding by viewBinding(FragmentOnboardStepFavoritesBinding::bind)
    private val viewModel: FavoritesOnBoardViewModel by viewModels()

    override fun setupViews() {
        binding.btnOnBoardStepNext.setOnClickListener {
            viewModel.nextStep()
        }
    }
}
