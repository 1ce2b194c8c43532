/*
 * Shows one apartment unit's details: a collapsing header with an image pager, address, price and
 * optional currency toggle, then detail sections filled in once the detailed data arrives.
 * setupViews sets insets and toolbar behaviour, hides the favourite controls, starts the favourite
 * observers and calls observeApartment. Its single apartment emission renders the header and
 * starts observeApartmentDetails, whose single emission inflates four section layouts and fills
 * them. The nullable section bindings are the shared state here: every section setup reaches them
 * through safe calls, so it does nothing until observeApartmentDetails has inflated them.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.details.UnitApartmentDetails
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.apartment.attrs.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.doOnPageSelected
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.observe
import kz.fenvivik.flatfy.ui.common.extensions.observeOnce
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * Hilt generates Hilt_ApartmentUnitFragment with BaseLayoutFragment as its superclass, which is
 * why the class extends the generated type; the layout passed up is the one
 * FragmentApartmentPrimaryBinding binds to.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentUnitFragment : Hilt_ApartmentUnitFragment(R.layout.fragment_apartment_primary) {

    companion object {
        /**
         * Stores the id and the optional list-level apartment under fixed string keys; a null
         * apartment is stored as a null entry.
         */
        fun newInstance(apartmentId: ApartmentId, apartment: UnitApartment?) =
            ApartmentUnitFragment().apply {
                arguments = bundleOf(
                    "apartment_id" to apartmentId,
                    "apartment" to apartment
                )
            }
    }

    /**
     * Bound lazily to the fragment's root view through the viewBinding delegate; it overrides the
     * base class's binding property.
     */
    public override val binding by viewBinding(FragmentApartmentPrimaryBinding::bind)

    internal val viewModel: ApartmentUnitViewModel by viewModels()

    /**
     * The four section bindings stay null until observeApartmentDetails inflates them into
     * containerApartmentDetails.
     */
    internal var mainInfoBinding: ApartmentDetailsMainBinding? = null
    internal var buildingBinding: ApartmentDetailsBuildingBinding? = null
    internal var attrsBinding: ApartmentDetailsAttrsBinding? = null
    internal var mapBinding: BuildingDetailsMapBinding? = null

    /**
     * Set once when the fragment is constructed.
     */
    internal var currentCurrency: Currency = currency

    /**
     * Insets and toolbar listeners come first; the favourite button and menu item start hidden,
     * and observeApartment is the only path that renders content.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        binding.run {
            btnApartmentDetailsFavorite.gone()
            // adjustCollapsableTopBtns skips this item, so collapsing the toolbar never changes
            // its visibility.
            toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite).isVisible = false
            observeIsFavorite()
            observeFavoriteToggleState()
            observeApartment()
        }

    }

    private fun setupInsets() {
        binding.run {
            // Top views are offset by the status bar height so they sit below it in edge-to-edge
            // layout.
            Insettie.applyTo(
                arrayOf(
                    toolbarApartmentDetails,
                    containerApartmentDetailsToolbarButtons,
                    btnApartmentDetailsBack,
                    pagerApartmentImages
                ),
                Insettie.statusBar
            )

            // Bottom content and lead buttons get the navigation bar height as padding, so their
            // content is not hidden behind it.
            Insettie.applyTo(
                arrayOf(
                    containerApartmentDetails,
                    containerApartmentDetailsLeadButtons
                ),
                Insettie.navigationBar,
                Insettie.InsetsStrategy.PADDING
            )
        }
    }

    private fun setupCollapsingToolbar() {
        binding.toolbarApartmentDetails.setNavigationOnClickListener {
            viewModel.exit()
        }
        binding.btnApartmentDetailsBack.setOnClickListener {
            viewModel.exit()
        }
        // Switches between two header states: floating buttons over the images, or an opaque
        // toolbar with its own menu.
        binding.appBarApartmentDetails.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {

            // -1 marks "not read yet"; the range is cached from the first callback and not
            // refreshed afterwards.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                when {
                    // Collapsed only when the offset exactly cancels the range: with
                    // totalScrollRange 600, offset -600 gives 600 + -600 = 0 and shows the
                    // toolbar; offset -599 still counts as expanded. The switch is binary, with no
                    // fade in between.
                    scrollRange + verticalOffset == 0 -> {
                        adjustCollapsableTopBtns(true)
                        binding.frameToolbarApartmentDetails.alpha = 1f
                    }

                    else -> {
                        adjustCollapsableTopBtns(false)
                        binding.frameToolbarApartmentDetails.alpha = 0f
                    }
                }
            }
        })
    }

    /**
     * Toolbar menu items other than favourite are shown only when collapsed, while the floating
     * back button and button container are made invisible then, so exactly one set of controls is
     * on screen. isInvisible keeps their layout space.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) {
        binding.toolbarApartmentDetails.menu.let { menu ->
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId != R.id.toolbarDetailsFavorite) {
                    item.isVisible = isCollapsed
                }
            }
        }

        binding.btnApartmentDetailsBack.isInvisible = isCollapsed
        binding.containerApartmentDetailsToolbarButtons.isInvisible = isCollapsed
    }

    /**
     * Wires the floating buttons and the matching toolbar menu items to the same view model
     * actions. Returns the favourite menu item, or null when the menu has no such item.
     */
    internal fun setupToolbarButtons(): MenuItem? {
        binding.btnApartmentDetailsShare.setOnClickListener {
            viewModel.shareApartment(this)
        }
        binding.toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsShare)
            ?.setOnMenuItemClickListener {
                viewModel.shareApartment(this)
                // Returning true marks the menu click as handled.
                true
            }
        binding.btnApartmentDetailsFavorite.setOnClickListener {
            viewModel.toggleFavorite()
        }
        return binding.toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite)
            ?.setOnMenuItemClickListener {
                viewModel.toggleFavorite()
                true
            }
    }

    /**
     * The unit's own image always comes first, followed by the building's images; both branches
     * produce the same list when the building has none.
     */
    internal fun setupImages(apartment: UnitApartment) {
        val images = apartment.building.images
        val listOfImg =
            if (images.isEmpty()) listOf(apartment.image)
            else listOf(apartment.image) + images
        binding.pagerApartmentImages.run {
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = AdapterPagerImages().apply {
                // A tap on any page opens the gallery with the whole list, not only the tapped
                // image.
                onItemClickListener = OnItemClickListener { _, _ ->
                    viewModel.openGallery(listOfImg)
                }
                submitList(listOfImg)
            }
            // Keeps the "current / total" counter in sync with the visible page
            doOnPageSelected(this@ApartmentUnitFragment) { position ->
                binding.tvPicturesCount.text =
                    String.format(getString(R.string.slash_formatter), position + 1, listOfImg.size)
            }
            // Example: a unit image plus two building images gives three pages, and the counter
            // starts at 1 of 3. With one image the counter is never made visible here.
            if (listOfImg.size > 1) {
                binding.tvPicturesCount.apply {
                    text = String.format(getString(R.string.slash_formatter), 1, listOfImg.size)
                    visible()
                }
            }
        }
    }

    /**
     * Requires a building address: without one it throws IllegalArgumentException naming the
     * building id. The text joins the unit type and the address with ", ", and listOfNotNull drops
     * a null unit type, leaving the address alone.
     */
    internal fun setupApartmentAddressAndUnit(apartment: UnitApartment) {
        apartment.building.address?.let { address ->
            binding.toolbarApartmentDetails.title = address
            binding.tvApartmentAddressAndUnit.text =
                listOfNotNull(
                    getUnitType(
                        resources,
                        apartment.roomCount,
                        apartment.propertyType
                    ),
                    address
                ).joinToString()
        } ?: throw IllegalArgumentException("Address is null, ${apartment.building.id}")
    }

    /**
     * A missing or non-positive price shows only the ask-price button. Otherwise the total is
     * shown, plus a per-square-metre subtitle when the area is positive, for example 50,000,000
     * over 72.5 is 689,655.17, rounded to 689,655. The currency toggle and its observer are set up
     * only when the view model reports an alternative currency.
     */
    internal fun setupPrice(apartment: UnitApartment) {
        val price = apartment.price
        if (price != null && price > 0) {
            val area = apartment.area
            if (viewModel.isAlternativeCurrencyAvailable) {
                setupCurrencyToggle()
                observeCurrencyChange(price, area)
            }
            val priceFormatted = viewModel.formatPricePerAll(price)
            binding.tvApartmentDetailsPrice.setTitle(priceFormatted)
            if (area != null && area > 0) {
                val pricePerSqm = price.div(area).roundToInt()
                val pricePerMeterFormatted =
                    viewModel.formatPricePerSqm(pricePerSqm, resources)
                binding.tvApartmentDetailsPrice.setSubtitle(pricePerMeterFormatted)
            } else {
                // With no usable area the subtitle row is hidden instead of showing a division by
                // zero.
                binding.tvApartmentDetailsPrice.bottomTextView.gone()
            }
        } else {
            binding.btnApartmentDetailsAskPrice.visible()
        }
    }

    /**
     * The two buttons always get opposite selection states; clicks only notify the view model.
     */
    private fun setupCurrencyToggle() {
        binding.groupApartmentDetailsCurrencyToggle.visible()
        binding.btnApartmentDetailsCurrencyNotUsd.apply {
            // Initial selection comes from currency; later changes are applied in
            // observeCurrencyChange.
            isSelected = currency != Currency.USD
            text = viewModel.notUsdCurrencyName
            setOnClickListener { viewModel.handleCurrencyNotUsdSelected() }
        }
        binding.btnApartmentDetailsCurrencyUsd.apply {
            isSelected = currency == Currency.USD
            text = viewModel.usdCurrencyName
            setOnClickListener { viewModel.handleCurrencyUsdSelected() }
        }
    }

    /**
     * A null area is treated as 0.0, which hides the area row; the unit and floor rows are
     * likewise hidden when their text is blank or empty. Returns null when the main section is not
     * inflated yet.
     */
    internal fun setupApartmentMainInfo(details: UnitApartmentDetails) =
        mainInfoBinding?.run {
            val areaValue = details.area ?: 0.0
            attrApartmentDetailsArea.setSubtitle(
                getString(R.string.sqm_format).formatArea(areaValue))
            attrApartmentDetailsArea.isVisible = areaValue > 0.0
            val unitValue = getUnitType(resources, details.roomCount, details.propertyType)
            attrApartmentDetailsUnit.setSubtitle(unitValue)
            attrApartmentDetailsUnit.isVisible = unitValue.isNotBlank()
            val floorValue = viewModel.extractHousesAndFloors(details, resources)
            attrApartmentDetailsFloor.isVisible = floorValue.isNotEmpty()
            attrApartmentDetailsFloor.setSubtitle(floorValue)
        }

    /**
     * The address subtitle is set even when it is null. The directions button appears when either
     * the address or the coordinates exist, and both, possibly null, go to openMapsIntent. The
     * snapshot is requested before its observer starts.
     */
    internal fun setupMap(unitData: UnitApartmentDetailsData) =
        mapBinding?.run {
            val location = unitData.buildingGeo?.coordinates
            val address = unitData.details.building.address
            tvBuildingDetailsMap.setSubtitle(address)
            if (address != null || location != null) {
                btnBuildingDetailsMapDirections.visible()
                btnBuildingDetailsMapDirections.setOnClickListener {
                    viewModel.openMapsIntent(
                        this@ApartmentUnitFragment,
                        location,
                        address
                    )
                }
            }

            viewModel.createSnapshot(requireContext(), unitData)
            observeSnapshot(unitData)
        }


    /**
     * A blank building name hides the whole cell. Otherwise the cell opens building details and
     * shows the first building image at its smallest size, or no image when the building has none.
     */
    internal fun setupApartmentBuildingOrAddress(apartment: UnitApartmentDetails) =
        buildingBinding?.cellApartmentDetailsBuilding?.run {
            val name = apartment.building.actualName
            if (name.isBlank()) gone()
            else {
                setTitle(viewModel.textWithOptionalApartmentId(name))
                setSubtitle(apartment.building.address)
                setOnCellClickListener {
                    viewModel.openBuildingDetails(apartment.building)
                }
                setImageIfVisible(
                    apartment.building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url
                )
            }
        }

    /**
     * Only the first developer is used; with no developer the cell is not made visible here.
     */
    internal fun setupApartmentDeveloper(apartment: UnitApartmentDetails) =
        buildingBinding?.cellApartmentDetailsDeveloper?.run {
            val developer = apartment.building.developers.firstOrNull()
            if (developer != null) {
                setSubtitle(developer.name)
                setOnCellClickListener {
                    viewModel.openDeveloper(developer)
                }
                // The ask-price button shown by setupPrice gets its click handler only here, so it
                // opens the form for this developer.
                binding.btnApartmentDetailsAskPrice.setOnClickListener {
                    viewModel.openAskDeveloperForm(developer)
                }
                visible()
            }
        }

    /**
     * Shows at most the first five secondary attributes; above five, a button opens the full list,
     * so eight attributes show five rows and the button opens all eight. setupCeil writes into the
     * main section, which observeApartmentDetails inflates before calling this.
     */
    internal fun setupAttributes(apartment: UnitApartmentDetails) =
        attrsBinding?.run {
            setupCeil(apartment.cellHeightAttribute)
            rvApartmentDetailsAttrs.run {
                adapter = AdapterApartmentAttrs().apply {
                    submitList(apartment.secondaryAttributes.take(5))
                }
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(dividerWithStartGap())
            }
            if (apartment.secondaryAttributes.size > 5) {
                btnApartmentDetailsShowAttrs.visible()
                btnApartmentDetailsShowAttrs.setOnClickListener {
                    viewModel.openAttrsScreen(apartment.secondaryAttributes)
                }
            }
        }

    /**
     * The ceiling row is hidden when the attribute is missing or its value is blank; isNullOrBlank
     * lets the compiler treat ceilAttr and value as non-null in the else branch.
     */
    private fun setupCeil(ceilAttr: ApartmentAttribute?) =
        mainInfoBinding?.attrApartmentDetailsCeil?.run {
            val value = ceilAttr?.value
            if (value.isNullOrBlank()) gone()
            else {
                setTitle(ceilAttr.name)
                setSubtitle(value)
            }
        }

    /**
     * launchWhenResumed suspends collection while the fragment is below RESUMED and cancels it
     * when its lifecycle is destroyed; the observers below work the same way.
     */
    private fun observeSnapshot(apartmentData: UnitApartmentDetailsData) =
        lifecycleScope.launchWhenResumed {
            viewModel.snapshot.observeSnapshot(this@ApartmentUnitFragment, apartmentData)
        }

    internal fun observeLeadActions(
        details: UnitApartmentDetails
    ) = lifecycleScope.launchWhenResumed {
        viewModel.leadActions.observeLeadActions(this@ApartmentUnitFragment, details)
    }

    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {
        viewModel.isFavorite.observeFavorite(this@ApartmentUnitFragment)
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        observeFavoriteToggleStateOnce(viewModel.favoriteToggleState, this@ApartmentUnitFragment)
    }

    /**
     * Only the first apartment emission is used. The header is rendered and the toolbar buttons
     * are wired before details are observed, so detail sections never appear before the header.
     */
    private fun observeApartment() = viewModel.apartment.observeOnce(this) { apartment ->
        setupImages(apartment)
        setupApartmentAddressAndUnit(apartment)
        setupPrice(apartment)
        setupToolbarButtons()
        observeApartmentDetails()
    }

    /**
     * Also handles only the first emission. Each inflate call attaches to the container, so the
     * inflation order sets the on-screen order: main info, building, attributes, map. All sections
     * are inflated before any of them is filled.
     */
    internal fun observeApartmentDetails() =
        viewModel.unitApartmentDetails.observeOnce(this) { unitData ->
            val details = unitData.details
            val container = binding.containerApartmentDetails
            mainInfoBinding = ApartmentDetailsMainBinding.inflate(layoutInflater, container, true)
            buildingBinding = ApartmentDetailsBuildingBinding.inflate(layoutInflater, container, true)
            attrsBinding = ApartmentDetailsAttrsBinding.inflate(layoutInflater, container, true)
            mapBinding = BuildingDetailsMapBinding.inflate(layoutInflater, container, true)
            setupAttributes(details)
            setupApartmentMainInfo(details)
            setupApartmentBuildingOrAddress(details)
            setupMap(unitData)
            setupApartmentDeveloper(details)
            observeLeadActions(details)
        }

    /**
     * Re-renders the toggle and price on every currency emission, using the price and area
     * captured by setupPrice.
     */
    private fun observeCurrencyChange(price: Int, area: Double?) =
        viewModel.currentCurrency.observe(this) {
            binding.btnApartmentDetailsCurrencyNotUsd.apply {
                isSelected = it != Currency.USD
                text = viewModel.notUsdCurrencyName
            }
            binding.btnApartmentDetailsCurrencyUsd.apply {
                isSelected = it == Currency.USD
                text = viewModel.usdCurrencyName
            }
            // In USD the per-square-metre value is truncated with toInt, while the other branch
            // rounds: 689,655.9 shows as 689,655 here and 689,656 there. This branch also forces
            // the price view and, for a positive area, its subtitle visible.
            if (it == Currency.USD) {
                val priceFormatted = viewModel.formatPricePerAll(price)
                binding.tvApartmentDetailsPrice.setTitle(priceFormatted)
                if (area != null && area > 0) {
                    val pricePerSqm = price.div(area)
                    val pricePerMeterFormatted =
                        viewModel.formatPricePerSqm(pricePerSqm.toInt(), resources)
                    binding.tvApartmentDetailsPrice.setSubtitle(pricePerMeterFormatted)
                    binding.tvApartmentDetailsPrice.run {
                        isVisible = true
                        bottomTextView.isVisible = true
                    }
                } else {
                    binding.tvApartmentDetailsPrice.run {
                        isVisible = true
                        bottomTextView.isGone = true
                    }
                }
            } else {
                val priceFormatted = viewModel.formatPricePerAll(price)
                binding.tvApartmentDetailsPrice.setTitle(priceFormatted)
                if (area != null && area > 0) {
                    val pricePerSqm = price.div(area).roundToInt()
                    val pricePerMeterFormatted =
                        viewModel.formatPricePerSqm(pricePerSqm, resources)
                    binding.tvApartmentDetailsPrice.setSubtitle(pricePerMeterFormatted)
                } else {
                    binding.tvApartmentDetailsPrice.bottomTextView.gone()
                }
                // currentCurrency is read once at construction from currency and never
                // reassigned here, so this branch depends on the startup currency, not on the
                // value just emitted.
                if (currentCurrency != Currency.USD) {
                    binding.tvApartmentDetailsPrice.run {
                        isVisible = true
                        bottomTextView.isVisible = true
                    }
                }
            }
        }

    /**
     * Drops the references to the inflated sections once the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainInfoBinding = null
        buildingBinding = null
        attrsBinding = null
    }
}
