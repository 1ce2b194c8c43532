/*
 * Forwards every KSerializer call for ObjectType to fallbackSerializer, built from UNKNOWN and the
 * generated enum serializer.
 */
package com.jalvomex.domain.model

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

object ObjectTypeFallbackSerializer : KSerializer<ObjectType> by fallbackSerializer(
    ObjectType.UNKNOWN,
    ObjectType.serializer(),
)
