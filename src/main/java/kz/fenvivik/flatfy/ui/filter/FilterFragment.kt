/*
 * Runs a bottom-sheet filter screen. setupViews first attaches click listeners that pass each user
 * action to FilterViewModel, then starts one coroutine per view model stream to push state back
 * into the sheet. Fixed cells are shown or hidden from the list of section groups. External
 * filters get FilterCellViews built at runtime, each with its tag's hash code as the view id and
 * recorded in createdExternalFilterIds, so later emissions can find, show or hide a cell instead
 * of adding it again. The FilterPrice and FilterArea extensions turn optional min/max bounds into
 * the subtitle text of a cell.
 */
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
import com.jalvomex.domain.model.ObjectOfferType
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
import kz.fenvivik.flatfy.ui.common.base.BottomSheetFragment
import kz.fenvivik.flatfy.ui.common.components.ui.FilterCellView
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.setDebounceOnClick
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting

/**
 * Hilt injection entry point that names BottomSheetFragment as the base class, while the class
 * itself extends Hilt_FilterFragment with the sheet layout.
 */
@AndroidEntryPoint(BottomSheetFragment::class)
class FilterFragment : Hilt_FilterFragment(R.layout.fragment_sheet_filter) {

    /**
     * Bound to the fragment's view through the viewBinding delegate, so it is usable only while
     * that view exists.
     */
    public override val binding: FragmentSheetFilterBinding by viewBinding(FragmentSheetFilterBinding::bind)
    /**
     * Lazy, so BottomSheetBehavior.from runs on first use, after the view is inflated; that call
     * throws if behaviorContainer carries no BottomSheetBehavior in its CoordinatorLayout params.
     */
    override val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(binding.behaviorContainer)
    }

    internal val viewModel: FilterViewModel by viewModels()

    /**
     * View ids, as tag hash codes, of every cell createFilterCell has built. The set is only added
     * to, never cleared, so a hidden cell stays findable and can be shown again.
     */
    internal val createdExternalFilterIds = mutableSetOf<Int>()

    /**
     * All listeners are attached before any observer coroutine starts. Each observer is launched
     * separately, so a collector that keeps suspending does not block the others.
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

    /**
     * The top margin view takes the status bar inset and the bottom button bar takes the
     * navigation bar inset as padding, keeping the buttons above the system bar.
     */
    private fun setupInsets() {
        Insettie.applyTo(arrayOf<View>(binding.viewTopMargin), Insettie.statusBar)
        Insettie.applyTo(
            arrayOf<View>(binding.layoutFilterBottomBtns),
            Insettie.navigationBar,
            Insettie.InsetsStrategy.PADDING
        )
    }

    /**
     * The geo cell and both offer-type buttons use the debounced click helper, and the other cells
     * use plain click listeners.
     */
    private fun setupGeoCell() {
        binding.cellFilterCity.setDebounceOnClick {
            viewModel.openGeoObjectsFilter()
        }
    }

    private fun setupOfferType() {
        binding.btnFilterOfferTypeRent.setDebounceOnClick {
            viewModel.setOfferType(ObjectOfferType.RENT)
        }
        binding.btnFilterOfferTypeSale.setDebounceOnClick {
            viewModel.setOfferType(ObjectOfferType.SALE)
        }
    }

    /**
     * Each filter cell follows the same pattern: the end button clears that filter in the view
     * model, and a click on the cell body opens its editor.
     */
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

    /**
     * Both buttons call the view model first and then hide the sheet, so the reset or apply is
     * requested before the sheet closes.
     */
    private fun setupBottomBtns() {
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
     * launchWhenResumed runs the block only while the fragment is at least RESUMED and pauses it
     * below that state; every observe* method below follows this pattern with its own Job.
     */
    private fun observeFilterSections(): Job = lifecycleScope.launchWhenResumed {
        observeFilterSections(viewModel.filterSectionsGroups)
    }

    private fun observeGeoObject(): Job = lifecycleScope.launchWhenResumed {
        viewModel.currentGeoObject.observeGeoObject(this@FilterFragment)
    }

    private fun observeOfferType(): Job = lifecycleScope.launchWhenResumed {
        viewModel.offerType.observeOfferType(this@FilterFragment)
    }

    private fun observeSellerFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.sellingType.observeSellerFilter(this@FilterFragment)
    }

    private fun observePriceFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.priceFilter.observePriceFilter(this@FilterFragment)
    }

    private fun observeTotalAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        // Total area is handled by a TotalAreaObserver object instead of an extension on the flow,
        // unlike the living and kitchen area observers.
        TotalAreaObserver(viewModel.areaFilter, this@FilterFragment).observe()
    }

    private fun observeLivingAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.livingAreaFilter.observeLivingAreaFilter(this@FilterFragment)
    }

    private fun observeKitchenAreaFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.kitchenAreaFilter.observeKitchenAreaFilter(this@FilterFragment)
    }

    private fun observeReadyStateFilter(): Job = lifecycleScope.launchWhenResumed {
        viewModel.readyState.observeReadyStateFilter(this@FilterFragment)
    }

    private fun observeDevelopersFilter(): Job = lifecycleScope.launchWhenResumed {
        observeDevelopersFilter(viewModel.developers)
    }

    private fun observeBuildingClassFilter(): Job = lifecycleScope.launchWhenResumed {
        observeBuildingClassFilter(viewModel.buildingClasses)
    }

    private fun observeFilterResultCount(): Job = lifecycleScope.launchWhenResumed {
        observeFilterResultCount(viewModel.mainFilterResultCount)
    }

    private fun observeExternalFilters(): Job = lifecycleScope.launchWhenResumed {
        observeExternalFilters(viewModel.externalFilters)
    }

    /**
     * Offer type, seller and estate cells become visible if any group has the matching type. The
     * five secondary cells look only at the first SECONDARY_FILTERS group, and if there is none
     * the null chain falls back to false. For example, groups [OBJECT_OFFER_TYPE,
     * SECONDARY_FILTERS{LivingArea}] show the offer type card and the living area cell and hide
     * kitchen, developers, ready state and building class.
     */
    internal fun handleVisibilityForPreCreatedSections(sectionGroups: List<FilterSectionGroup>) {
        binding.cardFilterOfferType.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.OBJECT_OFFER_TYPE }
        binding.cellFilterSeller.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.SELLER_TYPE }
        binding.cellFilterEstate.isVisible =
            sectionGroups.any { group -> group.type == FilterSection.Group.PROPERTY_TYPE }
        // The same firstOrNull lookup is repeated for each secondary cell, so a second
        // SECONDARY_FILTERS group is never checked.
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

    /**
     * Gathers the External sections from all groups, leaving out the UnitTypeNumber and
     * PropertyType tags, which have their own setup methods. Then every created cell whose id is
     * not among the remaining tag hashes is hidden.
     */
    internal fun hideExternalFiltersIfNeeded(sectionGroups: List<FilterSectionGroup>) {
        val externalFilters = sectionGroups.flatMap { it.sections }
            .filterIsInstance<FilterSection.External>()
            .map { it.filter }
            .filter {
                it.tag != ExternalFilter.Tag.UnitTypeNumber
                        && it.tag != ExternalFilter.Tag.PropertyType
            }

        // Comparison is by hash code because cell ids were assigned from the tag's hashCode in
        // createFilterCell.
        val externalFiltersTags = externalFilters.map { it.tag.hashCode() }
        createdExternalFilterIds.forEach { filterTagHashCode ->
            if (filterTagHashCode !in externalFiltersTags) {
                // The lookup searches the whole view tree from the root, so it covers cells in
                // both the primary and the secondary container. A missing view is skipped through
                // the null-safe call.
                binding.root.findViewById<FilterCellView>(filterTagHashCode)?.gone()
            }
        }
    }

    /**
     * A filter whose tag hash already matches a view id only makes that view visible, and its
     * title and listeners keep the values set when it was created. Only unseen tags get a new
     * cell, always in the secondary container.
     */
    internal fun showOrCreateExternalFilters(filters: List<ExternalFilter>) {
        filters.forEach { filter ->
            val existingCell = binding.root.findViewById<FilterCellView>(filter.tag.hashCode())
            if (existingCell != null) {
                existingCell.visible()
            } else {
                binding.containerExternalFiltersSecondary.addView(createFilterCell(filter))
            }
        }
    }

    /**
     * Looks only at the direct children of the primary container for the cell whose id is the
     * UnitTypeNumber hash.
     */
    internal fun setupUnitTypeFilter(filter: ExternalFilter?) {
        val container = binding.containerExternalFiltersPrimary
        val unitTypeCell = binding.containerExternalFiltersPrimary.children
            .firstOrNull { it.id == ExternalFilter.Tag.UnitTypeNumber.hashCode() }
            ?.let { it as FilterCellView }

        when {
            // Branch order matters: null hides an existing cell, and otherwise does nothing. A
            // non-null filter with another tag throws. With no cell yet one is created. Otherwise
            // the existing cell is shown.
            filter == null -> unitTypeCell?.gone()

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

    /**
     * Unlike the runtime cells, the estate cell comes from the layout, so each call with a
     * PropertyType filter sets its title again and replaces both listeners with ones that capture
     * the new filter.
     */
    internal fun setupEstateTypeFilter(filter: ExternalFilter?) {
        val estateTypeCell = binding.cellFilterEstate

        when {
            // A null filter hides the cell, and a filter with any tag other than PropertyType
            // throws before the cell is touched.
            filter == null -> estateTypeCell.gone()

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
     * Builds a cell with no XML attributes, full width and wrap-content height for the
     * LinearLayout containers. Its listeners capture this filter instance for clear and open
     * calls.
     */
    private fun createFilterCell(filter: ExternalFilter): FilterCellView = FilterCellView(requireContext(), null).apply {
        // The tag's hash code serves as the view id, so the cell can be found again later
        val filterTagHashCode = filter.tag.hashCode()
        // Recording the id here is what lets hideExternalFiltersIfNeeded find this cell later.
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
     * PriceFormatting before the currency is applied.
     */
    internal fun FilterPrice.getCellSubtitleText(): String = when {
        // Both bounds set: a single range string. For example minPrice = 50000 and maxPrice =
        // 90000 pass both values through exchangeAndFormat and then the currency range formatter.
        minPrice != null && maxPrice != null -> {
            // This when has no else branch, so it compiles only while FOR_ALL and PER_SQ_M cover
            // every PriceType.
            when (type) {
                PriceType.FOR_ALL -> {
                    currency.formatPriceRange(
                        PriceFormatting.exchangeAndFormat(minPrice),
                        PriceFormatting.exchangeAndFormat(maxPrice),
                    )
                }
                // The per-square-metre variants also take the localized sqm unit string.
                PriceType.PER_SQ_M -> {
                    currency.formatPricePerSqMRange(
                        PriceFormatting.exchangeAndFormat(minPrice),
                        PriceFormatting.exchangeAndFormat(maxPrice),
                        getString(R.string.sqm),
                    )
                }
            }
        }
        // Only a lower bound: the formatted price is inserted into the from_format resource
        // pattern.
        minPrice != null && maxPrice == null -> {
            val minPriceText = when (type) {
                PriceType.FOR_ALL -> {
                    val fullPriceFormatted =
                        currency.formatPrice(PriceFormatting.exchangeAndFormat(minPrice))
                    String.format(getString(R.string.from_format), fullPriceFormatted)
                }
                PriceType.PER_SQ_M -> {
                    val exchangedPrice = PriceFormatting.exchangeAndFormat(minPrice)
                    val priceFormatted =
                        currency.formatPricePerSqM(exchangedPrice, getString(R.string.sqm))
                    String.format(getString(R.string.from_format), priceFormatted)
                }
            }
            minPriceText
        }
        // Only an upper bound: the same formatting as the lower bound, but inserted into
        // to_format.
        minPrice == null && maxPrice != null -> {
            val maxPriceText = when (type) {
                PriceType.FOR_ALL -> {
                    val fullPriceFormatted =
                        currency.formatPrice(PriceFormatting.exchangeAndFormat(maxPrice))
                    String.format(getString(R.string.to_format), fullPriceFormatted)
                }
                PriceType.PER_SQ_M -> {
                    val exchangedPrice = PriceFormatting.exchangeAndFormat(maxPrice)
                    val priceFormatted =
                        currency.formatPricePerSqM(exchangedPrice, getString(R.string.sqm))
                    String.format(getString(R.string.to_format), priceFormatted)
                }
            }
            maxPriceText
        }
        else -> ""
    }

    /**
     * Follows the same three cases as the price subtitle but with no currency or exchange step.
     * Each bound goes through the sqm_format pattern, and a pair is joined with range_formatter.
     * For example minArea = 40 and maxArea = null yields from_format applied to the sqm-formatted
     * 40. With both bounds null the subtitle is an empty string.
     */
    internal fun FilterArea.getCellSubtitleText(): String = when {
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

    /**
     * Leaving the sheet is handed entirely to the view model.
     */
    override fun exit() {
        viewModel.exit()
    }
}
