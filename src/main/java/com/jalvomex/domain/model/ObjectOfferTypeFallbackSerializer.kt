/*
 * Forwards every KSerializer call for ObjectOfferType to fallbackSerializer, built from UNKNOWN
 * and the generated enum serializer.
 */
package com.jalvomex.domain.model

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

object ObjectOfferTypeFallbackSerializer : KSerializer<ObjectOfferType> by fallbackSerializer(
    ObjectOfferType.UNKNOWN,
    ObjectOfferType.serializer(),
)
