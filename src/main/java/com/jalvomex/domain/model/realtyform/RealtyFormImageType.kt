/*
 * Categories of realty form images, named by their JSON strings.
 */
package com.jalvomex.domain.model.realtyform

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RealtyFormImageType {
    @SerialName("object")
    OBJECT,

    @SerialName("building")
    BUILDING,

    @SerialName("layout")
    LAYOUT,

    /**
     * Without a SerialName this constant's serial name is its own name, "UNKNOWN";
     * RealtyFormImageTypeFallbackSerializer uses it as its default.
     */
    UNKNOWN,
}
