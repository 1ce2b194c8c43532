/*
 * Checks ConstructionHouse against a mock house. Progress is the share of whole months elapsed
 * between the start and end quarters, kept within 0 and 1. Grouping collects houses by queue and
 * orders them by sales status.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.mock.ConstructionHouseMock
import com.jalvomex.domain.model.developer.DeveloperOffer
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConstructionHouseTest {

    /**
     * month is 1-based here, hence month - 1 for Calendar. clear() drops the current time of day,
     * so only the given date in UTC remains.
     */
    private fun utc(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month - 1, day)
        }.time

    // Built from 2020 Q1 (2020-01-01) until the end of 2024 Q1 (2024-04-01): 51 months.
    private val house = ConstructionHouseMock.house

    @Test
    fun `progress counts whole months between start and end and stays within 0 and 1`() {
        // January 2020 to January 2022 is 24 whole months, and the 15th adds no month, giving
        // 24/51.
        assertEquals(24.0 / 51, house.getConstructionProgress(utc(2022, 1, 15))!!, 1e-9)
        // A date before the start clamps to 0.
        assertEquals(0.0, house.getConstructionProgress(utc(2019, 6, 1))!!, 0.0)
        // The end date itself gives exactly 1.
        assertEquals(1.0, house.getConstructionProgress(utc(2024, 4, 1))!!, 0.0)
        // Without a start quarter there is no span, so progress is null.
        assertNull(house.copy(startQuarter = null).getConstructionProgress(utc(2022, 1, 15)))
    }

    @Test
    fun `houses are grouped by queue with the houses still on sale first`() {
        val onSale = house.copy(id = 1, salesStatus = DeveloperOffer.AVAILABLE)
        val soldInQueue = house.copy(id = 2, salesStatus = DeveloperOffer.ALL_SOLD)
        val soldAlone = house.copy(id = 3, queue = null, salesStatus = DeveloperOffer.ALL_SOLD)

        // The input runs opposite to the expected order, so the grouping must reorder rather than
        // keep input order.
        val groups = ConstructionHouse.groupHousesByQueue(listOf(soldAlone, soldInQueue, onSale))

        assertEquals(listOf(house.queue, null), groups.map { it.queue })
        // Within the shared queue, on-sale house 1 precedes sold house 2; the house with no queue
        // forms its own group after it.
        assertEquals(listOf(listOf(1, 2), listOf(3)), groups.map { group -> group.houses.map { it.id } })
    }
}
