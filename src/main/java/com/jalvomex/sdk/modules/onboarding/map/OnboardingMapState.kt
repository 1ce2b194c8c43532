/*
 * Holds the onboarding map's state as one value that implements many map state interfaces, so code
 * typed against any one interface can read its part from this object. Buildings and realties use
 * Int ids, while OSM houses, selected houses, project houses and OSM intersections use Long ids.
 * Every field has a default, so an empty constructor call gives a full starting state with the
 * SALE offer type. Three fields are var and can be set in place; the others change only through
 * copy(). The filter lists are nullable and start as null, while the other collections start
 * empty, so a null filter and an empty filter are separate values.
 */
package com.jalvomex.sdk.modules.onboarding.map

import com.jalvomex.domain.model.ObjectOfferType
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
import com.jalvomex.sdk.map.jalvomex.state.realty.UserRealtiesState
import com.jalvomex.sdk.map.jalvomex.state.realty.VisitedRealtiesState

/**
 * As a data class, equality, hashCode and copy() cover every constructor field, the three var
 * fields included. Setting one of those fields in place changes how the instance compares, and
 * copy() carries over their current values.
 */
data class OnboardingMapState(
    override val filteredBuildingsIds: List<Int>? = null,
    override val selectedBuildingId: Int? = null,
    override val favoriteBuildingsIds: List<Int> = emptyList(),
    override val visitedBuildingsIds: Set<Int> = emptySet(),
    override val buildingsIdsWithUserRealtyState: Set<Int> = emptySet(),
    override val filteredOSMHousesIds: List<Long>? = null,
    override val selectedOSMHouseId: Long? = null,
    override val visitedOSMHousesIds: Set<Long> = emptySet(),
    override val selectedHousesIds: List<Long> = emptyList(),
    override var filteredProjectHousesIds: List<Long>? = null,
    override val filteredRealties: List<Int>? = null,
    override val selectedRealtyId: Int? = null,
    override val visitedRealtiesIds: Set<Int> = emptySet(),
    override val userRealtiesIds: Set<Int> = emptySet(),
    override var highlightedGeoObjectId: Int? = null,
    override val objectOfferType: ObjectOfferType = ObjectOfferType.SALE,
    override var selected3DModel: SelectedBuilding3DModel? = null,
    override val osmIntersectsIds: Set<Long> = emptySet(),
) : FilteredBuildingsState,
    FilteredProjectsHousesState,
    SelectedBuildingState,
    FavoriteBuildingsState,
    VisitedBuildingsState,
    BuildingsWithUserRealtyState,
    FilteredOSMHousesState,
    SelectedOSMHouseState,
    VisitedOSMHousesState,
    SelectedHousesState,
    FilteredRealtiesState,
    SelectedRealtyState,
    VisitedRealtiesState,
    UserRealtiesState,
    HighlightedGeoState,
    ObjectOfferTypeState,
    SelectedBuilding3DModelPointState,
    Osm3dPoiState
