/*
 * Drives the location section of a realty form: city choice, address autocomplete and map taps
 * that pick a point. Each path writes the chosen city, address, building, house and coordinates
 * into the shared form state. It sets the selected building and house on the map and sends a sync
 * event after each change. Map camera moves go out through a conflated task channel. Picked
 * coordinates go through a debounced channel whose result is later resolved against the rendered
 * map by performMapCoordinatesChange. That resolution picks a building, house, non-residential
 * house, OSM house or plain reverse-geocoded address, in that order of priority.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.GeocodingResult
import com.jalvomex.domain.model.geo.MapCamera
import com.jalvomex.domain.model.locale.Locales
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.getFormattedAddress
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.sdk.map.MapPoint
import com.jalvomex.sdk.map.jalvomex.feature.HouseFeatureKeys
import com.jalvomex.sdk.map.jalvomex.layer.JalvomexMapLayerIdentifier
import com.jalvomex.sdk.map.jalvomex.snapshot.JalvomexSnapshotCameraBuilder
import com.jalvomex.sdk.map.mapbox.MapboxMapView
import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.realtyform.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.GeoRepository
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import ua.obnodex.turfkmp.core.LngLatDefinable

/**
 * Holds no state of its own beyond the two channels. Form data lives in state and selection lives
 * in map, so every method here reads and writes those shared objects.
 */
