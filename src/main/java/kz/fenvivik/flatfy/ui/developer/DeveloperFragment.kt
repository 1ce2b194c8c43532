/*
 * Shows a developer's profile screen. The Hilt-injected fragment collects DeveloperViewModel's
 * developerDetails and leadActions flows, but only while the fragment is resumed. From each
 * DeveloperDetails it fills the header, stats, price, website link, offer chips and the buildings
 * list. Back, building, favorite, link and message clicks are passed to the view model. Offer
 * chips switch the list between one offer's buildings and the full list.
 */
package kz.fenvivik.flatfy.ui.developer

import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.Disposable
import coil.request.ImageRequest
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.lead.LeadAction
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentDeveloperBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.copyToClipboard
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.toTitleFormatter
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.listing.buildings.adapters.AdapterBuildingsBig

@AndroidEntryPoint(BaseLayoutFragment::class)
class DeveloperFragment : Hilt_DeveloperFragment(R.layout.fragment_developer) {

    override val binding by viewBinding(FragmentDeveloperBinding::bind)

    private val viewModel: DeveloperViewModel by viewModels()

    /**
     * Built lazily on first access in setupDeveloperBuildings. Its favorite, realty and title
     * callbacks are view model method references, so the adapter keeps no state of its own for
     * them.
     */
    private val adapterBuildings: AdapterBuildingsBig by lazy {
        AdapterBuildingsBig(
            fragment = this,
            getFavoriteState = viewModel::getBuildingFavoriteState,
            getUserRealtyContainsState = viewModel::getUserRealtyContainsState,
            textWithOptionalId = viewModel::textWithOptionalId
        ).apply {
            // The second listener argument is ignored; only the clicked building is passed on.
            onItemClickListener = OnItemClickListener { building, _ -> viewModel.handleBuildingClicked(building) }
            onFavoriteClickListener = OnItemClickListener { building, _ -> viewModel.toggleFavoriteForBuilding(building) }
        }
    }

    /**
     * The adapter is attached before the observers start, so the first submitList already has a
     * RecyclerView to fill.
     */
    override fun setupViews() {
        Insettie.applyTo(binding.root, insets = Insettie.systemBars, strategy = Insettie.InsetsStrategy.PADDING)

        binding.btnBack.setOnClickListener { viewModel.exit() }
        // Setting a listener makes the divider clickable, so taps on it are consumed by the
        // divider and do nothing.
        binding.viewDividerDeveloperMainInfo.setOnClickListener { }

        setupDeveloperBuildings()
        observeDeveloper()
        observeLeadActions()
    }

    private fun setupDeveloperBuildings() {
        binding.rvDeveloperBuildings.apply {
            adapter = adapterBuildings
            layoutManager = LinearLayoutManager(binding.rvDeveloperBuildings.context)
            setHasFixedSize(true)
            // With no item animator, rows are redrawn in place when the list is resubmitted or a
            // favorite changes.
            itemAnimator = null
        }
    }

    /**
     * Each emission rebinds every section of the screen. launchWhenResumed suspends collection
     * while the fragment is not resumed.
     */
    private fun observeDeveloper() = lifecycleScope.launchWhenResumed {
        viewModel.developerDetails.collect { developer ->
            setupContactBtn(developer)
            adapterBuildings.submitList(developer.buildings)
            setDeveloperImage(developer.imageUrl)
            setTitle(developer)
            setActiveBuildingsCount(developer.activeBuildingsCount)
            setMinDeveloperPrice(developer.minPriceSqm)
            setWebUrl(developer.websiteUrl)
            // Chips are added to the group on every emission; nothing here removes the existing
            // ones.
            setDeveloperOffers(developer)
        }
    }

    private fun observeLeadActions() = lifecycleScope.launchWhenResumed {
        viewModel.leadActions.collect { actions ->
            if (actions.contains(LeadAction.MESSAGE)) {
                binding.btnDeveloperDetailsMessage.visible()
            }
        }
    }

