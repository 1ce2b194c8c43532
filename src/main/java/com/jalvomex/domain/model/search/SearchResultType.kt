/*
 * Lists search result kinds; serialization uses the lowercase names shown, not the constant names.
 */
package com.jalvomex.domain.model.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchResultType {
    @SerialName("building")
    BUILDING,

    @SerialName("developer")
    DEVELOPER,

    @SerialName("geo")
    GEO,
}
