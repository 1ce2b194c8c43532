/*
 * Builds a building's detail screen: a collapsing header with an image pager, name, address and
 * price, followed by optional sections inflated off the main thread once full details arrive, plus
 * lists of layout groups, realties for sale and rent, and similar buildings. setupViews wires
 * insets, toolbar and buttons, then launches coroutines that collect view model state only while
 * resumed. The base building is applied once per view through setupBaseBuilding, which also starts
 * layout-group collection. Section bindings are nullable fields filled as each inflation completes
 * and cleared in onDestroyView along with the once-per-view guard. User actions such as sharing,
 * favorites and navigation are forwarded to the view model.
 */
package kz.fenvivik.flatfy.ui.building

import android.text.SpannableStringBuilder
import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.appbar.AppBarLayout
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.construction.ConstructionHouse
import dagger.hilt.android.AndroidEntryPoint
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.databinding.BuildingDetailsAirflightBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsAttrsBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsConstructionMonitorBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsDescriptionBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsDeveloperBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsMapBinding
import kz.fenvivik.flatfy.databinding.BuildingDetailsSimilarBinding
import kz.fenvivik.flatfy.databinding.FragmentBuildingDetailsBinding
import kz.fenvivik.flatfy.ui.AdapterPagerImages
import kz.fenvivik.flatfy.ui.building.attrs.BuildingAttr
import kz.fenvivik.flatfy.ui.common.Insettie
import kz.fenvivik.flatfy.ui.common.base.BaseLayoutFragment
import kz.fenvivik.flatfy.ui.common.base.LifecycleEventDispatcher
import kz.fenvivik.flatfy.ui.common.base.OnItemClickListener
import kz.fenvivik.flatfy.ui.common.extensions.dividerWithStartGap
import kz.fenvivik.flatfy.ui.common.extensions.dp16
import kz.fenvivik.flatfy.ui.common.extensions.setTextIfNotBlankOrGone
import kz.fenvivik.flatfy.ui.common.extensions.toPx
import kz.fenvivik.flatfy.ui.common.extensions.visible
import kz.fenvivik.flatfy.ui.main.map.pullup.AdapterPullUpApartments
import timber.log.Timber

@AndroidEntryPoint(BaseLayoutFragment::class)
class BuildingFragment : Hilt_BuildingFragment(R.layout.fragment_building_details) {

    companion object {
        /**
         * Puts the id and the optional building into the arguments under the keys "building_id"
         * and "building"; bundleOf throws at runtime if the building's type is not one a Bundle
         * can hold.
         */
        fun newInstance(buildingId: Int, building: Building?) =
            BuildingFragment().apply {
                arguments = bundleOf(
                    "building_id" to buildingId,
                    "building" to building,
                )
            }
    }

    internal val viewModel: BuildingViewModel by viewModels()

    public override val binding: FragmentBuildingDetailsBinding by viewBinding(FragmentBuildingDetailsBinding::bind)

    override val animatedTransition = intArrayOf(0, 0, 0, 0)

    /**
     * Each observe call launches its own coroutine, which suspends while the fragment or its view
     * is below the resumed state.
     */
    override fun setupViews() {
        setupInsets()
        setupCollapsingToolbar()
        setupToolbarButtons()
        observeIsFavorite()
        observeFavoriteToggleState()
        observeBuilding()
        observeBuildingDetails()
        observeRealtiesForSale()
        observeRealtiesForRent()
    }

    /**
     * Top views are pushed below the status bar; the scroll view and the bottom lead buttons get
     * navigation bar insets applied as padding, so their content stays clear of the navigation
     * bar.
     */
    private fun setupInsets() {
        binding.apply {
            Insettie.applyTo(
                arrayOf<View>(
                    toolbarBuilding,
                    containerBuildingDetailsToolbarButtons,
                    btnBuildingDetailsBack,
                ),
                Insettie.statusBar,
            )
            Insettie.applyTo(
                arrayOf<View>(
                    scrollBuildingDetails,
                    containerBuildingDetailsLeadButtons,
                ),
                Insettie.navigationBar,
                Insettie.InsetsStrategy.PADDING,
            )
        }
    }

