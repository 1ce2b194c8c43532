/*
 * Checks that the tab counts the listing tabs use case reports equal the number of items the
 * building and apartment repositories return when paged through with the same applied filter. The
 * use case is built over the SDK's features service and filter repository. Applying a filter or
 * offer type through the repository therefore changes both the tabs and the lists they are checked
 * against. Which tabs exist depends on the chosen country, so each test picks one before asking
 * for tabs.
 */
package com.jalvomex.sdk.modules.listing

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.building.BuildingSortType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.realtiesFilter
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.modules.ModulesTestSdk
import com.jalvomex.sdk.modules.chooseCountry
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The listing tabs as the listing screen and the map pull-ups get them, against the building and
 * apartment lists those screens page through, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GetListingTabsUseCaseTest {

    private lateinit var testSdk: ModulesTestSdk
    private lateinit var sdk: JalvomexSdk
    /**
     * Built in setUp from the freshly launched SDK, so each test gets its own.
     */
    private lateinit var listingTabs: GetListingTabsUseCase

    @Before
    fun setUp() = runBlocking<Unit> {
        testSdk = ModulesTestSdk()
        sdk = testSdk.launch()
        listingTabs = GetListingTabsUseCase(sdk.appFeaturesService, sdk.filterRepository)
    }

    @After
    fun tearDown() = testSdk.close()

    /** All items of a list, requested a page of [pageSize] at a time as the listing screens do. */
    private suspend fun <T> pageThrough(pageSize: Int = 3, page: suspend (limit: Int, offset: Int) -> List<T>): List<T> {
        // The offset is the number already collected, so pages follow without gaps. The loop stops
        // at the first page shorter than pageSize. A list whose length is a multiple of pageSize
        // costs one extra, empty request: with 6 items and size 3, the pages give 3, 3, then 0.
        val items = mutableListOf<T>()
        do {
            val next = page(pageSize, items.size)
            items += next
        } while (next.size == pageSize)
        return items
    }

    @Test
    fun theTabsCountWhatTheListsPageThroughForTheAppliedFilter() = runBlocking<Unit> {
        sdk.chooseCountry(Country.KZ)
        val sort = BuildingSortType.PRICE_ASC
        // Each request reads the repository's current sale filter, so after applyCurrentFilter the
        // same functions page through the filtered lists.
        suspend fun buildings() = pageThrough { limit, offset ->
            sdk.buildingRepository.getBuildings(sdk.filterRepository.getSaleFilter(), null, limit, offset, sort)
        }
        suspend fun apartments() = pageThrough { limit, offset ->
            sdk.apartmentRepository.getApartments(sdk.filterRepository.getSaleFilter(), null, limit, offset, sort)
        }

        // Kazakhstan has no rent listings, so the listing shows projects and sale.
        assertEquals(listOf(ListingTabType.PROJECTS, ListingTabType.SALE), listingTabs.getListingTabs(ListingTabContext.Listing))
        val allBuildings = buildings()
        // Pages follow one another in the sort order of the whole list.
        assertEquals(sdk.buildingRepository.getBuildings(null, null, 100, 0, sort), allBuildings)
        assertEquals(
            listOf(ListingTab(allBuildings.size, ListingTabType.PROJECTS), ListingTab(apartments().size, ListingTabType.SALE)),
            listingTabs.getListingTabsWithCounts(ListingTabContext.Listing),
        )

        // Applying a developer filter through the repository is what both the use case and the
        // list functions read next.
        sdk.filterRepository.applyCurrentFilter(Filter(developers = listOf(3)))
        val byDeveloper = buildings()
        // A strictly smaller, non-empty list shows the filter narrowed the buildings, so equal tab
        // counts below mean the tabs followed it.
        assertTrue(byDeveloper.size in 1 until allBuildings.size)
        assertEquals(
            listOf(ListingTab(byDeveloper.size, ListingTabType.PROJECTS), ListingTab(apartments().size, ListingTabType.SALE)),
            listingTabs.getListingTabsWithCounts(ListingTabContext.Listing),
        )

        // A project's pull-up counts the project's own resale realties; 1004 has a resale flat.
        val building = byDeveloper.single { it.id == 1004 }
        // realtiesFilter() derives the realties filter from the applied sale filter; the !! fails
        // the test if none is derived.
        val realties = pageThrough { limit, offset ->
            sdk.apartmentRepository.getBuildingApartments(
                building.id, sdk.filterRepository.getSaleFilter().realtiesFilter()!!, limit, offset,
            )
        }
        assertTrue(realties.isNotEmpty())
        // The pull-up context carries the building id, so its REALTIES tab counts only that
        // building's realties.
        val projectTabs = listingTabs.getListingTabsWithCounts(ListingTabContext.MapProjectPullup(building.id))
        assertEquals(ListingTab(realties.size, ListingTabType.REALTIES), projectTabs.single { it.type == ListingTabType.REALTIES })
    }

    @Test
    fun theTabOfTheChosenOfferTypeComesFirst() = runBlocking<Unit> {
        // Georgia lists rent realties too.
        sdk.chooseCountry(Country.GE)
        assertEquals(
            listOf(ListingTabType.PROJECTS, ListingTabType.SALE, ListingTabType.RENT),
            listingTabs.getListingTabs(ListingTabContext.Listing),
        )

        // Applying RENT through the repository is the offer-type choice the use case reads.
        sdk.filterRepository.applyObjectOfferType(ObjectOfferType.RENT)
        // One request of up to 100 is taken as the whole rent list; only its size is used, so the
        // sort order does not matter here.
        val rentCount = sdk.apartmentRepository.getRentRealties(Filter.createForRent(), null, 100, 0, BuildingSortType.POPULARITY).size
        val tabs = listingTabs.getListingTabsWithCounts(ListingTabContext.Listing)
        // The chosen offer type's tab moves to the front, and the others keep their order.
        assertEquals(listOf(ListingTabType.RENT, ListingTabType.PROJECTS, ListingTabType.SALE), tabs.map { it.type })
        assertEquals(rentCount, tabs.first().count)
    }
}
