package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние отфильтрованных объектов
 */
interface FilteredRealtiesState : JalvomexMapStateField {

    /**
     * Отфильтрованные объекты
     */
    val filteredRealties: List<Int>?
}
