/*
 * Backs the map pull-up for one building: it loads the building, exposes its favorite state,
 * listing-tab counts and lead actions as flows, builds the pager tabs, formats name, price and
 * images for the view, and sends navigation through the main and pull-up routers. The building id
 * comes from saved state and is required, while a building object passed there is reused instead
 * of being fetched. The building flow and the lead-action stream share state, because lead actions
 * are only published after the building flow has been collected and has loaded the building.
 * Favorite toggling runs in viewModelScope under a handler that sends unauthorized users to the
 * auth screen.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.currency.formatPricePerSqM
import com.jalvomex.domain.model.lead.LeadAction
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.modules.listing.GetListingTabsUseCase
import com.jalvomex.sdk.modules.listing.ListingTab
import com.jalvomex.sdk.modules.listing.ListingTabContext
import com.jalvomex.sdk.modules.listing.ListingTabType
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.deeplink.DeepLink
import com.jalvomex.sdk.service.deeplink.DeepLinkNavigation
import com.jalvomex.sdk.service.deeplink.DeepLinkResolver
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.ask.AskFormSource
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.ui.TabListing
import kz.fenvivik.flatfy.ui.common.components.ui.TwoValueText
import kz.fenvivik.flatfy.ui.common.extensions.currency
import kz.fenvivik.flatfy.ui.common.extensions.doOnPageSelected
import kz.fenvivik.flatfy.ui.common.extensions.dp24
import kz.fenvivik.flatfy.ui.common.extensions.getString
import kz.fenvivik.flatfy.ui.common.extensions.gone
import kz.fenvivik.flatfy.ui.common.extensions.openWhatsApp
import kz.fenvivik.flatfy.ui.common.extensions.shareDeepLink
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.common.utils.PriceFormatting
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.favorites.FavoriteToggle
import kz.fenvivik.flatfy.ui.main.map.navigation.MapPullUpRouter
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.primary.MapBuildingPrimaryFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.realties.MapBuildingRealtiesFragment
import kz.fenvivik.flatfy.ui.main.map.pullup.building.pages.rent.MapBuildingRentFragment

/**
 * Hilt injects the repositories, use cases, routers and analytics, and SavedStateHandle supplies
 * the building id and an optional preloaded building.
 */
