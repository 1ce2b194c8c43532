/*
 * Returns the stored geo filter, or else one built from the current country's default city.
 */
package com.jalvomex.sdk.modules.filter.usecase

import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository

interface GetGeoFilterOrDefaultUseCase {

    val filterRepository: FilterRepository
    val geoRepository: GeoRepository

    fun getGeoFilterOrDefault(): GeoFilter {
        return filterRepository.geoFilter.value ?: run {
            // If there is no stored geo filter and no known country, this throws
            // IllegalStateException, so call it only once a country is known.
            val country = geoRepository.country.value
            (country?.let { GeoFilter(it.defaultCityId) }) ?: throw IllegalStateException(
                "Cannot create default GeoFilter without country"
            )
        }
    }

}
