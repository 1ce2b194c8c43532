/*
 * Forwards ParkingOption serialization to fallbackSerializer, built from NONE (the enum has no
 * UNKNOWN) and the generated serializer.
 */
package com.jalvomex.domain.model

import com.jalvomex.domain.serializer.fallbackSerializer
import kotlinx.serialization.KSerializer

object ParkingOptionFallbackSerializer : KSerializer<ParkingOption> by fallbackSerializer(
    ParkingOption.NONE,
    ParkingOption.serializer(),
)
