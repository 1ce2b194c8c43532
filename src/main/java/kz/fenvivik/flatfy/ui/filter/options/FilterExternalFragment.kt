/*
 * Shows a bottom sheet where the user picks several options of one filter, then applies them. The
 * view model supplies the title, the option rows and each row's checked state. Row clicks go
 * straight back to it by position. The apply button commits the choices and hides the sheet. While
 * the sheet is resumed, a count flow from the view model shows or hides the result text.
 */
package kz.fenvivik.flatfy.ui.filter.options

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterExternalBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterExternalFragment : Hilt_FilterExternalFragment(R.layout.fragment_sheet_filter_external) {
  companion object {
    /**
     * The options are stored in the arguments under "multiple_option_filter"; this fragment never
     * reads that key itself.
     */
    fun newInstance(optionFilters: FilterMultipleOptions) =
        FilterExternalFragment().apply {
          arguments = bundleOf("multiple_option_filter" to optionFilters)
        }
  }

  override val binding: FragmentSheetFilterExternalBinding by viewBinding(FragmentSheetFilterExternalBinding::bind)
  /**
   * Lazy because the binding's view exists only after creation; first access comes in setupViews.
   */
  override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
    BottomSheetBehavior.from<View>(binding.behaviorContainer)
  }

  private val viewModel: FilterExternalViewModel by viewModels()

  /**
   * The adapter asks the view model whether each row is checked instead of keeping that state; a
   * click reports the row position and new checked value.
   */
  private val adapterFilterExternalOptions by lazy {
    AdapterFilterExternalOptions(
        this@FilterExternalFragment,
        viewModel::isOptionChecked,
    ).apply {
      onItemClickListener = OnItemClickListener { checked, position ->
        viewModel.changeFilterOption(position, checked)
      }
    }
  }

  override fun setupViews() {
    super.setupViews()
    Insettie.applyTo(
        arrayOf<View>(
            binding.containerFilterExternalOptionsControls,
            binding.containerFilterExternalOptions,
        ),
        Insettie.navigationBar,
        Insettie.InsetsStrategy.PADDING,
    )
    // The navigation bar inset pads the controls and list, while the status bar inset goes on the
    // outer container.
    Insettie.applyTo(arrayOf<View>(binding.behaviorContainer), Insettie.statusBar)
    with(binding) {
      btnFilterExternalApply.setOnClickListener {
        viewModel.applyOptionFilter()
        // The filter is committed first, then the sheet hides.
        bottomSheetBehavior.hide()
      }
    }
    setupOptions()
    observeBuildingsCount()
  }

  private fun setupOptions() {
    binding.run {
      tvFilterExternalTitle.text = viewModel.getFilterTitle(resources)
      containerFilterExternalOptions.run {
        adapterFilterExternalOptions.submitList(
            viewModel.getFilterOptions(containerFilterExternalOptions.resources),
        )
        adapter = adapterFilterExternalOptions
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(dividerWithStartGap(0))
      }
    }
  }

  private fun observeBuildingsCount() =
      lifecycleScope.launchWhenResumed {
        with(viewModel.filterCount) {
          collect {
            with(it.objectsCount) {
              // A null count hides the text; a count of 12 shows the results format filled with
              // 12.
              binding.tvFilterExternalResult.isVisible = this != null
              if (this != null) {
                binding.tvFilterExternalResult.text =
                    getString(R.string.fg_filter_results_format).format(this)
              }
            }
          }
        }
      }

  override fun exit() = viewModel.exit()
}
