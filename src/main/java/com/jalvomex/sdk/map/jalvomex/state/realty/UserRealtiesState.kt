package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние избранных РО
 */
interface UserRealtiesState : JalvomexMapStateField {

    /**
     * ID избранных РО на карте.
     */
    val userRealtiesIds: Set<Int>
}
