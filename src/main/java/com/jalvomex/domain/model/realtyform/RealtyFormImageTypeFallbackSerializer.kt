package com.jalvomex.domain.model.realtyform

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

// Decodes values it cannot read as UNKNOWN.
object RealtyFormImageTypeFallbackSerializer : KSerializer<RealtyFormImageType> by fallbackSerializer(
    RealtyFormImageType.UNKNOWN,
    RealtyFormImageType.serializer(),
)
