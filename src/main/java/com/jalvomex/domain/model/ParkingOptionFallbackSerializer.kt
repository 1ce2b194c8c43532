package com.jalvomex.domain.model

import kotlinx.serialization.KSerializer

/**
 * Decodes unrecognised parking strings as NONE, so they are indistinguishable from "no".
 */
object ParkingOptionFallbackSerializer : KSerializer<ParkingOption> by ParkingOption.serializer()
    .fallbackSerializer(ParkingOption.NONE)
