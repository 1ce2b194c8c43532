/*
 * Builds the ordered list of listing tabs for a given context: the main listing, the geo pullup on
 * the map, a project (building) pullup or an OSM house pullup. It can return the tab types alone
 * or tabs with object counts. Feature flags from appFeaturesService decide which tabs appear. The
 * current offer type from filterRepository decides their order, and RENT puts the rent tab first.
 * The counted variant sends each context to a private helper that queries the repository for each
 * tab. A failed count query gives a tab with a null count instead of dropping the tab.
 */
package com.jalvomex.sdk.modules.listing

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.primaryMarketApartmentsFilter
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.service.AppFeaturesService
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Получения вкладок листинга в зависимости от разного контекста, где он может показываться.
 */
class GetListingTabsUseCase @Inject constructor(
    private val appFeaturesService: AppFeaturesService,
    private val filterRepository: FilterRepository
) {

    /**
     * Получить [Flow], для получения events обновления вкладок листинга.
     */
    val listingTabsUpdateEventsFlow: Flow<Unit> get() = filterRepository.getCurrentObjectOfferTypeFilterFlow()
        .combine(filterRepository.geoFilter) { _, _ -> }

    /**
     * Получить только вкладки листинга, без подсчета для них кол-ва объектов.
     */
    fun getListingTabs(listingTabContext: ListingTabContext): List<ListingTabType> {
        // This reads a one-off snapshot of the offer type. Callers that need to react to changes
        // should re-query when listingTabsUpdateEventsFlow emits.
        val objectOfferType = filterRepository.objectOfferType.value
        // Listing and MapGeoPullup share one tab set. The sale tab appears if either realties or
        // layouts are available, the same condition the counted variant checks for its sale tab.
        // The projects tab has no flag and is always included in this branch.
        return when (listingTabContext) {
            ListingTabContext.Listing, ListingTabContext.MapGeoPullup -> {
                val isSaleTabShown = appFeaturesService.isListingRealtiesAvailable() ||
                    appFeaturesService.isListingLayoutsAvailable()
                val projectsTab = ListingTabType.PROJECTS
                val saleTab = ListingTabType.SALE.takeIf { isSaleTabShown }
                val rentTab = ListingTabType.RENT.takeIf { appFeaturesService.isListingRentRealtiesAvailable() }
                // The when is used as an expression, so it must cover every ObjectOfferType;
                // adding a value forces this branch to be extended. For example, with all flags
                // on, RENT gives [RENT, PROJECTS, SALE], while SALE or UNKNOWN gives [PROJECTS,
                // SALE, RENT].
                when (objectOfferType) {
                    ObjectOfferType.SALE,
                    ObjectOfferType.UNKNOWN -> listOfNotNull(projectsTab, saleTab, rentTab)
                    ObjectOfferType.RENT -> listOfNotNull(rentTab, projectsTab, saleTab)
                }
            }
            is ListingTabContext.MapProjectPullup -> {
                // In the project pullup, layouts and realties are separate tabs, each gated by its
                // own flag, instead of one combined sale tab.
                val layoutsTab = ListingTabType.LAYOUTS.takeIf { appFeaturesService.isListingLayoutsAvailable() }
                val realtiesTab = ListingTabType.REALTIES.takeIf { appFeaturesService.isListingRealtiesAvailable() }
                val rentTab = ListingTabType.RENT.takeIf { appFeaturesService.isListingRentRealtiesAvailable() }
                when (objectOfferType) {
                    ObjectOfferType.SALE,
                    ObjectOfferType.UNKNOWN -> listOfNotNull(layoutsTab, realtiesTab, rentTab)
                    ObjectOfferType.RENT -> listOfNotNull(rentTab, layoutsTab, realtiesTab)
                }
            }
            is ListingTabContext.MapOsmPullup -> {
                // The OSM house pullup has no projects or layouts tab. Its sale tab depends only
                // on the realties flag; the layouts flag is ignored here.
                val saleTab = ListingTabType.SALE.takeIf { appFeaturesService.isListingRealtiesAvailable() }
                val rentTab = ListingTabType.RENT.takeIf { appFeaturesService.isListingRentRealtiesAvailable() }
                when (objectOfferType) {
                    ObjectOfferType.SALE,
                    ObjectOfferType.UNKNOWN -> listOfNotNull(saleTab, rentTab)
                    ObjectOfferType.RENT -> listOfNotNull(rentTab, saleTab)
                }
            }
        }
    }

    /**
     * Получить список вкладок листинга для заданного контекста.
     */
    @Throws(AppError::class, CancellationException::class)
    suspend fun getListingTabsWithCounts(listingTabContext: ListingTabContext): List<ListingTab> =
        when (listingTabContext) {
            is ListingTabContext.Listing, is ListingTabContext.MapGeoPullup -> {
                // Both contexts scope their counts by the repository's geo filter. The two pullup
                // helpers instead pass a building or OSM id and a null geo filter.
                getListingTabsWithCountsForMainListing()
            }
            is ListingTabContext.MapProjectPullup -> {
                // buildingId limits every count in this pullup to one project.
                getListingTabsWithCountsForMapProjectPullup(listingTabContext.buildingId)
            }
            is ListingTabContext.MapOsmPullup -> {
                // The OSM house id limits every count in this pullup to one house.
                getListingTabsWithCountsForMapOSMPullup(listingTabContext.osmHouseId)
            }
        }

    /**
     * Получить список вкладок листинга с подсчетом кол-ва объектов для заданного контекста
     * основного листинга.
     */
    private suspend fun getListingTabsWithCountsForMainListing(): List<ListingTab> {
        // The offer type, geo filter and both filters are read once, before any count query, so
        // all tabs in one result use the same snapshot.
        val objectOfferType = filterRepository.objectOfferType.value

        val geoFilter = filterRepository.geoFilter.value
        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        // With offer type SALE, the projects count applies the user's sale filter. Otherwise an
        // empty Filter.create() is used, so the count covers everything inside the geo filter. The
        // projects tab is always returned, even when its count is null after a failure.
        val projectsTab = runCatching {
            if (objectOfferType == ObjectOfferType.SALE) {
                filterRepository.getProjectsFilterResultCount(saleFilter, geoFilter)
            } else {
                filterRepository.getProjectsFilterResultCount(
                    Filter.create(),
                    geoFilter
                )
            }
        }.getOrNull().let { ListingTab(it, ListingTabType.PROJECTS) }

        // The sale tab is left out only when both layouts and realties are unavailable. Its count
        // uses saleFilter only when the offer type is SALE; for RENT or UNKNOWN it uses a fresh
        // Filter.create().
        val saleTab = if (
            !appFeaturesService.isListingLayoutsAvailable() && !appFeaturesService.isListingRealtiesAvailable()) {
            null
        } else {
            runCatching {
                if (objectOfferType != ObjectOfferType.SALE) {
                    filterRepository.getApartmentFilterResultCount(
                        filter = Filter.create(),
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null
                    )
                } else {
                    filterRepository.getApartmentFilterResultCount(
                        filter = saleFilter,
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null
                    )
                }
            }.getOrNull()
                .let { ListingTab(it, ListingTabType.SALE) }
        }

        // The rent tab uses the user's rentFilter only when the offer type is RENT; otherwise it
        // uses Filter.createForRent(). So only the tab for the active offer type reflects the
        // user's filters, and the other tabs show default counts within the same geo filter.
        val rentTab = if (!appFeaturesService.isListingRentRealtiesAvailable()) {
            null
        } else {
            runCatching {
                if (objectOfferType != ObjectOfferType.RENT) {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = Filter.createForRent(),
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null
                    )
                } else {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = geoFilter,
                        buildingId = null,
                        osmHouseId = null
                    )
                }
            }.getOrNull()
                .let { ListingTab(it, ListingTabType.RENT) }
        }

        // This order matches getListingTabs for the same contexts, so the bare tabs and the
        // counted tabs line up.
        return when (objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> listOfNotNull(
                projectsTab,
                saleTab,
                rentTab,
            )
            ObjectOfferType.RENT -> listOfNotNull(
                rentTab,
                projectsTab,
                saleTab,
            )
        }
    }

    /**
     * Получить список вкладок листинга с подсчетом кол-ва объектов для заданного контекста
     * шторки для ЖК на карте.
     */
    private suspend fun getListingTabsWithCountsForMapProjectPullup(
        buildingId: Int
    ): List<ListingTab> {
        val objectOfferType = filterRepository.objectOfferType.value

        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        // For SALE, the layouts count comes from saleFilter.primaryMarketApartmentsFilter(). For
        // any other offer type it comes from a default primary-market filter. Counts are limited
        // to buildingId, and the geo filter is null.
        val layoutsTab = if (!appFeaturesService.isListingLayoutsAvailable()) {
            null
        } else {
            if (objectOfferType == ObjectOfferType.SALE) {
                val apartmentFilter = saleFilter.primaryMarketApartmentsFilter()
                // Без подходящего фильтра планировок считаем, что их нет
                if (apartmentFilter != null) {
                    runCatching {
                        filterRepository.getApartmentFilterResultCount(
                            filter = apartmentFilter,
                            geoFilter = null,
                            buildingId = buildingId,
                            osmHouseId = null
                        )
                    }.getOrNull()
                } else {
                    // When no primary-market filter can be derived, no query runs and the count is
                    // 0, not null. This is different from a failed query, which gives null.
                    0
                }
            } else {
                val apartmentFilter = Filter.createPrimaryMarketApartmentsFilter()
                runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = apartmentFilter,
                        geoFilter = null,
                        buildingId = buildingId,
                        osmHouseId = null
                    )
                }.getOrNull()
            }.let { ListingTab(it, ListingTabType.LAYOUTS) }
        }

        // The realties tab mirrors the layouts tab. For SALE it uses saleFilter.realtiesFilter()
        // and gets 0 when that returns null; for other offer types it uses a default
        // secondary-market filter.
        val realtiesTab = if (!appFeaturesService.isListingRealtiesAvailable()) {
            null
        } else {
            if (objectOfferType != ObjectOfferType.SALE) {
                val apartmentFilter = Filter.createSecondaryMarketApartmentsFilter()
                runCatching {
                    filterRepository.getApartmentFilterResultCount(
                        filter = apartmentFilter,
                        geoFilter = null,
                        buildingId = buildingId,
                        osmHouseId = null
                    )
                }.getOrNull()
            } else {
                val apartmentFilter = saleFilter.realtiesFilter()
                if (apartmentFilter != null) {
                    runCatching {
                        filterRepository.getApartmentFilterResultCount(
                            filter = apartmentFilter,
                            geoFilter = null,
                            buildingId = buildingId,
                            osmHouseId = null
                        )
                    }.getOrNull()
                } else {
                    0
                }
            }.let { ListingTab(it, ListingTabType.REALTIES) }
        }

        // The rent tab follows the same rule as in the main listing: rentFilter only for RENT,
        // createForRent() otherwise. Here it is limited to buildingId.
        val rentTab = if (!appFeaturesService.isListingRentRealtiesAvailable()) {
            null
        } else {
            runCatching {
                if (objectOfferType != ObjectOfferType.RENT) {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = Filter.createForRent(),
                        geoFilter = null,
                        buildingId = buildingId,
                        osmHouseId = null
                    )
                } else {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = null,
                        buildingId = buildingId,
                        osmHouseId = null
                    )
                }
            }.getOrNull()
                .let { ListingTab(it, ListingTabType.RENT) }
        }

        return when (objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> {
                // For SALE and UNKNOWN, realties moves to the front when the layouts tab is
                // missing (flag off), its count failed (null) or its count is 0. Example: layouts
                // 0 and realties 12 give [REALTIES, LAYOUTS, RENT]; with the layouts flag off the
                // result is [REALTIES, RENT]. The local val lets the smart cast hold after the
                // null check.
                if (layoutsTab?.count == null || layoutsTab.count == 0) {
                    // Ставим вкладку вторички на первое место для варианта, если у ЖК нет планировок
                    listOfNotNull(
                        realtiesTab,
                        layoutsTab,
                        rentTab,
                    )
                } else {
                    // Layouts stays first only when it has a positive count.
                    listOfNotNull(
                        layoutsTab,
                        realtiesTab,
                        rentTab,
                    )
                }
            }
            // With RENT, the layouts count does not affect the order; rent always comes first.
            ObjectOfferType.RENT -> {
                listOfNotNull(
                    rentTab,
                    layoutsTab,
                    realtiesTab,
                )
            }
        }
    }

    /**
     * Получить список вкладок листинга с подсчетом кол-ва объектов для заданного контекста
     * шторки для OSM дома на карте.
     */
    private suspend fun getListingTabsWithCountsForMapOSMPullup(
        osmId: Long
    ): List<ListingTab> {
        // The OSM helper counts only sale and rent tabs, and every query is limited to osmId with
        // a null geo filter.
        val objectOfferType = filterRepository.objectOfferType.value

        val saleFilter = filterRepository.getSaleFilter()
        val rentFilter = filterRepository.getRentFilter()

        val saleTab = if (!appFeaturesService.isListingRealtiesAvailable()) {
            null
        } else {
            runCatching {
                // As in the other helpers, saleFilter applies only when the offer type is SALE;
                // otherwise an unfiltered Filter.create() is counted for this house.
                if (objectOfferType != ObjectOfferType.SALE) {
                    filterRepository.getApartmentFilterResultCount(
                        filter = Filter.create(),
                        geoFilter = null,
                        buildingId = null,
                        osmHouseId = osmId
                    )
                } else {
                    filterRepository.getApartmentFilterResultCount(
                        filter = saleFilter,
                        geoFilter = null,
                        buildingId = null,
                        osmHouseId = osmId
                    )
                }
            }.getOrNull()
                .let { ListingTab(it, ListingTabType.SALE) }
        }

        val rentTab = if (!appFeaturesService.isListingRentRealtiesAvailable()) {
            null
        } else {
            runCatching {
                // rentFilter applies only for RENT; any other offer type counts a default
                // Filter.createForRent() for this house.
                if (objectOfferType != ObjectOfferType.RENT) {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = Filter.createForRent(),
                        geoFilter = null,
                        buildingId = null,
                        osmHouseId = osmId
                    )
                } else {
                    filterRepository.getRentRealtyFilterResultCount(
                        filter = rentFilter,
                        geoFilter = null,
                        buildingId = null,
                        osmHouseId = osmId
                    )
                }
            }.getOrNull()
                .let { ListingTab(it, ListingTabType.RENT) }
        }

        // This order matches the MapOsmPullup branch of getListingTabs: sale first unless the
        // offer type is RENT.
        return when (objectOfferType) {
            ObjectOfferType.SALE,
            ObjectOfferType.UNKNOWN -> {
                listOfNotNull(
                    saleTab,
                    rentTab,
                )
            }
            ObjectOfferType.RENT -> {
                listOfNotNull(
                    rentTab,
                    saleTab,
                )
            }
        }
    }
}
