/*
 * Shows a bottom sheet that keeps the user on an update prompt. The sheet cannot be dragged, and
 * taps on its background view are consumed. The update button passes its context to the view model
 * to open the store page. Exiting is also handed to the view model.
 */
package kz.fenvivik.flatfy.ui.update.required

import android.view.View
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetUpdateRequiredBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment

@AndroidEntryPoint(BottomSheetFragment::class)
class UpdateRequiredFragment : Hilt_UpdateRequiredFragment(R.layout.fragment_sheet_update_required) {

  override val binding by viewBinding { FragmentSheetUpdateRequiredBinding.bind(it.requireView()) }

  /**
   * Lazy because binding needs the fragment's view, so the behavior can only be looked up after
   * the view exists.
   */
  override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
    BottomSheetBehavior.from(binding.behaviorContainer)
  }

  private val viewModel: UpdateRequiredViewModel by viewModels()

  override fun setupViews() {
    super.setupViews()
    bottomSheetBehavior.isDraggable = false
    // The empty listener consumes clicks on the background view, so they don't reach the views
    // beneath it.
    binding.viewAlphaBg.setOnClickListener {}

    Insettie.applyTo(binding.behaviorContainer, Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
    binding.btnUpdate.setOnClickListener { viewModel.openPlayStore(it.context) }
  }

  override fun exit() {
    viewModel.exit()
  }

  override fun sendScreenViewEvent() {

  }

  override fun onBackPressed(): Boolean {
    return false
  }
}
