/*
 * Shows an error bottom sheet whose try-again button calls ErrorViewModel.retry and whose close
 * button hides the sheet through bottomSheetBehavior. The ErrorState reaches the view model only
 * through the fragment arguments under ERROR_KEY, which Hilt's SavedStateHandle receives, so the
 * fragment must be built through newInstance. exit hands off to the view model, which asks
 * MainRouter to exit.
 */
package kz.fenvivik.flatfy.ui.error

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetErrorBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class ErrorFragment : Hilt_ErrorFragment(R.layout.fragment_sheet_error) {

    override val binding by viewBinding(FragmentSheetErrorBinding::bind)

    /**
     * Lazy so that binding.behaviorContainer is looked up only after the view exists, not when the
     * fragment is constructed.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: ErrorViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()

        Insettie.applyTo(
            arrayOf<View>(binding.behaviorContainer),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING,
        )

        binding.btnFailureTryAgain.setOnClickListener {
            viewModel.retry()
        }

        binding.btnFailureClose.setOnClickListener {
            bottomSheetBehavior.hide()
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {
        /**
         * Puts the state under the same key that ErrorViewModel reads, so the view model does not
         * throw when it is created.
         */
        fun newInstance(errorState: ErrorState): ErrorFragment {
            val fragment = ErrorFragment()
            fragment.arguments = bundleOf(
                ErrorViewModel.ERROR_KEY to errorState
            )
            return fragment
        }
    }
}
