/*
 * Shows the projects step of onboarding. Pressing its next button calls the view model, which asks
 * the onboarding router to move on. The superclass constructor receives the layout, and the view
 * binding delegate binds it.
 */
package kz.fenvivik.flatfy.ui.onboard.content.steps.projects

import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentOnboardStepProjectsBinding
import kz.fenvivik.flatfy.ui.onboard.OnBoardStep
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment

/**
 * Hilt generates Hilt_ProjectsOnBoardFragment as a subclass of OnBoardStepFragment, which lets the
 * view model be injected.
 */
@AndroidEntryPoint(OnBoardStepFragment::class)
class ProjectsOnBoardFragment : Hilt_ProjectsOnBoardFragment(
    R.layout.fragment_onboard_step_projects
) {

    override val onBoardStep: OnBoardStep = OnBoardStep.PROJECTS

    override val binding: FragmentOnboardStepProjectsBinding by viewBinding(FragmentOnboardStepProjectsBinding::bind)

    private val viewModel: ProjectsOnBoardViewModel by viewModels()

    override fun setupViews() {
        binding.btnOnBoardStepNext.setOnClickListener { viewModel.nextStep() }
    }

}
