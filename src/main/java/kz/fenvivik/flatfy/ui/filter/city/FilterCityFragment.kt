/*
 * Shows a bottom sheet of city chips that the typed text narrows down. setupViews runs the base
 * setup first, then insets, the text input, and collection of the view model's city list. Each
 * list received becomes chips, pre-checked when the view model reports that city as the current
 * choice. Checking a chip hands the city to the view model and hides the sheet.
 */
package kz.fenvivik.flatfy.ui.filter.city

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.jalvomex.domain.model.geo.GeoObject
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterCityBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.hideKeyboard
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint(BottomSheetFragment::class)
class FilterCityFragment : Hilt_FilterCityFragment(R.layout.fragment_sheet_filter_city) {

    override val binding: FragmentSheetFilterCityBinding by viewBinding(FragmentSheetFilterCityBinding::bind)
    /**
     * Lazy, so the behavior is looked up from behaviorContainer only on first use, once the
     * binding can resolve it.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: FilterCityViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        setupInsets()
        setupInput()
        observeGeoObjects()
    }

    private fun setupInsets() {
        with(binding) {
            with(Insettie) {
                applyTo(viewTopMargin, statusBar)
                // The chip group takes the navigation bar inset as padding, while the top spacer
                // takes the status bar inset by the default strategy.
                applyTo(
                    chipGroupFilterCities,
                    navigationBar,
                    strategy = Insettie.InsetsStrategy.PADDING
                )
            }
        }
    }

    private fun setupInput() = with(binding) {
        // Returning true consumes every editor action, and only the search action also hides the
        // keyboard.
        inputFilterCity.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) inputFilterCity.hideKeyboard()
            true
        }
        inputFilterCity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each chip's text is matched case-insensitively against the whole query: "ast" keeps
            // "Astana" and hides "Almaty". An empty query shows every chip, since any text
            // contains the empty string. Children that are not Chips are left alone.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString().orEmpty()
                chipGroupFilterCities.children.forEach { view ->
                    if (view is Chip) {
                        val isFit = view.text.contains(query, ignoreCase = true)
                        if (isFit) view.visible()
                        else view.gone()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Adds chips without clearing the group, so each call appends. isChecked is set before the
     * listener is attached, so a pre-checked chip does not trigger a choice. Unchecking is
     * ignored.
     */
    fun setupCities(cities: List<GeoObject>) {
        binding.chipGroupFilterCities.apply {
            cities.forEach { city ->
                addChip {
                    text = city.name
                    isChecked = viewModel.isChecked(city)
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            viewModel.handleGeoObjectChosen(city)
                            hide(bottomSheetBehavior)
                        }
                    }
                }
            }
        }
    }

    /**
     * Collection runs only while the fragment is resumed and suspends otherwise.
     */
    private fun observeGeoObjects() = lifecycleScope.launchWhenResumed {
        viewModel.availableCities.collect {
            setupCities(it)
        }
    }

    override fun exit() = viewModel.exit()
    override fun sendScreenViewEvent() = Unit
}
