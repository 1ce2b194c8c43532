package kz.fenvivik.flatfy.ui.filter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalvomex.domain.model.currency.formatPrice
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.currency.formatPricePerSqMRange
import com.jalvomex.domain.model.currency.formatPriceRange
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.offer.OfferType
import com.jalvomex.domain.model.price.PriceType
import com.jalvomex.sdk.modules.filter.model.FilterArea
import com.jalvomex.sdk.modules.filter.model.FilterPrice
import com.jalvomex.sdk.modules.filter.model.FilterSection
import com.jalvomex.sdk.modules.filter.model.FilterSectionGroup

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job

import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.FragmentSheetFilterBinding
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView
import kz.fenvivik.flatfy.ui.common.extensions.getCurrency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setDebounceOnClick
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

@AndroidEntryPoint
class FilterFragment : BaseResetBottomFragment(R.layout.fragment_sheet_filter) {

    override val binding: FragmentSheetFilterBinding by viewBinding(FragmentSheetFilterBinding::bind)
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    private val viewModel: FilterViewModel by viewModels()

    private val createdExternalFilterIds = mutableSetOf<Int>()

    /**
     * The cell click listeners are set up before the observers start, so every cell already has
     * its handlers when state first arrives. All observers are launched in this single call.
     */
    override fun setupViews() {
        super.setupViews()

        setupInsets()
        setupGeoCell()
        setupOfferType()
        setupSellerTypeCell()
        setupPriceCell()
        setupAreaCells()
        setupDeveloperCell()
        setupReadyStateCell()
        setupBuildingClassCell()
        setupBottomBtns()
        observeFilterSections()
        observeGeoObject()
        observeOfferType()
        observeSellerFilter()
        observePriceFilter()
        observeTotalAreaFilter()
        observeLivingAreaFilter()
        observeKitchenAreaFilter()
        observeBuildingClassFilter()
        observeReadyStateFilter()
        observeDevelopersFilter()
        observeExternalFilters()
        observeFilterResultCount()
    }

