/*
 * Wraps a room tour preview image URL, read through UrlSerializer, for serialization and passing
 * between Android components as a Parcelable.
 */
package com.jalvomex.domain.model.apartment.roomtour

import android.os.Parcelable
import com.jalvomex.domain.model.UrlSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class RoomTourPreviewImage(
    @Serializable(with = UrlSerializer::class)
    val url: String,
) : Parcelable
