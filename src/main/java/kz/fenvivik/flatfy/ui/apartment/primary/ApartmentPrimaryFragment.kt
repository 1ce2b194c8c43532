/*
 * Shows the detail screen for a primary-market apartment and keeps it in step with two view-model
 * flows. setupViews applies window insets and wires the collapsing toolbar, then collects
 * viewModel.apartment while the view is resumed. Each apartment emission fills the header, price,
 * area, building and developer cells, and starts collecting viewModel.primaryApartmentDetails,
 * which fills the contact buttons, floor plan and similar-layout grid. The toolbar's favorite menu
 * item and the floating favorite button share one local flag, so the two controls show the same
 * state. newInstance stores the apartment id and the optional apartment in the arguments bundle.
 */
package kz.fenvivik.flatfy.ui.apartment.primary

import android.graphics.Color
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.details.PrimaryMarketApartmentDetails
import kotlinx.coroutines.Job
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentApartmentPrimaryBinding
import kz.fenvivik.flatfy.ui.AdapterImages
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.extensions.addChip
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setFavoriteIcon
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseLayoutFragment::class)
class ApartmentPrimaryFragment : Hilt_ApartmentPrimaryFragment(R.layout.fragment_apartment_primary) {

    /**
     * The binding is created from the already-inflated fragment_apartment_primary root view, so it
     * is valid only while the view exists.
     */
    override val binding by viewBinding(FragmentApartmentPrimaryBinding::bind)
    private val viewModel: ApartmentPrimaryViewModel by viewModels()
    /**
     * One adapter is created lazily and reused, so each later submitList replaces the house and
     * floor rows instead of building a new list.
     */
    private val adapterHouseAndFloors by lazy { AdapterHouseAndFloors() }

