/*
 * A closed set of stateless singleton states that kotlinx.serialization can encode and decode,
 * with each state also exposing its class name as a string.
 */
package com.jalvomex.domain.model.useractivity.notification

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed and serializable, its generated serializer covers exactly these
 * twelve nested objects, so a subclass added here can also be decoded.
 */
@Serializable
sealed class UserActivityNotificationState {
    @Serializable
    object Initial : UserActivityNotificationState()

    @Serializable
    object InitialEngagementCheck : UserActivityNotificationState()

    @Serializable
    object ProjectsListingShortEngagementCheck : UserActivityNotificationState()

    @Serializable
    object ProjectsListingLongEngagementCheck : UserActivityNotificationState()

    @Serializable
    object ObjectsListingShortEngagementCheck : UserActivityNotificationState()

    @Serializable
    object ObjectsListingLongEngagementCheck : UserActivityNotificationState()

    @Serializable
    object FilterShortEngagementCheck : UserActivityNotificationState()

    @Serializable
    object FilterLongEngagementCheck : UserActivityNotificationState()

    @Serializable
    object FilterResultLongEngagementCheck : UserActivityNotificationState()

    @Serializable
    object SharingShortEngagementCheck : UserActivityNotificationState()

    @Serializable
    object SharingLongEngagementCheck : UserActivityNotificationState()

    @Serializable
    object SharingPending : UserActivityNotificationState()

    /**
     * Read from the runtime class, so each object reports its own simple name, e.g. SharingPending
     * gives "SharingPending", and renaming an object changes the value.
     */
    val name: String? = this::class.simpleName
}
