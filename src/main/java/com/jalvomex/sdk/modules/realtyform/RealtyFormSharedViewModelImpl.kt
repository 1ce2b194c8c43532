/*
 * Runs the view model behind a multi-step form for listing a property: the UI reads field state
 * flows and calls setters, and each setter parses the raw text or option position. If the input is
 * bad, the setter marks the field through showFieldError. Otherwise it writes both the visible
 * field state and the pending RealtyFormUpdate, then calls synchronizer.sendFormSyncEvent. Every
 * component is built on one shared RealtyFormState, so the validator and the location, contacts
 * and images controllers see the same values this class writes. Two background subscriptions start
 * at construction and live until deinitialize cancels them. Publishing validates required fields
 * before it saves, publishes and refreshes the user, while saving without posting only saves and
 * refreshes the user's realties.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.generated.Analytics.AddressSelectionType
import com.jalvomex.analytics.generated.Analytics.ErrorField
import com.jalvomex.analytics.generated.Analytics.SourceTag
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.error.ValidationError
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.extensions.tryLaunchOrIgnore
import com.jalvomex.domain.logger.logWarn
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.geo.MapStyleType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.map.exception.MapInvalidStyleException
import com.jalvomex.sdk.map.jalvomex.JalvomexMapFactory
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.apartment.usecase.SyncUserRealtiesUseCase
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.components.RealtyFormComponentsFactory
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import com.jalvomex.sdk.modules.user.usecase.SyncUserUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.UserRepository
import com.jalvomex.sdk.service.AppFeaturesService
import ua.obnodex.turfkmp.core.LngLatDefinable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Implements the shared form contract and also mixes in the user-sync, realty-sync and field-error
 * use cases, so syncUser, syncUserRealties and showFieldError are called below as plain member
 * functions.
 */
