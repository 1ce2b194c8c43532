/*
 * Exposes OnboardingMapState.highlightedGeoObjectId as a bound mutable property reference over a
 * receiver typed Any?.
 */
package com.jalvomex.sdk.modules.onboarding.map

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to OnboardingMapState.highlightedGeoObjectId
internal class HighlightedGeoObjectIdReference(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        OnboardingMapState::class.java,
        "highlightedGeoObjectId",
        "getHighlightedGeoObjectId()Ljava/lang/Integer;",
        0,
    ) {
    /**
     * A receiver that is not an OnboardingMapState throws ClassCastException.
     */
    override fun get() = (receiver as OnboardingMapState).highlightedGeoObjectId
    /**
     * Null passes the cast, and any other non-Int value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as OnboardingMapState).highlightedGeoObjectId = value as Int?
    }
}
