/*
 * Pairs a query string with a building and an optional city.
 */
package com.jalvomex.sdk.usecase

import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.geo.GeoObject

data class BuildingSearchResult(val query: String, val building: Building, val city: GeoObject?)
