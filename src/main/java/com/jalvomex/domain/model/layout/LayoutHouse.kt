/*
 * Describes a house with an optional planned completion quarter and year, serializable from JSON
 * and parcelable between Android components.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcelable
import com.jalvomex.domain.model.construction.ConstructionFinishState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both end fields default to null when their JSON keys are missing, and they implement
 * ConstructionFinishState's members.
 */
@Deprecated("Replaced by ApartmentHouse")
@Parcelize
@Serializable
data class LayoutHouse(
    @SerialName("house_id")
    val id: Int,
    @SerialName("house_name")
    val name: String,
    @SerialName("end_quarter")
    override val endQuarter: Int? = null,
    @SerialName("end_year")
    override val endYear: Int? = null,
) : ConstructionFinishState, Parcelable
