/*
 * Holds the whole mutable state of a multi-step listing form for a flat or house. Each input is a
 * MutableStateFlow of InputFieldState, and fixed option lists supply the values for choice fields.
 * Plain vars hold the loaded form, the pending form and user updates, and the building's houses.
 * Field flows are grouped by step (location, attributes, contacts) so a step's inputs can be
 * handled together, while price, video link and photos sit outside these groups. Progress, failed
 * steps, publishing and edit errors are flows, so observers always have a current value.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormHouse
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormUpdate
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserUpdate
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Has no no-argument constructor, because features, country and user must be supplied before
 * formUpdate, country and localeOptions can be set.
 */
internal class RealtyFormState {

    val features: RealtyFormFeatures
    val country: Country
    var user: User
    var city: GeoObject? = null
    var form: RealtyForm? = null
    var isAddPhoneAvailable: Boolean = false
    var isSellerInfoEditable: Boolean = false
    var realtyId: Int? = null
    var formUpdate: RealtyFormUpdate
    var isPreDraft: Boolean = true
    var userUpdate: UserUpdate = UserUpdate()
    var buildingHouses: List<RealtyFormHouse> = emptyList()
    val formEditError = MutableStateFlow<AppError?>(null)
    val formPublishingState = MutableStateFlow<DataLoadingState<Unit>?>(null)

    /**
     * Fixes the five steps in display order; PHOTO and PRICE have no field group list below,
     * unlike the other three.
     */
    val formProgressSteps =
        listOf(
            RealtyFormStep.LOCATION,
            RealtyFormStep.ATTRIBUTES,
            RealtyFormStep.PHOTO,
            RealtyFormStep.PRICE,
            RealtyFormStep.CONTACTS,
        )
    /**
     * Starts as Success(0) rather than a loading value, so a collector gets a finished zero
     * progress before any calculation runs.
     */
    val formProgress = MutableStateFlow<DataLoadingState<Int>>(DataLoadingState.Success(0))
    /**
     * Empty at start, so no step counts as failed until something writes to this flow.
     */
    val formFailedSteps = MutableStateFlow<List<RealtyFormStep>>(emptyList())

