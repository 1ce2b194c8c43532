package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние точек пользовательских РО
 */
interface UserRealtiesPointsState : JalvomexMapStateField {
    /**
     * GeoJSON с точками пользовательских РО.
     */
    val userRealtiesPoints: GeoJsonSourceData
}
