/*
 * Orders construction houses so that a higher-priority house compares greater, applying criteria
 * in turn until one separates them. Offer availability comes first, then construction progress and
 * whether dates are present, then status, and finally the name, which settles every remaining
 * case. Each earlier step returns null on a tie, which passes control to the next step.
 */
package com.jalvomex.domain.model.construction

import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.developer.DeveloperOffer

object ConstructionHousePriorityComparator : Comparator<ConstructionHouse> {

    private val constructionStatusPriorityList = listOf(
        ConstructionStatus.PREPARATORY_WORK, ConstructionStatus.CONSTRUCTION
    )

    override fun compare(a: ConstructionHouse, b: ConstructionHouse): Int {
        return compareByApartmentsAvailability(a, b)
            ?: compareByConstructionProgress(a, b)
            ?: compareByConstructionStatus(a, b)
            ?: compareByName(a, b)
    }

    private fun compareByApartmentsAvailability(a: ConstructionHouse, b: ConstructionHouse): Int? {
        val aHasOffers = a.salesStatus == DeveloperOffer.AVAILABLE
        val bHasOffers = b.salesStatus == DeveloperOffer.AVAILABLE
        // Booleans order false before true, so an AVAILABLE sales status ranks higher.
        if (aHasOffers != bHasOffers) return aHasOffers.compareTo(bHasOffers)

        // A null count and a zero count both mean there are no apartments.
        val aHasApartments = a.availableApartmentsCount.let { it != null && it != 0 }
        val bHasApartments = b.availableApartmentsCount.let { it != null && it != 0 }
        if (aHasApartments != bHasApartments) return aHasApartments.compareTo(bHasApartments)

        return null
    }

    private fun compareByConstructionProgress(a: ConstructionHouse, b: ConstructionHouse): Int? {
        // Read once so that both houses are measured against the same moment.
        val now = DateUtils.now
        val aConstructionProgress = a.getConstructionProgress(now)
        val bConstructionProgress = b.getConstructionProgress(now)

        if (aConstructionProgress != bConstructionProgress) {
            if (aConstructionProgress != null && bConstructionProgress != null)
                return aConstructionProgress.compareTo(bConstructionProgress)
            // A known progress outranks an unknown one.
            if (aConstructionProgress != null) return 1
            if (bConstructionProgress != null) return -1
        }

        // When progress is equal, a house with a full end date ranks higher, and after that a
        // house with a full start date.
        if (a.hasEndDate != b.hasEndDate)
            return a.hasEndDate.compareTo(b.hasEndDate)

        if (a.hasStartDate != b.hasStartDate)
            return a.hasStartDate.compareTo(b.hasStartDate)

        return null
    }

    private fun compareByConstructionStatus(a: ConstructionHouse, b: ConstructionHouse): Int? {
        // indexOf gives -1 for unlisted statuses, so CONSTRUCTION (1) outranks PREPARATORY_WORK
        // (0), which outranks any other status.
        val aPriority = constructionStatusPriorityList.indexOf(a.constructionStatus)
        val bPriority = constructionStatusPriorityList.indexOf(b.constructionStatus)

        return if (aPriority != bPriority) aPriority.compareTo(bPriority) else null
    }

    private fun compareByName(a: ConstructionHouse, b: ConstructionHouse): Int {
        val aName = a.name.orEmpty()
        val bName = b.name.orEmpty()

        // Reversed, so an alphabetically earlier name ranks higher; a null name counts as empty.
        return if (aName != bName) bName.compareTo(aName) else 0
    }

}
