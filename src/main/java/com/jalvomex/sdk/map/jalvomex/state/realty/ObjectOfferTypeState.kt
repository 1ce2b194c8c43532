package com.jalvomex.sdk.map.jalvomex.state.realty

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.JalvomexMapStateField

/**
 * Отвечает за состояние типа объектов
 */
interface ObjectOfferTypeState : JalvomexMapStateField {

    /**
     * Тип объектов, находящийся на карте
     */
    val objectOfferType: ObjectOfferType
}
