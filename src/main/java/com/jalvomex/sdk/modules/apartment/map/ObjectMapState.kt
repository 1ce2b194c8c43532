/*
 * Holds the map state of the apartment module in a single object that implements many state
 * interfaces, one per concern, covering buildings, OSM houses, realty, offer type and 3D model
 * selection. Because one instance implements every interface, it can be handed to code that
 * expects any one of those state types, and each reads only its own property. Most properties are
 * var, so they can be changed in place on the same instance.
 */
package com.jalvomex.sdk.modules.apartment.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.house.HousesPointsState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState

/**
 * The defaults describe a blank state: empty point data, nothing selected, no 3D model, and an
 * offer type of SALE. The nullable filter lists use null, which their types keep apart from an
 * empty list. The favorite-building, visited-building, filtered-OSM-house and visited-OSM-house
 * properties are val, so they can be set only when the object is built.
 */
class ObjectMapState(
    override var housesPoints: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override var filteredBuildingsIds: List<Int>? = null,
    override var selectedBuildingId: Int? = null,
    override var selectedOSMHouseId: Long? = null,
    override var selectedHousesIds: List<Long> = emptyList(),
    override var filteredProjectHousesIds: List<Long>? = null,
    override var selectedRealtyId: Int? = null,
    override val favoriteBuildingsIds: List<Int> = emptyList(),
    override val visitedBuildingsIds: Set<Int> = emptySet(),
    override val filteredOSMHousesIds: List<Long>? = null,
    override val visitedOSMHousesIds: Set<Long> = emptySet(),
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override var selected3DModel: SelectedBuilding3DModel? = null,
    override var osmIntersectsIds: Set<Long> = emptySet(),
) : HousesPointsState, FilteredBuildingsState, SelectedBuildingState, SelectedHousesState,
    FavoriteBuildingsState, VisitedBuildingsState, SelectedOSMHouseState, FilteredOSMHousesState,
    FilteredProjectsHousesState, VisitedOSMHousesState, SelectedRealtyState, ObjectOfferTypeState,
    SelectedBuilding3DModelPointState, Osm3dPoiState