    /**
     * Insets and toolbar listeners are set up before observation starts, so the first apartment
     * emission lands in views that are already laid out for the status and navigation bars.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()

        observeApartment()
    }

    override fun sendScreenViewEvent() {
        // do nothing
    }

    private fun setupInsets() {
        // The callback receives the status-bar inset in pixels. The toolbar gets it as top
        // padding, and the inset is added to the layout's existing top margins of the floating
        // favorite and back buttons, so all three sit below the status bar.
        Insettie.getInsetSize(binding.root, Insettie.statusBar) { sizeInPixels ->
            binding.toolbarApartmentDetails.updatePaddingRelative(top = sizeInPixels.top)
            binding.btnApartmentDetailsFavorite.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += sizeInPixels.top
            }
            binding.btnApartmentDetailsBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin += sizeInPixels.top
            }
        }
        // The scroll view gets bottom padding equal to the navigation bar, so its last content is
        // not hidden behind the bar.
        Insettie.applyTo(
            binding.scrollApartmentDetails,
            binding.root,
            strategy = Insettie.InsetsStrategy.PADDING,
            sides = Insettie.navigationBar,
        )
    }

    private fun setupCollapsingToolbar() {
        binding.toolbarApartmentDetails.setNavigationOnClickListener {
            viewModel.exit()
        }

        binding.btnApartmentDetailsBack
            .setOnClickListener { viewModel.exit() }

        binding.appBarApartmentDetails.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            // A value of -1 means the range has not been read yet. The range is read on the first
            // callback, when the app bar has been measured, and is then cached.
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // verticalOffset runs from 0 when expanded to minus the total range when
                // collapsed. With a range of 600, an offset of -600 gives 0 and counts as
                // collapsed. Any partial offset, such as -300, takes the expanded branch.
                if ((scrollRange + verticalOffset) == 0) {
                    binding.toolbarApartmentDetails.setNavigationIconTint(Color.BLACK)
                    adjustCollapsableTopBtns(true)
                    // The collapsed subtitle joins the unit type's bottom text and the area text
                    // with a comma. The area text is still read when setupArea has hidden that
                    // view.
                    val collapsedTitle = binding.tvApartmentDetailsUnitType
                        .bottomTextView
                        .text
                        .toString() + ", " + binding.tvApartmentDetailsArea.text.toString()
                    // Text is set only when it differs, because this listener fires on every
                    // scroll step.
                    if (binding.toolbarApartmentDetails.subtitle != collapsedTitle) {
                        binding.toolbarApartmentDetails.subtitle = collapsedTitle
                    }
                    val buildingName = binding.cellApartmentDetailsBuilding.titleTextView.text.toString()
                    if (binding.toolbarApartmentDetails.title != buildingName) {
                        binding.toolbarApartmentDetails.title = buildingName
                    }
                } else {
                    // A transparent tint hides the toolbar's navigation icon while the bar is
                    // expanded, and the separate back button takes its place.
                    binding.toolbarApartmentDetails.setNavigationIconTint(Color.TRANSPARENT)
                    adjustCollapsableTopBtns(false)
                    if (!binding.toolbarApartmentDetails.title.isNullOrBlank()) {
                        binding.toolbarApartmentDetails.title = ""
                    }
                    if (!binding.toolbarApartmentDetails.subtitle.isNullOrBlank()) {
                        binding.toolbarApartmentDetails.subtitle = ""
                    }
                }
            }
        })
    }

    /**
     * The menu is empty until setupFavoriteToggle inflates it, so before then neither the menu
     * item nor the back button changes. When collapsed, the toolbar's first item is shown and the
     * floating back button is made invisible, which keeps its layout space.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) {
        if (binding.toolbarApartmentDetails.menu.size() > 0) {
            binding.toolbarApartmentDetails.menu.getItem(0).isVisible = isCollapsed
            binding.btnApartmentDetailsBack.isInvisible = isCollapsed
        }
    }

    private fun setupImages(apartment: PrimaryMarketApartment) {
        // The album holds only the apartment's single image, and the page indicator below is
        // attached only when there is more than one image.
        val albumImages = listOf(apartment.image)

        val pager = binding.pagerApartmentImages
        pager.offscreenPageLimit = 2
        val adapter = AdapterImages()
        // A tap opens the gallery on the page the pager currently shows.
        adapter.setOnItemClickListener { _, _ ->
            viewModel.openGallery(albumImages, pager.currentItem)
        }
        adapter.submitList(albumImages)
        pager.adapter = adapter

        if (albumImages.size > 1) {
            TabLayoutMediator(binding.tabLinesIndicator, binding.pagerApartmentImages) { _, _ -> }
                .attach()
            binding.tabLinesIndicator.visible()
        }
    }

    /**
     * Inflates toolbar_favorite and treats item 0 as the favorite item, returning it. The floating
     * button and that item flip the same captured isFavorite flag, update both icons, then call
     * toggleFavorite. This keeps the two controls matching without reading back from the view
     * model.
     */
    private fun setupFavoriteToggle(): MenuItem {

        binding.btnApartmentDetailsFavorite.visible()
        binding.toolbarApartmentDetails.inflateMenu(R.menu.toolbar_favorite)

        var isFavorite = viewModel.isApartmentFavorite()

        fun changeMenuFavItem() = binding.toolbarApartmentDetails.menu
            .getItem(0)
            .setIcon(
                if (isFavorite) {
                    R.drawable.ic_favorite_filled
                } else {
                    R.drawable.ic_favorite_outline
                },
            )

        // set initial value
        binding.btnApartmentDetailsFavorite.apply {
            setFavoriteIcon(isFavorite)
            isEnabled = true
            setOnClickListener {
                isFavorite = !isFavorite
                setFavoriteIcon(isFavorite)
                changeMenuFavItem()
                viewModel.toggleFavorite()
            }
        }
        val menuItem = binding.toolbarApartmentDetails.menu.getItem(0)
        // set initial value
        changeMenuFavItem()
        menuItem.setOnMenuItemClickListener {
            isFavorite = !isFavorite
            binding.btnApartmentDetailsFavorite.setFavoriteIcon(isFavorite)
            changeMenuFavItem()
            viewModel.toggleFavorite()
            true
        }
        return menuItem
    }

    /**
     * A missing or non-positive minPrice shows the "to be confirmed" text instead of a number.
     * When ID display is enabled, either text is prefixed with the id in brackets; for id 42 the
     * price text becomes "[42] " followed by the formatted price.
     */
    private fun setupPrice(apartment: PrimaryMarketApartment) {
        binding.tvApartmentDetailsPrice.apply {
            val apartmentMinPrice = apartment.minPrice
            if (apartmentMinPrice != null && apartmentMinPrice > 0) {
                val formattedPrice = String.format(
                    getString(R.string.price_variant_format),
                    PriceFormatting.formatWithWhitespaceSeparator(apartmentMinPrice),
                )
                text = buildString {
                    if (viewModel.isIdVisibleEnabled()) {
                        append("[${apartment.id.id}]").append(" ")
                    }
                    append(formattedPrice)
                }
            } else {
                text = buildString {
                    if (viewModel.isIdVisibleEnabled()) {
                        append("[${apartment.id.id}]").append(" ")
                    }
                    append(getString(R.string.price_to_be_confirmed))
                }
            }
        }
    }

