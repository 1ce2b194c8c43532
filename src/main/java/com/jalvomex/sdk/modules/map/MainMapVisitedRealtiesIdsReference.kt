/*
 * Wraps MainMapState.visitedRealtiesIds as a mutable property reference: get returns the
 * receiver's current set, set replaces the whole set, and a receiver other than MainMapState fails
 * the cast.
 */
package com.jalvomex.sdk.modules.map

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MainMapVisitedRealtiesIdsReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        MainMapState::class.java,
        "visitedRealtiesIds",
        "getVisitedRealtiesIds()Ljava/util/Set;",
        0,
    ) {
    override fun get(): Any? {
        return (receiver as MainMapState).visitedRealtiesIds
    }

    override fun set(value: Any?) {
        (receiver as MainMapState).visitedRealtiesIds = value as Set<Int>
    }
}
