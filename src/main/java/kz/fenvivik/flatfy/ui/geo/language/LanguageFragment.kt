/*
 * Shows a bottom sheet listing the locales one country offers and applies the one the user taps.
 * The country arrives in the arguments set by newInstance, and the view model reads it from there.
 * The view model supplies the list and the country-changed flag and does the saving and leaving.
 * The fragment wires up the list and, during a country change, blocks back presses and background
 * taps.
 */
package kz.fenvivik.flatfy.ui.geo.language

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.country.Country
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGeoLanguageBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class LanguageFragment : Hilt_LanguageFragment(R.layout.fragment_sheet_geo_language) {

    override val binding by viewBinding(FragmentSheetGeoLanguageBinding::bind)

    /**
     * Lazy because the behavior is found through the binding, which only resolves once the view
     * exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from<View>(binding.behaviorContainer)
    }

    private val viewModel: LanguageViewModel by viewModels()

    override fun setupViews() {
        super.setupViews()
        // After a country change the sheet stays open until a language is chosen
        bottomSheetBehavior.setDraggable(!viewModel.isCountryChanged)
        if (viewModel.isCountryChanged) {
            // Drops the background's click handler, so a tap outside the list does nothing in that
            // case.
            binding.viewAlphaBg.setOnClickListener(null)
        }

        with(binding) {
            Insettie.applyTo(
                arrayOf<View>(rvLanguagesList),
                Insettie.navigationBar,
                Insettie.InsetsStrategy.PADDING,
            )

            setupLocalesList()
        }
    }

    private fun setupLocalesList() {
        with(binding.rvLanguagesList) {
            adapter = AdapterLanguages(this@LanguageFragment).apply {
                onItemClickListener = OnItemClickListener { item, _ ->
                    viewModel.chooseLocale(item, activity)
                    // chooseLocale only launches a coroutine, so the sheet starts hiding before
                    // the choice is saved.
                    bottomSheetBehavior.hide()
                }
            }.also { adapter ->
                adapter.submitList(viewModel.locales.keys.toList())
            }

            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(dividerWithStartGap())
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true without reaching the base handler while a country change is pending.
        return if (viewModel.isCountryChanged) {
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun exit() {
        viewModel.exit()
    }

    companion object {

        fun newInstance(country: Country) =
            LanguageFragment().apply {
                // Stored under the key the view model reads from its SavedStateHandle; if the
                // value is missing, that view model throws on creation.
                arguments = bundleOf(LanguageViewModel.COUNTRY_KEY to country)
            }
    }
}
