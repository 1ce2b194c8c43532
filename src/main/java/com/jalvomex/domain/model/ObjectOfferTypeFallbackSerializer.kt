package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer

/**
 * Decodes unrecognised offer type strings as UNKNOWN instead of failing.
 */
object ObjectOfferTypeFallbackSerializer : KSerializer<ObjectOfferType> by ObjectOfferType.serializer()
    .fallbackSerializer(ObjectOfferType.UNKNOWN)
