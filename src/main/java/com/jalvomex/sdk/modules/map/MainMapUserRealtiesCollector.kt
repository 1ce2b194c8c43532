/*
 * Turns each emitted pair of user realties and offer type into main map state. Published realties
 * of that offer type that have no building and known coordinates become GeoJSON point features,
 * and the building ids of published realties of that type become a set. Both results and the
 * filtered list reach mainMap in one batchUpdateState call. Emissions that arrive before mainMap
 * is initialized are dropped, not queued.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.map.GeoJsonFeaturesSourceData
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.batchUpdateState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint

internal class MainMapUserRealtiesCollector(
    private val mainMap: MainMap,
    private val scope: CoroutineScope
) : FlowCollector<Pair<List<RealtyForm>, ObjectOfferType>> {
    override suspend fun emit(value: Pair<List<RealtyForm>, ObjectOfferType>) {
        val (realties, objectOfferType) = value

        if (mainMap.isInitialized) {
            // Realties with a buildingId are left out here and appear only through
            // buildingsIdsWithUserRealty below.
            val properSellingRealties = realties.filter {
                it.isPublished && it.buildingId == null && it.coordinates != null && it.objectOfferType == objectOfferType
            }

            try {
                val source = GeoJsonFeaturesSourceData(properSellingRealties.mapNotNull {
                    // Copied to a local so the null check smart-casts; the filter above has
                    // already removed null coordinates.
                    val coordinates = it.coordinates
                    if (coordinates != null) {
                        // Each point carries the realty id under the objectId property.
                        mainMap.mapboxSDK.featureFactory.createFeature(
                            geometry = GeoJsonPoint(coordinates),
                            properties = mapOf("objectId" to it.realtyId)
                        )
                    } else {
                        null
                    }
                })

                // This filter also keeps realties without coordinates, and the set drops repeats:
                // two realties in building 7 give {7}.
                val buildingsIdsWithUserRealty =
                    realties.filter { it.isPublished && it.objectOfferType == objectOfferType }
                        .mapNotNull { it.buildingId }.toSet()

                mainMap.batchUpdateState(
                    MainMapUserRealtiesUpdate(
                        userRealtiesOnMap = properSellingRealties,
                        userRealtiesGeoFeatures = source,
                        buildingsIdsWithUserRealty = buildingsIdsWithUserRealty,
                    )
                )
            } catch (throwable: Throwable) {
                // Any failure is logged so the collecting flow keeps running.
                scope.logError("Caught UserPublishedRealties update after collecting from appState $throwable")
            }
        }
    }
}