    val offerTypeOptions =
        listOf(
            ObjectOfferType.SALE,
            ObjectOfferType.RENT,
        )
    val offerTypeField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val objectTypeOptions =
        listOf(
            ObjectType.FLAT,
            ObjectType.HOUSE,
        )
    val objectTypeField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val cityField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val addressField = MutableStateFlow<InputFieldState<RealtyFormAddressInput?>>(InputFieldState.Empty())
    val constructionYearField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val floorNumberField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val floorCountField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    /**
     * Unlike the enum option lists, the count options are mutable lists, so any code holding this
     * shared instance can add or remove entries at runtime.
     */
    val roomCountOptions = mutableListOf(1, 2, 3, 4, 5)
    val roomCountField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val bedroomCountOptions = mutableListOf(1, 2, 3, 4)
    val bedroomCountField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val bathroomCountOptions = mutableListOf(1, 2, 3)
    val bathroomCountField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val flatPropertyTypeOptions =
        listOf(
            PropertyType.STUDIO,
            PropertyType.TWO_LEVEL_FLAT,
            PropertyType.PENTHOUSE,
        )
    val housePropertyTypeOptions =
        listOf(
            PropertyType.COTTAGE,
            PropertyType.TOWNHOUSE,
            PropertyType.DUPLEX,
            PropertyType.COUNTRY_HOUSE,
        )
    val propertyTypeField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())

    val landAreaField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val landAreaUnitOptions =
        listOf(
            AreaUnit.ARE,
            AreaUnit.SQUARE_METER,
            AreaUnit.HECTARE,
        )
    /**
     * Square metres is one of the three land area unit options, so the default is always a value
     * the unit choice can show.
     */
    val defaultLandAreaUnit = AreaUnit.SQUARE_METER

    val parkingOptions =
        listOf(
            ParkingOption.GARAGE,
            ParkingOption.YARD,
            ParkingOption.UNDERGROUND,
            ParkingOption.PUBLIC,
            ParkingOption.NONE,
        )
    val parkingField = MutableStateFlow<InputFieldState<Int?>>(InputFieldState.Empty())
    val livingAreaField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val kitchenAreaField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val totalAreaField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val ceilingHeightField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())

    val localeOptions: List<Locale>
    val descriptionField = MutableStateFlow<InputFieldState<RealtyFormDescriptionInput?>>(InputFieldState.Empty())

    val synchronizedPhotos = MutableStateFlow(emptyList<RealtyFormImage>())
    val photosError = MutableStateFlow<RealtyFormFieldErrorId?>(null)

    val videoLinkField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())

    val priceField = MutableStateFlow<InputFieldState<Long?>>(InputFieldState.Empty())

    val sellerNameField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val phoneField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())
    val otpField = MutableStateFlow<InputFieldState<String?>>(InputFieldState.Empty())

    val phones = MutableStateFlow<List<RealtyFormPhone>>(emptyList())
    val isPhoneFieldVisible = MutableStateFlow(false)
    val isOtpFieldVisible = MutableStateFlow(false)
    val confirmButtonState =
        MutableStateFlow(RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED)

    /**
     * Non-null only while the address input is the Building subtype; the safe cast turns any other
     * input, or a null input, into null. It reads addressField on each access.
     */
    val building: RealtyFormAddressInput.Building?
        get() = addressField.value.input as? RealtyFormAddressInput.Building

    /**
     * Recomputed on each access from features and the current formUpdate, so it follows later
     * changes to objectType. Flag on with FLAT gives true, flag on with HOUSE gives false, and
     * flag off always gives false.
     */
    val isHouseSelectionRequired: Boolean
        get() =
            with(features) {
                isRequiredHouseValidationEnabled &&
                    formUpdate.objectType != ObjectType.HOUSE
            }

    // Input fields grouped by the form step they belong to
    val locationStepFields: List<StateFlow<InputFieldState<*>>> by lazy {
        // The lazy list holds the same flow instances as the fields, so later values are seen
        // through it. Typing them as StateFlow lets users of the group read values but not set
        // them.
        listOf(cityField, addressField)
    }
    /**
     * The fourteen attribute inputs include descriptionField, so the description is treated as
     * part of the attributes step, not a step of its own.
     */
    val attributesStepFields: List<StateFlow<InputFieldState<*>>> by lazy {
        listOf(
            constructionYearField,
            floorNumberField,
            floorCountField,
            roomCountField,
            propertyTypeField,
            bedroomCountField,
            bathroomCountField,
            totalAreaField,
            livingAreaField,
            kitchenAreaField,
            landAreaField,
            parkingField,
            ceilingHeightField,
            descriptionField,
        )
    }
    val contactsStepFields: List<StateFlow<InputFieldState<*>>> by lazy {
        listOf(sellerNameField, phoneField, otpField)
    }

    /**
     * formUpdate starts from RealtyForm.defaultObjectType and the hidden-realty flag, so an update
     * exists before any form is loaded.
     */
    constructor(
        features: RealtyFormFeatures,
        country: Country,
        user: User,
    ) {
        this.features = features
        formUpdate = RealtyFormUpdate.create(RealtyForm.defaultObjectType, features.isHiddenRealty)
        this.country = country
        this.user = user
        // Locale options are the keys of the country's availableLocales map, listed in the map's
        // iteration order.
        localeOptions = country.configuration.availableLocales.keys.toList()
    }

    /**
     * Returns false when the phone list is empty; otherwise it is true as soon as one phone's
     * userPhone is verified.
     */
    fun isAnyVerifiedPhoneExist() = phones.value.any { it.userPhone.isVerified }

    /**
     * Read afresh from phoneField at each access rather than stored, so it always matches the
     * current input.
     */
    val phoneFromInput get() = phoneField.value.input

    val otpFromInput get() = otpField.value.input
}
