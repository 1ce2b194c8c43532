/*
 * Drives the filter screen's shared view models against a launched test SDK, with a country chosen
 * before each test. Each test opens a filter scope from the SDK's shared view model factory and
 * creates the main filter view model and option view models from it. Their live counts are
 * compared with counts fetched directly from the filter repository for the same Filter. Applying
 * moves the filter into the repository, so a scope opened afterwards starts from it. setUp must
 * launch the SDK and choose a country before any scope opens, and tearDown closes the SDK after
 * every test.
 */
package com.jalvomex.sdk.modules.filter

import com.jalvomex.analytics.generated.FiltersAnalytics
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.filter.Filter
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.sdk.JalvomexSdk
import com.jalvomex.sdk.modules.ModulesTestSdk
import com.jalvomex.sdk.modules.awaitValue
import com.jalvomex.sdk.modules.chooseCountry
import com.jalvomex.sdk.modules.filter.model.FilterMultipleOption
import com.jalvomex.sdk.modules.filter.model.FilterResultCounts
import com.jalvomex.sdk.modules.filter.model.FilterSection
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filter screens' shared view models as the app gets them: a filter view model factory from the
 * SDK's shared view model factory, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSharedViewModelTest {

    /**
     * A new instance is created in each setUp and closed in tearDown, so no applied filter carries
     * over from one test to the next.
     */
    private lateinit var testSdk: ModulesTestSdk
    private lateinit var sdk: JalvomexSdk

    @Before
    fun setUp() = runBlocking<Unit> {
        testSdk = ModulesTestSdk()
        sdk = testSdk.launch()
        // The sale test's expected tags and counts are for Kazakhstan; the rent test switches to
        // Georgia on top of this choice.
        sdk.chooseCountry(Country.KZ)
    }

    @After
    fun tearDown() = testSdk.close()

    /** A new filter scope, as the app opens one each time the filter screen is shown. */
    private fun openFilterScope(): FilterSharedViewModelFactory =
        sdk.sharedViewModelFactory.createFilterViewModelFactory(FiltersAnalytics(sdk.analyticsService))

    /**
     * Gives the expected value for a view model's filterCount: projects first, then apartments,
     * with every other argument null. The test compares results with ==, so two results match only
     * when both counts match.
     */
    private suspend fun saleCounts(filter: Filter) = FilterResultCounts(
        sdk.filterRepository.getProjectsFilterResultCount(filter, null),
        sdk.filterRepository.getApartmentFilterResultCount(filter, null, null, null),
    )

    /**
     * The server's options arrive after the view model is created, so this suspends until some
     * group holds an external section. It then returns those filters in group order, then section
     * order.
     */
    private suspend fun FilterSharedViewModel.awaitExternalFilters(): List<ExternalFilter> =
        filterSectionGroups
            .awaitValue { groups -> groups.any { group -> group.sections.any { it is FilterSection.External } } }
            .flatMap { it.sections }
            .filterIsInstance<FilterSection.External>()
            .map { it.filter }

    @Test
    fun theServersOptionsAreOfferedAndACheckedOneNarrowsTheCountUntilTheFilterIsReset() = runBlocking<Unit> {
        val filterScope = openFilterScope()
        val filterViewModel = filterScope.createFilterViewModel()

        // The sale options come from the server, each in the group its tag belongs to.
        val externalFilters = filterViewModel.awaitExternalFilters()
        // The order is the server's. The rent test expects furniture in place of sale_offer.
        assertEquals(
            listOf("property_type", "unit_type_number", "sale_offer", "renovation"),
            externalFilters.map { it.tag.name },
        )
        val groups = filterViewModel.filterSectionGroups.value
        val rooms = externalFilters.single { it.tag == ExternalFilter.Tag.UnitTypeNumber }
        // Room count must sit among the primary filters, not in a later group.
        assertTrue(groups.single { it.type == FilterSection.Group.PRIMARY_FILTERS }.sections.contains(FilterSection.External(rooms)))

        // Filter() chooses nothing, so allCounts is the unfiltered total that the reset steps
        // later expect to come back.
        val allCounts = saleCounts(Filter())
        val oneRoom = rooms.options.single { it.tag == "1" }
        val oneRoomFilter = Filter(externalFilters = mapOf(rooms.tag to listOf(oneRoom)))
        val oneRoomCounts = saleCounts(oneRoomFilter)
        // The one-room count must lie strictly between zero and the total; otherwise the later
        // waits could not tell a narrowed count from the full one.
        assertTrue(oneRoomCounts.objectsCount!! in 1 until allCounts.objectsCount!!)

        // Checking an option shows the count it would give; applying it moves the main count.
        val roomsViewModel = filterScope.createFilterOptionsViewModel(FilterMultipleOption.External(rooms))
        // The option view model comes from the same scope as filterViewModel, and that is how
        // applyOptionFilter reaches it. Selection is by index into rooms.options.
        roomsViewModel.changeOptionSelection(listOf(rooms.options.indexOf(oneRoom)))
        // Checking alone changes only this view model's count; the main count is awaited only
        // after applyOptionFilter.
        roomsViewModel.filterCount.awaitValue { it == oneRoomCounts }
        roomsViewModel.applyOptionFilter()
        filterViewModel.filterCount.awaitValue { it == oneRoomCounts }
        assertEquals(listOf(oneRoom), filterViewModel.externalFilters.value[rooms.tag])

        // Applying hands the filter to the app's state, whose counts follow it.
        filterViewModel.applyFilter()
        // applyFilter writes into the repository a Filter equal to one built with only the rooms
        // entry.
        assertEquals(oneRoomFilter, sdk.filterRepository.getSaleFilter())
        // The repository's apartment count updates after the filter is applied, so it is awaited
        // rather than read.
        sdk.filterRepository.apartmentsCount.awaitValue { it == oneRoomCounts.objectsCount }

        // The next time the screen opens it starts from the applied filter; clearing one option
        // recounts without it, and reset empties the applied filter.
        val reopened = openFilterScope().createFilterViewModel()
        assertEquals(listOf(oneRoom), reopened.externalFilters.value[rooms.tag])
        // Dropping only the rooms entry returns this view model's count to the unfiltered total.
        reopened.clearExternalFilter(rooms.tag)
        reopened.filterCount.awaitValue { it == allCounts }
        // clearFilter changes the repository's filter to Filter() without a separate applyFilter
        // call.
        reopened.clearFilter()
        assertEquals(Filter(), sdk.filterRepository.getSaleFilter())
        sdk.filterRepository.apartmentsCount.awaitValue { it == allCounts.objectsCount }
    }

    @Test
    fun switchingToRentOffersTheRentOptionsAndCountsRentRealtiesOnly() = runBlocking<Unit> {
        // Rent listings are offered in Georgia.
        sdk.chooseCountry(Country.GE)
        val filterViewModel = openFilterScope().createFilterViewModel()
        // The sale options load before the offer type switches, so the later wait is for a real
        // change of sections.
        filterViewModel.awaitExternalFilters()

        filterViewModel.setObjectOfferType(ObjectOfferType.RENT)

        // Filter.createForRent() is the rent filter with nothing chosen. The expected projects
        // count is null because rent counts realties only.
        val rentCount = sdk.filterRepository.getRentRealtyFilterResultCount(Filter.createForRent(), null, null, null)
        filterViewModel.filterCount.awaitValue { it == FilterResultCounts(null, rentCount) }
        // furniture is a rent-only tag, so waiting for it ensures the rent sections are read and
        // not the sale ones still shown.
        val rentTags = filterViewModel.filterSectionGroups
            .awaitValue { groups -> groups.flatMap { it.sections }.any { it is FilterSection.External && it.filter.tag.name == "furniture" } }
            .flatMap { it.sections }
            .filterIsInstance<FilterSection.External>()
            .map { it.filter.tag.name }
        assertEquals(listOf("property_type", "unit_type_number", "renovation", "furniture"), rentTags)
        // Rent has no price-for-sale, developer or building class sections.
        val sections = filterViewModel.filterSectionGroups.value.flatMap { it.sections }
        assertTrue(FilterSection.Developers !in sections && FilterSection.PriceForSale !in sections)
    }
}
