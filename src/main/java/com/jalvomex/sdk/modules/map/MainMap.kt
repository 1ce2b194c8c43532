package com.jalvomex.sdk.modules.map

import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.layer.poi.POI3DLayer
import com.jalvomex.sdk.map.jalvomex.layer.realty.RealtyMarkerUserLayer
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.jalvomex.state.project.SelectedBuilding3DModel
import com.jalvomex.sdk.modules.map.layer.MainMapProject3DModelLayer
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import kotlin.properties.ReadWriteProperty
import kotlinx.coroutines.CoroutineScope

public class MainMap : BaseJalvomexMap<MainMapState>() {

    /**
     * These lateinit sources and layers must be assigned before first use; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var jalvomexTileSource: JalvomexTileSource
    private lateinit var openmaptilesSource: OpenMapTilesSource
    lateinit var localSelectedBuilding3DModelSource: LocalSelectedBuilding3DModelSource
    lateinit var localUserRealtiesSource: LocalUserRealtyPointsSource
    private lateinit var poi3DModelLayer: POI3DLayer
    private lateinit var project3DModelLayer: MainMapProject3DModelLayer
    private lateinit var realtyMarkerUserLayer: RealtyMarkerUserLayer<MainMapState>
    private val appConfig: AppConfig
    private val appState: AppState
    private val appFeaturesService: AppFeaturesService
    private val debugService: DebugService
    private val coroutineScope: CoroutineScope
    private val state: MainMapState

    /**
     * Each delegate's value type is nullable, so null is a valid stored value and every reader
     * must handle it.
     */
    private val selectedBuildingIdDelegate: ReadWriteProperty<MainMap, Int?>
    private val selectedBuilding3DModelDelegate: ReadWriteProperty<MainMap, SelectedBuilding3DModel?>
    /**
     * Filtered and selected IDs are Lists, which keep order and allow duplicates, while visited
     * and user-realty IDs are Sets, which hold each ID at most once.
     */
    private val filteredBuildingIdsDelegate: ReadWriteProperty<MainMap, List<Int>?>
    private val favoriteBuildingsIdsDelegate: ReadWriteProperty<MainMap, List<Int>?>
    private val visitedBuildingsIdsDelegate: ReadWriteProperty<MainMap, Set<Int>?>
    private val buildingsIdsWithUserRealtyStateDelegate: ReadWriteProperty<MainMap, Set<Int>?>
    /**
     * OSM house IDs are Long, unlike the Int building, house and realty IDs, so the two kinds of
     * ID must not be mixed or narrowed into each other.
     */
    private val selectedOSMHouseIdDelegate: ReadWriteProperty<MainMap, Long?>
    private val filteredOSMHousesIdsDelegate: ReadWriteProperty<MainMap, List<Long>?>
    private val visitedOSMHousesIdsDelegate: ReadWriteProperty<MainMap, Set<Long>?>
    private val selectedHousesIdsDelegate: ReadWriteProperty<MainMap, List<Int>?>
    private val filteredProjectHousesIdsDelegate: ReadWriteProperty<MainMap, List<Int>?>
    private val filteredRealtyIdsDelegate: ReadWriteProperty<MainMap, List<Int>?>
    private val selectedRealtyIdDelegate: ReadWriteProperty<MainMap, Int?>
    private val visitedRealtiesIdsDelegate: ReadWriteProperty<MainMap, Set<Int>?>
    private val userRealtiesIdsDelegate: ReadWriteProperty<MainMap, Set<Int>?>
}
