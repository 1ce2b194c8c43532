package com.jalvomex.domain.model.developer

import android.os.Parcelable
import com.jalvomex.domain.model.UrlSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A developer as listed on a building.
 */
@Parcelize
@Serializable
data class BaseDeveloper(
    @SerialName("developer_id")
    val id: Int,
    val name: String,
    @SerialName("image_url")
    @Serializable(with = UrlSerializer::class)
    val imageUrl: String? = null,
) : Parcelable
