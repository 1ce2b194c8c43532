package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние текущего выбранного РО
 */
interface SelectedRealtyState : JalvomexMapStateField {

    /**
     * ID выбранного РО.
     * `null` - в случае, если РО не выбран на карте
     */
    val selectedRealtyId: Int?
}
