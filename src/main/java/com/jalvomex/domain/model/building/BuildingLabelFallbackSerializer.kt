/*
 * Decodes a BuildingLabel, turning any unreadable or unlisted value into UNKNOWN instead of
 * throwing.
 */
package com.jalvomex.domain.model.building

import kotlinx.serialization.KSerializer

object BuildingLabelFallbackSerializer : KSerializer<BuildingLabel> by FallbackSerializer(
    fallback = BuildingLabel.UNKNOWN,
    serializer = BuildingLabel.serializer()
)
