package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.geojson.geometry.LngLatSerializer

/**
 * Домен модел дома ЖК
 *
 * @property id Идентификатор дома ЖК
 * @property name Наименование дома ЖК
 * @property address Адрес
 * @property coordinates Координаты расположения
 * @property yearOfBuilding Год постройки
 * @property floorCount Количество этажей
 */
@Serializable
data class RealtyFormHouse(
    @SerialName("house_id")
    val id: Long,
    val name: String?,
    val address: String?,
    @Serializable(with = LngLatSerializer::class)
    val coordinates: LngLatDefinable?,
    @SerialName("year_of_building")
    val yearOfBuilding: Int?,
    @SerialName("floor_count")
    val floorCount: Int?
)
