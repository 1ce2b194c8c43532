/*
 * Loads a realty listing form from the API, or a new pre-draft when no realty id is given, and
 * copies its values into the shared RealtyFormState. initializeForm emits Loading, fetches the
 * form, stores it in state and then fills the fields in a fixed order: offer and object type,
 * location, attributes, building autofill through the location controller, photos, price and
 * contacts. The confirm button and the progress are recomputed last. Anything thrown inside
 * runCatching becomes a single Failure emission; otherwise one Success is sent, and the flow
 * closes after that one result.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.domain.model.realtyform.getFormattedAddress
import com.jalvomex.domain.model.user.User
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateConfirmButtonUseCase
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateProgressUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.BuildingRepository
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class RealtyFormInitializer(
    override val state: RealtyFormState,
    private val features: RealtyFormFeatures,
    private val map: RealtyFormMap,
    private val analytics: RealtyFormAnalytics,
    private val locationController: RealtyFormLocationController,
    private val contactsController: RealtyFormContactsController,
    private val filterRepository: FilterRepository,
    private val geoRepository: GeoRepository,
    private val buildingRepository: BuildingRepository,
    private val apiService: JalvomexApiService,
) : RealtyFormUpdateProgressUseCase, RealtyFormUpdateConfirmButtonUseCase {

    /**
     * Initializes form — downloads existing state or creates pre-draft with defaults.
     *
     * @param realtyId Id of the realty. If realty id is not provided, pre-draft will be created
     */
    fun initializeForm(realtyId: Int?, source: Analytics.SourceTag): Flow<DataLoadingState<Unit>> = callbackFlow {
        // The open event is sent outside runCatching, so it is recorded even when loading the form
        // fails.
        analytics.sendOpenEvent(sourceTag = source)

        send(DataLoadingState.Loading())
        runCatching {
            // A null realtyId makes the code request a pre-draft id first, and the same null check
            // marks the form as a pre-draft below.
            val formRealtyId = realtyId ?: apiService.getRealtyFormPreDraftId()

            val initialForm = apiService.getRealtyForm(formRealtyId).also {
                // The state is set before the fields are filled, because initializeLocationFields
                // writes into state.formUpdate and the progress and confirm use cases read from
                // state.
                state.form = it
                state.formUpdate = it.toUpdate(isHiddenRealty = features.isHiddenRealty)
                state.realtyId = formRealtyId
                state.isPreDraft = realtyId == null
            }

            initializeFormFields(initialForm)
        }.fold(
            onSuccess = { send(DataLoadingState.Success(Unit)) },
            onFailure = { throwable -> send(DataLoadingState.Failure(throwable.appError())) },
        )

        // Closing ends the flow after its one terminal value; callbackFlow throws if its block
        // returns while the channel is still open.
        close()
    }

    /* ---------- internal stuff ---------- */
    /**
     * Initializes fields — location, attributes, photos, price, contacts
     *
     * @param form Already generated form
     */
    private suspend fun initializeFormFields(form: RealtyForm) {
        // This locale picks which description text is shown; the country's default locale is used
        // when the repository has none.
        val currentLocale = geoRepository.locale.value ?: state.country.defaultLocale

        // fill some basic info
        state.offerTypeField.value = InputFieldState.Filled(state.offerTypeOptions.indexOf(form.objectOfferType))
        state.objectTypeField.value = InputFieldState.Filled(state.objectTypeOptions.indexOf(form.objectType))

        initializeLocationFields(form)
        initializeAttributesFields(form, currentLocale)

        // This runs only after the location and attribute fields are set, and it receives the raw
        // building and house ids from the form.
        locationController.autofillBuildingAttributes(
            form,
            buildingId = form.buildingId,
            houseId = form.houseId,
        )

        initializePhotoFields(form)
        state.priceField.value = InputFieldState.Filled(form.price)

        initializeContactsFields(user = state.user)

        // These recalculations come last so they see every field already filled.
        updateConfirmButtonState()
        updateFormProgress(form = form)
    }

    private suspend fun initializeLocationFields(form: RealtyForm) {
        val regionId = form.geoObjectId
        val geoFilterRegion = filterRepository.geoFilter.value
        // cityId is used only when the form has no geoObjectId; it comes from the filter's geo
        // object, or else from the country's default city.
        val cityId = geoFilterRegion?.geoObjectId ?: state.country.defaultCityId
        // the form's geo object id is only overwritten when it falls back to the filter's locality
        val geoObject = if (null != regionId) {
            geoRepository.getGeoObject(regionId)
        } else {
            // A failed locality lookup gives null instead of aborting initialization, whereas
            // getGeoObject above is not wrapped, so an error there fails the whole load.
            runCatching { geoRepository.getGeoObjectLocality(cityId) }.getOrNull()
                .also { state.formUpdate.geoObjectId = it?.id }
        }

        state.city = geoObject

        // fill city first
        if (null != geoObject) {
            state.cityField.value = InputFieldState.Filled(geoObject.name)
        } else {
            // no city found, leave it empty for the user to pick
            state.cityField.value = InputFieldState.Autofilled("")
        }

        // without a building the manually entered address is used,
        // otherwise the building is downloaded to fill the address
        val buildingId = form.buildingId
        if (null == geoObject) {
            // With no city, the address is cleared even when the form has a building id.
            state.addressField.value = InputFieldState.Autofilled(RealtyFormAddressInput.Address(address = "", isHouseSelected = false))
        } else if (null == buildingId) {
            // manually entered address, marked as having a house when a house id is set
            val address = form.address.takeIf { !it.isNullOrBlank() }

            state.addressField.value = InputFieldState.Filled(
                input = address?.let {
                    RealtyFormAddressInput.Address(
                        address = it,
                        isHouseSelected = null != form.houseId,
                    )
                },
            )
        } else {
            val building = buildingRepository.getBuilding(id = buildingId)
            // The building's houses are kept in state, and the form's houseId selects one of them;
            // when none matches, selectedHouse is null and the address is formatted without a
            // house.
            state.buildingHouses = buildingRepository.getBuildingHouses(id = buildingId)

            val selectedHouse = state.buildingHouses.firstOrNull { it.id == form.houseId }
            // An address stored on the form takes priority over the building's own address.
            val fullAddress = form.address ?: building.address

            state.addressField.value = InputFieldState.Filled(
                RealtyFormAddressInput.Building(
                    buildingId = buildingId,
                    buildingName = building.name,
                    buildingAddress = selectedHouse.getFormattedAddress(fullAddress),
                    buildingImage = building.images.firstOrNull(),
                ),
            )
        }

        // handle map-related stuff
        form.coordinates?.let { locationController.setDefaultCamera(coordinates = it, animated = false) }
            ?: geoObject?.let { locationController.setDefaultGeoObjectCamera(geoObject = it, animated = false) }
        map.selectedBuildingId = form.buildingId
        // When there is no houseId, the selected house falls back to osmHouseId.
        map.selectedHouseId = form.houseId ?: form.osmHouseId
    }

    private fun initializeAttributesFields(form: RealtyForm, currentLocale: Locale) {
        state.floorNumberField.value = InputFieldState.Filled(form.floorNumber?.toString())

        // attributes too
        form.roomCount?.let {
            // A room count missing from the options replaces the last option so it can still be
            // selected. For example, options [1, 2, 3, 4] and a count of 6 give [1, 2, 3, 6] and
            // index 3. This needs a non-empty option list.
            if (!state.roomCountOptions.contains(it)) {
                state.roomCountOptions[state.roomCountOptions.lastIndex] = it
            }
        }
        // takeIf turns an index of -1 into null, so an unmatched count leaves the field without a
        // selection.
        state.roomCountField.value = InputFieldState.Filled(form.roomCount?.let { state.roomCountOptions.indexOf(it).takeIf { idx -> idx >= 0 } })

        // A property type is selected only for FLAT and HOUSE, each from its own list; every other
        // object type gets null.
        val selectedPropertyTypeIndex = when (form.objectType) {
            ObjectType.FLAT -> state.flatPropertyTypeOptions.indexOf(form.propertyType).takeIf { it >= 0 }
            ObjectType.HOUSE -> state.housePropertyTypeOptions.indexOf(form.propertyType).takeIf { it >= 0 }
            else -> null
        }
        state.propertyTypeField.value = InputFieldState.Filled(selectedPropertyTypeIndex)

        // Same replace-the-last-option rule as for room count.
        form.bedroomCount?.let {
            if (!state.bedroomCountOptions.contains(it)) {
                state.bedroomCountOptions[state.bedroomCountOptions.lastIndex] = it
            }
        }
        state.bedroomCountField.value = InputFieldState.Filled(
            form.bedroomCount?.let { state.bedroomCountOptions.indexOf(it).takeIf { idx -> idx >= 0 } },
        )

        // Same replace-the-last-option rule, applied to bathrooms.
        form.bathroomCount?.let {
            if (!state.bathroomCountOptions.contains(it)) {
                state.bathroomCountOptions[state.bathroomCountOptions.lastIndex] = it
            }
        }
        state.bathroomCountField.value = InputFieldState.Filled(
            form.bathroomCount?.let { state.bathroomCountOptions.indexOf(it).takeIf { idx -> idx >= 0 } },
        )

        // Numeric values are stored as strings for text input, and a missing value gives
        // Filled(null).
        state.livingAreaField.value = InputFieldState.Filled(form.livingArea?.toString())
        state.kitchenAreaField.value = InputFieldState.Filled(form.kitchenArea?.toString())
        state.totalAreaField.value = InputFieldState.Filled(form.area?.toString())
        state.ceilingHeightField.value = InputFieldState.Filled(form.ceilingHeight?.toString())
        state.landAreaField.value = InputFieldState.Filled(form.landArea?.toString())
        state.parkingField.value = InputFieldState.Filled(state.parkingOptions.indexOf(form.parking))

        // Only the description text stored under the current locale is loaded; it is null when
        // there is no description or no text for that locale.
        state.descriptionField.value = InputFieldState.Filled(
            RealtyFormDescriptionInput(
                locale = currentLocale,
                text = form.description?.get(currentLocale),
            ),
        )
    }

    private fun initializePhotoFields(form: RealtyForm) {
        // Photos go straight into synchronizedPhotos and are not wrapped in an InputFieldState.
        state.synchronizedPhotos.value = form.images
        state.videoLinkField.value = InputFieldState.Filled(form.videoLink)
    }

    private fun initializeContactsFields(user: User) {
        state.sellerNameField.value = InputFieldState.Filled(user.name)
        // Realtors and owners cannot edit the seller info; every other seller type can.
        state.isSellerInfoEditable = when (user.sellerType) {
            RealtySellerType.REALTOR, RealtySellerType.OWNER -> false
            else -> true
        }
        // Adding a phone needs the feature flag and non-editable seller info, and the phone field
        // is shown only when the info is editable, so the two options exclude each other.
        state.isAddPhoneAvailable = features.isAddNewPhonesFromRealtyAvailable && !state.isSellerInfoEditable
        state.isPhoneFieldVisible.value = state.isSellerInfoEditable
        // Only the first phone is shown; a user with no phones leaves phoneField as it was.
        user.phones.firstOrNull()?.let {
            state.phoneField.value = InputFieldState.Filled(it.displayNumber)
        }
        // The contacts controller receives the whole user, not just the first phone.
        contactsController.updatePhones(user = user)
    }
}