    private fun setupInsets() {
        Insettie.applyTo(arrayOf<View>(binding.viewTopMargin), Insettie.statusBar)
        Insettie.applyTo(
            arrayOf<View>(binding.layoutFilterBottomBtns),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    private fun setupGeoCell() {
        binding.cellFilterCity.setDebounceOnClick {
            viewModel.openGeoScreen()
        }
    }

    private fun setupOfferType() {
        binding.btnFilterOfferTypeRent.setDebounceOnClick {
            viewModel.setOfferType(OfferType.RENT)
        }
        binding.btnFilterOfferTypeSale.setDebounceOnClick {
            viewModel.setOfferType(OfferType.SALE)
        }
    }

    private fun setupSellerTypeCell() {
        binding.cellFilterSeller.apply {
            setOnEndBtnClickListener {
                viewModel.clearSellerTypeFilter()
            }
            setOnClickListener {
                viewModel.openSellerTypeFilter()
            }
        }
    }

    private fun setupPriceCell() {
        binding.cellFilterPrice.apply {
            setOnEndBtnClickListener {
                viewModel.clearPriceFilter()
            }
            setOnClickListener {
                viewModel.openPriceFilter()
            }
        }
    }

    private fun setupAreaCells() {
        binding.cellFilterAreaTotal.apply {
            setOnEndBtnClickListener {
                viewModel.clearAreaFilter()
            }
            setOnClickListener {
                viewModel.openAreaFilter()
            }
        }
        binding.cellFilterAreaLiving.apply {
            setOnEndBtnClickListener {
                viewModel.clearLivingAreaFilter()
            }
            setOnClickListener {
                viewModel.openLivingAreaFilter()
            }
        }
        binding.cellFilterAreaKitchen.apply {
            setOnEndBtnClickListener {
                viewModel.clearKitchenAreaFilter()
            }
            setOnClickListener {
                viewModel.openKitchenAreaFilter()
            }
        }
    }

    private fun setupDeveloperCell() {
        binding.cellFilterDevelopers.apply {
            setOnEndBtnClickListener {
                viewModel.clearDevelopersFilter()
            }
            setOnClickListener {
                viewModel.openDevelopersFilter()
            }
        }
    }

    private fun setupReadyStateCell() {
        binding.cellFilterReadyState.apply {
            setOnEndBtnClickListener {
                viewModel.clearReadyStateFilter()
            }
            setOnClickListener {
                viewModel.openReadyStateFilter()
            }
        }
    }

    private fun setupBuildingClassCell() {
        binding.cellFilterBuildingClass.apply {
            setOnEndBtnClickListener {
                viewModel.clearBuildingClassFilter()
            }
            setOnClickListener {
                viewModel.openBuildingClassesFilter()
            }
        }
    }

    private fun setupBottomBtns() {
        // The sheet is hidden right after the view model call, so no result is shown in the sheet
        // after reset or apply.
        binding.btnFilterReset.setOnClickListener {
            viewModel.clearFilter()
            bottomSheetBehavior.hide()
        }
        binding.btnFilterApply.setOnClickListener {
            viewModel.applyFilter()
            bottomSheetBehavior.hide()
        }
    }

    /**
     * launchWhenResumed suspends collection while the fragment is not resumed. Updates made while
     * it is paused are applied once it resumes, provided the flow still delivers them.
     */
    private fun observeFilterSections(): Job = lifecycleScope.launchWhenResumed {
        viewModel.filterSectionsGroups
            .collect { sectionGroups ->
                handleVisibilityForPreCreatedSections(sectionGroups)
                hideExternalFiltersIfNeeded(sectionGroups)
            }
    }

    private fun observeGeoObject(): Job = lifecycleScope.launchWhenResumed {
        viewModel.currentGeoObject
            .collect { geoObject ->
                if (geoObject != null) {
                    binding.cellFilterCity.showEndBtn()
                    binding.cellFilterCity.setTitle(geoObject.name)

                    val newSubtitleText = requireContext().getString(R.string.filter_nearest_to_you)
                    binding.cellFilterCity.setSubtitle(newSubtitleText)
                } else {
                    binding.cellFilterCity.hideEndBtn()
                    binding.cellFilterCity.setTitle(R.string.section_geo_object)
                    binding.cellFilterCity.setSubtitle(getString(R.string.filter_select_city))
                }
            }
    }

    private fun observeOfferType(): Job = lifecycleScope.launchWhenResumed {
        viewModel.offerType
            .collect { offerType ->
                val rentUnselectedColorRes = if (offerType == OfferType.RENT) {
                    R.color.blue
                } else {
                    R.color.grey
                }
                val rentBgRes = if (offerType == OfferType.RENT) {
                    R.drawable.bg_solid_blue
                } else {
                    R.drawable.bg_blue_border_grey
                }
                binding.btnFilterOfferTypeRent.apply {
                    background = ContextCompat.getDrawable(requireContext(), rentBgRes)
                    setTextColor(requireContext().getColorStateList(rentUnselectedColorRes))
                }
                val saleUnselectedColorRes = if (offerType == OfferType.SALE) {
                    R.color.blue
                } else {
                    R.color.grey
                }
                val saleBgRes = if (offerType == OfferType.SALE) {
                    R.drawable.bg_solid_blue
                } else {
                    R.drawable.bg_blue_border_grey
                }
                binding.btnFilterOfferTypeSale.apply {
                    background = ContextCompat.getDrawable(requireContext(), saleBgRes)
                    setTextColor(requireContext().getColorStateList(saleUnselectedColorRes))
                }
            }
    }

    private fun observeSellerFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.sellingType
            .collect { sellerType ->
                if (sellerType != null) {
                    binding.cellFilterSeller.apply {
                        showEndBtn()
                        setTitle(sellerType.label)
                        setSubtitle(R.string.filter_seller_cell_subtitle_selected)
                    }
                } else {
                    binding.cellFilterSeller.apply {
                        hideEndBtn()
                        setTitle(R.string.section_seller)
                        setSubtitle(R.string.filter_seller_cell_subtitle_empty)
                    }
                }
            }
    }

    private fun observePriceFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.priceFilter
            .collect { price ->
                if (price != null && (price.minPrice != null || price.maxPrice != null)) {
                    binding.cellFilterPrice.apply {
                        showEndBtn()
                        setTitle(R.string.filter_price_cell_title_selected)
                        setSubtitle(price.getCellSubtitleText())
                    }
                } else {
                    binding.cellFilterPrice.apply {
                        hideEndBtn()
                        setTitle(R.string.filter_price_cell_title_empty)
                        setSubtitle(R.string.filter_price_cell_subtitle_empty)
                    }
                }
            }
    }

