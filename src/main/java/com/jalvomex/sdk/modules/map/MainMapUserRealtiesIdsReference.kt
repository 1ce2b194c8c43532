/*
 * Mutable property reference bound to a MainMapState receiver, where get and set read and write
 * its userRealtiesIds and any other receiver type fails with ClassCastException.
 */
package com.jalvomex.sdk.modules.map

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MainMapUserRealtiesIdsReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    MainMapState::class.java,
    "userRealtiesIds",
    "getUserRealtiesIds()Ljava/util/Set;",
    0,
) {
    override fun get(): Any? {
        return (receiver as MainMapState).userRealtiesIds
    }

    override fun set(value: Any?) {
        (receiver as MainMapState).userRealtiesIds = value as Set<Int>
    }
}
