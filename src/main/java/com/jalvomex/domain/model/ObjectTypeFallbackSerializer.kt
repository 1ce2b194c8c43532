package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer

/**
 * Decodes unrecognised object type strings as UNKNOWN instead of failing.
 */
object ObjectTypeFallbackSerializer : KSerializer<ObjectType> by ObjectType.serializer()
    .fallbackSerializer(ObjectType.UNKNOWN)