    private fun setupCollapsingToolbar() {
        binding.apply {
            toolbarBuilding.setNavigationOnClickListener {
                viewModel.exit()
            }
            btnBuildingDetailsBack.setOnClickListener {
                viewModel.exit()
            }
            // The toolbar frame fades fully in or out rather than gradually, because the state
            // flips only at the exact collapsed offset.
            appBarLayoutBuilding.addOnOffsetChangedListener(object :
                AppBarLayout.OnOffsetChangedListener {
                // Cached from the first callback with -1 as the "not read yet" marker; later
                // changes to totalScrollRange are not picked up.
                var scrollRange = -1
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // Collapsed only when the offset cancels the range exactly: with a range of
                    // 300, an offset of -300 counts as collapsed, while -150 or 0 counts as
                    // expanded.
                    if (scrollRange + verticalOffset == 0) {
                        adjustCollapsableTopBtns(true)
                        frameToolbarBuilding.alpha = 1f
                    } else {
                        adjustCollapsableTopBtns(false)
                        frameToolbarBuilding.alpha = 0f
                    }
                }
            })
        }
    }

    /**
     * Menu items and the floating header buttons are shown as opposites, so exactly one set of
     * share and favorite controls is visible at a time.
     */
    private fun adjustCollapsableTopBtns(isCollapsed: Boolean) {
        binding.apply {
            val menu = toolbarBuilding.menu
            repeat(menu.size()) { i ->
                menu.getItem(i).isVisible = isCollapsed
            }
            // isInvisible keeps the views' layout space, so hiding them does not shift the header.
            btnBuildingDetailsBack.isInvisible = isCollapsed
            containerBuildingDetailsToolbarButtons.isInvisible = isCollapsed
        }
    }

    /**
     * The floating buttons and the toolbar menu items call the same view model methods; menu
     * listeners return true to consume the click, and a missing menu item is skipped through the
     * safe call.
     */
    private fun setupToolbarButtons() = binding.apply {
        btnBuildingDetailsShare.setOnClickListener { viewModel.shareBuilding(this@BuildingFragment) }
        toolbarBuilding.menu.findItem(R.id.toolbarDetailsShare)?.setOnMenuItemClickListener {
            viewModel.shareBuilding(this@BuildingFragment); true
        }
        btnBuildingDetailsFavorite.setOnClickListener { viewModel.toggleFavorite() }
        toolbarBuilding.menu.findItem(R.id.toolbarDetailsFavorite)?.setOnMenuItemClickListener {
            viewModel.toggleFavorite(); true
        }
    }

    /**
     * Runs in the fragment's own lifecycle scope rather than the view's, so it is cancelled only
     * when the fragment itself is destroyed.
     */
    private fun observeIsFavorite() =
        lifecycleScope.launchWhenResumed {
            viewModel.isFavorite.observeIsFavorite(this@BuildingFragment)
        }

    private fun observeFavoriteToggleState() =
        lifecycleScope.launchWhenResumed {
            viewModel.favoriteToggleState.observeFavoriteToggleState(this@BuildingFragment)
        }

    /**
     * Uses the view lifecycle scope, so collection stops when the view is destroyed and restarts
     * with the next setupViews.
     */
    private fun observeBuilding() =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            observeBuildingFlow(viewModel.building, this@BuildingFragment)
        }

    /**
     * Guard that keeps the header from being rebuilt on every emission; onDestroyView resets it so
     * a recreated view is filled again.
     */
    private var baseBuildingIsSet = false

    /**
     * Returns at once after the first call for the current view; the flag is set before
     * layout-group collection starts, so only one such collector is launched per view.
     */
    internal fun setupBaseBuilding(building: Building) {
        if (baseBuildingIsSet) return
        viewModel.setBuildingNameAddress(
            binding.toolbarBuilding,
            binding.tvBuildingDetailsNameAndAddress,
            building.actualName,
            building.address,
            building.geoObjectId,
        )
        setupRendersPager(building.images)
        setupPrice(building.minPriceSqm)
        baseBuildingIsSet = true
        observeBuildingLayoutGroups(building)
    }

    /**
     * Keeps two pages on each side of the current one alive in the pager; any tap on a render
     * opens the gallery with the whole list.
     */
    private fun setupRendersPager(buildingRenders: List<Image>) {
        binding.apply {
            pagerBuildingRenders.offscreenPageLimit = 2
            val adapterRenders = AdapterPagerImages().apply {
                onItemClickListener = OnItemClickListener { _, _ -> viewModel.openGallery(buildingRenders) }
                submitList(buildingRenders)
            }
            pagerBuildingRenders.adapter = adapterRenders
            val pageChangeCallback = PageSelectedCallback(binding, pagerBuildingRenders, buildingRenders)
            // The page callback is attached only while the view is started
            LifecycleEventDispatcher(
                this@BuildingFragment,
                onStart = RegisterPageChangeCallback(pagerBuildingRenders, pageChangeCallback),
                onStop = UnregisterPageChangeCallback(pagerBuildingRenders, pageChangeCallback),
            )
            // With zero or one image the counter is left in its layout's default state; with five
            // images the formatter receives 1 and 5.
            if (buildingRenders.size > 1) {
                tvPicturesCount.text =
                    getString(R.string.slash_formatter).format(1, buildingRenders.size)
                tvPicturesCount.visible()
            }
        }
    }

    /**
     * Null, zero or negative prices become an empty string instead of being formatted, so only
     * positive prices reach formatPrice.
     */
    private fun setupPrice(price: Int?) =
        binding.tvBuildingDetailsLayoutGroupsSubtitle.run {
            setTextIfNotBlankOrGone(
                when {
                    price == null || price <= 0 -> ""
                    else -> viewModel.formatPrice(price, resources)
                }
            )
        }

    /**
     * Started from setupMap right after the snapshot is requested, so a map section that was never
     * inflated never collects snapshots.
     */
    private fun observeBuildingSnapshot(buildingDetails: BuildingDetails) =
        lifecycleScope.launchWhenResumed {
            viewModel.buildingSnapshot.observeBuildingSnapshot(this@BuildingFragment, buildingDetails)
        }

    private fun observeBuildingDetails() =
        lifecycleScope.launchWhenResumed {
            observeBuildingDetailsFlow(viewModel.buildingDetails, this@BuildingFragment)
        }

    /**
     * The map and similar sections are always requested; the other sections are inflated only when
     * their data is present. Each completion callback appends its view to the container, binds the
     * matching field, then runs that section's setup, since every setup method does nothing while
     * its binding is still null.
     */
    internal fun asyncInflateBuildingDetailsSections(buildingDetails: BuildingDetails) {
        AsyncLayoutInflater(requireContext()).apply {
            listOf(
                R.layout.building_details_map,
                R.layout.building_details_construction_monitor,
                R.layout.building_details_airflight,
                R.layout.building_details_attrs,
                R.layout.building_details_description,
                R.layout.building_details_similar,
                R.layout.building_details_developer,
            ).filter { layout ->
                when (layout) {
                    R.layout.building_details_construction_monitor -> {
                        buildingDetails.houses.isNotEmpty()
                    }
                    R.layout.building_details_airflight -> {
                        buildingDetails.airflight != null
                    }
                    R.layout.building_details_description -> {
                        // A null or whitespace-only description leaves the description section out
                        // entirely.
                        buildingDetails.description.isNullOrBlank().not()
                    }
                    R.layout.building_details_attrs -> {
                        buildingDetails.attributes.isNotEmpty()
                    }
                    R.layout.building_details_developer -> {
                        buildingDetails.developers.isNotEmpty()
                    }
                    else -> {
                        true
                    }
                }
            }.forEach { layoutResId ->
                inflate(
                    layoutResId,
                    binding.containerBuildingDetails,
                    { view, _, _ ->
                        binding.containerBuildingDetails.addView(view)
                        if (layoutResId == R.layout.building_details_map) {
                            mapBinding = BuildingDetailsMapBinding.bind(view)
                            setupMap(buildingDetails)
                        }
                        if (layoutResId == R.layout.building_details_construction_monitor) {
                            constructionMonitorBinding = BuildingDetailsConstructionMonitorBinding.bind(view)
                            setupConstructionMonitor(buildingDetails)
                        }
                        if (layoutResId == R.layout.building_details_airflight) {
                            airFlightBinding = BuildingDetailsAirflightBinding.bind(view)
                            setupAirFlight(buildingDetails.airflight)
                        }
                        if (layoutResId == R.layout.building_details_attrs) {
                            attrsBinding = BuildingDetailsAttrsBinding.bind(view)
                            setupBuildingAttrs(buildingDetails)
                        }
                        if (layoutResId == R.layout.building_details_description) {
                            descriptionBinding = BuildingDetailsDescriptionBinding.bind(view)
                            // The description is checked for null again because the field is
                            // nullable even though the filter has already excluded it.
                            buildingDetails.description?.let { description ->
                                setupBuildingDescription(description)
                            }
                        }
                        if (layoutResId == R.layout.building_details_similar) {
                            similarBinding = BuildingDetailsSimilarBinding.bind(view)
                            setupSimilarBuildings(buildingDetails.similarBuildings)
                        }
                        if (layoutResId == R.layout.building_details_developer) {
                            developerBinding = BuildingDetailsDeveloperBinding.bind(view)
                            setupDeveloper(buildingDetails)
                        }
                    }
                )
            }
        }
    }

    /**
     * The subtitle is always set from the address, while the directions button is shown only when
     * an address or coordinates exist; the click passes both, either of which may be null.
     */
    private fun setupMap(buildingDetails: BuildingDetails) {
        mapBinding?.apply {
            with(buildingDetails) {
                tvBuildingDetailsMap.setSubtitle(address)
                if (address != null || coordinates != null)
                    btnBuildingDetailsMapDirections.apply {
                        visible()
                        setOnClickListener {
                            viewModel.openMapsIntent(this@BuildingFragment, coordinates, address)
                        }
                    }
            }
            // Requests a map snapshot for the current context before its collector starts.
            viewModel.createSnapshot(binding.root.context)
            observeBuildingSnapshot(buildingDetails)
        }
    }

    private var airFlightBinding: BuildingDetailsAirflightBinding? = null
    internal var mapBinding: BuildingDetailsMapBinding? = null

    /**
     * Houses are shown in the order ConstructionHouse.sortedHouses gives, in a horizontal list;
     * clicking one opens its construction progress.
     */
    private fun setupConstructionMonitor(details: BuildingDetails) {
        constructionMonitorBinding?.apply {
            if (details.houses.isNotEmpty()) {
                // No house has a picture: use the compact list height
                if (details.houses.firstOrNull { house -> !house.image?.fit(Image.Size.Biggest)?.url.isNullOrBlank() } == null)
                    // 216 is converted from dp to pixels with toPx, giving the shorter list height
                    // for image-less houses.
                    rvBuildingDetailsConstructionMonitor.updateLayoutParams {
                        height = 216.toPx()
                    }
                rvBuildingDetailsConstructionMonitor.apply {
                    adapter = AdapterBuildingConstructionMonitor(this@BuildingFragment).apply {
                        onItemClickListener = OnItemClickListener { item, _ ->
                            viewModel.openConstructionProgress(item)
                        }
                        submitList(ConstructionHouse.sortedHouses(details.houses))
                    }
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }
            }
        }
    }

    private var constructionMonitorBinding: BuildingDetailsConstructionMonitorBinding? = null

    /**
     * A null airflight leaves the section without a cover or click handler; a failed cover load
     * shows the building placeholder.
     */
    private fun setupAirFlight(airflight: BuildingAirflight?) {
        airFlightBinding?.apply {
            airflight?.let { flight ->
                ivBuildingDetailsAirFlight.load(flight.coverUrl) {
                    error(R.drawable.placeholder_building)
                }
                btnBuildingDetailsAirFlight.setOnClickListener { viewModel.openAirFlight(flight.videoUrl) }
            }
        }
    }

    private var attrsBinding: BuildingDetailsAttrsBinding? = null

    /**
     * Attributes with blank values are dropped before conversion, and only the first five are
     * listed. With eight attributes of which two are blank, six remain: five are shown and the
     * show-all button appears, opening all six.
     */
    private fun setupBuildingAttrs(details: BuildingDetails) {
        attrsBinding?.apply {
            val attrs = details.attributes.filter { it.value.isNotBlank() }
                .map { BuildingAttr.convertAttr(it) }
            rvBuildingDetailsAttrs.apply {
                adapter = AdapterBuildingAttrs().apply {
                    submitList(attrs.take(5))
                }
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(dividerWithStartGap(dp16))
            }
            // With five or fewer attributes the button keeps its layout default visibility and has
            // no click handler.
            if (attrs.size > 5) btnBuildingDetailsShowAttrs.apply {
                visible()
                setOnClickListener {
                    viewModel.openBuildingAttrs(attrs)
                }
            }
        }
    }

    private var descriptionBinding: BuildingDetailsDescriptionBinding? = null

    /**
     * The text view shows the builder parsed as HTML from its plain string form, so existing spans
     * are not kept there; the untouched builder is what the read button passes on.
     */
    private fun setupBuildingDescription(description: SpannableStringBuilder) {
        descriptionBinding?.apply {
            tvBuildingDetailsInfo.text =
                HtmlCompat.fromHtml(description.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            btnBuildingDetailsInfoRead.setOnClickListener {
                viewModel.openBuildingDescription(description)
            }
        }
    }

    private var similarBinding: BuildingDetailsSimilarBinding? = null

    /**
     * An empty list leaves the recycler with no adapter; the adapter is a lazy fragment field, so
     * it is reused when the view is recreated.
     */
    private fun setupSimilarBuildings(buildings: List<Building>) {
        similarBinding?.apply {
            if (buildings.isNotEmpty()) rvBuildingDetailsSimilar.apply {
                adapter = adapterSimilarBuildings.apply { submitList(buildings) }
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                setHasFixedSize(true)
            }
        }
    }

    private var developerBinding: BuildingDetailsDeveloperBinding? = null

    /**
     * Only the first developer is shown; the subtitle and cell click are set on the section's root
     * view, and with no developers it stays unset.
     */
    private fun setupDeveloper(buildingDetails: BuildingDetails) {
        developerBinding?.root?.apply {
            val developer = buildingDetails.developers.firstOrNull()
            developer?.let { dev ->
                setSubtitle(dev.name)
                setOnCellClickListener { viewModel.openDeveloper(dev) }
            }
        }
    }

    /**
     * Collects lead actions in the fragment's scope; it passes the details along so the view model
     * can act on them.
     */
    internal fun observeLeadActions(details: BuildingDetails) =
        lifecycleScope.launchWhenResumed {
            viewModel.leadActions.observeLeadActions(this@BuildingFragment, details)
        }

    /**
     * Builds a Building from the details; isAirflightAvailable is derived from airflight being
     * non-null, and isPricesVisible feeds isPriceVisible.
     */
    internal fun toBuilding(details: BuildingDetails) = with(details) {
        Building(
            id = id,
            minPriceSqm = minPriceSqm,
            developerOffer = developerOffer,
            name = name,
            address = address,
            isAirflightAvailable = airflight != null,
            airflight = airflight,
            images = images,
            developers = developers,
            labels = labels,
            phones = phones,
            isPriceVisible = isPricesVisible,
            isLeadFormAvailable = isLeadFormAvailable,
            isLeadPhonesAvailable = isLeadPhonesAvailable,
            geoObjectId = geoObjectId,
        )
    }

    /**
     * Lazy, so the same adapter instance serves every view the fragment creates; a click opens the
     * apartments for the clicked layout group.
     */
    internal val adapterBuildingLayouts by lazy {
        AdapterBuildingLayouts().apply {
            onItemClickListener = OnItemClickListener { model, _ -> viewModel.openBuildingApartments(model) }
        }
    }

    private fun observeBuildingLayoutGroups(building: Building) =
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            observeBuildingLayoutGroupsFlow(viewModel.layoutGroups, this@BuildingFragment, building)
        }

    internal val adapterBuildingRealtiesSale by lazy {
        // Sale and rent adapters share one constructor and differ only in the state objects and
        // the more action passed in; item clicks open apartment details in both.
        AdapterPullUpApartments(this, EmptySaleRealtyStateFlow, SaleRealtyStateGetter(viewModel)).apply {
            onItemClickListener = OnItemClickListener { model, _ -> viewModel.openApartmentDetails(model) }
            onMoreClickListener = OpenSaleRealtiesAction(this@BuildingFragment)
        }
    }

    /**
     * Passes a block object to launchWhenResumed instead of a lambda, with the same resumed-only
     * collection as the other observers.
     */
    private fun observeRealtiesForSale() =
        lifecycleScope.launchWhenResumed(ObserveRealtiesForSale(viewModel.realtiesForSale, this))

    internal val adapterBuildingRealtiesRent by lazy {
        AdapterPullUpApartments(this, EmptyRentRealtyStateFlow, RentRealtyStateGetter(viewModel)).apply {
            onItemClickListener = OnItemClickListener { model, _ -> viewModel.openApartmentDetails(model) }
            onMoreClickListener = OpenRentRealtiesAction(this@BuildingFragment)
        }
    }

    private fun observeRealtiesForRent() =
        lifecycleScope.launchWhenResumed {
            viewModel.realtiesForRent.observeRealtiesForRent(this@BuildingFragment)
        }

    /**
     * Shared by the similar section; favorite state and building names are read through view
     * model callbacks.
     */
    private val adapterSimilarBuildings by lazy {
        // Favorite clicks on a similar building toggle that building's favorite, not the current
        // one's, while item clicks open it.
        AdapterBuildingsSimilar(this, BuildingFavoriteStateGetter(viewModel), OptionalBuildingTextGetter(viewModel)).apply {
            onItemClickListener = OnItemClickListener { model, _ -> viewModel.openBuildingFromSimilar(model) }
            onFavoriteClickListener = OnItemClickListener { model, _ -> viewModel.toggleFavoriteForSimilarBuilding(model) }
        }
    }

    /**
     * After super.onDestroyView, the guard and every section binding are cleared, so the next view
     * re-runs setupBaseBuilding and section setup instead of touching views that no longer exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        baseBuildingIsSet = false
        mapBinding = null
        airFlightBinding = null
        attrsBinding = null
        descriptionBinding = null
        similarBinding = null
        developerBinding = null
    }
}
