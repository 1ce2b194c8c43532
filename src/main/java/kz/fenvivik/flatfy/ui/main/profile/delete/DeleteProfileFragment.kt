/*
 * Shows a bottom sheet that asks the user to confirm deleting their profile. Confirm starts the
 * deletion through the view model and closes the sheet, while cancel only closes it. Exiting is
 * passed on to the view model, which routes away.
 */
package kz.fenvivik.flatfy.ui.main.profile.delete

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetProfileDeleteBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class DeleteProfileFragment : Hilt_DeleteProfileFragment(R.layout.fragment_sheet_profile_delete) {

    override val binding by viewBinding(FragmentSheetProfileDeleteBinding::bind)

    /**
     * Created lazily on first use, because the binding it reads exists only once the view has been
     * created.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel by viewModels<DeleteProfileViewModel>()

    override fun setupViews() {
        super.setupViews()

        binding.run {
            Insettie.applyTo(
                arrayOf<View>(btnProfileDeleteCancel),
                Insettie.navigationBar
            )

            btnProfileDeleteConfirm.setOnClickListener {
                // deleteProfile only launches a coroutine and returns, so the sheet hides without
                // waiting for the deletion to finish.
                viewModel.deleteProfile()
                bottomSheetBehavior.hide()
            }

            btnProfileDeleteCancel.setOnClickListener {
                bottomSheetBehavior.hide()
            }
        }
    }

    override fun exit() {
        viewModel.exit()
    }
}
