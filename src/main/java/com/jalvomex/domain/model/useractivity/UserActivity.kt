/*
 * Models each tracked user action as a serializable sealed hierarchy. Every subtype passes one
 * fixed UserActivityType to the base constructor, so activityType follows from the subtype alone.
 * Actions with no data are singleton objects, while actions tied to an apartment, a building or a
 * filter are data classes that carry that value. Because the class is sealed, a when over
 * UserActivity can cover every case without an else branch.
 */
package com.jalvomex.domain.model.useractivity

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.filter.Filter
import kotlinx.serialization.Serializable

@Serializable
sealed class UserActivity(val activityType: UserActivityType) {

    @Serializable
    object AppOpen : UserActivity(UserActivityType.APP_OPEN)

    @Serializable
    object AppFeedbackPostpone : UserActivity(UserActivityType.APP_FEEDBACK_POSTPONE)

    @Serializable
    object FilterOpen : UserActivity(UserActivityType.FILTER_OPEN)

    /**
     * Holds the whole applied Filter value, so two FilterApply instances are equal only when their
     * filters are equal.
     */
    @Serializable
    data class FilterApply(val filter: Filter) : UserActivity(UserActivityType.FILTER_APPLY)

    @Serializable
    object ListingOpen : UserActivity(UserActivityType.LISTING_OPEN)

    @Serializable
    data class ObjectOpen(val apartmentId: ApartmentId) : UserActivity(UserActivityType.OBJECT_OPEN)

    /**
     * Carries the same ApartmentId payload as ObjectOpen but maps to its own type, so callers pick
     * this subtype to record the room-tour case.
     */
    @Serializable
    data class ObjectWithRoomTourOpen(val apartmentId: ApartmentId) : UserActivity(UserActivityType.OBJECT_WITH_ROOM_TOUR_OPEN)

    @Serializable
    data class ObjectAddToFavorite(val apartmentId: ApartmentId) : UserActivity(UserActivityType.OBJECT_ADD_TO_FAVORITES)

    /**
     * Project activities identify the building by a plain Int, unlike the ApartmentId wrapper used
     * by object activities.
     */
    @Serializable
    data class ProjectOpen(val buildingId: Int) : UserActivity(UserActivityType.PROJECT_OPEN)

    @Serializable
    data class ProjectConstructionMonitorOpen(val buildingId: Int) :
        UserActivity(UserActivityType.PROJECT_CONSTRUCTION_PROGRESS_OPEN)

    @Serializable
    data class ProjectConstructionExpand(val buildingId: Int) :
        UserActivity(UserActivityType.PROJECT_CONSTRUCTION_EXPAND)

    @Serializable
    data class ProjectAddToFavorite(val buildingId: Int) :
        UserActivity(UserActivityType.PROJECT_ADD_TO_FAVORITES)

    @Serializable
    object SessionEnd : UserActivity(UserActivityType.SESSION_END)

    @Serializable
    object FavoritesOpen : UserActivity(UserActivityType.FAVORITES_OPEN)
}
