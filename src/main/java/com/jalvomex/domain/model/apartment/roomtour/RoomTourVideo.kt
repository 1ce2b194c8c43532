/*
 * Describes one room tour video: its URL, an optional name, a promo flag and a required nested
 * RoomTourPreviewImage, for serialization and Parcelable passing.
 */
package com.jalvomex.domain.model.apartment.roomtour

import android.os.Parcelable
import com.jalvomex.domain.model.UrlSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the keys is_promo and preview_image to the camel-case properties.
 */
@Parcelize
@Serializable
data class RoomTourVideo(
    @Serializable(with = UrlSerializer::class)
    val name: String?,

    @SerialName("is_promo")
    val isPromo: Boolean,

    @SerialName("preview_image")
    val previewImage: RoomTourPreviewImage,

    @Serializable(with = UrlSerializer::class)
    val url: String,
) : Parcelable
