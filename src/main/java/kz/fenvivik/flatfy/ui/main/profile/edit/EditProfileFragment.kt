/*
 * A bottom sheet that edits the user's name, email and phone. The fields are filled from
 * EditProfileViewModel and every edit writes the text straight back into it. Saving calls saveUser
 * and hides the sheet. The save button's enabled state follows isSaveBtnEnabled.
 */
package kz.fenvivik.flatfy.ui.main.profile.edit

import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetProfileEditBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class EditProfileFragment : Hilt_EditProfileFragment(R.layout.fragment_sheet_profile_edit) {

    override val binding by viewBinding(FragmentSheetProfileEditBinding::bind)

    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }

    private val viewModel by viewModels<EditProfileViewModel>()

    override fun setupViews() {
        super.setupViews()

        binding.run {
            // The save button takes the navigation bar inset, so it sits above that bar.
            Insettie.applyTo(arrayOf<View>(btnProfileSaveChanges), Insettie.navigationBar)

            // The fields are filled before the text listeners are attached, so filling them does
            // not write back into the view model.
            inputProfileName.setText(viewModel.name)
            inputProfileEmail.setText(viewModel.email)
            inputProfilePhone.setText(viewModel.phone)

            // A null text is stored as an empty string.
            inputProfileName.doOnTextChanged { text, _, _, _ -> viewModel.name = text?.toString() ?: "" }
            inputProfileEmail.doOnTextChanged { text, _, _, _ -> viewModel.email = text?.toString() ?: "" }
            inputProfilePhone.doOnTextChanged { text, _, _, _ -> viewModel.phone = text?.toString() ?: "" }

            btnProfileSaveChanges.setOnClickListener {
                viewModel.saveUser()
                bottomSheetBehavior.hide()
            }
        }

        // Collection runs while the fragment is at least started and pauses otherwise.
        lifecycleScope.launchWhenStarted {
            viewModel.isSaveBtnEnabled.collect { binding.btnProfileSaveChanges.isEnabled = it }
        }
    }

    override fun exit() {
        viewModel.exit()
    }
}