    /**
     * The request targets the ImageView directly, so Coil loads into it asynchronously. The
     * returned Disposable is not kept by the caller.
     */
    private fun setDeveloperImage(imageUrl: String?): Disposable {
        val view = binding.ivDeveloperIcon
        return Coil.imageLoader(view.context)
            .enqueue(
                ImageRequest.Builder(view.context)
                    .data(imageUrl)
                    .target(view)
                    .build()
            )
    }

    private fun setTitle(developer: DeveloperDetails) {
        binding.tvDeveloperTitle.apply {
            val text = viewModel.textWithOptionalId(developer.name, developer.id)

            // Visibility depends on the raw name being non-blank, not on the text built with the
            // optional id.
            if (developer.name.isNotBlank()) {
                visible()
                this.text = text
            } else {
                gone()
            }
        }
    }

    private fun setActiveBuildingsCount(activeBuildings: Int) {
        binding.tvDeveloperStats.apply {
            val resultString = String.format(
                getString(R.string.developer_offer_available_format),
                activeBuildings
            )

            // The string is formatted even for zero, but a count of zero hides the view.
            if (activeBuildings != 0) {
                visible()
                text = resultString
            } else {
                gone()
            }
        }
    }

    private fun setMinDeveloperPrice(minPriceSqm: Int?) {
        binding.tvDeveloperMinPrice.apply {
            // Null or non-positive prices hide the view. A positive value is converted and
            // formatted by PriceFormatting, combined with the square-metre symbol, then wrapped in
            // the from_format template.
            if (minPriceSqm == null || minPriceSqm <= 0) {
                gone()
            } else {
                visible()

                val priceFormatted: String = PriceFormatting.exchangeAndFormat(minPriceSqm)

                val resultString =
                    currency.formatPricePerSqM(
                        price = priceFormatted,
                        squareMeterSymbol = getString(R.string.sqm)
                    )

                val text =
                    String.format(getString(R.string.from_format), resultString)

                this.text = text
            }
        }
    }

    private fun setWebUrl(url: String?) {
        binding.tvDeveloperWebUrl.apply {
            when {
                url.isNullOrBlank() -> gone()
                else -> {
                    // Only the displayed text has UTM parts removed. The click and long-click
                    // handlers still use the original url.
                    val formatted: String = viewModel.urlHideUtm(url)

                    val spannableString = SpannableString(formatted)
                    // Underlines the whole string, from 0 to its length.
                    spannableString.setSpan(UnderlineSpan(), 0, formatted.length, 0)

                    setOnClickListener { viewModel.openLink(this@DeveloperFragment, url) }
                    setOnLongClickListener {
                        // Copies the original url. Returning true consumes the long press, so the
                        // normal click handler does not also fire.
                        binding.btnDeveloperDetailsMessage.copyToClipboard(url)
                        true
                    }

                    visible()
                    text = spannableString
                }
            }
        }
    }

    private fun setDeveloperOffers(developerDetails: DeveloperDetails) {
        // Creates one chip per offer group. Each chip's text is its offer's title template filled
        // with that group's building count.
        developerDetails.buildingsByDeveloperOffer.forEach { offersBuildings ->
            binding.chipGroupDeveloperOffers.addChip { it.apply {
                text = String.format(
                    getString(offersBuildings.developerOffer.toTitleFormatter()),
                    offersBuildings.buildings.size
                )

                setOnClickListener {
                    // isChecked already holds the chip's new state when this runs, so unchecking a
                    // chip restores the developer's full buildings list.
                    if (isChecked) updateBuildings(offersBuildings.buildings)
                    else updateBuildings(developerDetails.buildings)
                }
            } }
        }
    }

    private fun updateBuildings(buildings: List<Building>) {
        adapterBuildings.submitList(buildings)
    }

    private fun setupContactBtn(developerDetails: DeveloperDetails) {
        binding.btnDeveloperDetailsMessage.setOnClickListener {
            // Rebound on each emission, so the form opens with the latest id and name.
            viewModel.openAskForm(developerDetails.id, developerDetails.name)
        }
    }

    companion object {

        /**
         * The id is stored in the fragment arguments, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(id: Int): DeveloperFragment =
            DeveloperFragment().apply {
                arguments = bundleOf(
                    "developer_id" to id
                )
            }

    }

}
