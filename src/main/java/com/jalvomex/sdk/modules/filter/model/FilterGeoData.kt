package com.jalvomex.sdk.modules.filter.model

import com.jalvomex.domain.model.geo.GeoObject

/**
 * Геоданные: родительский геообъект и список геообъектов.
 */
data class FilterGeoData(
    val parentGeoObject: GeoObject?,
    val geoObjects: List<GeoObject>
)
