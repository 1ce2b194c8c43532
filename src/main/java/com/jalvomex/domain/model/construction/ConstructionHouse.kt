/*
 * Models a house in a construction project, read from JSON with fallback serializers for the
 * construction and sales status fields. It also works out build progress and groups houses by
 * queue. Progress measures a given date against the start and end dates exposed through the start
 * and finish state interfaces, counting whole months in UTC. The companion groups houses that
 * share a queue and gives each house without a queue its own group. It orders houses within a
 * group, and the groups themselves, in descending comparator order.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.construction.queue.BaseConstructionQueue
import com.jalvomex.domain.model.date.toCommonInstant
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import java.util.Date
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConstructionHouse(
    @SerialName("house_id")
    val id: Int,
    @SerialName("house_name")
    val name: String?,
    val queue: BaseConstructionQueue?,
    val image: Image?,
    @SerialName("construction_state")
    @Serializable(with = ConstructionStatusFallbackSerializer::class)
    val constructionStatus: ConstructionStatus,
    @SerialName("sales_status")
    @Serializable(with = DeveloperOfferFallbackSerializer::class)
    val salesStatus: DeveloperOffer,
    @SerialName("end_year")
    override val endYear: Int?,
    @SerialName("end_quarter")
    override val endQuarter: Int?,
    @SerialName("start_year")
    override val startYear: Int?,
    @SerialName("start_quarter")
    override val startQuarter: Int?,
    @SerialName("floor_count")
    val floorCount: Int?,
    @SerialName("available_apartments_count")
    val availableApartmentsCount: Int?,
    @SerialName("is_end_date_changed")
    val isEndDateChanged: Boolean = false,
    @SerialName("has_construction_points")
    val hasConstructionPoints: Boolean
) : ConstructionFinishState, ConstructionStartState {

    /**
     * Returns null if either the start or end date is missing; otherwise returns a fraction from
     * 0.0 to 1.0. For example, a start of Jan 1 2020, an end of Jan 1 2022 and a check date of Jul
     * 1 2021 give 18 of 24 months, which is 0.75.
     */
    fun getConstructionProgress(date: Date): Double? {
        val endDate = endDate?.toCommonInstant()
            ?.toLocalDateTime(TimeZone.UTC)
            ?: return null
        val startDate = startDate?.toCommonInstant()
            ?.toLocalDateTime(TimeZone.UTC)
            ?: return null
        val checkDate = date.toCommonInstant()
            .toLocalDateTime(TimeZone.UTC)

        if (checkDate <= startDate) {
            return 0.0
        } else if (checkDate >= endDate) {
            return 1.0
        } else {
            val constructionDuration = startDate.date
                .periodUntil(endDate.date)
            val elapsedDuration = startDate.date
                .periodUntil(checkDate.date)

            // The days part of each period is dropped, so progress moves in whole-month steps.
            val totalMonths = constructionDuration.years.times(12)
                .plus(constructionDuration.months)
            val elapsedMonths = elapsedDuration.years.times(12)
                .plus(elapsedDuration.months)

            // Less than one elapsed month yields 0.0. This also covers start and end falling
            // within one month, where totalMonths is zero and dividing would give NaN.
            return if (elapsedMonths == 0) return 0.0
            else elapsedMonths.toDouble().div(totalMonths)
        }
    }

    companion object {

        fun groupHousesByQueue(
            houses: List<ConstructionHouse>
        ): List<ConstructionHousesQueueGroup> {
            // Houses are split by whether they have a queue; groupBy then keys on queue equality
            // and keeps the order in which each queue first appears.
            val (housesInQueue, independentHouses) = houses.partition { it.queue != null }
            val housesInQueueGroups = housesInQueue
                .groupBy { it.queue }
                .map { (queue, houseList) ->
                    ConstructionHousesQueueGroup(
                        queue = queue,
                        houses = sortedHouses(houseList)
                    )
                }
            val independentHousesGroups = independentHouses
                .map { house ->
                    ConstructionHousesQueueGroup(
                        queue = null,
                        houses = listOf(house)
                    )
                }

            // Sorting in comparator order and then reversing the view puts the group the
            // comparator ranks highest first.
            return (housesInQueueGroups + independentHousesGroups)
                .sortedWith(ConstructionHousesQueueGroup.HousePriorityComparator)
                .asReversed()
        }

        fun sortedHouses(houses: List<ConstructionHouse>): List<ConstructionHouse> {
            return houses.sortedWith(ConstructionHousePriorityComparator).asReversed()
        }
    }
}
