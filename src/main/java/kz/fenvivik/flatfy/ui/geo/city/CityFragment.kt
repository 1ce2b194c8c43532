/*
 * Shows a bottom sheet listing the cities the view model supplies, with a text field that filters
 * them and a tap that selects one. setupViews wires the insets, the search input and the list,
 * then starts two collectors. Both collectors feed the same adapter, so whichever of
 * availableCities or filteredCities emits last decides the rows shown. When
 * viewModel.isCountryChanged is true, the sheet cannot be dragged, the background view loses its
 * click listener and back presses are swallowed.
 */
package kz.fenvivik.flatfy.ui.geo.city

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.country.Country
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

@AndroidEntryPoint(BottomSheetFragment::class)
class CityFragment : Hilt_CityFragment(R.layout.fragment_sheet_geo_city) {
    companion object {
        /**
         * The country goes into the arguments under "country_key" and may be null.
         */
        fun newInstance(country: Country?) = CityFragment().apply {
            arguments = bundleOf(
                "country_key" to country
            )
        }
    }

    override val binding: FragmentSheetGeoCityBinding by viewBinding(FragmentSheetGeoCityBinding::bind)
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    private val viewModel: CityViewModel by viewModels()
    private val adapterCity: AdapterCity by lazy {
        // The adapter asks the view model, through isChecked, whether each row is selected.
        AdapterCity(this, viewModel::isChecked).apply {
            setItemClickListener { item, _ ->
                viewModel.handleGeoObjectSelected(item)
                // The selection reaches the view model before the sheet starts hiding.
                bottomSheetBehavior.hide()
            }
        }
    }

    override fun setupViews() {
        super.setupViews()

        // Once the country has changed, the user can't dismiss the sheet by dragging it or by
        // tapping the dimmed background. A city has to be picked.
        bottomSheetBehavior.isDraggable = !viewModel.isCountryChanged
        if (viewModel.isCountryChanged)
            binding.viewAlphaBg.setOnClickListener(null)
        setupInsets()
        setupInput()
        setupCitiesList()
        observeGeoObjects()
        observeFilteredCities()
    }

    private fun setupInsets() {
        binding.apply {
            // The list is padded by the navigation bar and keyboard heights, so its last rows stay
            // reachable above both.
            Insettie.applyTo(
                rvCityList,
                insets = Insettie.navigationBar or Insettie.ime,
                strategy = Insettie.InsetsStrategy.PADDING
            )
            Insettie.applyTo(viewTopMargin, insets = Insettie.statusBar)
        }
    }

    private fun setupInput() {
        binding.inputCity.run {
            addTextChangedListener(
                onTextChanged = { text, _, _, _ ->
                    viewModel.handleInput(text)
                }
            )

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    hideKeyboard()
                // Returning true consumes every editor action, not only search, so the IME's
                // default handling never runs.
                return@setOnEditorActionListener true
            }
        }
    }

    private fun setupCitiesList() {
        binding.rvCityList.run {
            adapter = adapterCity
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(dividerWithStartGap())
        }
    }

    /**
     * launchWhenResumed pauses collection while the fragment is not resumed and resumes it
     * afterwards.
     */
    private fun observeGeoObjects() = lifecycleScope.launchWhenResumed {
        viewModel.availableCities.collect { geoObjects ->
            binding.loadingCity.gone()
            adapterCity.submitList(geoObjects)
            // With zero or one city there is nothing to filter, so the search field is removed.
            if (geoObjects.size > 1)
                binding.inputCity.isEnabled = true
            else
                binding.inputCity.gone()
        }
    }

    private fun observeFilteredCities() = lifecycleScope.launchWhenResumed {
        viewModel.filteredCities.collect {
            adapterCity.submitList(it)
            // invisible rather than gone keeps the empty-state view's space in the layout.
            if (it.isEmpty())
                binding.tvCityEmpty.visible()
            else
                binding.tvCityEmpty.invisible()
        }
    }

    override fun doOnBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        // The keyboard opens only after the sheet is fully expanded, when the input is on screen.
        if (newState == BottomSheetBehavior.STATE_EXPANDED)
            binding.inputCity.showKeyboard()
    }

    override fun onBackPressed(): Boolean {
        if (viewModel.isCountryChanged)
            // Returning true marks the back press as handled, so the sheet stays open.
            return true
        return super.onBackPressed()
    }

    override fun exit() {
        // Closing is left to the view model.
        viewModel.exit()
    }
}
