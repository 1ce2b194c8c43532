/*
 * Holds the map state for the realty form as one data class that satisfies eight state interfaces
 * at once, so each map layer that requires one of those interfaces can read the same object. The
 * building, OSM house, visited and selected id fields are mutable vars that can be reassigned in
 * place, while objectOfferType and osmIntersectsIds are fixed at construction.
 */
package com.jalvomex.sdk.modules.realtyform.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState

/**
 * Filtered id lists default to null, whereas visited, selected and intersect collections default
 * to empty, and the offer type defaults to SALE.
 */
data class RealtyFormMapState(
    override var filteredBuildingsIds: List<Int>? = null,
    override var selectedBuildingId: Int? = null,
    override var filteredOSMHousesIds: List<Long>? = null,
    override var selectedOSMHouseId: Long? = null,
    override var visitedOSMHousesIds: Set<Long> = emptySet(),
    override var selectedHousesIds: List<Long> = emptyList(),
    override val objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override val osmIntersectsIds: Set<Long> = emptySet(),
) : FilteredBuildingsState, SelectedBuildingState, FilteredOSMHousesState, SelectedOSMHouseState,
    VisitedOSMHousesState, SelectedHousesState, ObjectOfferTypeState, Osm3dPoiState
