/*
 * Defines a closed, serializable set of user-activity notifications: four argument-free singletons
 * and three data classes that carry a building id or a Filter.
 */
package com.jalvomex.domain.model.useractivity.notification

import com.jalvomex.domain.model.filter.Filter
import kotlinx.serialization.Serializable

@Serializable
sealed class UserActivityNotification {
    @Serializable
    object OpenMap : UserActivityNotification()

    @Serializable
    object OpenBuildingListing : UserActivityNotification()

    @Serializable
    object OpenApartmentListing : UserActivityNotification()

    @Serializable
    object OpenFilters : UserActivityNotification()

    @Serializable
    data class ShareBuilding(val buildingId: Int) : UserActivityNotification()

    @Serializable
    data class OpenMapForBuilding(val buildingId: Int) : UserActivityNotification()

    /**
     * Filter must be serializable as well for this class to compile.
     */
    @Serializable
    data class OpenBuildingListingWithFilter(val filter: Filter) : UserActivityNotification()
}
