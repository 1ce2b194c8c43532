package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.core.os.bundleOf
import androidx.core.view.doOnNextLayout
import androidx.core.view.forEach
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentAttribute
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.details.LayoutApartmentDetails
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.price.PriceRange
import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.ApartmentDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsBuildingBinding
import kz.fenvivik.flatfy.databinding.ApartmentDetailsMainBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.apartment.attrs.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

@AndroidEntryPoint
class ApartmentPrimaryFragment :
    BaseFragment<FragmentApartmentPrimaryBinding>(R.layout.fragment_apartment_primary) {

    override val binding: FragmentApartmentPrimaryBinding by viewBinding(FragmentApartmentPrimaryBinding::bind)
    private val viewModel: ApartmentPrimaryViewModel by viewModels()

    private var mainInfoBinding: ApartmentDetailsMainBinding? = null
    private var buildingBinding: ApartmentDetailsBuildingBinding? = null
    private var attrsBinding: ApartmentDetailsAttrsBinding? = null
    private var mapBinding: BuildingDetailsMapBinding? = null

    // Currency the prices are currently shown in.
    private var currentCurrency: Currency = getCurrency()

    /**
     * Each observer uses launchWhenResumed, so its collection is suspended whenever the fragment
     * is not resumed.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeIsFavorite()
        observeFavoriteToggleState()
        observeApartment()
    }

    private fun setupInsets() {
        binding.apply {
            with(Insettie) {
                arrayOf<View>(
                    toolbarApartmentDetails,
                    containerApartmentDetailsToolbarButtons,
                    btnApartmentDetailsBack,
                    pagerApartmentImages,
                ).applyTo(statusBar)

                arrayOf<View>(
                    containerApartmentDetails,
                    containerApartmentDetailsLeadButtons
                ).applyTo(navigationBar, Insettie.InsetsStrategy.PADDING)
            }
        }
    }

    private fun setupCollapsingToolbar() = with(binding) {
        toolbarApartmentDetails.setNavigationOnClickListener { viewModel.exit() }
        btnApartmentDetailsBack.setOnClickListener { viewModel.exit() }

        appBarApartmentDetails.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts as -1 as a "not yet read" marker. The range is cached on the first callback
            // and never refreshed, so a later change to the app bar height is not picked up.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // verticalOffset runs from 0 when expanded down to -totalScrollRange when fully
                // collapsed, so a zero sum means fully collapsed. For example, a range of 400 with
                // an offset of -400 counts as collapsed, and any offset above -400 counts as
                // expanded.
                if (scrollRange + verticalOffset == 0) {
                    adjustCollapsableTopBtns(true)
                    frameToolbarApartmentDetails.alpha = 1f
                } else {
                    adjustCollapsableTopBtns(false)
                    frameToolbarApartmentDetails.alpha = 0f
                }
            }
        })
    }

    /**
     * Menu items appear only when the bar is collapsed, and the floating buttons only when it is
     * expanded. isInvisible keeps the floating buttons' layout space so the header does not shift.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) = with(binding) {
        toolbarApartmentDetails.menu.apply {
            forEach { it.isVisible = isCollapsed }
        }
        btnApartmentDetailsBack.isInvisible = isCollapsed
        containerApartmentDetailsToolbarButtons.isInvisible = isCollapsed
    }

    private fun setupToolbarButtons() = with(binding) {
        // A missing menu item is skipped silently.
        toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsShare)?.apply {
            setOnMenuItemClickListener {
                viewModel.shareApartment(this@ApartmentPrimaryFragment)
                true
            }
        }

        toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite)?.apply {
            setOnMenuItemClickListener {
                viewModel.toggleFavorite()
                true
            }
        }

        btnApartmentDetailsFavorite.setOnClickListener {
            viewModel.toggleFavorite()
        }

        btnApartmentDetailsShare.setOnClickListener {
            viewModel.shareApartment(this@ApartmentPrimaryFragment)
        }
    }

    private fun setupImages(apartment: LayoutApartment) = with(binding) {
        // Apartment image first, followed by the building images if there are any.
        val images = apartment.building.images.let {
            // The apartment image always comes first, so the list always has at least one entry.
            if (it.isEmpty()) listOf(apartment.image)
            else listOf(apartment.image) + it
        }

        // Setup ViewPager & its adapter
        pagerApartmentImages.offscreenPageLimit = 2
        // The gallery always opens with the full combined list, whichever page was tapped.
        val adapter = AdapterApartmentImages().apply {
            setOnItemClickListener { _, _ ->
                viewModel.openGallery(images)
            }
            submitList(images)
        }
        pagerApartmentImages.adapter = adapter

        // Update the picture counter when the page changes.
        val listener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Only display if there are two or more images
                if (images.size > 1) {
                    // position is zero-based, so the third page of five is passed as 3 and 5.
                    tvPicturesCount.text = getString(R.string.slash_formatter, position + 1, images.size)
                    tvPicturesCount.visible()
                }
            }
        }
        // The page callback is attached only between onStart and onStop, so page changes are not
        // tracked while the fragment is stopped.
        LifecycleEventDispatcher(
            lifecycleOwner = this@ApartmentPrimaryFragment,
            onStart = { pagerApartmentImages.registerOnPageChangeCallback(listener) },
            onStop = { pagerApartmentImages.unregisterOnPageChangeCallback(listener) }
        )

        // Initial counter for the first image.
        if (images.size > 1) {
            // This sets the counter for the first page before any page change is reported. With
            // only one image the counter is never shown.
            tvPicturesCount.text = getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    private fun setupApartmentAddressAndUnit(apartment: LayoutApartment) = with(binding) {
        // A building without an address fails the whole screen setup with an exception instead of
        // leaving the fields empty.
        val address = apartment.building.address ?: throw IllegalArgumentException(
            "Address is null, ${apartment.building.id}"
        )

        toolbarApartmentDetails.title = address
        // A null unit type is dropped, so the text is either "unit, address" or just the address.
        tvApartmentAddressAndUnit.text = listOfNotNull(
            getUnitType(resources, apartment.roomCount, apartment.propertyType),
            address
        ).joinToString()
    }

    private fun setupPrice(apartment: LayoutApartment) = with(binding) {
        val priceRange = apartment.priceRange
        val minPrice = priceRange?.min
        val maxPrice = priceRange?.max
        val area = apartment.area

        // A price is shown only when both bounds exist. Otherwise the ask-price button is shown
        // instead.
        if (priceRange != null && minPrice != null && maxPrice != null) {
            // Currency setup
            if (viewModel.isAlternativeCurrencyAvailable()) {
                setupCurrencyToggle()
                // The toggle and its observer are set up only when an alternative currency exists.
                // Without one, the price stays in the initial currency.
                observeCurrencyChange(priceRange, area)
            }

            // Actual setup
            val formattedPrice = viewModel.formatPriceRange(priceRange)

            tvApartmentDetailsPrice.setTitle(formattedPrice)
            tvApartmentDetailsPrice.bottomTextView.gone()
        } else {
            btnApartmentDetailsAskPrice.visible()
        }
    }

    private fun setupCurrencyToggle() = with(binding) {
        groupApartmentDetailsCurrencyToggle.visible()
        // The radius is set after measuring so each button becomes a pill. For example, a height
        // of 48 px gives a radius of 24.
        groupApartmentDetailsCurrencyToggle.doOnNextLayout {
            val cornerRadius = it.height / 2
            btnApartmentDetailsCurrencyNotUsd.cornerRadius = cornerRadius
            btnApartmentDetailsCurrencyUsd.cornerRadius = cornerRadius
        }

        btnApartmentDetailsCurrencyNotUsd.isSelected = getCurrency() != Currency.USD
        btnApartmentDetailsCurrencyNotUsd.text = viewModel.getNotUsdCurrencyName()
        btnApartmentDetailsCurrencyNotUsd.setOnClickListener {
            viewModel.handleCurrencyNotUsdSelected()
        }

        btnApartmentDetailsCurrencyUsd.isSelected = getCurrency() == Currency.USD
        btnApartmentDetailsCurrencyUsd.text = viewModel.getUsdCurrencyName()
        btnApartmentDetailsCurrencyUsd.setOnClickListener {
            viewModel.handleCurrencyUsdSelected()
        }
    }

    private fun setupApartmentMainInfo(details: LayoutApartmentDetails): Unit? = mainInfoBinding?.run {
        // A missing area is treated as 0.0, which hides the row. The subtitle is still set with
        // the formatted zero.
        val area = details.area ?: 0.0
        attrApartmentDetailsArea.setSubtitle(getString(R.string.sqm_format).formatArea(area))
        attrApartmentDetailsArea.isVisible = area > 0.0

        val unit = getUnitType(resources, details.roomCount, details.propertyType)
        attrApartmentDetailsUnit.setSubtitle(unit)
        attrApartmentDetailsUnit.isVisible = unit.isNotBlank()

        val housesAndFloors = viewModel.extractHousesAndFloors(details, resources)
        attrApartmentDetailsFloor.isVisible = housesAndFloors.isNotEmpty()
        attrApartmentDetailsFloor.setSubtitle(
            housesAndFloors.joinToString(transform = HouseAndFloor::toDisplayString)
        )
    }

    /**
     * The directions button is shown when either the address or the coordinates are present. Both
     * values, even if null, are passed to the maps intent.
     */
    private fun setupMap(apartment: LayoutApartmentDetailsData): Job? = mapBinding?.let { binding ->
        val buildingPoint = apartment.buildingGeo?.coordinates
        val buildingAddress = apartment.details.building.address
        binding.tvBuildingDetailsMap.setSubtitle(buildingAddress)

        if (buildingAddress != null || buildingPoint != null) {
            with(binding) {
                btnBuildingDetailsMapDirections.visible()
                btnBuildingDetailsMapDirections.setOnClickListener {
                    viewModel.openMapsIntent(
                        this@ApartmentPrimaryFragment,
                        buildingPoint,
                        buildingAddress
                    )
                }
            }
        }

        viewModel.createSnapshot(requireContext(), apartment)
        observeSnapshot(apartment)
    }

    /**
     * A blank building name hides the cell entirely instead of showing only the address.
     */
    private fun setupApartmentBuildingOrAddress(apartment: LayoutApartmentDetails): Unit? = buildingBinding
        ?.cellApartmentDetailsBuilding
        ?.run {
            val building = apartment.building
            val buildingName = building.actualName

            if (buildingName.isBlank()) {
                gone()
            } else {
                setTitle(viewModel.textWithOptionalApartmentId(buildingName))
                setSubtitle(building.address)
                setOnCellClickListener { viewModel.openBuildingDetails(apartment.building) }
                setImage9045(building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url)
            }
        }

    /**
     * The cell stays hidden unless a first developer exists. Only in that case does the ask-price
     * button get a click handler.
     */
    private fun setupApartmentDeveloper(apartment: LayoutApartmentDetails): Unit? = buildingBinding
        ?.cellApartmentDetailsDeveloper
        ?.run {
            val developer = apartment.building.developers.firstOrNull()

            if (developer != null) {
                setSubtitle(developer.name)
                setOnCellClickListener { viewModel.openDeveloper(developer) }

                // The ask-price button opens the developer's form
                binding.btnApartmentDetailsAskPrice.setOnClickListener {
                    viewModel.openAskDeveloperForm(developer)
                }

                visible()
            }
        }

    /**
     * Only the first five attributes are listed inline. The button appears only when there are
     * more than five, and it opens the full list.
     */
    private fun setupAttributes(apartment: LayoutApartmentDetails): Unit? = attrsBinding?.run {
        setupCeil(apartment.cellHeightAttribute)

        rvApartmentDetailsAttrs.apply {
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

    private fun setupCeil(ceilAttr: ApartmentAttribute?): Unit? = mainInfoBinding
        ?.attrApartmentDetailsCeil
        ?.run {
            // The row is hidden when the value is null or blank, even if a name exists.
            if (ceilAttr?.value.isNullOrBlank()) {
                gone()
            } else {
                setTitle(ceilAttr?.name)
                setSubtitle(ceilAttr?.value)
            }
        }

    private fun observeSnapshot(apartmentData: LayoutApartmentDetailsData) = lifecycleScope.launchWhenResumed {
        viewModel.snapshot.collect { if (it != null) apartmentData.toFullSnapshot() }
    }

    private fun observeLeadActions(apartment: LayoutApartmentDetails) = lifecycleScope.launchWhenResumed {
        viewModel.leadActions.collect { optionRes ->
            when (optionRes) {
                LeadBtnClick.OpenPhoneDialer -> {
                    // The lead options sheet is closed for every action. Only the phone action
                    // does any extra work.
                    closeBottomSheet(ApartmentDetailsLeadOptionsBottomSheet.TAG)

                    val developer = apartment.building.developers.firstOrNull()
                    // When a first developer exists, only that developer's phones are used, even
                    // if the list is empty. The apartment's developer phones are used only when
                    // there is no developer. A null number may reach the dialer.
                    val phoneNumber = (developer?.phones ?: apartment.developerPhones).firstOrNull()
                    viewModel.openPhoneDialer(phoneNumber)
                }
                else -> {
                    closeBottomSheet(ApartmentDetailsLeadOptionsBottomSheet.TAG)
                }
            }
        }
    }

    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {
        viewModel.isFavorite().collect { isFavorite ->
            with(binding) {
                btnApartmentDetailsFavorite.isSelected = isFavorite
                btnApartmentDetailsFavorite.setIconResource(
                    if (isFavorite) {
                        R.drawable.ic_stars_24
                    } else {
                        R.drawable.ic_star_outline_24
                    }
                )

                // findItem is not null-checked here, unlike in setupToolbarButtons, so this
                // expects the favorite item to be in the inflated menu.
                toolbarApartmentDetails.menu.findItem(R.id.toolbarDetailsFavorite).apply {
                    isChecked = isFavorite
                    setIcon(if (isFavorite) R.drawable.ic_stars_24 else R.drawable.ic_star_outline_24)
                }
            }
        }
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        viewModel.favoriteToggleState.collect {
            requireContext().apply {
                when (it) {
                    LayoutApartmentViewModel.ToggleFavoriteState.ADDED -> Toast
                        .makeText(this, R.string.added_to_favorites, LENGTH_SHORT)
                        .show()

                    LayoutApartmentViewModel.ToggleFavoriteState.REMOVED -> Toast
                        .makeText(this, R.string.removed_from_favorites, LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Only the first non-null apartment is used, so the base setup runs once. Details are observed
     * only after that setup, so the ask-price button exists before the developer setup handles it.
     */
    private fun observeApartment() = lifecycleScope.launchWhenResumed {
        viewModel.apartment.filterNotNull().first().let { apartment ->
            setupToolbarButtons()
            setupImages(apartment)
            setupApartmentAddressAndUnit(apartment)
            setupPrice(apartment)
            observeApartmentDetails()
        }
    }

    private fun observeApartmentDetails() = lifecycleScope.launchWhenResumed {
        // Like the apartment, only the first non-null details value is applied. Later emissions do
        // not refresh the screen.
        viewModel.primaryApartmentDetails.filterNotNull().first().let { apartmentData ->
            val apartment = apartmentData.details
            setupApartmentMainInfo(apartment)
            setupAttributes(apartment)
            setupApartmentBuildingOrAddress(apartment)
            setupApartmentDeveloper(apartment)
            setupMap(apartmentData)
            observeLeadActions(apartment)
        }
    }

    private fun observeCurrencyChange(priceRange: PriceRange, area: Double?) = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect {
            // Null emissions and repeats of the currency already shown are ignored. The comparison
            // starts from the currency read when the fragment was created.
            val shouldUpdateCurrency = it != null && it != currentCurrency

            // Update the current currency only if it was updated.
            if (shouldUpdateCurrency) {
                currentCurrency = it

                // Only the title is reformatted. The area parameter is not used in this update.
                binding.tvApartmentDetailsPrice.setTitle(viewModel.formatPriceRange(priceRange))

                if (it == Currency.USD) {
                    binding.btnApartmentDetailsCurrencyNotUsd.isSelected = false
                    binding.btnApartmentDetailsCurrencyUsd.isSelected = true
                } else {
                    binding.btnApartmentDetailsCurrencyNotUsd.isSelected = true
                    binding.btnApartmentDetailsCurrencyUsd.isSelected = false
                }
            }
        }
    }

    /**
     * The section bindings are cleared so they do not outlive the fragment's view. mapBinding is
     * not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mainInfoBinding = null
        buildingBinding = null
        attrsBinding = null
    }

    companion object {
        /**
         * The argument keys "apartment_id" and "apartment" are the names a reader of these
         * arguments must use. The apartment may be null.
         */
        fun newInstance(apartmentId: ApartmentId, apartment: LayoutApartment?) = ApartmentPrimaryFragment().apply {
            arguments = bundleOf(
                "apartment_id" to apartmentId,
                "apartment" to apartment
            )
        }
    }
}
