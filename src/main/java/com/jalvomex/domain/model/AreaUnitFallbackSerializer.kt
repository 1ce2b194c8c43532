/*
 * Serializes AreaUnit by delegating to fallbackSerializer, given SQUARE_METER as fallback and the
 * generated AreaUnit serializer.
 */
package com.jalvomex.domain.model

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

object AreaUnitFallbackSerializer : KSerializer<AreaUnit> by fallbackSerializer(
    fallback = AreaUnit.SQUARE_METER,
    serializer = AreaUnit.serializer()
)
