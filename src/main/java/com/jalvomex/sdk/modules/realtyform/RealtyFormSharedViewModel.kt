/*
 * Declares the contract between a realty listing form's UI and its state holder, and implements
 * none of it. Field values reach the UI as StateFlows of InputFieldState, and each choice field
 * pairs an Int? state with a separate options list. The UI sends input back through the set and
 * handle methods. Image work, publishing and loading report through suspend calls and Flows of
 * DataLoadingState. initializeForm, clearForm and deinitialize bound the form's life, and any
 * order of calls between them is set by implementations.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.AreaUnit
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.ParkingOption
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.sdk.map.jalvomex.JalvomexMapResources
import com.jalvomex.sdk.map.mapbox.MapboxStyle
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.common.model.MapCameraTask
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormAddressInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormDescriptionInput
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormMapCameraChangeResult
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep

import java.util.Date

import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import ua.obnodex.turfkmp.core.LngLatDefinable

abstract class RealtyFormSharedViewModel {

    /**
     * Plain values like this one give no change notifications, unlike the StateFlow members, so
     * the UI reads them directly.
     */
    abstract val isSellerInfoEditable: Boolean

    abstract val isPhoneOtpFieldVisible: StateFlow<Boolean>
    /**
     * A Date is exposed instead of a duration, so any countdown shown to the user is computed
     * against the current clock.
     */
    abstract val phoneVerificationRetryDate: StateFlow<Date>
    abstract val isPhoneFieldVisible: StateFlow<Boolean>

    abstract val isAddNewPhoneAvailable: Boolean
    abstract val isVideoLinkFieldVisible: Boolean
    abstract val isWhatsappEditingAvailable: Boolean
    abstract val isRealtyFormBetaEnabled: Boolean

    /**
     * The state holds an Int? in InputFieldState, while offerTypeOptions lists the ObjectOfferType
     * values shown for it.
     */
    abstract val offerTypeField: StateFlow<InputFieldState<Int?>>
    abstract val propertyTypeField: StateFlow<InputFieldState<Int?>>

    /**
     * Flats and houses get separate property type lists.
     */
    abstract val flatPropertyTypeOptions: List<PropertyType>
    abstract val housePropertyTypeOptions: List<PropertyType>
    abstract val localeOptions: List<Locale>
    abstract val availableCurrencies: List<Currency>
    abstract val isCurrencyChangeAvailable: Boolean

    /**
     * The option lists are typed List<Int?>, so a null entry may appear among the choices.
     */
    abstract val roomCountField: StateFlow<InputFieldState<Int?>>
    abstract val roomCountOptions: List<Int?>
    abstract val bedroomCountField: StateFlow<InputFieldState<Int?>>
    abstract val bedroomCountOptions: List<Int?>
    abstract val bathroomCountField: StateFlow<InputFieldState<Int?>>
    abstract val bathroomCountOptions: List<Int?>
    abstract val parkingField: StateFlow<InputFieldState<Int?>>
    abstract val parkingOptions: List<ParkingOption>

    /**
     * This is a plain value, while setPrice takes its own currency with each price.
     */
    abstract val currency: Currency
    abstract val objectTypeField: StateFlow<InputFieldState<Int?>>
    abstract val objectTypeOptions: List<ObjectType>

    abstract val isOfferTypeFieldAvailable: Boolean
    abstract val offerTypeOptions: List<ObjectOfferType>

    /**
     * Description and address keep structured inputs, not raw strings.
     */
    abstract val descriptionField: StateFlow<InputFieldState<RealtyFormDescriptionInput?>>
    abstract val addressField: StateFlow<InputFieldState<RealtyFormAddressInput?>>
    abstract val priceField: StateFlow<InputFieldState<Long?>>
    abstract val sellerNameField: StateFlow<InputFieldState<String?>>
    abstract val phoneField: StateFlow<InputFieldState<String?>>
    abstract val phoneOtpField: StateFlow<InputFieldState<String?>>
    abstract val phones: StateFlow<List<RealtyFormPhone>>
    /**
     * Area, height, year and floor fields keep the raw String the user typed, whereas priceField
     * already holds a Long?.
     */
    abstract val totalAreaField: StateFlow<InputFieldState<String?>>
    abstract val kitchenAreaField: StateFlow<InputFieldState<String?>>
    abstract val livingAreaField: StateFlow<InputFieldState<String?>>
    abstract val landAreaField: StateFlow<InputFieldState<String?>>
    /**
     * setLandArea passes the land area and its unit together.
     */
    abstract val landAreaUnit: AreaUnit
    abstract val landAreaUnitOptions: List<AreaUnit>
    abstract val ceilingHeightField: StateFlow<InputFieldState<String?>>
    abstract val constructionYearField: StateFlow<InputFieldState<String?>>
    abstract val floorCountField: StateFlow<InputFieldState<String?>>
    abstract val floorNumberField: StateFlow<InputFieldState<String?>>
    abstract val cityField: StateFlow<InputFieldState<String?>>
    abstract val videoLinkField: StateFlow<InputFieldState<String?>>
    abstract val building: RealtyFormAddressInput.Building?
    abstract val photosError: StateFlow<RealtyFormFieldErrorId?>

    /**
     * StateFlows always hold a current value; formPublishingState and formEditErrors are plain
     * Flows, so the UI sees only what is emitted while it collects.
     */
    abstract val confirmButtonState: StateFlow<RealtyFormConfirmButtonState>
    abstract val formFailedSteps: StateFlow<List<RealtyFormStep>>
    abstract val formPublishingState: Flow<DataLoadingState<Unit>>
    abstract val formEditErrors: Flow<AppError>
    /**
     * Progress is carried as an Int inside DataLoadingState.
     */
    abstract val formProgress: StateFlow<DataLoadingState<Int>>
    /**
     * The nullable list lets null stay distinct from an empty photo list.
     */
    abstract val synchronizedPhotos: StateFlow<List<RealtyFormImage>?>

    abstract val mapCameraChanges: Flow<MapCameraTask>
    abstract val mapCameraChangeResult: Flow<RealtyFormMapCameraChangeResult>

    /**
     * Stays null until an implementation has a form loaded.
     */
    abstract val form: RealtyForm?
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun deleteImage(realtyImageId: Int)
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun rotateImage(realtyImageId: Int, rotateAngle: Int)
    abstract fun uploadImage(realtyImageId: Int, image: BinaryData): Flow<DataLoadingProgressiveState<Unit>>
    /**
     * Takes the full list of image ids in their new order, not a single move.
     */
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun reorderImages(realtyImageIds: List<Int>)

    /**
     * Every option setter accepts null as a position.
     */
    abstract fun setOfferTypeOption(optionPosition: Int?)
    abstract fun setObjectTypeOption(optionPosition: Int?)
    abstract fun setPropertyTypeOption(optionPosition: Int?)
    abstract fun setRoomCountOption(optionPosition: Int?)
    abstract fun setBedroomCountOption(optionPosition: Int?)
    abstract fun setBathroomCountOption(optionPosition: Int?)
    /**
     * These take an option value instead of a position.
     */
    abstract fun changeLastRoomCountOption(value: Int?)
    abstract fun changeLastBedroomCountOption(value: Int?)
    abstract fun changeLastBathroomCountOption(value: Int?)
    abstract fun setParkingOption(optionPosition: Int?)
    /**
     * Unlike the option setters, the locale position is never null.
     */
    abstract fun setDescriptionLocale(localePosition: Int)
    abstract fun setDescription(description: String)
    /**
     * A null autocomplete result is an accepted input.
     */
    abstract fun setAddress(autocompleteResult: GeocodingAutocompleteResult?)
    abstract fun setPhone(phoneInput: String)
    abstract fun setPrice(price: Long?, priceCurrency: Currency)
    abstract fun setSellerName(sellerNameInput: String)
    abstract fun setTotalArea(totalAreaInput: String)
    abstract fun setKitchenArea(kitchenAreaInput: String)
    abstract fun setLivingArea(livingAreaInput: String)
    /**
     * The unit arrives with each input, so value and unit are always updated together.
     */
    abstract fun setLandArea(landAreaInput: String, landAreaUnit: AreaUnit)
    abstract fun setCeilingHeight(ceilingHeightInput: String)
    abstract fun setConstructionYear(yearInput: String)
    abstract fun setFloorCount(floorCountInput: String)
    abstract fun setFloorNumber(floorNumberInput: String)
    abstract fun setVideoLink(videoLinkInput: String)
    abstract fun setPhoneOtp(otpInput: String)
    /**
     * Takes no arguments and works on the phone already entered in the form state.
     */
    abstract fun retryVerifyPhone()

    /**
     * The handle methods report button presses and return nothing; their effects show up through
     * the exposed flows.
     */
    abstract fun handleAddNewPhoneButtonPressed()
    abstract fun handleRemoveNewPhoneButtonPressed()
    abstract fun handleConfirmButtonPressed()

    /**
     * Both ids are nullable, so a form may have no city and no saved id yet.
     */
    abstract val cityId: Int?
    abstract val realtyFormId: Int?
    abstract fun setCity(city: GeoObject)
    /**
     * Coordinates are set by their own call, separate from setAddress.
     */
    abstract fun setCoordinates(coordinates: LngLatDefinable)
    abstract fun delayCoordinatesUpdate()
    /**
     * Takes the map style and resources together.
     */
    abstract fun initializeMap(mapboxStyle: MapboxStyle, resources: JalvomexMapResources)

    /**
     * realtyId is nullable, and the returned Flow reports loading state in place of a direct
     * result.
     */
    abstract fun initializeForm(realtyId: Int?, source: Analytics.SourceTag): Flow<DataLoadingState<Unit>>

    /**
     * Reports through a DataLoadingState flow, as initializeForm does.
     */
    abstract fun saveFormWithoutPosting(): Flow<DataLoadingState<Unit>>

    abstract fun clearForm()
    /**
     * Phone settings are addressed by phoneId, not by list position.
     */
    abstract fun setPhoneVisibility(phoneId: Int, isVisible: Boolean)
    abstract fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean)

    /**
     * Ends the form's life and is distinct from clearForm.
     */
    abstract fun deinitialize()
}