@HiltViewModel
class MapBuildingViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val mapPullUpRouter: MapPullUpRouter,
    private val buildingRepository: BuildingRepository,
    private val geoRepository: GeoRepository,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val getListingTabsUseCase: GetListingTabsUseCase,
    private val deepLinkResolver: DeepLinkResolver,
    private val preferences: JalvomexPreferences,
    private val favoriteToggle: FavoriteToggle,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val leadAnalytics: LeadAnalytics,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once at construction, so a later change to the preference does not affect an instance
     * that already exists.
     */
    private val isIdVisibleEnabled: Boolean = preferences.isIdVisible

    /**
     * Null when no building was passed in; the building flow then fetches it and stores it here,
     * so later collections skip the repository.
     */
    private var _building: Building? = savedStateHandle.get(BUILDING_KEY)
    /**
     * A missing id makes construction fail, so every other member can rely on a valid _buildingId.
     */
    private val _buildingId: Int = savedStateHandle.get(BUILDING_ID_KEY)
        ?: throw IllegalArgumentException("Building id cannot be null")

    /**
     * Lazy so that one context instance, keyed by this building id, is shared by setupPagerAndTabs
     * and tabsWithCount.
     */
    private val listingTabsContext by lazy { ListingTabContext.MapProjectPullup(_buildingId) }

    /**
     * Cold flow, so each collector runs the block again, but after the first successful load the
     * cached _building is emitted without a repository call.
     */
    val building: Flow<Building> = flow {
        val result = _building ?: buildingRepository.getBuilding(_buildingId)
        _building = result
        emit(result)
        val leadActions = getLeadActionsUseCase.getLeadActions(result)
        // _leadActions is declared further down, but this block only runs on collection after
        // construction, so the field is already initialized. Any failure here or in the loads
        // above is logged by catch and ends the flow; if the lead-action call fails, the building
        // has already been emitted.
        _leadActions.emit(leadActions)
    }.catch { logError(it.toString()) }

    /**
     * Attached only to the favorite-toggle coroutine, so exceptions from other launches do not
     * reach it.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is UnauthorizedAddBuildingToFavoritesException) {
            openFavoritesAuthScreen()
        } else {
            logError(throwable.toString())
        }
    }

    val favoriteToggleState: SharedFlow<FavoriteToggle.State> = favoriteToggle.state
    val isFavorite: Flow<Boolean> = favoriteBuildingsUseCase.getFavoriteBuildingState(_buildingId)

    /**
     * Cold, so the counts are requested again for every collector.
     */
    val tabsWithCount: Flow<List<ListingTab>> = flow {
        emit(getListingTabsUseCase.getListingTabsWithCounts(listingTabsContext))
    }

    /**
     * replay = 1 lets a view that subscribes after the building has loaded still get the latest
     * lead actions.
     */
    private val _leadActions = MutableSharedFlow<List<LeadAction>>(replay = 1)
    val leadActions = _leadActions.asSharedFlow()

    /**
     * Builds one TabListing per listing tab type, then a pager with one page per tab, and links
     * tab clicks and page changes both ways.
     */
    fun setupPagerAndTabs(
        fragment: Fragment,
        pager: ViewPager2,
        tabsContainer: LinearLayout,
        completion: () -> Unit
    ) {
        val listingTabs = getListingTabsUseCase.getListingTabs(listingTabsContext)
        // With no tabs, both views are hidden and completion is never called, so callers must not
        // rely on it running.
        if (listingTabs.isEmpty()) {
            pager.gone()
            tabsContainer.gone()
            return
        }

        listingTabs.forEachIndexed { index, listingTabType ->
            val tab = TabListing(tabsContainer.context).apply {
                layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
                    // Only the first tab has no start margin; for three tabs the margins are 0,
                    // dp24 and dp24.
                    marginStart = if (index != 0) dp24 else 0
                }
                isSelected = index == 0
                setOnClickListener { pager.currentItem = index }
                tabType = listingTabType
                // Only the layouts, secondary-market and rent types are supported here; any other
                // type throws while the views are being built.
                when (listingTabType) {
                    ListingTabType.LAYOUTS -> title.setText(R.string.layouts)
                    ListingTabType.REALTIES -> title.setText(R.string.secondary_market)
                    ListingTabType.RENT -> title.setText(R.string.rent)
                    else -> throw IllegalStateException(
                        "$listingTabType unsupported as listing tab type inside $listingTabsContext context",
                    )
                }
            }
            // Tabs are appended in list order, so a child's index in tabsContainer matches the
            // page position used in the page-selected callback below.
            tabsContainer.addView(tab)
        }

        // Fragment factories are built once up front and held by the adapter, in the same order as
        // the tab views, so a tab's index is also its page position.
        val tabsFragments: List<() -> Fragment> = listingTabs.map { {
            when (it) {
                ListingTabType.LAYOUTS -> MapBuildingPrimaryFragment.newInstance(_buildingId)
                ListingTabType.REALTIES -> MapBuildingRealtiesFragment.newInstance(_buildingId)
                ListingTabType.RENT -> MapBuildingRentFragment.newInstance(_buildingId)
                else -> throw IllegalStateException(
                    "$it unsupported as listing tab type inside $listingTabsContext context",
                )
            }
        } }
        // createFragment returns a new instance for a position every time it is asked.
        val adapter = object : FragmentStateAdapter(fragment) {
            override fun getItemCount(): Int = tabsFragments.size

            override fun createFragment(position: Int): Fragment = tabsFragments[position]()
        }
        pager.adapter = adapter
        // Keep the highlighted tab in sync with the visible page
        pager.doOnPageSelected(fragment) { position ->
            tabsContainer.children.forEachIndexed { index, tabView ->
                tabView.isSelected = index == position
            }
        }

        // Called only after the adapter and the page listener are in place.
        completion()
    }

    /**
     * With ids visible and id 42, "Tower" becomes "[42] Tower"; otherwise the text is returned
     * unchanged.
     */
    fun buildingNameWithOptionalId(text: String): String {
        return buildString {
            if (isIdVisibleEnabled) {
                append("[$_buildingId]")
                append(" ")
            }
            append(text)
        }
    }

    fun getBuildingImagesGrouped(building: Building): List<MapBuildingRendersVariant> {
        // Exactly three images get a single fullscreen variant rather than the grid-chunk path.
        if (building.images.size == 3) {
            return listOf(MapBuildingRendersVariant.ThreeFullscreen(building.images))
        }

        // Groups the images in threes for the grid: 7 images give chunks of 3, 3 and 1, which map
        // to Three, Three and One, and 5 images give Three and Two. No images give an empty list.
        return building.images.chunked(size = GALLERY_GRID_SIZE_CHUNK, transform = {
            extractVariant(it)
        })
    }

    fun toggleFavoriteForBuilding() {
        // The handler catches failures from the toggle; favoriteToggle.handleSuccessState is
        // skipped when the toggle throws.
        viewModelScope.launch(addToFavoritesHandler) {
            favoriteBuildingsUseCase.toggleBuildingFavoriteState(
                buildingId = _buildingId,
                onBuildingAdded = { handleTriggeredActions(it) },
                onBuildingRemoved = {},
            )
            // Runs after the toggle returns without throwing; an unauthorized addition throws and
            // the handler sends the user to the auth screen instead.
            favoriteToggle.handleSuccessState()
        }
    }

    /**
     * Address resolution is launched in viewModelScope, so it stops if the view model is cleared.
     */
    fun setBuildingAddress(
        textView: TextView,
        building: Building,
    ) {
        // Null when the address equals the building's name, so the name is not repeated as the
        // address.
        val fullAddress =
            building.takeIf { it.address != it.actualName }?.address
        val geoObjectId = building.geoObjectId
        viewModelScope.launch {
            resolveBuildingAddress(geoObjectId, textView, fullAddress, geoRepository)
        }
    }

    fun setBuildingPrice(building: Building, priceView: TwoValueText) {
        // Without a minimum price the subtitle is left as it is.
        val minPrice = building.minPriceSqm ?: return
        val price = PriceFormatting.exchangeAndFormat(minPrice)
        val priceString =
            currency.formatPricePerSqM(price, priceView.getString(R.string.sqm))
        priceView.setSubtitle(String.format(priceView.getString(R.string.from_format), priceString))
    }

    /**
     * Unlike setBuildingPrice, this also treats zero or negative prices as missing and returns an
     * empty string instead of leaving a view unchanged.
     */
    fun getBuildingPriceForTooltip(resources: Resources, building: Building): String {
        val minPrice = building.minPriceSqm
        return if (minPrice == null || minPrice <= 0) {
            ""
        } else {
            val price = PriceFormatting.exchangeAndFormat(minPrice)
            val priceString =
                currency.formatPricePerSqM(price, resources.getString(R.string.sqm))
            String.format(resources.getString(R.string.from_format), priceString)
        }
    }

    fun restoreBuildingCamera() {
        mapPullUpRouter.restoreSelectedMapObjectCamera()
    }

    fun shareBuilding(fragment: Fragment) {
        viewModelScope.launch {
            // The share link combines this building's navigation target with the resolver's
            // current deep-link context, and it is shared only after creation completes.
            val shareLink = deepLinkResolver.create(
                DeepLink(
                    navigation = DeepLinkNavigation.Building(_buildingId),
                    context = deepLinkResolver.getCurrentDeepLinkContext(),
                ),
            )
            fragment.shareDeepLink(shareLink)
        }
    }

    fun openBuildingDetails(building: Building? = null) {
        // The id always comes from this view model, and the building is passed along only when
        // given.
        mainRouter.runCommands(Forward(Screens.Building.details(_buildingId, building)))
    }

    /**
     * Uses the passed building's id and name for the form, and the email analytics event is sent
     * after the navigation command.
     */
    fun openContactForm(building: Building) {
        mainRouter.runCommands(
            Forward(
                Screens.AskForm.building(
                    buildingId = building.id,
                    buildingName = building.actualName,
                    source = AskFormSource.MAP
                )
            )
        )
        leadAnalytics.sendEmailFromMapEvent()
    }

    fun openPhonesScreen(building: Building) {
        // Phone entries with a null number are dropped before the list goes to the phones screen.
        val phones = building.phones.mapNotNull { it.number }
        mainRouter.runCommands(
            Forward(
                Screens.phones(
                    phones,
                    building.id,
                    null
                )
            )
        )
        // Analytics uses this view model's id, while the screen above gets building.id.
        leadAnalytics.sendCallFromMapEvent(_buildingId.toLong())
    }

    fun openLink(fragment: MapBuildingFragment, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        // Any exception from starting the activity, such as having no app to handle the URL, is
        // logged and not rethrown.
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
            logError(e.toString())
        }
    }

    fun openWhatsApp(activity: Activity, building: Building) {
        // Only the first WhatsApp-target phone is used; a missing, null or blank number makes this
        // do nothing.
        val phone = building.phones.firstOrNull { it.target == BuildingContactPhone.Target.WHATSAPP }
        val number = phone?.number?.takeIf { it.isNotBlank() } ?: return
        activity.openWhatsApp(number)
    }

    internal fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    internal fun handleTriggeredActions(actions: List<UserTriggeredAction>) {
        // The triggered actions become router commands and are passed as one vararg batch.
        mainRouter.runCommands(*actions.toRouterCommands())
    }

    /**
     * The pull-up is marked closed and the reopen-search result is sent before the main router
     * exits.
     */
    override fun exit() {
        mapPullUpRouter.handlePullUpClosed()
        mapPullUpRouter.sendResult("reopen_search_after_map_pullup", Unit)
        mainRouter.exit()
    }

    companion object {
        const val BUILDING_ID_KEY: String = "building_id"
        const val BUILDING_KEY: String = "building"
        /**
         * Chunk size for the image grid in getBuildingImagesGrouped.
         */
        private const val GALLERY_GRID_SIZE_CHUNK = 3

        /**
         * Chunks from getBuildingImagesGrouped hold 1 to 3 images, so the else branch covers a
         * single image.
         */
        private fun extractVariant(list: List<Image>): MapBuildingRendersVariant {
            return when (list.size) {
                2 -> MapBuildingRendersVariant.Two(list.toList())
                3 -> MapBuildingRendersVariant.Three(list.toList())
                else -> MapBuildingRendersVariant.One(list.toList())
            }
        }
    }
}
