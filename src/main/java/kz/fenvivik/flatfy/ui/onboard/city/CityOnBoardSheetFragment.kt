/*
 * Shows a bottom sheet where the user picks a city during onboarding, with the list and its
 * checked state supplied by the view model. Typed text goes to the view model. The
 * available-cities and filtered-cities flows both submit to the same adapter, so whichever emits
 * last sets what is shown. Tapping a city passes it to the view model and closes the sheet, and
 * fully expanding the sheet brings up the keyboard.
 */
package kz.fenvivik.flatfy.ui.onboard.city

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGeoCityBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.invisible
import kz.fenvivik.flatfy.ui.common.extensions.showKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.geo.city.AdapterCity

@AndroidEntryPoint(BottomSheetFragment::class)
class CityOnBoardSheetFragment : Hilt_CityOnBoardSheetFragment(R.layout.fragment_sheet_geo_city) {

    private val viewModel by viewModels<CityOnBoardSheetViewModel>()

    override val binding by viewBinding(FragmentSheetGeoCityBinding::bind)
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    /**
     * Built lazily on first access from setupCitiesList. Each row asks the view model through
     * isChecked whether it is selected.
     */
    private val adapterCity by lazy {
        AdapterCity(
            this,
            checkedController = viewModel::isChecked
        ).apply {
            setItemClickListener { geoObject, _ ->
                viewModel.handleCityClicked(geoObject)
                hide()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupInput()
        setupCitiesList()
        observeGeoObjects()
        observeFilteredCities()
    }

    private fun setupInsets() {
        // The list is padded for the navigation bar and the IME so its last rows stay reachable
        // above the keyboard. The top spacer takes only the status bar inset.
        Insettie.applyTo(
            binding.rvCityList,
            insets = Insettie.navigationBar or Insettie.ime,
            strategy = Insettie.InsetsStrategy.PADDING
        )
        Insettie.applyTo(
            binding.viewTopMargin,
            insets = Insettie.statusBar
        )
    }

    private fun setupInput() {
        binding.inputCity.apply {
            addTextChangedListener(
                beforeTextChanged = { _, _, _, _ ->
                    // empty stub
                },
                onTextChanged = { text, _, _, _ ->
                    viewModel.handleInput(text)
                },
                afterTextChanged = {
                    // empty stub
                }
            )
            // Returning true consumes every editor action, but only the search action hides the
            // keyboard.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard()
                }
                return@setOnEditorActionListener true
            }
        }
    }

    private fun setupCitiesList() {
        binding.rvCityList.apply {
            adapter = adapterCity
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(dividerWithStartGap())
        }
    }

    /**
     * launchWhenResumed suspends collection while the sheet is not resumed, so binding is touched
     * only while the view is active.
     */
    private fun observeGeoObjects() = lifecycleScope.launchWhenResumed {
        viewModel.availableCities.collect { cities ->
            binding.loadingCity.gone()
            adapterCity.submitList(cities)
            // With two or more cities the input is enabled. With one city or none it is removed,
            // since there is nothing to narrow down.
            if (cities.size > 1) {
                binding.inputCity.isEnabled = true
            } else {
                binding.inputCity.gone()
            }
        }
    }

    private fun observeFilteredCities() = lifecycleScope.launchWhenResumed {
        viewModel.filteredCities.collect {
            adapterCity.submitList(it)
            // An empty filtered result shows the empty-state text. invisible rather than gone
            // keeps its layout space when hidden.
            if (it.isEmpty()) {
                binding.tvCityEmpty.visible()
            } else binding.tvCityEmpty.invisible()
        }
    }

    override fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        // Only the expanded state acts; every other state is ignored.
        when (newState) {
            STATE_EXPANDED -> {
                binding.inputCity.showKeyboard()
            }
        }
    }

    /**
     * Leaving the sheet is handled entirely by the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
