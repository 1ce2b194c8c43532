/*
 * Same reference pattern for visitedOSMHousesIds, except that these ids are Long rather than Int,
 * so set casts the value to Set<Long>; the receiver must be a MainMapState.
 */
package com.jalvomex.sdk.modules.map

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MainMapVisitedOSMHousesIdsReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        MainMapState::class.java,
        "visitedOSMHousesIds",
        "getVisitedOSMHousesIds()Ljava/util/Set;",
        0,
    ) {
    override fun get(): Any? {
        return (receiver as MainMapState).visitedOSMHousesIds
    }

    override fun set(value: Any?) {
        (receiver as MainMapState).visitedOSMHousesIds = value as Set<Long>
    }
}
