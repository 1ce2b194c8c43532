package com.jalvomex.domain.model.building

import android.os.Parcelable
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A fly-over video of a building with its cover picture; date may be missing.
 */
@Parcelize
@Serializable
data class BuildingAirflight(
    @SerialName("video_url")
    @Serializable(with = UrlSerializer::class)
    val videoUrl: String,
    @SerialName("cover_url")
    @Serializable(with = UrlSerializer::class)
    val coverUrl: String,
    @Serializable(with = IsoDateTimeSerializer::class)
    val date: Date?,
    @SerialName("is_reverted")
    val isReverted: Boolean,
) : Parcelable
