package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние посещённых РО
 */
interface VisitedRealtiesState : JalvomexMapStateField {

    /**
     * ID посещённых РО
     */
    val visitedRealtiesIds: Set<Int>
}
