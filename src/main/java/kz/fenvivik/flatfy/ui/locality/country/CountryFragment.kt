/*
 * Shows a two-column grid of countries for the user to pick from. The view model's flow supplies
 * the list, and it is passed to the adapter while the fragment is resumed. A tap on an item is
 * forwarded to the view model together with the host activity. newInstance stores an optional
 * domain under the "domain" argument key, and the view model reads that key to narrow the list and
 * to decide what a pick does.
 */
package kz.fenvivik.flatfy.ui.locality.country

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalvomex.domain.model.country.Country
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentLocalityCountryBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment

@AndroidEntryPoint(BaseLayoutFragment::class)
class CountryFragment : Hilt_CountryFragment(R.layout.fragment_locality_country) {

    override val binding by viewBinding(FragmentLocalityCountryBinding::bind)
    private val viewModel: CountryViewModel by viewModels()
    /**
     * The click listener reads viewModel only when an item is tapped. The activity it passes may
     * be null if the fragment is detached, and chooseCountry accepts null.
     */
    private val adapterCountry: AdapterCountry = AdapterCountry(fragment = this).apply {
        setItemClickListener { item, _ ->
            viewModel.chooseCountry(item, activity)
        }
    }

    override fun setupViews() {
        // The root is padded for the status bar, and the list below is padded for the navigation
        // bar.
        Insettie.applyTo(
            binding.root,
            insets = Insettie.statusBar,
            strategy = Insettie.InsetsStrategy.PADDING
        )

        setupCountiesList()
        observeCountriesList()
    }

    private fun setupCountiesList() {
        with(binding.rvLocalityCountryList) {
            Insettie.applyTo(
                this,
                insets = Insettie.navigationBar,
                strategy = Insettie.InsetsStrategy.PADDING
            )
            adapter = adapterCountry
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Positions 3-6 and 8-9 take one column, all others span the full row
                    override fun getSpanSize(position: Int): Int {
                        // With two spans, one-span items pair up: 3 with 4, 5 with 6, and 8 with
                        // 9. Position 7 and all others fill a whole row.
                        return when (position) {
                            in 3..6 -> 1

                            in 8..9 -> 1

                            else -> 2
                        }
                    }
                }
            }
        }
    }

    private fun observeCountriesList(): Job {
        val availableCountries = viewModel.availableCountries
        // Collection pauses while the fragment is not resumed. Because the flow is cold, starting
        // collection runs the repository query.
        return lifecycleScope.launchWhenResumed {
            availableCountries.collect {
                adapterCountry.submitList(it)
            }
        }
    }

    override fun sendScreenViewEvent() {
        viewModel.sendViewEvent()
    }

    companion object {

        fun newInstance(domain: Country.Domain?): CountryFragment {
            val fragment = CountryFragment()
            // The key must match the one CountryViewModel reads from SavedStateHandle. A null
            // domain means the list is not filtered.
            fragment.arguments = bundleOf("domain" to domain)
            return fragment
        }
    }
}