    /**
     * A missing or non-positive area hides the view. A positive area is passed through the
     * sqm_format string.
     */
    private fun setupArea(apartment: PrimaryMarketApartment) {
        binding.tvApartmentDetailsArea.apply {
            val area = apartment.area
            if (area != null && area > 0) {
                val formattedArea = String.format(getString(R.string.sqm_format), area)
                text = formattedArea
            } else {
                gone()
            }
        }
    }

    /**
     * A blank building name hides the whole cell. Otherwise the title may carry the building id in
     * brackets. The subtitle is the address, and the image is the smallest fit of the first
     * building image, or null when the building has no images.
     */
    private fun setupApartmentBuildingOrAddress(apartment: PrimaryMarketApartment) {
        binding.cellApartmentDetailsBuilding.apply {
            val building = apartment.building
            val buildingName = building.actualName
            if (buildingName.isBlank()) {
                gone()
            } else {
                val title = buildString {
                    if (viewModel.isIdVisibleEnabled()) {
                        append("[${building.id}]").append(" ")
                    }
                    append(buildingName)
                }
                setTitle(title)
                setSubtitle(building.address)
                setOnCellClickListener {
                    viewModel.openBuildingDetails(apartment.building)
                }
                setImageIfVisible(building.images.firstOrNull()?.fit(Image.Size.Smallest)?.url)
            }
        }
    }

    /**
     * Only the first developer is shown. With no developers the cell keeps the visibility set in
     * the layout. A null or blank image URL skips the image.
     */
    private fun setupApartmentDeveloper(apartment: PrimaryMarketApartment) {
        binding.cellApartmentDetailsDeveloper.apply {
            apartment.building.developers.firstOrNull()?.let { developer ->
                visible()
                setTitle(developer.name)
                setOnCellClickListener {
                    viewModel.openDeveloper(developer)
                }
                developer.imageUrl?.let {
                    if (it.isNotBlank()) {
                        setImageIfVisible(it)
                    }
                }
                visible()
            }
        }
    }

    private fun setupUnitType(apartment: PrimaryMarketApartment) {
        binding.tvApartmentDetailsUnitType.apply {
            val unitType = apartment.unitType
            // A missing unit type hides the view. The bottom text used by the collapsed subtitle
            // then comes from whatever the layout holds.
            if (unitType == null) {
                gone()
            } else {
                setSubtitle(unitType.name)
            }
        }
    }

    private fun setupHousesAndFloors(apartment: PrimaryMarketApartment) {
        // The view model builds the rows using resources for their strings. An empty result leaves
        // the group and the list untouched.
        val result = viewModel.extractHousesAndFloors(apartment, resources)
        if (result.isNotEmpty()) {
            adapterHouseAndFloors.submitList(result)
            binding.groupApartmentDetailsHouseAndFloors.visible()
            binding.rvApartmentDetailsHouseAndFloors.apply {
                adapter = adapterHouseAndFloors
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
            }
        }
    }

