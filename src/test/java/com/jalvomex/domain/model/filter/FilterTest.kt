/*
 * Checks Filter's derived state: how many groups count as applied, which factory filters are
 * empty, how a filter splits into per-market filters, and which bound changes invalidate a price
 * or area distribution.
 */
package com.jalvomex.domain.model.filter

import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.filter.option.ExternalFilter
import com.jalvomex.domain.model.filter.option.ReadyStateOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterTest {

    @Test
    fun `applied filters are counted per group`() {
        // Several values across price, ready state, apartment type and external tags count as only
        // 3, because counting is per group rather than per value.
        val filter = Filter(
            minPrice = 1,
            maxPrice = 2,
            readyState = listOf(ReadyStateOption.READY, ReadyStateOption.NEXT_YEAR),
            apartmentType = ApartmentType.values.toList(),
            externalFilters = mapOf(
                ExternalFilter.Tag.SaleOffer to listOf(ExternalFilter.Option("a", "A")),
                ExternalFilter.Tag.Attribute("parking") to emptyList(),
            ),
        )

        assertEquals(3, filter.appliedFiltersCount)
        assertTrue(filter.isFinished)
        assertTrue(Filter.create().isEmptyFilter())
        // The secondary-market factory counts as an empty realties filter, while the
        // primary-market one does not.
        assertTrue(Filter.createSecondaryMarketApartmentsFilter().isEmptyRealtiesFilter())
        assertFalse(Filter.createPrimaryMarketApartmentsFilter().isEmptyRealtiesFilter())
    }

    @Test
    fun `a filter of one market has no counterpart for the other`() {
        val realties = Filter.createSecondaryMarketApartmentsFilter()
        val primary = Filter.createPrimaryMarketApartmentsFilter()
        // mixed holds every apartment type, so it splits into both market filters.
        val mixed = Filter(minArea = 30, apartmentType = ApartmentType.values.toList())

        // A single-market filter has no part for the other market and yields null.
        assertNull(realties.primaryMarketApartmentsFilter())
        assertNull(primary.realtiesFilter())
        // The realties part keeps only the secondary market type.
        assertEquals(listOf(ApartmentType.SECONDARY_MARKET), mixed.realtiesFilter()?.apartmentType)
        // Shared bounds such as minArea carry over into the split filter.
        assertEquals(30, mixed.primaryMarketApartmentsFilter()?.minArea)
    }

    @Test
    fun `a distribution is only invalidated by the other bounds`() {
        val filter = Filter(minPrice = 100, minArea = 20)

        // Changing the price bound leaves the price distribution valid and only the area bound
        // invalidates it; the reverse holds for the area distribution.
        assertFalse(filter.shouldInvalidatePriceDistribution(filter.copy(minPrice = 200)))
        assertTrue(filter.shouldInvalidatePriceDistribution(filter.copy(minArea = 30)))
        assertFalse(filter.shouldInvalidateAreaDistribution(filter.copy(minArea = 30)))
        assertTrue(filter.shouldInvalidateAreaDistribution(filter.copy(maxPrice = 500)))
    }
}
