/*
 * Reads and writes visitedBuildingsIds on the MainMapState receiver through the property-reference
 * API, and set casts the incoming value to Set<Int> before assigning it.
 */
package com.jalvomex.sdk.modules.map

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MainMapVisitedBuildingsIdsReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        MainMapState::class.java,
        "visitedBuildingsIds",
        "getVisitedBuildingsIds()Ljava/util/Set;",
        0,
    ) {
    override fun get(): Any? {
        return (receiver as MainMapState).visitedBuildingsIds
    }

    override fun set(value: Any?) {
        (receiver as MainMapState).visitedBuildingsIds = value as Set<Int>
    }
}