    private fun setupFloorPlan(details: PrimaryMarketApartmentDetails) {
        binding.ivApartmentDetailsFloorPlan.apply {
            // The first floor plan's largest fitted image URL is loaded into this ImageView with
            // Coil. A tap passes that plan's Image object, not the URL, to the layout gallery and
            // does nothing if the image is null.
            if (details.floorPlans.isNotEmpty()) {
                binding.groupApartmentDetailsOther.visible()
                val imageUrl = details.floorPlans.firstOrNull()?.image?.fit(Image.Size.Biggest)?.url
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(imageUrl)
                        .target(this)
                        .build(),
                )
                setOnClickListener {
                    val floorPlanUrl =
                        details.floorPlans.firstOrNull()?.image ?: return@setOnClickListener
                    viewModel.openLayoutFloorGallery(floorPlanUrl)
                }
            }
        }
    }

    private fun setupOtherLayouts(
        details: PrimaryMarketApartmentDetails,
    ) {
        // When similar apartments exist, the title is formatted with the building name. With a
        // blank name, the last two characters of the formatted title are dropped.
        if (details.similarApartments.isNotEmpty()) {
            binding.groupApartmentDetailsOther.visible()

            // configure title
            val buildingName = details.building.actualName
            binding.tvApartmentDetailsOtherTitle.text = String.format(
                getString(R.string.other_layouts_format),
                buildingName,
            ).let {
                if (buildingName.isBlank()) {
                    it.dropLast(2)
                } else {
                    it
                }
            }

            // configure other apartments
            val otherApartmentsAdapter = AdapterMoreApartments(
                this,
                viewModel.favoriteUseCase,
                isIdVisible = viewModel.isIdVisibleEnabled(),
            )
            // Tapping an item or its favorite icon goes to the view model. The adapter also gets
            // the favorite use case and the ID-visible flag when it is created.
            otherApartmentsAdapter.setOnItemClickListener { option, _ ->
                viewModel.handleApartmentClicked(option)
            }
            otherApartmentsAdapter.setOnFavoriteClickListener { apartment, _ ->
                viewModel.toggleFavoriteForSimilar(apartment)
            }
            binding.rvApartmentDetailsOther.apply {
                adapter = otherApartmentsAdapter
                // Similar apartments are shown in a two-column grid.
                layoutManager = GridLayoutManager(context, 2)
            }

            // configure tabs
            details.similarApartments.forEachIndexed { index, apartment ->
                binding.chipGroupNumOfRooms.addChip {
                    text = apartment.unitType?.name
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            otherApartmentsAdapter.submitList(apartment.apartments)
                        }
                    }
                    // check first
                    if (index == 0) {
                        isChecked = true
                    }
                }
            }
        }
    }

    private fun setupContactBtns(
        details: PrimaryMarketApartmentDetails,
    ) {
        // Phones plus the form show both buttons, and the form alone shows only the message
        // button. Phones alone show only the call button. With neither, the whole contact
        // container is hidden.
        when {
            // both phones and application form enabled
            details.isLeadPhonesAvailable && details.isLeadFormAvailable -> {
                // Phone entries without a number are dropped. If none remain, setupCallBtn hides
                // the call button.
                setupCallBtn(details.phones.mapNotNull { it.number }, details.building.id)
                setupMessageBtn(details)
            }
            // only application form
            details.isLeadFormAvailable -> setupMessageBtn(details)
            // only phones enabled so show call btn
            details.isLeadPhonesAvailable -> setupCallBtn(details.phones.mapNotNull { it.number }, details.building.id)
            // nothing enabled, hide container
            else -> {
                binding.containerBtnsContact.gone()
            }
        }
    }

    private fun setupMessageBtn(details: PrimaryMarketApartmentDetails) {
        binding.btnApartmentDetailsMessage.visible()
        binding.btnApartmentDetailsMessage
            .setOnClickListener { viewModel.openContactForm(details) }
    }

    /**
     * The call button is shown only when at least one number remains. Its click passes every
     * number and the building id to the phones screen.
     */
    private fun setupCallBtn(phones: List<String>, buildingId: Int) {
        binding.btnApartmentDetailsCall.apply {
            if (phones.isNotEmpty()) {
                visible()
                setOnClickListener { viewModel.openPhonesScreen(phones, buildingId) }
            } else {
                gone()
            }
        }
    }

    private fun observeApartment(): Job {
        val apartmentFlow = viewModel.apartment
        // launchWhenResumed suspends collection whenever the view is not resumed, and the
        // coroutine ends with the view's lifecycle.
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            apartmentFlow.collect { apartment ->
                setupFavoriteToggle()
                setupHousesAndFloors(apartment)
                // The details collection is started from inside this apartment emission, so the
                // details sections are filled only after an apartment has arrived.
                observePrimaryApartmentDetails()
                setupUnitType(apartment)
                setupImages(apartment)
                setupPrice(apartment)
                setupArea(apartment)
                setupApartmentDeveloper(apartment)
                setupApartmentBuildingOrAddress(apartment)
            }
        }
    }

    private fun observePrimaryApartmentDetails(): Job {
        val detailsFlow = viewModel.primaryApartmentDetails
        return viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            detailsFlow.collect { detailsData ->
                val details = detailsData.details
                setupContactBtns(details = details)
                setupFloorPlan(details)
                setupOtherLayouts(details)
            }
        }
    }

    companion object {
        fun newInstance(
            apartmentId: ApartmentId,
            apartment: PrimaryMarketApartment?,
        ): ApartmentPrimaryFragment {
            return ApartmentPrimaryFragment().apply {
                // The id and the nullable apartment are stored under the "apartment_id" and
                // "apartment" keys. bundleOf accepts only types a Bundle can hold and throws for
                // any other value type.
                arguments = bundleOf(
                    "apartment_id" to apartmentId,
                    "apartment" to apartment,
                )
            }
        }
    }
}
