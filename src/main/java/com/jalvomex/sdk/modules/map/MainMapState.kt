/*
 * Collects the map screen's display state into one mutable object: filters, selections, visited
 * and favourite sets, the user's realties and their GeoJSON points, the highlighted geo object,
 * the offer type and OSM intersections. Each property overrides a member of one of the implemented
 * state interfaces, so code that needs only one concern can take this object as that interface.
 * Building, realty and geo object ids are Int, while OSM and house ids are Long. Every property is
 * a var, so holders of the same instance see changes in place.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.sdk.map.GeoJsonSourceData
import com.jalvomex.sdk.map.jalvomex.state.geo.HighlightedGeoState
import com.jalvomex.sdk.map.jalvomex.state.house.SelectedHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.FilteredOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.osm.Osm3dPoiState
import com.jalvomex.sdk.map.jalvomex.state.osm.SelectedOSMHouseState
import com.jalvomex.sdk.map.jalvomex.state.osm.VisitedOSMHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.BuildingsWithUserRealtyState
import com.jalvomex.sdk.map.jalvomex.state.project.FavoriteBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.project.FilteredProjectsHousesState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModelPointState
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuildingState
import com.jalvomex.sdk.map.jalvomex.state.project.VisitedBuildingsState
import com.jalvomex.sdk.map.jalvomex.state.realty.FilteredRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.ObjectOfferTypeState
import com.jalvomex.sdk.map.jalvomex.state.realty.SelectedRealtyState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesPointsState
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState

/**
 * Each property's type must match its interface declaration, or the override does not compile.
 * Because the data class derives equals and hashCode from these mutable vars, an instance's hash
 * changes after mutation, so keep it out of hash-based collections. copy() reuses the same list
 * and set references rather than copying them. A fresh instance starts with no selection and the
 * SALE offer type.
 */
data class MainMapState(
    override var filteredBuildingsIds: List<Int>? = null,
    override var selectedBuildingId: Int? = null,
    override var selected3DModel: SelectedBuilding3DModel? = null,
    override var favoriteBuildingsIds: List<Int> = listOf(),
    override var visitedBuildingsIds: Set<Int> = setOf(),
    override var buildingsIdsWithUserRealtyState: Set<Int> = setOf(),
    override var filteredOSMHousesIds: List<Long>? = null,
    override var selectedOSMHouseId: Long? = null,
    override var visitedOSMHousesIds: Set<Long> = setOf(),
    override var selectedHousesIds: List<Long> = listOf(),
    override var filteredProjectHousesIds: List<Long>? = listOf(),
    override var filteredRealties: List<Int>? = null,
    override var selectedRealtyId: Int? = null,
    override var visitedRealtiesIds: Set<Int> = setOf(),
    override var userRealtiesIds: Set<Int> = setOf(),
    override var userRealtiesPoints: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override var highlightedGeoObjectId: Int? = null,
    override var objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override var osmIntersectsIds: Set<Long> = setOf(),
) : FilteredBuildingsState, SelectedBuildingState, SelectedBuilding3DModelPointState,
    FavoriteBuildingsState, VisitedBuildingsState, BuildingsWithUserRealtyState, FilteredOSMHousesState,
    SelectedOSMHouseState, VisitedOSMHousesState, SelectedHousesState, FilteredProjectsHousesState,
    FilteredRealtiesState, SelectedRealtyState, VisitedRealtiesState, UserRealtiesState, UserRealtiesPointsState, HighlightedGeoState,
    ObjectOfferTypeState, Osm3dPoiState
