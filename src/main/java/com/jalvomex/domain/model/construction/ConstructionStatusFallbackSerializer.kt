/*
 * Binds ConstructionStatus decoding to fall back to UNKNOWN on unreadable values.
 */
package com.jalvomex.domain.model.construction

import kotlinx.serialization.KSerializer

object ConstructionStatusFallbackSerializer : KSerializer<ConstructionStatus> by ConstructionStatusFallbackSerializerSpecial(
    ConstructionStatus.UNKNOWN,
    ConstructionStatus.serializer(),
)
