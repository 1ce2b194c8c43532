package com.jalvomex.domain.model.developer

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

/**
 * Decodes unrecognised offers as UNKNOWN instead of failing.
 */
object DeveloperOfferFallbackSerializer : KSerializer<DeveloperOffer> by fallbackSerializer(
    DeveloperOffer.UNKNOWN,
    DeveloperOffer.serializer(),
)
