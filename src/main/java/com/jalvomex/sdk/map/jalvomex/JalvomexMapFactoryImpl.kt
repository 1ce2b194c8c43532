/*
 * Implements the map factory by holding the shared SDK services once and passing them into each
 * map controller's constructor. The no-argument methods wire services only, while the object and
 * project methods combine caller-supplied ids and locale with appConfig.productEnv and the debug
 * service. Each call constructs a new instance and nothing here keeps a reference to it, so the
 * caller owns the returned map.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.HouseGeo
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.map.mapbox.MapboxSDK
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.modules.building.map.ProjectMap
import com.jalvomex.sdk.modules.map.MainMap
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.service.AppFeaturesService
import com.jalvomex.sdk.service.debug.DebugService
import kotlinx.coroutines.CoroutineScope
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * All dependencies are fixed at construction; the coroutine scope is handed only to MainMap.
 */
class JalvomexMapFactoryImpl(
    private val mapboxSDK: MapboxSDK,
    private val appConfig: AppConfig,
    private val appState: AppState,
    private val geoRepository: GeoRepository,
    private val appFeaturesService: AppFeaturesService,
    private val debugService: DebugService,
    private val coroutineScope: CoroutineScope
) : JalvomexMapFactory {
    override fun createMainMap(): MainMap {
        return MainMap(
            mapboxSDK,
            appConfig,
            appState,
            appFeaturesService,
            debugService,
            coroutineScope
        )
    }

    override fun createRealtyFormMap(): RealtyFormMap {
        return RealtyFormMap(mapboxSDK, appState, appConfig)
    }

    override fun createOnboardingMap(): OnboardingMap {
        return OnboardingMap(mapboxSDK, geoRepository, appConfig)
    }

    override fun createObjectMap(
        buildingId: Int?,
        realtyId: Int?,
        osmHouseId: Long?,
        houseId: Long?,
        objectOfferType: ObjectOfferType,
        housesGeo: List<HouseGeo>?,
        coordinates: LngLatDefinable,
        country: Country,
        locale: Locale
    ): ObjectMap {
        // Arguments are positional and their order differs from this method's parameters: realtyId
        // goes after houseId. Keep this list aligned with ObjectMap's constructor when editing
        // either side.
        return ObjectMap(
            mapboxSDK,
            buildingId,
            osmHouseId,
            houseId,
            realtyId,
            objectOfferType,
            housesGeo,
            coordinates,
            country,
            locale,
            appConfig.productEnv,
            debugService
        )
    }

    override fun createProjectMap(
        buildingId: Int,
        objectOfferType: ObjectOfferType,
        country: Country,
        locale: Locale
    ): ProjectMap {
        // Only the environment value is passed, not the whole AppConfig; it is read from appConfig
        // when this method runs.
        return ProjectMap(
            mapboxSDK,
            buildingId,
            objectOfferType,
            country,
            locale,
            appConfig.productEnv,
            debugService
        )
    }

}
