package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class MainMap(
    private val appState: AppState,
    private val coroutineScope: CoroutineScope
) : BaseJalvomexMap<MainMapState>() {

    private fun subscribeToFavoritesChanges() {
        coroutineScope.launch {
            // Each emission replaces the whole favorite set on the map, and duplicate IDs collapse
            // into one.
            appState.favoriteBuildingsIds.collect { objectIds ->
                setFavoriteBuildingsIds(objectIds = objectIds.toSet())
            }
        }
    }

    private fun subscribeToUserRealtiesChanges() {
        coroutineScope.launch {
            // Re-emits whenever either the user's realties or the selected offer type changes, so
            // the shown IDs always match the current mode. The CHOOSE_BUILDINGS_ONLY key in the
            // pair is dropped when collected; only the ID list reaches the map.
            appState.userRealties.combine(
                flow = appState.objectOfferType,
                transform = { userRealties, objectOfferType ->
                    val rentIds = userRealties.filter {
                        it.objectOffer == ObjectOffer.OBJECT_OFFER_RENT
                    }.map { it.realtyId }
                    val saleIds = userRealties.filter {
                        it.objectOffer == ObjectOffer.OBJECT_OFFER_SALE
                    }.map { it.realtyId }
                    ObjectOfferType.CHOOSE_BUILDINGS_ONLY to when (objectOfferType) {
                        // GUEST_SALE shows the same sale listings as SALE. NEW_BUILDINGS and
                        // CHOOSE_BUILDINGS_ONLY show no user realties.
                        ObjectOfferType.SALE -> saleIds
                        ObjectOfferType.GUEST_SALE -> saleIds
                        ObjectOfferType.RENT -> rentIds
                        ObjectOfferType.NEW_BUILDINGS -> emptyList()
                        ObjectOfferType.CHOOSE_BUILDINGS_ONLY -> emptyList()
                    }
                }
            ).collect { (_, userRealtiesIdsToShow) ->
                setUserRealtyIds(userRealtiesIds = userRealtiesIdsToShow.toSet())
            }
        }
    }

    fun addBuildingToVisited(
        buildingId: Int
    ) {
        // Skipping an ID that is already present avoids a redundant state write and map update;
        // the map is only told when the set actually grows.
        if (appState.visitedBuildingsIds.value.contains(buildingId)) {
            return
        }

        appState.visitedBuildingsIds.value
            .let { it + buildingId }
            .also {
                // The app state is written before the map, so both hold the same set, e.g. {3}
                // plus 7 becomes {3, 7} in each.
                appState.visitedBuildingsIds.value = it
                setVisitedBuildingsIds(
                    visitedBuildingsIds = it
                )
            }
    }

    fun addBuildingHouseToVisited(
        houseId: Long
    ) {
        // Houses and OSM houses share visitedOSMHousesIds, so a Long ID marked here also counts as
        // visited for addOSMHouseToVisited.
        if (appState.visitedOSMHousesIds.value.contains(houseId)) {
            return
        }

        appState.visitedOSMHousesIds.value
            .let { it + houseId }
            .also {
                appState.visitedOSMHousesIds.value = it
                setVisitedOSMHousesIds(
                    visitedOSMHousesIds = it
                )
            }
    }

    fun addRealtyToVisited(
        realtyId: Int
    ) {
        if (appState.visitedRealtiesIds.value.contains(realtyId)) {
            return
        }

        appState.visitedRealtiesIds.value
            .let { it + realtyId }
            .also {
                appState.visitedRealtiesIds.value = it
                setVisitedRealtiesIds(
                    visitedRealtiesIds = it
                )
            }
    }

    fun addOSMHouseToVisited(
        osmId: Long
    ) {
        if (appState.visitedOSMHousesIds.value.contains(osmId)) {
            return
        }

        appState.visitedOSMHousesIds.value
            .let { it + osmId }
            .also {
                appState.visitedOSMHousesIds.value = it
                setVisitedOSMHousesIds(
                    visitedOSMHousesIds = it
                )
            }
    }
}