    private fun observeTotalAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.areaFilter
            .collect { totalArea ->
                if (totalArea != null && (totalArea.minArea != null || totalArea.maxArea != null)) {
                    binding.cellFilterAreaTotal.apply {
                        showEndBtn()
                        setTitle(R.string.filter_total_area_cell_title_selected)
                        setSubtitle(totalArea.getCellSubtitleText())
                    }
                } else {
                    binding.cellFilterAreaTotal.apply {
                        hideEndBtn()
                        setTitle(R.string.filter_total_area_cell_title_empty)
                        setSubtitle(getString(R.string.filter_area_cell_subtitle_empty))
                    }
                }
            }
    }

    private fun observeLivingAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.livingAreaFilter
            .collect { livingArea ->
                if (livingArea != null && (livingArea.minArea != null || livingArea.maxArea != null)) {
                    binding.cellFilterAreaLiving.apply {
                        showEndBtn()
                        setTitle(R.string.filter_living_area_cell_title_selected)
                        setSubtitle(livingArea.getCellSubtitleText())
                    }
                } else {
                    binding.cellFilterAreaLiving.apply {
                        hideEndBtn()
                        setTitle(R.string.filter_living_area_cell_title_empty)
                        setSubtitle(getString(R.string.filter_area_cell_subtitle_empty))
                    }
                }
            }
    }

    private fun observeKitchenAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.kitchenAreaFilter
            .collect { kitchenArea ->
                if (kitchenArea != null && (kitchenArea.minArea != null || kitchenArea.maxArea != null)) {
                    binding.cellFilterAreaKitchen.apply {
                        showEndBtn()
                        setTitle(R.string.filter_kitchen_area_cell_title_selected)
                        setSubtitle(kitchenArea.getCellSubtitleText())
                    }
                } else {
                    binding.cellFilterAreaKitchen.apply {
                        hideEndBtn()
                        setTitle(R.string.filter_kitchen_area_cell_title_empty)
                        setSubtitle(getString(R.string.filter_area_cell_subtitle_empty))
                    }
                }
            }
    }

    private fun observeReadyStateFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.readyState
            .collect { state ->
                if (state != null) {
                    binding.cellFilterReadyState.apply {
                        showEndBtn()
                        setTitle(state.label)
                        setSubtitle(R.string.filter_cell_subtitle_selected)
                    }
                } else {
                    binding.cellFilterReadyState.apply {
                        hideEndBtn()
                        setTitle(R.string.filter_ready_state_cell_title)
                        setSubtitle(R.string.filter_cell_subtitle_empty)
                    }
                }
            }
    }

    private fun observeDevelopersFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.developers
            .collect { developers ->
                if (developers.isNotEmpty()) {
                    val firstDeveloper = developers.first()
                    binding.cellFilterDevelopers.apply {
                        showEndBtn()
                        setTitle(firstDeveloper.label.orEmpty())
                        setSubtitle(R.string.filter_cell_subtitle_selected)
                    }
                    // The first developer is shown as the title, and the expand badge shows how
                    // many others there are. For example, 3 developers gives a first label plus a
                    // badge of 2. A single developer clears the badge.
                    if (developers.size > 1) {
                        val restCount = developers.size - 1
                        binding.cellFilterDevelopers.setExpand(restCount)
                    } else {
                        binding.cellFilterDevelopers.setExpand(null)
                    }
                } else {
                    binding.cellFilterDevelopers.apply {
                        hideEndBtn()
                        setExpand(null)
                        setTitle(
                            getString(
                                R.string.filter_developers_cell_title, 0.toString()
                            )
                        )
                        setSubtitle(getString(R.string.filter_cell_subtitle_empty))
                    }
                }
            }
    }

    private fun observeBuildingClassFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.buildingClasses
            .collect { buildingClasses ->
                if (buildingClasses.isNotEmpty()) {
                    val firstClass = buildingClasses.first()
                    binding.cellFilterBuildingClass.apply {
                        showEndBtn()
                        setTitle(firstClass.label)
                        setSubtitle(R.string.filter_cell_subtitle_selected)
                    }
                    // Same rule as developers: the first class is the title, and the badge counts
                    // the remaining classes. For example, 4 classes gives a badge of 3.
                    if (buildingClasses.size > 1) {
                        val restCount = buildingClasses.size - 1
                        binding.cellFilterBuildingClass.setExpand(restCount)
                    } else {
                        binding.cellFilterBuildingClass.setExpand(null)
                    }
                } else {
                    binding.cellFilterBuildingClass.apply {
                        hideEndBtn()
                        setExpand(null)
                        setTitle(
                            getString(
                                R.string.section_building_class,
                            )
                        )
                        setSubtitle(getString(R.string.filter_cell_subtitle_empty))
                    }
                }
            }
    }

    private fun observeFilterResultCount(): Job = lifecycleScope.launchWhenResumed {
        viewModel.mainFilterResultCount
            .collect { newCount ->
                if (newCount == null) {
                    binding.btnFilterApply.text = getString(R.string.btn_apply)
                    return@collect
                }

                val applyBtnText = getString(R.string.btn_apply)
                val fullText = "${applyBtnText}\n$newCount"
                // The +1 skips the newline, so the span starts at the first character of the
                // count. For example, if the button label has 7 characters, the count begins at
                // index 8 and is drawn at 70% size.
                val startOfCount = applyBtnText.length + 1
                val countStyledText = SpannableString(fullText).apply {
                    setSpan(
                        RelativeSizeSpan(.7f),
                        startOfCount,
                        fullText.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                binding.btnFilterApply.text = countStyledText
            }
    }

    private fun observeExternalFilters(): Job = lifecycleScope.launchWhenResumed {
        viewModel.externalFilters
            .collect { externalFilters ->
                setupUnitTypeFilter(
                    externalFilters.firstOrNull { it.tag == ExternalFilter.Tag.UnitTypeNumber }
                )
                setupEstateTypeFilter(
                    externalFilters.firstOrNull { it.tag == ExternalFilter.Tag.PropertyType }
                )

                // UnitTypeNumber and PropertyType have dedicated slots handled by the two calls
                // above. They are left out here so no duplicate cell is created for them in the
                // secondary container.
                val secondaryFilters = externalFilters.filter {
                    it.tag != ExternalFilter.Tag.UnitTypeNumber
                            && it.tag != ExternalFilter.Tag.PropertyType
                }
                showOrCreateExternalFilters(secondaryFilters)
            }
    }

    private fun handleVisibilityForPreCreatedSections(sectionGroups: List<FilterSectionGroup>) {
        binding.cardFilterOfferType.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.OBJECT_OFFER_TYPE }
        binding.cellFilterSeller.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.SELLER_TYPE }
        // This visibility can be changed again by setupEstateTypeFilter, depending on whether a
        // PropertyType external filter is present. The two collectors run independently, so the
        // estate cell's final state depends on which emission arrives last.
        binding.cellFilterEstate.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.PROPERTY_TYPE }
        // Each of these cells is shown only if the SECONDARY_FILTERS group lists its section. If
        // that group is missing, ?: false hides the cell.
        binding.cellFilterAreaKitchen.isVisible =
            sectionGroups.firstOrNull { group -> group.type == FilterSection.Group.SECONDARY_FILTERS }?.sections?.contains(
                FilterSection.KitchenArea
            ) ?: false
        binding.cellFilterAreaLiving.isVisible =
            sectionGroups.firstOrNull { group -> group.type == FilterSection.Group.SECONDARY_FILTERS }?.sections?.contains(
                FilterSection.LivingArea
            ) ?: false
        binding.cellFilterDevelopers.isVisible =
            sectionGroups.firstOrNull { group -> group.type == FilterSection.Group.SECONDARY_FILTERS }?.sections?.contains(
                FilterSection.Developers
            ) ?: false
        binding.cellFilterReadyState.isVisible =
            sectionGroups.firstOrNull { group -> group.type == FilterSection.Group.SECONDARY_FILTERS }?.sections?.contains(
                FilterSection.ReadyState
            ) ?: false
        binding.cellFilterBuildingClass.isVisible =
            sectionGroups.firstOrNull { group -> group.type == FilterSection.Group.SECONDARY_FILTERS }?.sections?.contains(
                FilterSection.BuildingClass
            ) ?: false
    }

    private fun hideExternalFiltersIfNeeded(sectionGroups: List<FilterSectionGroup>) {
        val externalFilters = sectionGroups.flatMap { it.sections }
            .filterIsInstance<FilterSection.External>()
            .map { it.filter }
            .filter {
                it.tag != ExternalFilter.Tag.UnitTypeNumber
                        && it.tag != ExternalFilter.Tag.PropertyType
            }

        // Filters are compared by the tag's hash code because that is the view id given in
        // createFilterCell. Any cell created earlier whose tag no longer appears in the sections
        // is hidden with gone(), not removed, so showOrCreateExternalFilters can show it again
        // without building a new one.
        val externalFiltersTags = externalFilters.map { it.tag.hashCode() }
        // This loop also walks the unit type cell's id, since createFilterCell records it too.
        // That id never appears in externalFiltersTags, because this list leaves out
        // UnitTypeNumber and PropertyType, so every section update hides the unit type cell. It
        // becomes visible again only when setupUnitTypeFilter runs.
        createdExternalFilterIds.forEach { filterTagHashCode ->
            if (filterTagHashCode !in externalFiltersTags) {
                binding.root.findViewById<FilterCellView>(filterTagHashCode)?.gone()
            }
        }
    }

    private fun showOrCreateExternalFilters(filters: List<ExternalFilter>) {
        filters.forEach { filter ->
            val existingCell = binding.root.findViewById<FilterCellView>(filter.tag.hashCode())
            if (existingCell != null) {
                existingCell.visible()
            } else {
                binding.containerExternalFiltersSecondary.addView(createFilterCell(filter))
            }
        }
    }

    private fun setupUnitTypeFilter(filter: ExternalFilter?) {
        val container = binding.containerExternalFiltersPrimary
        // Only the primary container is searched here, so a cell with this id that sits elsewhere
        // is not found, and a second cell would be created.
        val unitTypeCell = binding.containerExternalFiltersPrimary.children
            .firstOrNull { it.id == ExternalFilter.Tag.UnitTypeNumber.hashCode() }
            ?.let { it as FilterCellView }

        when {
            filter == null -> unitTypeCell?.gone()

            // The caller chooses the filter by this same tag, so this branch only runs if a caller
            // passes a mismatched filter. It fails fast rather than placing the wrong cell in the
            // unit type slot.
            filter.tag != ExternalFilter.Tag.UnitTypeNumber -> {
                throw IllegalArgumentException(
                    "Trying to setup external UnitTypeNumber filter with wrong external filter. " +
                            "Expected ${ExternalFilter.Tag.UnitTypeNumber.name}, got ${filter.tag}"
                )
            }

            unitTypeCell == null -> {
                val filterCell = createFilterCell(filter)
                container.addView(filterCell)
            }

            else -> unitTypeCell.visible()
        }
    }

    private fun setupEstateTypeFilter(filter: ExternalFilter?) {
        val estateTypeCell = binding.cellFilterEstate

        when {
            filter == null -> estateTypeCell.gone()

            // Same guard as the unit type setup: the caller already selected the filter by
            // PropertyType, so a mismatch here is a programming error and throws.
            filter.tag != ExternalFilter.Tag.PropertyType -> {
                throw IllegalArgumentException(
                    "Trying to setup external PropertyType filter with wrong external filter. " +
                            "Expected ${ExternalFilter.Tag.PropertyType.name}, got ${filter.tag}"
                )
            }

            else -> {
                estateTypeCell.apply {
                    visible()
                    setTitle(filter.title)
                    // The listeners are replaced on every emission, so they always act on the
                    // latest ExternalFilter instance and not one captured earlier.
                    setOnEndBtnClickListener {
                        viewModel.clearExternalFilter(filter)
                    }
                    setOnClickListener {
                        viewModel.openExternalFilter(filter)
                    }
                }
            }
        }
    }

    /**
     * Builds a full width cell for a dynamic external filter. It opens the filter on tap and
     * clears it from the end button.
     */
    private fun createFilterCell(filter: ExternalFilter): FilterCellView = FilterCellView(requireContext(), null).apply {
        // The tag's hash code serves as the view id, so the cell can be found again later
        val filterTagHashCode = filter.tag.hashCode()
        createdExternalFilterIds.add(filterTagHashCode)
        id = filterTagHashCode
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        setTitle(filter.title)
        setOnEndBtnClickListener {
            viewModel.clearExternalFilter(filter)
        }
        setOnClickListener {
            viewModel.openExternalFilter(filter)
        }
    }

    /**
     * The subtitle depends on which bounds are set: both give a range, only min gives a "from"
     * text, and only max gives a "to" text. Each bound is exchanged and formatted through
     * PriceFormatting before the currency is applied. The !! calls rely on the null checks in the
     * same when branch.
     */
    private fun FilterPrice.getCellSubtitleText(): String = when {
        minPrice != null && maxPrice != null -> {
            when (type) {
                PriceType.FOR_ALL -> {
                    formatPriceRange(
                        getCurrency(),
                        PriceFormatting.exchangeAndFormat(minPrice!!),
                        PriceFormatting.exchangeAndFormat(maxPrice!!),
                    )
                }
                PriceType.PER_SQ_M -> {
                    formatPricePerSqMRange(
                        getCurrency(),
                        PriceFormatting.exchangeAndFormat(minPrice!!),
                        PriceFormatting.exchangeAndFormat(maxPrice!!),
                        getString(R.string.sqm),
                    )
                }
            }
        }
        minPrice != null && maxPrice == null -> {
            val minPriceText = when (type) {
                PriceType.FOR_ALL -> {
                    val fullPriceFormatted =
                        formatPrice(getCurrency(), PriceFormatting.exchangeAndFormat(minPrice!!))
                    String.format(getString(R.string.from_format), fullPriceFormatted)
                }
                PriceType.PER_SQ_M -> {
                    val exchangedPrice = PriceFormatting.exchangeAndFormat(minPrice!!)
                    val priceFormatted =
                        formatPricePerSqM(getCurrency(), exchangedPrice, getString(R.string.sqm))
                    String.format(getString(R.string.from_format), priceFormatted)
                }
            }
            minPriceText
        }
        minPrice == null && maxPrice != null -> {
            val maxPriceText = when (type) {
                PriceType.FOR_ALL -> {
                    val fullPriceFormatted =
                        formatPrice(getCurrency(), PriceFormatting.exchangeAndFormat(maxPrice!!))
                    String.format(getString(R.string.to_format), fullPriceFormatted)
                }
                PriceType.PER_SQ_M -> {
                    val exchangedPrice = PriceFormatting.exchangeAndFormat(maxPrice!!)
                    val priceFormatted =
                        formatPricePerSqM(getCurrency(), exchangedPrice, getString(R.string.sqm))
                    String.format(getString(R.string.to_format), priceFormatted)
                }
            }
            maxPriceText
        }
        else -> ""
    }

    /**
     * Same rules as the price subtitle: both bounds give a range, a single bound gives a "from" or
     * "to" text, and no bounds give an empty string.
     */
    private fun FilterArea.getCellSubtitleText(): String = when {
        minArea != null && maxArea != null -> {
            val minAreaFormatted = String.format(getString(R.string.sqm_format), minArea)
            val maxAreaFormatted = String.format(getString(R.string.sqm_format), maxArea)
            String.format(getString(R.string.range_formatter), minAreaFormatted, maxAreaFormatted)
        }
        minArea != null && maxArea == null -> {
            val minAreaFormatted = String.format(getString(R.string.sqm_format), minArea)
            String.format(getString(R.string.from_format), minAreaFormatted)
        }
        minArea == null && maxArea != null -> {
            val maxAreaFormatted = String.format(getString(R.string.sqm_format), maxArea)
            String.format(getString(R.string.to_format), maxAreaFormatted)
        }
        else -> ""
    }

    override fun exit() {
        viewModel.exit()
    }
}
