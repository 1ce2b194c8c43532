package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.BaseJalvomexMap
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceFactory
import com.jalvomex.sdk.map.jalvomex.source.JalvomexMapSourceIdentifier
import com.jalvomex.sdk.map.jalvomex.source.JalvomexTileSource
import com.jalvomex.sdk.map.jalvomex.source.OpenMapTilesSource
import com.jalvomex.sdk.map.mapbox.source.MapboxGeoJsonSource
import com.jalvomex.sdk.map.mapbox.source.MapboxVectorSource
import com.jalvomex.sdk.map.state.EmptyMapState
import com.jalvomex.sdk.modules.map.source.LocalSelectedBuilding3DModelSource
import com.jalvomex.sdk.modules.map.source.LocalUserRealtyPointsSource

class MainMap internal constructor(
    private val appConfig: AppConfig,
    private val appState: AppState,
) : BaseJalvomexMap<MainMapState>() {

    private var openmaptilesSource: OpenMapTilesSource? = null

    /**
     * Each source is taken from the style when the style declares it, otherwise it is
     * created at runtime and added to the style. The open map tiles source is only
     * taken from the style and is skipped when missing.
     */
    override fun initializeMapSources(
        mapStyleType: MapStyleType,
        resources: JalvomexMapResources,
        sourceFactory: JalvomexMapSourceFactory,
    ) {
        // A missing country aborts the whole style setup, since the tile source URL placeholder is
        // built per country in the fallback branch below.
        val country: Country = appState.country.value
            ?: throw MapInvalidStyleException("Cannot initialize style without country")

        // tile source
        run {
            // Tile and open map tiles sources always use the empty state; only the two local
            // sources follow this map's state.
            val usedState = EmptyMapState.instance
            val identifier = JalvomexMapSourceIdentifier.JALVOMEX_TILE_SOURCE

            // The not-found case is turned into MapInvalidStyleException so that both "absent from
            // the style" and "rejected by the style" share the same fallback path.
            val source = try {
                // make or get
                val styleVectorSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val jalvomexSource = JalvomexTileSource(styleVectorSource as MapboxVectorSource)
                // set state to the source
                sourceFactory.mapboxStyle.updateSource(identifier, jalvomexSource.setState(usedState))
                jalvomexSource
            } catch (e: MapInvalidStyleException) {
                // Reached when the style does not declare the source or the declared one is not
                // usable; the source is built from the product environment and country instead.
                val styleVectorSource = sourceFactory.mapboxSDK.sourceFactory.createVectorSource(
                    identifier.value,
                    JalvomexTileSource.getUrlPlaceholder(appConfig.productEnv, country)
                )
                val jalvomexSource = JalvomexTileSource(styleVectorSource as MapboxVectorSource)
                // set default state inside of provided lambda to the source
                jalvomexSource.setState(usedState).invoke(styleVectorSource)
                // ON SUCCESS, MUST add source to the style manually
                sourceFactory.mapboxStyle.addSource(styleVectorSource)
                jalvomexSource
            }

            // Every registered source goes into sources in this fixed order: tile, user realties,
            // selected building 3D model, then open map tiles when present.
            sources.add(source)
            jalvomexTileSource = source
        }

        // user realties source
        run {
            // The local sources are seeded with the map's current state so their data matches it
            // from the first frame.
            val usedState = state
            val identifier = JalvomexMapSourceIdentifier.LOCAL_USER_REALTY_POINTS_SOURCE

            val source = try {
                val styleGeoJsonSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val localSource = LocalUserRealtyPointsSource(styleGeoJsonSource as MapboxGeoJsonSource)
                sourceFactory.mapboxStyle.updateSource(identifier, localSource.setState(usedState))
                localSource
            } catch (e: MapInvalidStyleException) {
                val styleGeoJsonSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(identifier.value)
                val localSource = LocalUserRealtyPointsSource(styleGeoJsonSource as MapboxGeoJsonSource)
                localSource.setState(usedState).invoke(styleGeoJsonSource)

                sourceFactory.mapboxStyle.addSource(styleGeoJsonSource)
                localSource
            }

            sources.add(source)
            localUserRealtiesSource = source
        }

        // selected building 3d model source
        run {
            val usedState = state
            val identifier = JalvomexMapSourceIdentifier.LOCAL_SELECTED_BUILDING_3D_MODEL_SOURCE

            val source = try {
                val styleGeoJsonSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val localSource =
                    LocalSelectedBuilding3DModelSource(styleGeoJsonSource as MapboxGeoJsonSource, mapboxSDK.featureFactory)
                sourceFactory.mapboxStyle.updateSource(identifier, localSource.setState(usedState))
                localSource
            } catch (e: MapInvalidStyleException) {
                val styleGeoJsonSource = sourceFactory.mapboxSDK.sourceFactory.createGeoJsonSource(identifier.value)
                val localSource =
                    LocalSelectedBuilding3DModelSource(styleGeoJsonSource as MapboxGeoJsonSource, mapboxSDK.featureFactory)
                localSource.setState(usedState).invoke(styleGeoJsonSource)

                sourceFactory.mapboxStyle.addSource(styleGeoJsonSource)
                localSource
            }

            sources.add(source)
            localSelectedBuilding3DModelSource = source
        }

        // open map tiles source
        val omtSource = run {
            val usedState = EmptyMapState.instance
            val identifier = JalvomexMapSourceIdentifier.OPEN_MAP_TILES_SOURCE

            // Unlike the other sources, there is no runtime fallback here: a style without this
            // source leaves openmaptilesSource null and only logs a warning.
            try {
                // make or get
                val styleVectorSource = sourceFactory.mapboxStyle.findSource(identifier.value)
                    ?: throw MapInvalidStyleException("Cannot create RemoteMapSource ${identifier.value}")
                val jalvomexSource = OpenMapTilesSource(styleVectorSource as MapboxVectorSource)
                // set state to the source
                sourceFactory.mapboxStyle.updateSource(identifier, jalvomexSource.setState(usedState))
                jalvomexSource
            } catch (e: MapInvalidStyleException) {
                sourceFactory.logWarn("Cannot create remote source ${identifier.value}")
                null
            }
        }

        // Only an existing source is registered, so sources never holds a null entry.
        if (omtSource != null) {
            sources.add(omtSource)
        }
        openmaptilesSource = omtSource
    }
}
