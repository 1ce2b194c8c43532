/*
 * Decodes a layout card with an optional price, area, unit and building; apartmentId is computed
 * from id and is never read from or written to the wire.
 */
package com.jalvomex.domain.model.layout

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.building.BaseBuilding
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * prices_visible and layouts_visible are required flags, so a payload missing either one fails
 * decoding; price may still be null on its own.
 */
@Serializable
data class Layout(
    @SerialName("layout_id")
    val id: Int,
    val image: Image,
    val price: Int?,
    val area: Double?,
    @SerialName("prices_visible")
    val isPricesVisible: Boolean,
    @SerialName("layouts_visible")
    val isLayoutsVisible: Boolean,
    val unit: BaseLayoutGroup?,
    val building: BaseBuilding?,
) {
    /**
     * A layout is a primary-market apartment, so favorites and the apartment screen take it by
     * this id.
     */
    @Transient
    val apartmentId = ApartmentId(id, ApartmentType.PRIMARY_MARKET)
}
