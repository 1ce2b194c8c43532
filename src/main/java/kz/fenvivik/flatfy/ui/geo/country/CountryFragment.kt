/*
 * Bottom-sheet screen that lists countries for the user to choose from. setupViews pads the list
 * for the navigation bar, attaches AdapterCountry and collects the view model's
 * availableCountriesConfigs, submitting each emitted list. A tap passes the country and the host
 * activity to chooseCountry, then hides the sheet. Screen-view and exit hooks are handed to the
 * view model.
 */
package kz.fenvivik.flatfy.ui.geo.country

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetGeoCountryBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap

@AndroidEntryPoint(BottomSheetFragment::class)
class CountryFragment : Hilt_CountryFragment(R.layout.fragment_sheet_geo_country) {
    override val binding by viewBinding(FragmentSheetGeoCountryBinding::bind)
    /**
     * Lazy, so binding is read only once the view exists.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehavior.from<View>(binding.behaviorContainer) }
    private val viewModel: CountryViewModel by viewModels()

    /**
     * Built with the fragment, before any view; the listener reads bottomSheetBehavior only when a
     * row is tapped.
     */
    private val adapterCountry = AdapterCountry(this).apply {
        itemClickListener = OnItemClickListener { item, _ ->
            viewModel.chooseCountry(item, activity)
            bottomSheetBehavior.hide()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Padding keeps the last rows out from under the navigation bar.
        Insettie.applyTo(arrayOf<View>(binding.rvCountryList), Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
        setupCountiesList()
        observeCountriesList()
    }

    private fun observeCountriesList(): Job {
        val availableCountriesConfigs = viewModel.availableCountriesConfigs
        // Collection pauses whenever the fragment drops below resumed and stops when the
        // fragment's lifecycle scope ends.
        return lifecycleScope.launchWhenResumed {
            availableCountriesConfigs.collect { adapterCountry.submitList(it) }
        }
    }

    private fun setupCountiesList() = binding.rvCountryList.run {
        adapter = adapterCountry
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(dividerWithStartGap())
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    override fun exit() {
        viewModel.exit()
    }
}
