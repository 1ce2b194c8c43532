/*
 * Gathers every map state field interface into one data class, so a single value can be passed
 * wherever any one field is expected.
 */
package com.jalvomex.sdk.map.jalvomex.state

import com.jalvomex.sdk.map.GeoJsonSourceData

data class JalvomexMapState(
    override val buildingContours: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override val buildingSections: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override val buildingPoints: GeoJsonSourceData = GeoJsonSourceData.Empty,
    override val filteredBuildingsIds: List<Int>? = null,
    override val filteredRealties: List<Int>? = null,
    override var selectedBuildingId: Int? = null,
    override var selectedSectionId: Int? = null,
    override var selectedRealtyId: Int? = null,
) : BuildingContoursState,
    BuildingSectionsState,
    BuildingPointsState,
    FilteredBuildingsState,
    FilteredRealtiesState,
    SelectedBuildingState,
    SelectedSectionState,
    SelectedRealtyState
