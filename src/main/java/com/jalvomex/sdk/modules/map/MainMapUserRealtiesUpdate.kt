/*
 * Holds a ready-made snapshot of the user's realties and, when invoked with a main map, writes it
 * into three map fields.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData

internal class MainMapUserRealtiesUpdate(
    private val userRealtiesOnMap: List<RealtyForm>,
    private val userRealtiesGeoFeatures: GeoJsonFeaturesSourceData,
    private val buildingsIdsWithUserRealty: Set<Int>
) : (MainMap) -> Unit {
    override fun invoke(mainMap: MainMap) {
        // Only the realty ids are kept, and the set drops duplicates, so forms with ids 5, 5 and 7
        // give {5, 7}.
        mainMap.userRealtiesIds = userRealtiesOnMap.map {
            it.realtyId
        }.toSet()
        // The geo features and building ids are assigned as given, with no check against the
        // realty list.
        mainMap.userRealtiesPoints = userRealtiesGeoFeatures
        mainMap.buildingsIdsWithUserRealtyState = buildingsIdsWithUserRealty
    }
}
