/*
 * Translates a building sort choice into sort_type and sort_order query parameters.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.building.BuildingSortType
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

/**
 * Add to [HttpRequestBuilder] params from [BuildingSortType]
 */
fun HttpRequestBuilder.addBuildingSortParameters(sortType: BuildingSortType) {
    // Each handled case adds exactly two parameters, for example AREA_ASC gives sort_type=area and
    // sort_order=ASC; values not listed reach the else branch and add no sort parameters at all.
    when (sortType) {
        BuildingSortType.PRICE_ASC -> {
            parameter("sort_type", "price")
            parameter("sort_order", "ASC")
        }

        BuildingSortType.PRICE_DESC -> {
            parameter("sort_type", "price")
            parameter("sort_order", "DESC")
        }

        // Date sorting always sends DESC, since no ascending date case is mapped.
        BuildingSortType.DATE -> {
            parameter("sort_type", "date")
            parameter("sort_order", "DESC")
        }

        BuildingSortType.AREA_ASC -> {
            parameter("sort_type", "area")
            parameter("sort_order", "ASC")
        }

        BuildingSortType.AREA_DESC -> {
            parameter("sort_type", "area")
            parameter("sort_order", "DESC")
        }

        else -> {
            // Other sort types add no parameters
        }
    }
}
