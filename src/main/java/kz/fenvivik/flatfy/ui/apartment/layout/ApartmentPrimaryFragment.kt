/*
 * Shows a single apartment's details: a collapsing header with an image pager, the address, the
 * price with an optional currency toggle, and detail sections bound to a view model. setupViews
 * wires insets and toolbar behaviour, then starts coroutines that run only while the fragment is
 * resumed. The first non-null apartment from the view model fills the toolbar, images, address and
 * price, and only then starts watching the details. Each detail section has its own nullable
 * binding, so its setup does nothing while that binding is unset. currentCurrency is shared
 * between price setup and the currency collector, so prices are reformatted only when the currency
 * actually changes.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.view.View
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
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.apartment.attrs.AdapterApartmentAttrs
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.formatArea
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.getUnitType
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.visible

/**
 * The Hilt plugin generates Hilt_ApartmentPrimaryFragment as a subclass of BaseLayoutFragment, and
 * this class extends it; the layout id passed to it is the view that binding attaches to.
 */
@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentPrimaryFragment : Hilt_ApartmentPrimaryFragment(R.layout.fragment_apartment_primary) {

    /**
     * The viewBinding delegate binds to this fragment's view, so it can only be read between view
     * creation and view destruction.
     */
    public override val binding: FragmentApartmentPrimaryBinding by viewBinding(FragmentApartmentPrimaryBinding::bind)
    internal val viewModel: ApartmentPrimaryViewModel by viewModels()

    /**
     * These section bindings start as null and are assigned outside this class; every setup
     * function that uses them goes through ?. and returns null without touching any view while
     * they are unset.
     */
    internal var mainInfoBinding: ApartmentDetailsMainBinding? = null
    internal var buildingBinding: ApartmentDetailsBuildingBinding? = null
    internal var attrsBinding: ApartmentDetailsAttrsBinding? = null
    internal var mapBinding: BuildingDetailsMapBinding? = null

    // Currency the prices are currently shown in.
    internal var currentCurrency: Currency = currency

    /**
     * The first two calls take effect at once; the three observers launch with launchWhenResumed,
     * so their bodies wait until the fragment is resumed and suspend while it is paused.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        observeIsFavorite()
        observeFavoriteToggleState()
        observeApartment()
    }

    /**
     * Views in the header receive Insettie's statusBar handling, while the bottom containers
     * receive navigationBar insets using the PADDING strategy.
     */
    private fun setupInsets() {
        binding.apply {
            with(Insettie) {
                applyTo(arrayOf<View>(
                    toolbarApartmentDetails,
                    containerApartmentDetailsToolbarButtons,
                    btnApartmentDetailsBack,
                    pagerApartmentImages,
                ), statusBar)

                applyTo(arrayOf<View>(
                    containerApartmentDetails,
                    containerApartmentDetailsLeadButtons
                ), navigationBar, Insettie.InsetsStrategy.PADDING)
            }
        }
    }

    /**
     * The toolbar's navigation icon and the floating back button both call exit, so the same
     * action is available in either header state.
     */
    private fun setupCollapsingToolbar() = with(binding) {
        toolbarApartmentDetails.setNavigationOnClickListener { viewModel.exit() }
        btnApartmentDetailsBack.setOnClickListener { viewModel.exit() }

        appBarApartmentDetails.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 is a marker meaning "not read yet"; the total scroll range is read on the first
            // callback and is never read again after that.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // verticalOffset goes from 0 when expanded down to minus the scroll range when
                // fully collapsed. For example, with a range of 600, an offset of -600 gives 0, so
                // the header counts as collapsed and the toolbar frame becomes opaque. An offset
                // of -599 still counts as expanded.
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
     * Exactly one set of controls is shown at a time: the menu items when collapsed, the floating
     * buttons otherwise. isInvisible keeps the floating buttons' space in the layout.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) = with(binding) {
        toolbarApartmentDetails.menu.apply {
            forEach { it.isVisible = isCollapsed }
        }
        btnApartmentDetailsBack.isInvisible = isCollapsed
        containerApartmentDetailsToolbarButtons.isInvisible = isCollapsed
    }

    internal fun setupToolbarButtons() = with(binding) {
        // If findItem returns null, that item gets no listener. Returning true marks the click as
        // handled. Share and favorite call the same view model methods here as the floating
        // buttons do below.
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

    /**
     * The apartment image always comes first. For example, a building with 3 images gives 4 pages.
     */
    internal fun setupImages(apartment: LayoutApartment) = with(binding) {
        // Apartment image first, followed by the building images if there are any.
        val images = apartment.building.images.let {
            if (it.isEmpty()) listOf(apartment.image)
            else listOf(apartment.image) + it
        }

        // Setup ViewPager & its adapter
        pagerApartmentImages.offscreenPageLimit = 2
        // A click on any page opens the gallery with the whole list; the clicked position is not
        // passed on.
        val adapter = AdapterPagerImages().apply {
            onItemClickListener = OnItemClickListener { _, _ ->
                viewModel.openGallery(images)
            }
            submitList(images)
        }
        pagerApartmentImages.adapter = adapter

        // Update the picture counter when the page changes.
        val listener = object : ViewPager2.OnPageChangeCallback() {
            // position starts at zero, so the second of 4 pages passes 2 and 4 to slash_formatter.
            // With only one image the counter is never made visible.
            override fun onPageSelected(position: Int) {
                // Only display if there are two or more images
                if (images.size > 1) {
                    tvPicturesCount.text = getString(R.string.slash_formatter, position + 1, images.size)
                    tvPicturesCount.visible()
                }
            }
        }
        // The callback is attached in the start handler and removed in the stop handler, so page
        // changes happen only while registered.
        LifecycleEventDispatcher(
            lifecycleOwner = this@ApartmentPrimaryFragment,
            onStart = { pagerApartmentImages.registerOnPageChangeCallback(listener) },
            onStop = { pagerApartmentImages.unregisterOnPageChangeCallback(listener) }
        )

        // Initial counter for the first image.
        if (images.size > 1) {
            // The callback is attached only from the start handler, so the counter for page 1 is
            // set directly here.
            tvPicturesCount.text = getString(R.string.slash_formatter).format(1, images.size)
            tvPicturesCount.visible()
        }
    }

    internal fun setupApartmentAddressAndUnit(apartment: LayoutApartment) = with(binding) {
        // A missing address throws with the building id, so the title and the address line are
        // never set.
        val address = apartment.building.address ?: throw IllegalArgumentException(
            "Address is null, ${apartment.building.id}"
        )

        toolbarApartmentDetails.title = address
        // listOfNotNull drops a null unit type, and joinToString uses ", ". Without a unit, only
        // the address is shown.
        tvApartmentAddressAndUnit.text = listOfNotNull(
            getUnitType(resources, apartment.roomCount, apartment.propertyType),
            address
        ).joinToString()
    }

    /**
     * The price appears only when the range and both of its bounds are non-null. If any of them is
     * missing, the ask-price button is shown instead.
     */
    internal fun setupPrice(apartment: LayoutApartment) = with(binding) {
        val priceRange = apartment.priceRange
        val minPrice = priceRange?.min
        val maxPrice = priceRange?.max
        val area = apartment.area

        if (priceRange != null && minPrice != null && maxPrice != null) {
            // Currency setup
            if (viewModel.isAlternativeCurrencyAvailable) {
                // The toggle and the currency collector are set up only when the view model says
                // an alternative currency exists.
                setupCurrencyToggle()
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
        // The height is known only after layout; half of it rounds the buttons into a pill. For
        // example, a height of 40 gives a radius of 20.
        groupApartmentDetailsCurrencyToggle.doOnNextLayout {
            val cornerRadius = it.height / 2
            btnApartmentDetailsCurrencyNotUsd.cornerRadius = cornerRadius
            btnApartmentDetailsCurrencyUsd.cornerRadius = cornerRadius
        }

        // The initial selection comes from currency, the same value currentCurrency starts with,
        // so exactly one button is selected.
        btnApartmentDetailsCurrencyNotUsd.isSelected = currency != Currency.USD
        btnApartmentDetailsCurrencyNotUsd.text = viewModel.notUsdCurrencyName
        btnApartmentDetailsCurrencyNotUsd.setOnClickListener {
            viewModel.handleCurrencyNotUsdSelected()
        }

        btnApartmentDetailsCurrencyUsd.isSelected = currency == Currency.USD
        btnApartmentDetailsCurrencyUsd.text = viewModel.usdCurrencyName
        btnApartmentDetailsCurrencyUsd.setOnClickListener {
            viewModel.handleCurrencyUsdSelected()
        }
    }

    /**
     * A null area becomes 0.0 and hides the area cell. A blank unit hides the unit cell. The floor
     * entries are mapped through FloorTextSelector and joined with ", ".
     */
    internal fun setupApartmentMainInfo(details: LayoutApartmentDetails): Unit? = mainInfoBinding?.run {
        val area = details.area ?: 0.0
        // The subtitle is set even when the cell ends up hidden.
        attrApartmentDetailsArea.setSubtitle(getString(R.string.sqm_format).formatArea(area))
        attrApartmentDetailsArea.isVisible = area > 0.0

        val unit = getUnitType(resources, details.roomCount, details.propertyType)
        attrApartmentDetailsUnit.setSubtitle(unit)
        attrApartmentDetailsUnit.isVisible = unit.isNotBlank()

        val housesAndFloors = viewModel.extractHousesAndFloors(details, resources)
        attrApartmentDetailsFloor.isVisible = housesAndFloors.isNotEmpty()
        attrApartmentDetailsFloor.setSubtitle(
            housesAndFloors.joinToString(transform = FloorTextSelector)
        )
    }

    /**
     * Returns the observeSnapshot job, or null if mapBinding is unset. The directions button
     * appears when either an address or coordinates exist, and either of them may still be null
     * when passed on. The snapshot is requested before it is observed.
     */
    internal fun setupMap(apartment: LayoutApartmentDetailsData): Job? = mapBinding?.let { binding ->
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
     * A blank building name hides the cell. Otherwise the cell shows the name, the address, a
     * click-through and the smallest first image; the URL is null when the building has no images.
     */
    internal fun setupApartmentBuildingOrAddress(apartment: LayoutApartmentDetails): Unit? = buildingBinding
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
                setImageIfVisible(building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url)
            }
        }

    /**
     * This code only ever makes the developer cell visible, never hides it. It also replaces the
     * ask-price action with the first developer's form. Without a developer, the ask-price button
     * gets no listener from here.
     */
    internal fun setupApartmentDeveloper(apartment: LayoutApartmentDetails): Unit? = buildingBinding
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
     * At most five attributes are listed. For example, with 7 attributes, 5 rows are shown plus a
     * button that opens all 7.
     */
    internal fun setupAttributes(apartment: LayoutApartmentDetails): Unit? = attrsBinding?.run {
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

    /**
     * The ceiling cell lives in the main info section, not the attributes section. A null or blank
     * value hides it, and a missing name falls back to an empty title.
     */
    private fun setupCeil(ceilAttr: ApartmentAttribute?): Unit? = mainInfoBinding
        ?.attrApartmentDetailsCeil
        ?.run {
            if (ceilAttr?.value.isNullOrBlank()) {
                gone()
            } else {
                setTitle(ceilAttr?.name.orEmpty())
                setSubtitle(ceilAttr?.value)
            }
        }

    private fun observeSnapshot(apartmentData: LayoutApartmentDetailsData) = lifecycleScope.launchWhenResumed {
        viewModel.snapshot.observeSnapshot(this@ApartmentPrimaryFragment, apartmentData)
    }

    internal fun observeLeadActions(apartment: LayoutApartmentDetails) = lifecycleScope.launchWhenResumed {
        viewModel.leadActions.observeLeadActions(this@ApartmentPrimaryFragment, apartment)
    }

    private fun observeIsFavorite() = lifecycleScope.launchWhenResumed {
        viewModel.isFavorite.observeIsFavorite(this@ApartmentPrimaryFragment)
    }

    private fun observeFavoriteToggleState() = lifecycleScope.launchWhenResumed {
        observeFavoriteToggleState(viewModel.favoriteToggleState, this@ApartmentPrimaryFragment)
    }

    /**
     * first() takes only the first non-null apartment and then ends. Details are observed only
     * after the toolbar, images, address and price are set up, so a throw from the address step
     * skips the price and details.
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

    internal fun observeApartmentDetails() = lifecycleScope.launchWhenResumed {
        // Like the apartment, only the first non-null details value is applied. Later emissions do
        // not refresh the screen.
        // The detail sections are not in the fragment's layout: they are inflated and set up there.
        observeApartmentDetailsOnce(viewModel.primaryApartmentDetails, this@ApartmentPrimaryFragment)
    }

    /**
     * This collector keeps running while the fragment is resumed. Null emissions and the currency
     * already shown are ignored. formatPriceRange receives only the range, so the new currency has
     * to come from the view model's own state.
     */
    private fun observeCurrencyChange(priceRange: PriceRange, area: Double?) = lifecycleScope.launchWhenResumed {
        viewModel.currentCurrency.collect {
            val shouldUpdateCurrency = it != null && it != currentCurrency

            // Update the current currency only if it was updated.
            if (shouldUpdateCurrency) {
                currentCurrency = it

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
     * The section bindings are cleared after the base teardown, so no detail view is reached
     * through them after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mainInfoBinding = null
        buildingBinding = null
        attrsBinding = null
    }

    companion object {
        /**
         * The id and the optional apartment are stored under "apartment_id" and "apartment".
         * bundleOf throws IllegalArgumentException if either value's type cannot be put in a
         * Bundle.
         */
        fun newInstance(apartmentId: ApartmentId, apartment: LayoutApartment?) = ApartmentPrimaryFragment().apply {
            arguments = bundleOf(
                "apartment_id" to apartmentId,
                "apartment" to apartment
            )
        }
    }
}
