/*
 * Holds optional lower and upper price bounds; empty has both null and is rebuilt on each access.
 */
package com.jalvomex.domain.model.price

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PriceRange(
    val min: Int?,
    val max: Int?
) : Parcelable {

    companion object {
        val empty get() = PriceRange(null, null)
    }
}
