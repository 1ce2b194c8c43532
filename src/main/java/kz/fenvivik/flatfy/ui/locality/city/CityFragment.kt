/*
 * Lists a country's cities under a header taken from the view model and passes each tapped city,
 * with the host activity, to the view model. setupViews first starts a delayed job to show the
 * loading indicator, then sets up the list and starts collecting availableCities. Every emission
 * cancels that job, hides the indicator and submits the list to the adapter. So if the first list
 * arrives within the delay, the indicator never appears. The job is stored in a shared field so
 * the collector can cancel it.
 */
package kz.fenvivik.flatfy.ui.locality.city

import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentLocalityCityBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener

@AndroidEntryPoint(BaseLayoutFragment::class)
class CityFragment : Hilt_CityFragment(R.layout.fragment_locality_city) {

    override val binding: FragmentLocalityCityBinding by viewBinding(FragmentLocalityCityBinding::bind)
    private val viewModel by viewModels<CityViewModel>()

    /**
     * Stays null if the indicator view had no lifecycle owner, and then nothing launches to show
     * the indicator.
     */
    private var showLoadingJob: Job? = null

    /**
     * Built once per fragment, not per view. activity is nullable and is passed at click time, so
     * it can be null if the fragment is detached.
     */
    private val adapterCity = AdapterCity(this).apply {
        itemClickListener = OnItemClickListener { geoObject, _ ->
            viewModel.handleCityClicked(geoObject, activity)
        }
    }

    override fun setupViews() {
        Insettie.applyTo(
            binding.root,
            Insettie.statusBar,
            Insettie.InsetsStrategy.PADDING
        )

        // Show the progress indicator only if loading takes longer than a moment
        showLoadingJob = binding.loadingLocalityCity.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            // Within these 500 ms, an emission from the collector cancels the job, and show() is
            // never reached.
            delay(500)
            binding.loadingLocalityCity.show()
        }
        setupCitiesList()
        observeGeoObjects()

        binding.tvLocalityCityHeader.text = viewModel.countryTitle
    }

    private fun setupCitiesList() {
        binding.rvLocalityCityList.apply {
            Insettie.applyTo(this, Insettie.navigationBar, Insettie.InsetsStrategy.PADDING)
            adapter = adapterCity
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // The list's own size does not depend on its adapter contents, so item changes skip a
            // full relayout.
            setHasFixedSize(true)
        }
    }

    private fun observeGeoObjects() =
        lifecycleScope.launchWhenResumed {
            viewModel.availableCities.collect {
                // This runs on later emissions too. Cancelling a finished job and hiding an
                // already hidden indicator have no effect.
                showLoadingJob?.cancel()
                binding.loadingLocalityCity.hide()
                adapterCity.submitList(it)
            }
        }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }
}