internal class RealtyFormLocationController(
    override val state: RealtyFormState,
    override val analytics: RealtyFormAnalytics,
    private val features: RealtyFormFeatures,
    private val map: RealtyFormMap,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val synchronizer: RealtyFormSynchronizer,
    private val coroutineScope: CoroutineScope,
    internal val mainCoroutineScope: CoroutineScope,
) : JalvomexSnapshotCameraBuilder, RealtyFormShowFieldErrorUseCase {
    /**
     * Coordinates must stay unchanged for this long before they are resolved. For example, calls
     * at 0, 100 and 250 ms emit only the 250 ms value, at 550 ms.
     */
    private val coordinatesUpdateDebounceDuration = 300.milliseconds

    /**
     * Conflated, so a camera task that has not been collected yet is replaced by the next one.
     * Only the newest camera move is ever applied.
     */
    internal val mapCameraTaskChannel = Channel<MapCameraTask>(Channel.CONFLATED)
    /**
     * Holds up to 20 values and drops the oldest when full, so trySend never suspends or fails
     * while the channel is open. The debounce below keeps only the newest value anyway.
     */
    internal val mapCoordinatesChangeChannel = Channel<LngLatDefinable?>(20, BufferOverflow.DROP_OLDEST)

    /**
     * consumeAsFlow lets this flow be collected only once; a second collector throws.
     */
    val mapCameraChanges: Flow<MapCameraTask> = mapCameraTaskChannel.consumeAsFlow()

    // A null value only restarts the debounce window and is then dropped
    val mapCameraChangeResult: Flow<RealtyFormMapCameraChangeResult> =
        mapCoordinatesChangeChannel
            .consumeAsFlow()
            .debounce(coordinatesUpdateDebounceDuration)
            .filterNotNull()
            .mapLatest { coordinates ->
                // The result runs against the map view, because resolving a position needs
                // rendered features and viewport projection.
                LocationMapCameraChangeResult(this, coordinates)
            }

    /**
     * Because debounce keeps only the latest value, coordinates sent less than 300 ms before this
     * call are replaced by the null. filterNotNull then drops that null, so a later setCoordinates
     * is needed to get a result.
     */
    fun delayCoordinatesUpdate() {
        mapCoordinatesChangeChannel.trySend(null)
    }

    /**
     * Enqueues without suspending; resolution happens 300 ms after the last value, in
     * mapCameraChangeResult.
     */
    fun setCoordinates(coordinates: LngLatDefinable) {
        mapCoordinatesChangeChannel.trySend(coordinates)
    }

    /**
     * Does nothing when the id matches the current geoObjectId, so picking the same city again
     * keeps the entered address.
     */
    fun setCity(city: GeoObject) {
        if (city.id != state.formUpdate.geoObjectId) {
            state.city = city
            state.formUpdate.geoObjectId = city.id
            // A new city makes the old address, point and house meaningless, so they are cleared
            // before the building data.
            state.formUpdate.address = null
            state.formUpdate.coordinates = null
            state.formUpdate.houseId = null
            state.cityField.value = InputFieldState.Filled(city.name)
            state.addressField.value = InputFieldState.Empty()

            // clearBuilding sends its own sync event, so choosing a city syncs twice: once here
            // and once below after the camera task is queued.
            clearBuilding()
            setDefaultGeoObjectCamera(city, animated = true)

            synchronizer.sendFormSyncEvent()
        }
    }

    /**
     * A non-null result is processed in a coroutine, and any exception inside it ends up in
     * formEditError. A null result clears the address and building synchronously.
     */
    fun setAddress(autocompleteResult: GeocodingAutocompleteResult?) {
        if (autocompleteResult != null) {
            coroutineScope.launch {
                val result = runCatching {
                    val address = when (autocompleteResult) {
                        is GeocodingAutocompleteResult.Address -> {
                            // The camera is set only after the form state is written. If the
                            // camera lookup throws, the field update and sync below are skipped,
                            // but the form state keeps the new values.
                            processAddressAutocompleteResult(autocompleteResult).also {
                                setAddressMapCamera(autocompleteResult.data)
                            }
                        }

                        is GeocodingAutocompleteResult.Building -> {
                            processBuildingAutocompleteResult(autocompleteResult).also {
                                setBuildingMapCamera(autocompleteResult.data)
                            }
                        }
                    }

                    // address can be null, for example for a blank autocomplete address, which
                    // leaves a Filled field with no input.
                    state.addressField.value = InputFieldState.Filled(
                        input = address
                    )

                    synchronizer.sendFormSyncEvent()
                }

                if (result.isFailure) {
                    state.formEditError.value = result.appError()
                }
            }
        } else {
            state.formUpdate.address = null
            state.formUpdate.houseId = null
            state.addressField.value = InputFieldState.Empty()

            clearBuilding()
            synchronizer.sendFormSyncEvent()
        }
    }

    /**
     * Clears any building first, so a building chosen earlier does not stay attached to a plain
     * address.
     */
    private suspend fun processAddressAutocompleteResult(
        result: GeocodingAutocompleteResult.Address,
    ): RealtyFormAddressInput? {
        clearBuilding()

        // A blank address is stored as null, and the method then returns null as well.
        val address = result.data.address.takeIf { it.isNotBlank() }
        val houseId = result.data.houseId
        val coordinates = result.data.coordinates

        state.formUpdate.address = address
        state.formUpdate.houseId = houseId
        state.formUpdate.coordinates = coordinates

        // Highlights the house on the map, or removes the highlight when houseId is null.
        map.selectedHouseId = houseId

        return if (!address.isNullOrBlank()) {
            RealtyFormAddressInput.create(result)
        } else {
            null
        }
    }

    /**
     * Only the first house of the building is used. If the building has no houses, house id and
     * coordinates become null, but buildingId and buildingName are still set.
     */
    private suspend fun processBuildingAutocompleteResult(
        building: GeocodingAutocompleteResult.Building,
    ): RealtyFormAddressInput? {
        val buildingId = building.data.id
        state.buildingHouses = buildingRepository.getBuildingHouses(buildingId)

        val house = state.buildingHouses.firstOrNull()

        state.formUpdate.address = house.getFormattedAddress(building.data.address)
        state.formUpdate.buildingId = buildingId
        state.formUpdate.buildingName = building.data.name
        state.formUpdate.houseId = house?.id
        state.formUpdate.coordinates = house?.coordinates

        map.selectedHouseId = house?.id
        map.selectedBuildingId = building.data.id

        // Reads state.form, not formUpdate, for fallback values when the house has no year or
        // floor count.
        autofillBuildingAttributes(state.form, buildingId, house?.id)

        return RealtyFormAddressInput.create(building)
    }

    /**
     * Returns a suspend block to run with a MapboxMapView receiver. It projects the coordinates to
     * a screen point and queries the listed layers there, then applies the first branch that
     * matches. Any exception becomes a Failure instead of being thrown.
     */
    internal fun performMapCoordinatesChange(
        coordinates: LngLatDefinable,
    ): suspend MapboxMapView.() -> DataLoadingState<Unit> = {
        runCatching {
            val viewport = createMapViewport()

            val visibleFeatures = queryVisibleFeatures(
                point = viewport.project(coordinates).let { MapPoint(it.x, it.y) },
                layers = setOf(
                    JalvomexMapLayerIdentifier.PROJECT_CONTOUR_FILL.value,
                    JalvomexMapLayerIdentifier.HOUSE_PROJECT_3D.value,
                    JalvomexMapLayerIdentifier.LUN_HOUSE_SALE_3D.value,
                    JalvomexMapLayerIdentifier.JALVOMEX_HOUSE_SALE_3D.value,
                    JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D.value,
                    JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_RENT_3D.value
                )
            )

            // A building counts only if its feature has has3dHouses set to true; a missing flag
            // means false. For example, buildingId 12.0 with has3dHouses false is skipped and the
            // next feature is tried.
            val rawBuildingId = visibleFeatures.firstNotNullOfOrNull { renderedFeature ->
                renderedFeature.feature.getNumberAttribute("buildingId")?.toInt()?.takeIf {
                    renderedFeature.feature.getBooleanAttribute("has3dHouses") ?: false
                }
            }

            // This may be a different feature from the one that gave the building id; it is the
            // first feature carrying a houseId attribute.
            val house = visibleFeatures.firstOrNull {
                it.feature.hasAttribute("houseId")
            }

            val osmHouse = visibleFeatures.firstOrNull {
                it.feature.hasAttribute("osm_id")
            }

            // Non-residential houses are recognised by their layer, not by an attribute.
            val nonResidentialHouse = visibleFeatures.firstOrNull {
                it.layers.contains(JalvomexMapLayerIdentifier.HOUSE_NONRESIDENTIAL_3D.value)
            }

            // Picks the key used for house names below, with English as the fallback when no
            // locale is set.
            val language = geoRepository.locale.value ?: Locales.en

            // Stored before branching, so the tapped point is kept even if a later step fails.
            state.formUpdate.coordinates = coordinates

            // Building branch: a house from the map wins; otherwise the building's first house is
            // used.
            if (rawBuildingId != null) {
                val currentBuilding = state.addressField.value.input as? RealtyFormAddressInput.Building

                state.buildingHouses = buildingRepository.getBuildingHouses(rawBuildingId)

                val rawHouseId = if (house != null) {
                    house.feature.getNumberAttribute("houseId")?.toLong()
                } else {
                    state.buildingHouses.firstOrNull()?.id
                }

                // This is null when rawHouseId is not among the fetched houses, and the formatted
                // address is then built from that null house.
                val selectedHouse = state.buildingHouses.firstOrNull { it.id == rawHouseId }

                state.formUpdate.houseId = rawHouseId
                state.formUpdate.buildingId = rawBuildingId
                state.formUpdate.address = selectedHouse.getFormattedAddress(null)

                // Syncs before the getBuilding request, so the ids reach the synchronizer even if
                // that request fails.
                synchronizer.sendFormSyncEvent()

                map.selectedBuildingId = rawBuildingId
                map.selectedHouseId = rawHouseId

                val building = buildingRepository.getBuilding(rawBuildingId)

                val buildingName = building.name.takeIf { it.isNotBlank() }

                // The address field is rebuilt only for a new building. For the same building, it
                // is rebuilt only when the house differs from state.form's houseId, since
                // formUpdate.houseId was already overwritten above.
                if (currentBuilding == null || rawBuildingId != currentBuilding.buildingId) {
                    val formattedAddress = selectedHouse.getFormattedAddress(building.address)

                    state.addressField.value = InputFieldState.Filled(
                        input = RealtyFormAddressInput.Building(
                            buildingId = rawBuildingId,
                            buildingName = buildingName ?: formattedAddress ?: "",
                            buildingAddress = formattedAddress.takeIf { buildingName != null },
                            buildingImage = building.images.firstOrNull()
                        ),
                    )

                    // Building data goes first and the map feature second, so the feature's floor
                    // count and ceiling height override the house list values.
                    autofillBuildingAttributes(state.form, rawBuildingId, rawHouseId)

                    if (house != null) {
                        autofillHouseAttributesFromMap(house.feature)
                    }
                } else {
                    val formattedAddress = selectedHouse.getFormattedAddress(currentBuilding.buildingAddress)

                    if (rawHouseId != null &&
                        rawHouseId != state.form?.houseId
                    ) {
                        state.addressField.value = InputFieldState.Filled(
                            input = currentBuilding.copy(
                                buildingName = buildingName ?: formattedAddress ?: "",
                                buildingAddress = formattedAddress.takeIf { buildingName != null }
                            ),
                        )

                        autofillBuildingAttributes(state.form, rawBuildingId, rawHouseId)

                        if (house != null) {
                            autofillHouseAttributesFromMap(house.feature)
                        }
                    }
                }
            } else if (house != null) {
                // clearBuilding resets houseId, which is then set again from the feature just
                // below.
                clearBuilding()

                val rawHouseId = house.feature.getNumberAttribute("houseId")?.toLong()

                if (rawHouseId != null) {
                    // The feature's localized name serves as the address. A blank name leaves the
                    // field Filled with no input.
                    val name = house.feature.getStringAttribute(HouseFeatureKeys.name(language))

                    state.formUpdate.houseId = rawHouseId
                    state.formUpdate.address = name

                    synchronizer.sendFormSyncEvent()

                    map.selectedBuildingId = null
                    map.selectedHouseId = rawHouseId

                    state.addressField.value = InputFieldState.Filled(
                        input = name.takeIf { !it.isNullOrBlank() }?.let {
                            RealtyFormAddressInput.Address(it, isHouseSelected = true)
                        },
                    )

                    autofillHouseAttributesFromMap(house.feature)
                }
            } else if (nonResidentialHouse != null && state.isHouseSelectionRequired) {
                clearBuilding()

                // Street and house number from the map, otherwise the reverse-geocoded address
                val streetAddress = nonResidentialHouse.let { renderedFeature ->
                    val street = renderedFeature.feature.getStringAttribute("street")
                    val houseNumber = renderedFeature.feature.getStringAttribute("housenumber")

                    // Both parts are needed. For example, street present but housenumber blank
                    // makes the address come from reverse geocoding.
                    if (street.isNullOrBlank() || houseNumber.isNullOrBlank()) {
                        geoRepository.reverseGeocoding(coordinates)
                            .firstOrNull()
                            ?.address
                    } else {
                        "$street $houseNumber"
                    }
                }

                val addressInput = streetAddress
                    .takeIf { !it.isNullOrBlank() }
                    ?.let { RealtyFormAddressInput.Address(it, isHouseSelected = false) }

                // Shows the address as an error instead of storing it, so formUpdate.address keeps
                // its old value while houseId has been cleared.
                showFieldError(
                    fieldState = state.addressField,
                    input = addressInput,
                    errorId = RealtyFormFieldErrorId.SELECTED_HOUSE_IS_NOT_RESIDENTIAL,
                    fieldNameTag = Analytics.ErrorField.LOCATION,
                )
                synchronizer.sendFormSyncEvent()
            } else if (features.isOSMHousesHandlingEnabled && osmHouse != null) {
                clearBuilding()

                val osmId = osmHouse.feature.getNumberAttribute("osm_id")?.toLong()

                if (osmId != null) {
                    val address = geoRepository.reverseGeocoding(coordinates)
                        .firstOrNull()
                        ?.address

                    state.formUpdate.osmHouseId = osmId
                    state.formUpdate.houseId = null
                    state.formUpdate.address = address

                    synchronizer.sendFormSyncEvent()

                    map.selectedBuildingId = null
                    // The OSM id is highlighted through the same selectedHouseId property used for
                    // regular houses.
                    map.selectedHouseId = osmId

                    state.addressField.value = InputFieldState.Filled(
                        input = address.takeIf { !it.isNullOrBlank() }?.let {
                            RealtyFormAddressInput.Address(it, isHouseSelected = true)
                        },
                    )

                    autofillHouseAttributesFromMap(osmHouse.feature)
                }
            } else {
                // Last branch: no matching feature, so the address comes only from reverse
                // geocoding.
                clearBuilding()

                val geocodingResult = geoRepository.reverseGeocoding(coordinates)
                    .firstOrNull()

                val address = geocodingResult
                    ?.address
                    ?.takeIf { it.isNotBlank() }
                    ?.let { RealtyFormAddressInput.Address(it, isHouseSelected = false) }

                // When a house is required, a bare point is rejected with EMPTY_HOUSE. The
                // geocoded address is shown as the field input but not saved to formUpdate.
                if (state.isHouseSelectionRequired) {
                    showFieldError(
                        fieldState = state.addressField,
                        input = address,
                        errorId = RealtyFormFieldErrorId.EMPTY_HOUSE,
                        fieldNameTag = Analytics.ErrorField.LOCATION,
                    )
                    synchronizer.sendFormSyncEvent()
                } else {
                    // The raw geocoded address is stored, even when it is blank; only the
                    // displayed input filters out blank text.
                    state.formUpdate.address = geocodingResult?.address

                    synchronizer.sendFormSyncEvent()

                    state.addressField.value = InputFieldState.Filled(
                        input = address,
                    )
                }
            }
        }.let { result ->
            if (result.isFailure) {
                // Steps that ran before the failure stay applied, so formUpdate and map selection
                // can be partly updated.
                DataLoadingState.Failure(result.appError())
            } else {
                DataLoadingState.Success(Unit)
            }
        }
    }

    /**
     * Queues a camera at zoom 16 with the shared pitch. On the conflated channel, this replaces
     * any task not yet applied.
     */
    fun setDefaultCamera(
        coordinates: LngLatDefinable,
        animated: Boolean,
    ) {
        mapCameraTaskChannel.trySend(
            MapCameraTask.create(
                animated = animated,
                camera = MapCamera(
                    center = coordinates,
                    pitch = mapCameraPitch,
                    zoom = 16.0
                )
            )
        )
    }

    fun setDefaultGeoObjectCamera(
        geoObject: GeoObject,
        animated: Boolean,
    ) {
        coroutineScope.tryLaunchOrIgnore(DefaultGeoObjectCameraTask(geoObject, this, animated))
    }

    /**
     * Returns without moving the camera when no city is set. Coordinates come from the result or
     * else from a geocoding request scoped to the city. If both are missing, the error is caught
     * by setAddress and shown as formEditError.
     */
    private suspend fun setAddressMapCamera(geocodingResult: GeocodingResult) {
        val city = state.city ?: return

        val coordinates = geocodingResult.coordinates
            ?: geoRepository
                .geocoding(geocodingResult.externalId, geocodingResult.address, city.id)
                .coordinates
            ?: error("Coordinates should not be null")

        state.formUpdate.coordinates = coordinates

        // When the camera stops, the address position is resolved against the map.
        mapCameraTaskChannel.send(
            MapCameraTask(
                animated = true,
                cameraBuilder = AddressMapCameraTask(this, coordinates),
                taskAnimationCompletion = AddressMapCameraEndHandler(this, coordinates),
            ),
        )
    }

    /**
     * checkNotNull throws when either the geo or its coordinates are missing; setAddress turns
     * that into formEditError.
     */
    private suspend fun setBuildingMapCamera(buildingSearchResult: BuildingSearchResult) {
        val geo = geoRepository.getBuildingGeo(buildingSearchResult.id)
        val coordinates = checkNotNull(geo?.coordinates) { "Coordinates should not be null" }

        state.formUpdate.coordinates = coordinates

        mapCameraTaskChannel.send(
            MapCameraTask(
                animated = true,
                cameraBuilder = BuildingMapCameraTask(this, geo, coordinates),
            ),
        )
    }
    /**
     * With shouldSync true, this can send up to two sync events, one for the floor count and one
     * for the ceiling height.
     */
    fun autofillHouseAttributesFromMap(
        houseFeature: MapboxFeature,
        shouldSync: Boolean = true,
    ) {
        houseFeature.getNumberAttribute("floorCount")?.toInt()?.let { floorCount ->
            state.floorCountField.value = InputFieldState.Filled(floorCount.toString())
            state.formUpdate.floorCount = floorCount

            val floorNumber = state.formUpdate.floorNumber

            // A floor number above the new floor count is dropped and shown as an error. For
            // example, floor 12 with floorCount 9 clears the number and shows "12" with
            // FLOORS_NOT_MATCH.
            if (floorNumber != null && floorNumber > floorCount) {
                state.formUpdate.floorNumber = null

                showFieldError(
                    fieldState = state.floorNumberField,
                    input = floorNumber.toString(),
                    errorId = RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                    fieldNameTag = Analytics.ErrorField.ATTRIBUTES,
                )
            }

            if (shouldSync) {
                synchronizer.sendFormSyncEvent()
            }
        } ?: run {
            // Without a floor count on the feature, the field shows the value from state.form, or
            // nothing.
            state.floorCountField.value = InputFieldState.Filled(
                input = state.form?.floorCount?.toString(),
            )
        }

        houseFeature.getNumberAttribute("ceilHeight")?.let { ceilHeight ->
            state.ceilingHeightField.value = InputFieldState.Filled(ceilHeight.toString())
            // The attribute number is stored as read, with no conversion or range check.
            state.formUpdate.ceilingHeight = ceilHeight

            if (shouldSync) {
                synchronizer.sendFormSyncEvent()
            }
        }
    }

    /**
     * Uses the house matching houseId, or the building's first house. Without a buildingId, only
     * the floor count field is reset from the form; the construction year is left alone.
     */
    fun autofillBuildingAttributes(
        form: RealtyForm?,
        buildingId: Int?,
        houseId: Long?,
        shouldSync: Boolean = true,
    ) {
        if (buildingId != null) {
            val selectedHouse = state
                .buildingHouses
                .firstOrNull { it.id == houseId }
                ?: state.buildingHouses.firstOrNull()

            val yearOfBuilding = selectedHouse?.yearOfBuilding

            if (yearOfBuilding != null) {
                // Marked Autofilled, so clearBuilding can later tell this year came from the
                // building and empty it.
                state.constructionYearField.value = InputFieldState.Autofilled(
                    input = yearOfBuilding.toString(),
                )

                state.formUpdate.yearOfBuilding = yearOfBuilding

                if (shouldSync) {
                    synchronizer.sendFormSyncEvent()
                }
            } else {
                state.constructionYearField.value = InputFieldState.Filled(
                    input = form?.yearOfBuilding?.toString(),
                )
            }

            val floorCount = selectedHouse?.floorCount

            if (floorCount != null) {
                state.floorCountField.value = InputFieldState.Filled(
                    input = floorCount.toString(),
                )

                state.formUpdate.floorCount = floorCount

                val floorNumber = state.formUpdate.floorNumber

                // Same rule as for map attributes: a floor number above the building's floor count
                // is cleared and shown as an error.
                if (floorNumber != null && floorNumber > floorCount) {
                    state.formUpdate.floorNumber = null

                    showFieldError(
                        fieldState = state.floorNumberField,
                        input = floorNumber.toString(),
                        errorId = RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                        fieldNameTag = Analytics.ErrorField.ATTRIBUTES,
                    )
                }

                if (shouldSync) {
                    synchronizer.sendFormSyncEvent()
                }
            } else {
                state.floorCountField.value = InputFieldState.Filled(
                    input = form?.floorCount?.toString(),
                )
            }
        } else {
            state.floorCountField.value = InputFieldState.Filled(
                input = form?.floorCount?.toString(),
            )
        }
    }

    /**
     * Finds the selected house before emptying the list, because the field cleanup at the end
     * depends on that house's data.
     */
    fun clearBuilding() {
        val selectedHouse = state.buildingHouses.firstOrNull {
            it.id == state.form?.houseId
        } ?: state.buildingHouses.firstOrNull()

        state.buildingHouses = emptyList()
        state.formUpdate.buildingId = null
        state.formUpdate.buildingName = null
        state.formUpdate.houseId = null

        // Always syncs, even when no building was selected.
        synchronizer.sendFormSyncEvent()

        map.selectedHouseId = null
        map.selectedBuildingId = null

        // Only an autofilled year is cleared; a year the user typed stays.
        if (state.constructionYearField.value is InputFieldState.Autofilled) {
            state.constructionYearField.value = InputFieldState.Empty()
        }

        // The floor count field is emptied only when the old house had a floor count, so a count
        // the user entered without a building is kept.
        if (selectedHouse?.floorCount != null) {
            state.floorCountField.value = InputFieldState.Empty()
        }
    }

    /**
     * Shared by the default camera and the camera task classes that receive this controller.
     */
    internal val mapCameraPitch: Double = 15.0
}
