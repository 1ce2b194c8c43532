/*
 * Shows the onboarding country picker as a bottom sheet that cannot be dragged, filled from the
 * availableCountriesConfigs flow of CountryOnBoardViewModel. setupViews wires the list, pads it
 * for the navigation bar, starts collecting countries and marks the country step on the parent's
 * OnBoardViewModel. Tapping a country sends it to chooseCountry and hides the sheet, while exit
 * resets the parent step to 0.
 */
package kz.fenvivik.flatfy.ui.onboard.country

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.databinding.FragmentOnboardSheetCountryBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.Insettie.applyTo
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.geo.country.AdapterCountry
import kz.fenvivik.flatfy.ui.onboard.OnBoardViewModel

@AndroidEntryPoint(BottomSheetFragment::class)
class CountryOnBoardFragment : Hilt_CountryOnBoardFragment(R.layout.fragment_onboard_sheet_country) {
    override val binding: FragmentOnboardSheetCountryBinding by viewBinding(FragmentOnboardSheetCountryBinding::bind)
    /**
     * Lazy because behaviorContainer exists only once the view binding is available, so this must
     * not be read before the view is created.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: CountryOnBoardViewModel by viewModels()
    /**
     * Scoped to the parent fragment so this step shares one OnBoardViewModel with it;
     * requireParentFragment throws if there is no parent.
     */
    private val parentViewModel: OnBoardViewModel by viewModels(
        ownerProducer = ::requireParentFragment,
    )

    val adapterCountry = AdapterCountry(this).apply {
        itemClickListener = OnItemClickListener { item, _ ->
            viewModel.chooseCountry(item, activity)
            hide()
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Dragging is off, so the sheet is not dismissed by a swipe.
        bottomSheetBehavior.isDraggable = false

        applyTo(
            arrayOf<View>(binding.rvCountryList),
            insetsType = Insettie.navigationBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupCountiesList()
        observeCountriesList()
        parentViewModel.setCountryStep()
    }

    private fun setupCountiesList() {
        binding.rvCountryList.apply {
            adapter = adapterCountry
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(dividerWithStartGap())
        }
    }

    /**
     * Collection pauses whenever the fragment is not resumed and is cancelled with the fragment's
     * lifecycle.
     */
    private fun observeCountriesList() = lifecycleScope.launchWhenResumed {
        viewModel.availableCountriesConfigs.collect {
            adapterCountry.submitList(it)
        }
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    override fun exit() {
        viewModel.exit()
        // Puts the parent onboarding flow back at step index 0.
        parentViewModel.setCurrentStep(0)
    }
}