@Suppress("TooManyFunctions")
internal class RealtyFormSharedViewModelImpl(
    componentsFactory: RealtyFormComponentsFactory,
    userRepository: UserRepository,
    jalvomexMapFactory: JalvomexMapFactory,
    override val appState: AppState,
    override val apiService: JalvomexApiService,
    override val appFeaturesService: AppFeaturesService,
    override val analytics: RealtyFormAnalytics,
    private val coroutineScope: CoroutineScope,
) : RealtyFormSharedViewModel(),
    SyncUserUseCase,
    SyncUserRealtiesUseCase,
    RealtyFormShowFieldErrorUseCase {

    /**
     * Records how the address was last picked: SEARCH_SUGGESTION from setAddress, MAP from
     * setCoordinates, or null if neither was called. publishRealty passes it to the published
     * analytics event.
     */
    private var analyticsAddressSelectionType: AddressSelectionType? = null

    // Components
    private val realtyFormMap: RealtyFormMap = jalvomexMapFactory.createRealtyFormMap()
    /**
     * The factory calls run in declaration order because each one takes components built above it.
     * For example, the validator needs state, features and synchronizer, so moving a line above
     * its inputs would pass a not-yet-initialized property.
     */
    private val features: RealtyFormFeatures = componentsFactory.createFeatures()
    override val state: RealtyFormState = componentsFactory.createState(features)
    private val synchronizer = componentsFactory.createSynchronizer(state)
    private val validator = componentsFactory.createValidator(state, features, synchronizer)
    private val imagesController = componentsFactory.createImagesController(state, synchronizer)
    private val locationController = componentsFactory.createLocationController(state, features, realtyFormMap, synchronizer)
    private val contactsController = componentsFactory.createContactsController(state, synchronizer)
    /**
     * The initializer gets the map and the location and contacts controllers, so initializeForm
     * can drive all three from one call.
     */
    private val initializer = componentsFactory.createInitializer(
        state,
        features,
        realtyFormMap,
        locationController,
        contactsController,
    )

    /**
     * Stays true until a publish or a save-without-posting succeeds. After that, deinitialize no
     * longer sends the closed analytics event.
     */
    private var shouldSendCloseAnalytics: Boolean = true

    // Form state flows
    override val formProgress = state.formProgress.asStateFlow()
    override val formFailedSteps = state.formFailedSteps.asStateFlow()
    /**
     * Null values are dropped, so a collector only receives actual edit errors and publishing
     * states, never the empty starting value.
     */
    override val formEditErrors = state.formEditError.filterNotNull()
    override val formPublishingState = state.formPublishingState.filterNotNull()
    /**
     * These getters read the shared state on every access, so they reflect whatever the
     * initializer or a later save stored.
     */
    override val realtyFormId get() = state.realtyId
    override val form get() = state.form
    override val building get() = state.building
    override val isRealtyFormBetaEnabled
        get() = features.isRealtyFormBetaEnabled

    /**
     * Replacing the matches with "" keeps only the digits and dots, so "12 m²" becomes "12" and
     * "3.5" stays "3.5".
     */
    private val nonDigitsRegex: Regex by lazy(NonDigitsRegexFactory)

    /**
     * Delegates the whole form load to the initializer. A null realtyId is passed through
     * unchanged.
     */
    override fun initializeForm(
        realtyId: Int?,
        source: SourceTag,
    ) = initializer.initializeForm(realtyId, source)

    /**
     * An invalid style is only logged, which leaves the map uninitialized while the form keeps
     * working. Any other exception from initialize propagates to the caller.
     */
    override fun initializeMap(mapboxStyle: MapboxStyle, resources: JalvomexMapResources) {
        try {
            realtyFormMap.initialize(
                mapboxStyle = mapboxStyle,
                mapStyleType = MapStyleType.NORMAL,
                resources = resources,
            )
        } catch (e: MapInvalidStyleException) {
            logWarn("Cannot initialize RealtyFormMap", e)
        }
    }

    /**
     * Cancelling the supervisor job stops only the two subscriptions launched in init. Coroutines
     * started by publishRealty or clearForm run directly on coroutineScope and are not cancelled
     * here.
     */
    override fun deinitialize() {
        internalStateSubscriptionsJob.cancel()

        if (shouldSendCloseAnalytics) {
            analytics.sendClosedEvent()
        }
    }

    // region: State Subscriptions

    private val internalStateSubscriptionsJob: CompletableJob = SupervisorJob()

    /**
     * This block must stay below the internalStateSubscriptionsJob declaration. Property
     * initializers and init blocks run in source order, so placing it above would read the job
     * before it is assigned.
     */
    init {
        // Both subscriptions run under the same SupervisorJob, so a failure in one does not cancel
        // the other, and a single cancel in deinitialize stops both.
        coroutineScope.launch(internalStateSubscriptionsJob) {
            synchronizer.subscribeToSyncEvents()
        }
        coroutineScope.launch(internalStateSubscriptionsJob) {
            contactsController.subscribeToUserUpdates()
        }
    }

    // endregion

    // region: Steps

    override val offerTypeField = state.offerTypeField.asStateFlow()
    override val isOfferTypeFieldAvailable get() = features.isOfferTypeFieldAvailable
    override val offerTypeOptions
        get() = state.offerTypeOptions

    /**
     * An out-of-range or null position stores null both in the field and in the update. For
     * example, with 2 options, position 3 gives Filled(null) and offerType null.
     */
    override fun setOfferTypeOption(optionPosition: Int?) {
        val option = optionPosition?.let { offerTypeOptions.getOrNull(it) }
        state.offerTypeField.value = InputFieldState.Filled(optionPosition?.takeIf { option != null })
        state.formUpdate.offerType = option
        synchronizer.sendFormSyncEvent()
    }

    override val objectTypeField = state.objectTypeField.asStateFlow()
    override val objectTypeOptions
        get() = state.objectTypeOptions

    /**
     * A missing or out-of-range option falls back to RealtyForm.defaultObjectType. The chosen
     * property type is always reset to that object type's default, so any earlier property type
     * pick is discarded.
     */
    override fun setObjectTypeOption(optionPosition: Int?) {
        val option = optionPosition?.let { objectTypeOptions.getOrNull(it) }
        state.objectTypeField.value = InputFieldState.Filled(optionPosition?.takeIf { option != null })
        state.propertyTypeField.value = InputFieldState.Empty()

        val objectType = option ?: RealtyForm.defaultObjectType
        state.formUpdate.objectType = objectType
        state.formUpdate.propertyType = objectType.toPropertyType()

        // A house has no floor number. The floor number is cleared in both the field and the
        // update, the floor count text is re-wrapped as Filled, and the stored count is re-parsed
        // from it so the two stay in step.
        if (objectType == ObjectType.HOUSE) {
            state.floorNumberField.value = InputFieldState.Empty()
            state.floorCountField.value = InputFieldState.Filled(state.floorCountField.value.input.orEmpty())
            state.formUpdate.floorCount = state.floorCountField.value.input
                ?.replace(nonDigitsRegex, "")
                ?.toIntOrNull()
            state.formUpdate.floorNumber = null
        }

        // The address field is reset to Filled with its current text, unless it is already valid
        // and house selection is still required.
        if (!state.addressField.value.isValid() || !state.isHouseSelectionRequired) {
            state.addressField.value = InputFieldState.Filled(state.addressField.value.input)
        }

        synchronizer.sendFormSyncEvent()
    }

    override val cityField = state.cityField.asStateFlow()
    override val cityId: Int? get() = state.city?.id

    /**
     * City changes go entirely through the location controller, which owns the map camera and
     * address updates that follow.
     */
    override fun setCity(city: GeoObject) {
        locationController.setCity(city)
    }

    override val addressField = state.addressField.asStateFlow()
    override val mapCameraChanges = locationController.mapCameraChanges
    override val mapCameraChangeResult = locationController.mapCameraChangeResult

    /**
     * The selection type is set before delegating, even when autocompleteResult is null.
     */
    override fun setAddress(autocompleteResult: GeocodingAutocompleteResult?) {
        analyticsAddressSelectionType = AddressSelectionType.SEARCH_SUGGESTION
        locationController.setAddress(autocompleteResult)
    }

    override fun delayCoordinatesUpdate() {
        locationController.delayCoordinatesUpdate()
    }

    override fun setCoordinates(coordinates: LngLatDefinable) {
        analyticsAddressSelectionType = AddressSelectionType.MAP
        locationController.setCoordinates(coordinates)
    }

    override val constructionYearField = state.constructionYearField.asStateFlow()

    /**
     * Only the empty string clears the field. The text is not stripped like the other numeric
     * inputs, so input such as "1990 " fails toIntOrNull and shows INVALID_FIELD, while "1990"
     * stores 1990.
     */
    override fun setConstructionYear(yearInput: String) {
        if (yearInput.isEmpty()) {
            state.constructionYearField.value = InputFieldState.Empty()
            state.formUpdate.yearOfBuilding = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val year = yearInput.toIntOrNull()

        if (year == null) {
            showFieldError(
                fieldState = state.constructionYearField,
                input = yearInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.constructionYearField.value = InputFieldState.Filled(yearInput)
        state.formUpdate.yearOfBuilding = year

        synchronizer.sendFormSyncEvent()
    }

    override val floorNumberField = state.floorNumberField.asStateFlow()

    /**
     * Blank input, including spaces only, clears the floor number. A parse failure or a mismatch
     * with the stored floor count leaves formUpdate untouched and skips the sync.
     */
    override fun setFloorNumber(floorNumberInput: String) {
        if (floorNumberInput.isBlank()) {
            state.floorNumberField.value = InputFieldState.Empty()
            state.formUpdate.floorNumber = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val floorNumber = floorNumberInput.replace(nonDigitsRegex, "").toIntOrNull()

        if (floorNumber == null) {
            showFieldError(
                fieldState = state.floorNumberField,
                input = floorNumberInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        // The check uses the count already parsed into the update, not the count field text. For
        // example, a count of 5 and a floor number of 7 show FLOORS_NOT_MATCH on the floor number
        // field, while 5 and 5 pass.
        val floorCount = state.formUpdate.floorCount

        if (floorCount != null && floorNumber > floorCount) {
            showFieldError(
                fieldState = state.floorNumberField,
                input = floorNumberInput,
                errorId = RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.floorNumberField.value = InputFieldState.Filled(floorNumberInput)
        // The count field is rewritten from the stored number, so a count the user typed with
        // extra characters now shows only its digits, and a missing count becomes Filled(null).
        state.floorCountField.value = InputFieldState.Filled(floorCount?.toString())
        state.formUpdate.floorNumber = floorNumber

        synchronizer.sendFormSyncEvent()
    }

    override val floorCountField = state.floorCountField.asStateFlow()

    /**
     * Mirrors setFloorNumber with the roles swapped: the new count is checked against the stored
     * floor number. For example, a floor number of 7 and a count of 5 mark the count field with
     * FLOORS_NOT_MATCH.
     */
    override fun setFloorCount(floorCountInput: String) {
        if (floorCountInput.isEmpty()) {
            state.floorCountField.value = InputFieldState.Empty()
            state.formUpdate.floorCount = null
            synchronizer.sendFormSyncEvent()
            return
        }

        val floorCount = floorCountInput.replace(nonDigitsRegex, "").toIntOrNull()

        if (floorCount == null) {
            showFieldError(
                fieldState = state.floorCountField,
                input = floorCountInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        val floorNumber = state.formUpdate.floorNumber

        if (floorNumber != null && floorNumber > floorCount) {
            showFieldError(
                fieldState = state.floorCountField,
                input = floorCountInput,
                errorId = RealtyFormFieldErrorId.FLOORS_NOT_MATCH,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.floorCountField.value = InputFieldState.Filled(floorCountInput)
        // The floor number field is re-wrapped from the stored number in the same way the count
        // field is in setFloorNumber.
        state.floorNumberField.value = InputFieldState.Filled(floorNumber?.toString())
        state.formUpdate.floorCount = floorCount

        synchronizer.sendFormSyncEvent()
    }

    override val roomCountField = state.roomCountField.asStateFlow()
    override val roomCountOptions get() = state.roomCountOptions

    /**
     * On null, only the update value is cleared and the field state is left as it was. For a
     * non-null position, only the field state is written here, and the validator receives the
     * position to decide the rest.
     */
    override fun setRoomCountOption(optionPosition: Int?) {
        if (optionPosition == null) {
            state.formUpdate.roomCount = null
            validator.validateRoomsCount(null)
            return
        }

        state.roomCountField.value = roomCountField.value.copy(optionPosition)

        validator.validateRoomsCount(optionPosition)
    }

    /**
     * The last option is editable. With options [1, 2, 3, 4, 5], value 7 turns the last entry into
     * 7 and selects index 4. Null puts back the list size, 5, and clears the selection. An empty
     * options list would make lastIndex -1 and the assignment would throw.
     */
    override fun changeLastRoomCountOption(value: Int?) {
        state.roomCountOptions[roomCountOptions.lastIndex] = value ?: roomCountOptions.size

        if (value == null) {
            setRoomCountOption(null)
        } else {
            setRoomCountOption(roomCountOptions.lastIndex)
        }
    }

    override val bedroomCountField = state.bedroomCountField.asStateFlow()
    override val bedroomCountOptions get() = state.bedroomCountOptions

    /**
     * Same flow as setRoomCountOption, but the position goes to the validator's bedroom argument.
     */
    override fun setBedroomCountOption(optionPosition: Int?) {
        if (optionPosition == null) {
            state.formUpdate.bedroomCount = null
            validator.validateRoomsCount(bedroomCountOption = null)
            return
        }

        state.bedroomCountField.value = bedroomCountField.value.copy(optionPosition)

        validator.validateRoomsCount(
            bedroomCountOption = optionPosition,
        )
    }

    /**
     * Same editable-last-option rule as changeLastRoomCountOption, applied to bedroom options.
     */
    override fun changeLastBedroomCountOption(value: Int?) {
        state.bedroomCountOptions[bedroomCountOptions.lastIndex] = value ?: bedroomCountOptions.size

        if (value == null) {
            setBedroomCountOption(null)
        } else {
            setBedroomCountOption(bedroomCountOptions.lastIndex)
        }
    }

    override val bathroomCountField = state.bathroomCountField.asStateFlow()
    override val bathroomCountOptions get() = state.bathroomCountOptions

    /**
     * Unlike offer type, the field keeps the raw position even when it is out of range, while the
     * update receives null for such a position.
     */
    override fun setBathroomCountOption(optionPosition: Int?) {
        state.bathroomCountField.value = InputFieldState.Filled(optionPosition)
        state.formUpdate.bathroomCount = optionPosition?.let { bathroomCountOptions.getOrNull(it) }

        synchronizer.sendFormSyncEvent()
    }

    /**
     * Same editable-last-option rule, but the selection goes straight through
     * setBathroomCountOption, which syncs without the validator.
     */
    override fun changeLastBathroomCountOption(value: Int?) {
        state.bathroomCountOptions[bathroomCountOptions.lastIndex] = value ?: bathroomCountOptions.size

        if (value == null) {
            setBathroomCountOption(null)
        } else {
            setBathroomCountOption(bathroomCountOptions.lastIndex)
        }
    }

    override val propertyTypeField = state.propertyTypeField.asStateFlow()

    override val flatPropertyTypeOptions get() = state.flatPropertyTypeOptions
    override val housePropertyTypeOptions get() = state.housePropertyTypeOptions

    /**
     * The field state is always updated. For object types other than FLAT or HOUSE the method
     * returns before the update is touched, so no sync is sent.
     */
    override fun setPropertyTypeOption(optionPosition: Int?) {
        state.propertyTypeField.value = InputFieldState.Filled(optionPosition)

        val options = when (state.formUpdate.objectType) {
            ObjectType.FLAT -> Triple(
                first = flatPropertyTypeOptions,
                second = optionPosition,
                third = RealtyForm.defaultFlatPropertyType,
            )

            ObjectType.HOUSE -> Triple(
                first = housePropertyTypeOptions,
                second = optionPosition,
                third = RealtyForm.defaultHousePropertyType,
            )

            else -> return
        }

        // A null or out-of-range position falls back to the default for the current object type.
        // For example, FLAT with position null stores RealtyForm.defaultFlatPropertyType.
        state.formUpdate.propertyType = options.second?.let { options.first.getOrNull(it) } ?: options.third
        synchronizer.sendFormSyncEvent()
    }

    override val livingAreaField = state.livingAreaField.asStateFlow()

    /**
     * The non-empty path writes only the field state and then runs validateAreaInputs.
     * formUpdate.livingArea is assigned here only when the input is empty.
     */
    override fun setLivingArea(livingAreaInput: String) {
        if (livingAreaInput.isEmpty()) {
            state.formUpdate.livingArea = null
            state.livingAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        // The stripped text is parsed only to reject input with no usable number. The parsed value
        // itself is discarded.
        if (livingAreaInput.replace(nonDigitsRegex, "").toDoubleOrNull() == null) {
            showFieldError(
                fieldState = state.livingAreaField,
                input = livingAreaInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.livingAreaField.value = livingAreaField.value.copy(livingAreaInput)

        validator.validateAreaInputs()
    }

    override val kitchenAreaField = state.kitchenAreaField.asStateFlow()

    /**
     * Same pattern as setLivingArea, for the kitchen area field.
     */
    override fun setKitchenArea(kitchenAreaInput: String) {
        if (kitchenAreaInput.isEmpty()) {
            state.formUpdate.kitchenArea = null
            state.kitchenAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        if (kitchenAreaInput.replace(nonDigitsRegex, "").toDoubleOrNull() == null) {
            showFieldError(
                fieldState = state.kitchenAreaField,
                input = kitchenAreaInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.kitchenAreaField.value = kitchenAreaField.value.copy(kitchenAreaInput)

        validator.validateAreaInputs()
    }

    override val totalAreaField = state.totalAreaField.asStateFlow()

    /**
     * Same pattern as setLivingArea, for the total area, which maps to formUpdate.area.
     */
    override fun setTotalArea(totalAreaInput: String) {
        if (totalAreaInput.isEmpty()) {
            state.formUpdate.area = null
            state.totalAreaField.value = InputFieldState.Empty()
            validator.validateAreaInputs()
            return
        }

        if (totalAreaInput.replace(nonDigitsRegex, "").toDoubleOrNull() == null) {
            showFieldError(
                fieldState = state.totalAreaField,
                input = totalAreaInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.totalAreaField.value = totalAreaField.value.copy(totalAreaInput)

        validator.validateAreaInputs()
    }

    override val landAreaField = state.landAreaField.asStateFlow()

    /**
     * The loaded form's unit wins. The state default is used only when there is no form or it has
     * no unit.
     */
    override val landAreaUnit
        get() = form?.landAreaUnit ?: state.defaultLandAreaUnit
    override val landAreaUnitOptions
        get() = state.landAreaUnitOptions

    /**
     * The unit is stored on every valid path, including empty input, so a cleared area still keeps
     * the unit the user picked.
     */
    override fun setLandArea(
        landAreaInput: String,
        landAreaUnit: AreaUnit,
    ) {
        if (landAreaInput.isEmpty()) {
            state.landAreaField.value = InputFieldState.Empty()
            state.formUpdate.landArea = null
            state.formUpdate.landAreaUnit = landAreaUnit
            synchronizer.sendFormSyncEvent()
            return
        }

        val areaInput = landAreaInput.replace(nonDigitsRegex, "").toDoubleOrNull()

        if (areaInput == null) {
            showFieldError(
                fieldState = state.landAreaField,
                input = landAreaInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.landAreaField.value = InputFieldState.Filled(landAreaInput)
        state.formUpdate.landArea = areaInput
        state.formUpdate.landAreaUnit = landAreaUnit
        synchronizer.sendFormSyncEvent()
    }

    override val parkingField = state.parkingField.asStateFlow()
    override val parkingOptions get() = state.parkingOptions

    /**
     * Same out-of-range handling as setOfferTypeOption: an invalid position stores null in both
     * the field and the update.
     */
    override fun setParkingOption(optionPosition: Int?) {
        val parking = optionPosition?.let { parkingOptions.getOrNull(it) }
        state.parkingField.value = InputFieldState.Filled(optionPosition?.takeIf { parking != null })
        state.formUpdate.parking = parking
        synchronizer.sendFormSyncEvent()
    }

    override val ceilingHeightField = state.ceilingHeightField.asStateFlow()

    override fun setCeilingHeight(ceilingHeightInput: String) {
        if (ceilingHeightInput.isEmpty()) {
            state.ceilingHeightField.value = InputFieldState.Empty()
            state.formUpdate.ceilingHeight = null
            synchronizer.sendFormSyncEvent()
            return
        }

        // Units and spaces are stripped, so "2.7 m" is stored as 2.7. The field still shows the raw
        // text the user typed.
        val ceilingHeight = ceilingHeightInput
            .replace(nonDigitsRegex, "")
            .toDoubleOrNull()

        if (ceilingHeight == null) {
            showFieldError(
                fieldState = state.ceilingHeightField,
                input = ceilingHeightInput,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.ATTRIBUTES,
            )
            return
        }

        state.ceilingHeightField.value = InputFieldState.Filled(ceilingHeightInput)

        state.formUpdate.ceilingHeight = ceilingHeight

        synchronizer.sendFormSyncEvent()
    }

    override val descriptionField = state.descriptionField.asStateFlow()
    override val localeOptions get() = state.localeOptions

    /**
     * localeOptions[localePosition] throws on an out-of-range position. The field shows whatever
     * text is already stored for that locale, or null if there is none.
     */
    override fun setDescriptionLocale(localePosition: Int) {
        val locale = localeOptions[localePosition]
        val description = state.formUpdate.description[locale]
        state.descriptionField.value = InputFieldState.Filled(RealtyFormDescriptionInput(locale, description))
    }

    /**
     * If no locale has been chosen, the text is dropped without a sync. Blank text is stored as
     * null for the locale, which keeps the key in the map.
     */
    override fun setDescription(description: String) {
        val locale = descriptionField.value.input?.locale ?: return

        state.formUpdate.description[locale] = description.takeIf { it.isNotBlank() }

        synchronizer.sendFormSyncEvent()
    }

    // endregion

    // region: Photos

    override val photosError = state.photosError.asStateFlow()
    override val synchronizedPhotos = state.synchronizedPhotos.asStateFlow()

    /**
     * Photo operations are handed straight to the images controller, which shares state and
     * synchronizer with this class.
     */
    override suspend fun deleteImage(realtyImageId: Int) {
        imagesController.deleteImage(realtyImageId)
    }

    override suspend fun rotateImage(realtyImageId: Int, rotateAngle: Int) {
        imagesController.rotateImage(realtyImageId, rotateAngle)
    }

    override suspend fun reorderImages(realtyImageIds: List<Int>) {
        imagesController.reorderImages(realtyImageIds)
    }

    override suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage {
        return imagesController.createImage(position, rotateAngle)
    }

    /**
     * Returns the controller's progress flow unchanged, so upload progress and errors reach the
     * caller only through that flow.
     */
    override fun uploadImage(
        realtyImageId: Int,
        image: BinaryData,
    ): Flow<DataLoadingProgressiveState<Unit>> {
        return imagesController.uploadImage(realtyImageId, image)
    }

    // endregion

    // region: Video Link

    override val videoLinkField = state.videoLinkField.asStateFlow()
    override val isVideoLinkFieldVisible get() = features.isVideoLinkFieldVisible

    /**
     * Blank input clears the link. Otherwise the validator alone decides validity, and a rejected
     * link is reported under the PHOTO analytics tag. Only an accepted link is stored, wrapped in
     * Url.
     */
    override fun setVideoLink(videoLinkInput: String) {
        if (videoLinkInput.isBlank()) {
            state.videoLinkField.value = InputFieldState.Empty()
            state.formUpdate.videoLink = null
            synchronizer.sendFormSyncEvent()
            return
        }

        if (!validator.isValidVideoLink(videoLinkInput)) {
            showFieldError(
                fieldState = state.videoLinkField,
                input = videoLinkInput,
                errorId = RealtyFormFieldErrorId.INVALID_VIDEO_LINK,
                fieldNameTag = ErrorField.PHOTO,
            )
            return
        }

        state.formUpdate.videoLink = Url(videoLinkInput)
        state.videoLinkField.value = InputFieldState.Filled(videoLinkInput)

        synchronizer.sendFormSyncEvent()
    }

    // endregion

    // region: Price

    override val priceField = state.priceField.asStateFlow()
    /**
     * Computed once at construction from the country configuration: true exactly when a secondary
     * currency exists.
     */
    override val isCurrencyChangeAvailable = state.country
        .configuration
        .currencyConfiguration
        .secondaryCurrency != null
    /**
     * Priority order is the loaded form's currency, then the app-wide currency, then the country's
     * primary currency.
     */
    override val currency: Currency
        get() {
            form?.currency?.let { return it }

            return appState.currency.value
                ?: state.country.configuration.currencyConfiguration.primaryCurrency
        }

    /**
     * Price and currency are written together, so a null price still records the chosen currency.
     */
    override fun setPrice(
        price: Long?,
        priceCurrency: Currency,
    ) {
        state.priceField.value = InputFieldState.Filled(price)
        state.formUpdate.price = price
        state.formUpdate.currency = priceCurrency

        synchronizer.sendFormSyncEvent()
    }

    /**
     * listOfNotNull drops a missing secondary currency, so the list holds one entry or two,
     * primary first.
     */
    override val availableCurrencies = listOfNotNull(
        state.country
            .configuration
            .currencyConfiguration
            .primaryCurrency,
        state.country
            .configuration
            .currencyConfiguration
            .secondaryCurrency,
    )

    // endregion

    // region: Contacts

    override val isSellerInfoEditable get() = state.isSellerInfoEditable
    override val sellerNameField = state.sellerNameField.asStateFlow()
    override val isWhatsappEditingAvailable get() = features.isWhatsappEditingAvailable
    override val isAddNewPhoneAvailable get() = state.isAddPhoneAvailable
    /**
     * Read once from the user repository, not from form state.
     */
    override val phoneVerificationRetryDate = userRepository.phoneVerificationRetryDate
    override val phones = state.phones.asStateFlow()
    override val isPhoneFieldVisible = state.isPhoneFieldVisible.asStateFlow()
    override val phoneField = state.phoneField.asStateFlow()
    override val isPhoneOtpFieldVisible = state.isOtpFieldVisible.asStateFlow()
    override val phoneOtpField = state.otpField.asStateFlow()

    /**
     * All contact edits and phone verification steps are handled by the contacts controller.
     */
    override fun setSellerName(sellerNameInput: String) {
        contactsController.setSellerName(sellerNameInput)
    }

    override fun setPhoneVisibility(
        phoneId: Int,
        isVisible: Boolean,
    ) {
        contactsController.setPhoneVisibility(phoneId, isVisible)
    }

    override fun setPhoneWhatsappAvailable(
        phoneId: Int,
        isWhatsappAvailable: Boolean,
    ) {
        contactsController.setPhoneWhatsappAvailable(phoneId, isWhatsappAvailable)
    }

    override fun setPhone(phoneInput: String) {
        contactsController.setPhone(phoneInput)
    }

    override fun setPhoneOtp(otpInput: String) {
        contactsController.setPhoneOtp(otpInput)
    }

    override fun handleRemoveNewPhoneButtonPressed() {
        contactsController.removeNewPhone()
    }

    override fun handleAddNewPhoneButtonPressed() {
        contactsController.activateAddNewPhone()
    }

    override fun retryVerifyPhone() {
        contactsController.retryVerifyPhone()
    }

    // endregion

    // region: Publish

    override val confirmButtonState = state.confirmButtonState.asStateFlow()

    /**
     * Phone field errors are hidden before any branch runs. In the phone states, the first press
     * requests an OTP. Once the OTP field is visible, a press either adds a new phone or updates
     * the current one. Both publish states, even PUBLISH_DISABLED, go to publishRealty. Any other
     * state, such as LOADING, does nothing.
     */
    override fun handleConfirmButtonPressed() {
        contactsController.hidePhoneFieldsErrors()

        when (confirmButtonState.value) {
            RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED,
            RealtyFormConfirmButtonState.CONFIRM_PHONE,
            -> {
                if (!isPhoneOtpFieldVisible.value) {
                    contactsController.requestOtpForPhone()
                } else if (contactsController.shouldAddNewPhone()) {
                    contactsController.addNewPhone()
                } else {
                    contactsController.updatePhone()
                }
            }

            RealtyFormConfirmButtonState.PUBLISH_DISABLED,
            RealtyFormConfirmButtonState.PUBLISH,
            -> publishRealty()

            else -> Unit
        }
    }

    /**
     * Without a loaded realty id the press is ignored. LOADING is set before validation runs, and
     * each failure path sets the button back to PUBLISH.
     */
    private fun publishRealty() {
        val realtyId = realtyFormId ?: return

        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING

        validator.validateRequiredFields()

        // Steps are mapped to analytics fields, nulls are dropped and duplicates removed. For
        // example, [LOCATION, OFFER_TYPE, LOCATION] is sent as [LOCATION].
        if (formFailedSteps.value.isNotEmpty()) {
            analytics.sendPublishedErrorEvent(
                errorFields = formFailedSteps.value.mapNotNull { it.toAnalyticsField() }.toSet().toList(),
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH
            state.formPublishingState.value = DataLoadingState.Failure(
                error = ValidationError(),
            )
            return
        }

        // The published analytics event is sent before the API calls, so a failed publish sends
        // both it and the API error event. The seller type is forced to OWNER. The form is saved
        // and stored before publishRealty is called, and both user syncs sit inside runCatching,
        // so a sync failure is reported as a publish failure. On success the button state is left
        // as LOADING.
        coroutineScope.launch {
            state.formPublishingState.value = DataLoadingState.Loading()

            runCatching {
                analytics.sendPublishedEvent(analyticsAddressSelectionType)
                state.formUpdate.sellerType = RealtySellerType.OWNER
                val realty = apiService.updateRealtyForm(
                    id = realtyId,
                    update = state.formUpdate,
                    isPreDraft = false,
                )
                state.form = realty
                apiService.publishRealty(realtyId)

                syncUser()
                syncUserRealties()
            }.fold(
                onSuccess = {
                    state.formPublishingState.value = DataLoadingState.Success(Unit)
                    shouldSendCloseAnalytics = false
                },
                onFailure = {
                    state.confirmButtonState.value = RealtyFormConfirmButtonState.PUBLISH
                    state.formPublishingState.value = DataLoadingState.Failure(it.appError())
                    analytics.sendPublishedApiErrorEvent()
                },
            )
        }
    }

    /**
     * A cold flow: each collection repeats the whole save. It emits Initial, then Loading, then
     * Success or Failure. Every path calls close() before returning, because callbackFlow throws
     * IllegalStateException when its block ends with the channel still open and no awaitClose.
     */
    override fun saveFormWithoutPosting(): Flow<DataLoadingState<Unit>> = callbackFlow {
        send(DataLoadingState.Initial())

        val realtyId = realtyFormId

        if (realtyId == null) {
            send(DataLoadingState.Failure(UnknownError("Realty didn't load")))
            close()
            return@callbackFlow
        }

        send(DataLoadingState.Loading())

        // Unlike publishing, only the user's realties are refreshed, and the realty is not
        // published.
        runCatching {
            state.form = apiService.updateRealtyForm(
                id = realtyId,
                update = state.formUpdate,
                isPreDraft = false,
            )

            syncUserRealties()
        }.onFailure {
            send(DataLoadingState.Failure(it.appError()))
            close()
            return@callbackFlow
        }

        analytics.sendSaveArchiveEvent()
        send(DataLoadingState.Success(Unit))
        shouldSendCloseAnalytics = false
        close()
    }

    // endregion

    override fun clearForm() {
        val offerType = state.formUpdate.offerType
        val objectType = state.formUpdate.objectType
        val propertyType = state.formUpdate.objectType.toPropertyType()
        val geoObjectId = state.formUpdate.geoObjectId
        val description = state.formUpdate.description
        val emptyDescription = description.mapValues { null as String? }.toMutableMap()
        val sellerType = state.formUpdate.sellerType
        val visiblePhoneIds = state.formUpdate.visiblePhoneIds

        state.formUpdate = RealtyFormUpdate(
            offerType,
            objectType = objectType,
            propertyType = propertyType,
            geoObjectId = geoObjectId,
            description = emptyDescription,
            sellerType = sellerType,
            visiblePhoneIds = visiblePhoneIds,
            isHiddenRealty = features.isHiddenRealty,
        )
        // Clearing the building houses and the map selection together keeps the map from pointing
        // at a house that the reset update no longer references.
        state.buildingHouses = emptyList()

        realtyFormMap.selectedHouseId = null
        realtyFormMap.selectedBuildingId = null

        // City, seller name, phone, offer type and object type fields are not reset here, which
        // matches the values carried over into the new update.
        state.addressField.value = InputFieldState.Empty()
        state.constructionYearField.value = InputFieldState.Empty()
        state.floorNumberField.value = InputFieldState.Empty()
        state.floorCountField.value = InputFieldState.Empty()
        state.roomCountField.value = InputFieldState.Empty()
        state.propertyTypeField.value = InputFieldState.Empty()
        state.bedroomCountField.value = InputFieldState.Empty()
        state.bathroomCountField.value = InputFieldState.Empty()
        state.livingAreaField.value = InputFieldState.Empty()
        state.kitchenAreaField.value = InputFieldState.Empty()
        state.totalAreaField.value = InputFieldState.Empty()
        state.ceilingHeightField.value = InputFieldState.Empty()
        state.landAreaField.value = InputFieldState.Empty()
        state.parkingField.value = InputFieldState.Empty()
        state.descriptionField.value = InputFieldState.Empty()

        // Server-side deletion uses the image ids of the loaded form and runs only when there is
        // at least one. The realty id is read when the coroutine runs, and the deletion is skipped
        // if it is null then. The local photo list is emptied right away without waiting.
        form?.images?.map { it.id }.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { imagesIds ->
                coroutineScope.tryLaunchOrIgnore {
                    apiService.deleteRealtyFormImages(
                        realtyId = realtyFormId ?: return@tryLaunchOrIgnore,
                        realtyImageIds = imagesIds,
                    )
                }
            }

        state.synchronizedPhotos.value = emptyList()
        state.photosError.value = null

        state.videoLinkField.value = InputFieldState.Empty()
        state.priceField.value = InputFieldState.Empty()

        state.formFailedSteps.value = emptyList()

        // One sync is sent after all fields are reset, instead of one per field.
        synchronizer.sendFormSyncEvent()
    }

    /**
     * OFFER_TYPE and OBJECT_TYPE have no analytics field, so publishRealty drops them from the
     * error event. Because this when is an expression over the enum, adding a step fails to
     * compile until it gets a branch here.
     */
    private fun RealtyFormStep.toAnalyticsField() = when (this) {
        RealtyFormStep.OFFER_TYPE -> null
        RealtyFormStep.OBJECT_TYPE -> null
        RealtyFormStep.LOCATION -> ErrorField.LOCATION
        RealtyFormStep.ATTRIBUTES -> ErrorField.ATTRIBUTES
        RealtyFormStep.PHOTO -> ErrorField.PHOTO
        RealtyFormStep.PRICE -> ErrorField.PRICE
        RealtyFormStep.CONTACTS -> ErrorField.CONTACTS
    }
}
