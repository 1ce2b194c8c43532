/*
 * Gathers the map's building, house, OSM house and offer-type state into one object that
 * implements every state interface listed, so the same instance can be passed to any layer whose
 * State type is bounded by one of them, such as a layer requiring SelectedBuildingState. Four
 * properties are var and can be changed in place: the selected building, the filtered building
 * ids, the filtered project-house ids and the offer type. The rest are val and fixed at
 * construction.
 */
package com.jalvomex.sdk.modules.building.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState

/**
 * The defaults give an empty state: no selected building or OSM house, empty id collections and
 * offer type SALE. Among the nullable filter lists, only filteredProjectHousesIds starts as null
 * rather than empty.
 */
public class ProjectMapState(
    override var selectedBuildingId: Int? = null,
    override var filteredBuildingsIds: List<Int>? = emptyList(),
    override val selectedHousesIds: List<Long> = emptyList(),
    override val favoriteBuildingsIds: List<Int> = emptyList(),
    override val visitedBuildingsIds: Set<Int> = emptySet(),
    override val buildingsIdsWithUserRealtyState: Set<Int> = emptySet(),
    override val filteredOSMHousesIds: List<Long>? = emptyList(),
    override val selectedOSMHouseId: Long? = null,
    override val visitedOSMHousesIds: Set<Long> = emptySet(),
    override var filteredProjectHousesIds: List<Long>? = null,
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override val osmIntersectsIds: Set<Long> = emptySet(),
) : FilteredBuildingsState,
    SelectedBuildingState,
    SelectedHousesState,
    FavoriteBuildingsState,
    VisitedBuildingsState,
    BuildingsWithUserRealtyState,
    SelectedOSMHouseState,
    FilteredOSMHousesState,
    VisitedOSMHousesState,
    FilteredProjectsHousesState,
    ObjectOfferTypeState,
    Osm3dPoiState
