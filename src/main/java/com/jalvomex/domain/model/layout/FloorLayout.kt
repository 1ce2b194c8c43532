/*
 * Wraps the picture of a floor layout, which is serialisable and parcelable.
 */
package com.jalvomex.domain.model.layout

import android.os.Parcelable
import com.jalvomex.domain.model.Image
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FloorLayout(
    val image: Image,
) : Parcelable
