/*
 * No SerialName is given, so each constant serialises as its Kotlin name.
 */
package com.jalvomex.domain.model.geo

import kotlinx.serialization.Serializable

/**
 * The map look the user picked: streets or satellite.
 */
@Serializable
enum class MapStyleType {
    NORMAL,
    SATELLITE,
}
