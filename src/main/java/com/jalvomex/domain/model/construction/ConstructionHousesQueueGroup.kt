/*
 * Pairs an optional queue with its houses and ranks such groups by their first house alone, using
 * the house priority comparator; the queue itself never affects the order.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.construction.queue.BaseConstructionQueue

data class ConstructionHousesQueueGroup(val queue: BaseConstructionQueue?, val houses: List<ConstructionHouse>) {

    object HousePriorityComparator : Comparator<ConstructionHousesQueueGroup> {
        override fun compare(a: ConstructionHousesQueueGroup, b: ConstructionHousesQueueGroup): Int {
            return when {
                a.houses.firstOrNull() != null && b.houses.firstOrNull() != null ->
                    ConstructionHousePriorityComparator.compare(a.houses.firstOrNull()!!, b.houses.firstOrNull()!!)
                // A group with at least one house outranks an empty group, and two empty groups
                // tie.
                a.houses.firstOrNull() != null ->
                    1
                b.houses.firstOrNull() != null ->
                    -1
                else -> 0
            }
        }
    }

}
