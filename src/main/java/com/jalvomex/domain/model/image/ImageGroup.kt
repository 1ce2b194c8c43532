/*
 * Bundles a keyed, named list of images that can be read from JSON fields group_key and group_name
 * and passed between Android components as a Parcelable.
 */
package com.jalvomex.domain.model.image

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ImageGroup(
    @SerialName("group_key")
    val key: String,
    @SerialName("group_name")
    val name: String,
    val images: List<Image>
) : Parcelable
