/*
 * Models one apartment house that can be decoded from JSON using snake_case keys such as house_id
 * and end_year, and can be written to an Android Parcel.
 */
package com.jalvomex.domain.model.apartment

import android.os.Parcelable
import com.jalvomex.domain.model.construction.ConstructionFinishState
import com.jalvomex.domain.model.construction.ConstructionStatus
import com.jalvomex.domain.model.construction.ConstructionStatusFallbackSerializer
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The two status fields are read through their named fallback serializers rather than the default
 * ones. endYear and endQuarter are nullable and fill in ConstructionFinishState. floorCount is
 * also nullable.
 */
@Parcelize
@Serializable
data class ApartmentHouse(
    @SerialName("house_id")
    val id: Long,
    val name: String,
    @SerialName("construction_status")
    @Serializable(ConstructionStatusFallbackSerializer::class)
    val constructionStatus: ConstructionStatus,
    @SerialName("sales_status")
    @Serializable(DeveloperOfferFallbackSerializer::class)
    val salesStatus: DeveloperOffer,
    @SerialName("floor_count")
    val floorCount: Int?,
    @SerialName("end_year")
    override val endYear: Int?,
    @SerialName("end_quarter")
    override val endQuarter: Int?
) : ConstructionFinishState, Parcelable
