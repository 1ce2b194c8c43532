/*
 * Defines the building model carried by apartments, which is both serialisable and parcelable, and
 * a mapping to it from the full Building.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.NamedBuilding
import com.jalvomex.domain.model.developer.BaseDeveloper
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The residential complex an apartment belongs to, as the apartment payloads carry it.
 */
@Parcelize
@Serializable
data class ApartmentBuilding(
    @SerialName("building_id")
    val id: Int,
    override val name: String,
    override val address: String?,
    val images: List<Image>,
    val developers: List<BaseDeveloper>,
) : NamedBuilding, Parcelable

/**
 * Copies the five fields one by one, so any field added to ApartmentBuilding must also be set
 * here.
 */
fun Building.toApartmentBuilding(): ApartmentBuilding = ApartmentBuilding(
    id = id,
    name = name,
    address = address,
    images = images,
    developers = developers,
)
