/*
 * Builds the realty form's components from dependencies that are held once in the factory. Each
 * create call returns a new instance. Creation order follows the arguments: features first, then
 * state, then the synchronizer. The validator and the location, images and contacts controllers
 * take that synchronizer. The initializer comes last because it needs the location and contacts
 * controllers. Passing the same state and synchronizer to each call is what ties the components to
 * one form.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.modules.realtyform.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import kotlinx.coroutines.CoroutineScope

/**
 * coroutineScope goes to the synchronizer, the validator and the location and contacts
 * controllers, while mainCoroutineScope goes only to the location controller.
 */
internal class RealtyFormComponentsFactory(
    private val appConfig: AppConfig,
    private val analytics: RealtyFormAnalytics,
    private val filterRepository: FilterRepository,
    private val buildingRepository: BuildingRepository,
    private val geoRepository: GeoRepository,
    private val userRepository: UserRepository,
    private val appFeaturesService: AppFeaturesService,
    private val apiService: JalvomexApiService,
    private val coroutineScope: CoroutineScope,
    private val mainCoroutineScope: CoroutineScope
) {

    fun createFeatures() = RealtyFormFeatures(
        appConfig = appConfig,
        appFeaturesService = appFeaturesService
    )

    /**
     * Reads the current country and user values, and error throws IllegalStateException if either
     * is still null. Call this only after both repositories have loaded.
     */
    fun createState(features: RealtyFormFeatures): RealtyFormState {
        val country: Country = geoRepository.country.value
            ?: error("Country is null")
        val user: User = userRepository.user.value
            ?: error("User is null")
        return RealtyFormState(
            features = features,
            country = country,
            user = user
        )
    }

    /**
     * Returns a new synchronizer bound to the given state. The later create methods expect this
     * same instance.
     */
    fun createSynchronizer(
        state: RealtyFormState
    ) = RealtyFormSynchronizer(
        state = state,
        userRepository = userRepository,
        apiService = apiService,
        coroutineScope = coroutineScope
    )

    /**
     * Needs the synchronizer created from the same state.
     */
    fun createValidator(
        state: RealtyFormState,
        features: RealtyFormFeatures,
        synchronizer: RealtyFormSynchronizer
    ) = RealtyFormValidator(
        state = state,
        analytics = analytics,
        features = features,
        synchronizer = synchronizer,
        coroutineScope = coroutineScope
    )

    /**
     * Takes already-built location and contacts controllers, so it must be created after both of
     * them.
     */
    fun createInitializer(
        state: RealtyFormState,
        features: RealtyFormFeatures,
        map: RealtyFormMap,
        locationController: RealtyFormLocationController,
        contactsController: RealtyFormContactsController
    ) = RealtyFormInitializer(
        state = state,
        features = features,
        map = map,
        analytics = analytics,
        locationController = locationController,
        contactsController = contactsController,
        filterRepository = filterRepository,
        geoRepository = geoRepository,
        buildingRepository = buildingRepository,
        apiService = apiService
    )

    /**
     * This is the only component given mainCoroutineScope, which LocationMapCameraChangeResult
     * later reads to run map view work.
     */
    fun createLocationController(
        state: RealtyFormState,
        features: RealtyFormFeatures,
        map: RealtyFormMap,
        synchronizer: RealtyFormSynchronizer
    ) = RealtyFormLocationController(
        state = state,
        analytics = analytics,
        features = features,
        map = map,
        geoRepository = geoRepository,
        buildingRepository = buildingRepository,
        synchronizer = synchronizer,
        coroutineScope = coroutineScope,
        mainCoroutineScope = mainCoroutineScope
    )

    /**
     * Unlike the other controllers, this one receives no analytics or coroutine scope, only the
     * API service.
     */
    fun createImagesController(
        state: RealtyFormState,
        synchronizer: RealtyFormSynchronizer
    ) = RealtyFormImagesController(
        state = state,
        synchronizer = synchronizer,
        apiService = apiService
    )

    /**
     * Gets the user repository alongside the synchronizer and the background scope.
     */
    fun createContactsController(
        state: RealtyFormState,
        synchronizer: RealtyFormSynchronizer
    ) = RealtyFormContactsController(
        state = state,
        analytics = analytics,
        userRepository = userRepository,
        synchronizer = synchronizer,
        coroutineScope = coroutineScope
    )

}
