/*
 * Checks a realty listing form kept in the shared RealtyFormState. It marks fields invalid with
 * error ids, writes accepted values into state.formUpdate, and asks the synchronizer to send a
 * sync event. validateRequiredFields checks the whole loaded form in one pass and then refreshes
 * progress, while validateRoomsCount and validateAreaInputs react to single edits. Area checks are
 * debounced through a coroutine job on the injected scope, and each new call cancels the one still
 * pending. showFieldError and updateFormProgress are not defined in this class; its overridden
 * state and analytics properties satisfy the two use-case interfaces it implements.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.RealtyFormFeatures
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.AREA_NOT_MATCH
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_ADDRESS
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_AREA
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_BEDROOMS_COUNT
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_CITY
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_FLOOR_COUNT
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_FLOOR_NUMBER
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_HOUSE
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_LAND_AREA
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_PHONE
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_PHOTOS
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_PRICE
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_ROOM_COUNT
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.EMPTY_SELLER_NAME
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.INVALID_BEDROOMS_COUNT
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId.NOT_ENOUGH_PHOTOS
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateProgressUseCase
import com.jalvomex.sdk.validation.YoutubeVideoLinkValidator
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All reads and writes go through the injected state, so this class holds no form data of its own
 * apart from the pending area job.
 */
internal class RealtyFormValidator(
    override val state: RealtyFormState,
    override val analytics: RealtyFormAnalytics,
    private val features: RealtyFormFeatures,
    private val synchronizer: RealtyFormSynchronizer,
    private val coroutineScope: CoroutineScope
) : RealtyFormUpdateProgressUseCase,
    RealtyFormShowFieldErrorUseCase {

    /**
     * Holds the single pending area check; it is replaced on every validateAreaInputs call, so at
     * most one check is waiting at a time.
     */
    private var areaValidationJob: Job? = null
    private val areaValidationDebounceDelay = 200.milliseconds

    /**
     * Only ever moves fields to an invalid state and never clears one. When no form is loaded it
     * returns early without touching any field or the progress.
     */
    fun validateRequiredFields() {
        val form = state.form ?: return

        val cityId = form.geoObjectId
        if (cityId == null) {
            state.cityField.value = state.cityField.value.toInvalidState(EMPTY_CITY)
        }

        val address = form.address
        if (address.isNullOrBlank()) {
            state.addressField.value = state.addressField.value.toInvalidState(EMPTY_ADDRESS)
        }

        val houseId = form.houseId
        // This runs after the blank-address check and on the value that check may have just
        // changed, so when both apply the address field ends with the EMPTY_HOUSE result.
        if (state.isHouseSelectionRequired && houseId == null) {
            state.addressField.value = state.addressField.value.toInvalidState(EMPTY_HOUSE)
        }

        // Floor number is required only for flats and land area only for houses; any other object
        // type skips both checks.
        when (form.objectType) {
            ObjectType.FLAT -> {
                val floorNumber = form.floorNumber
                if (floorNumber == null) {
                    state.floorNumberField.value =
                        state.floorNumberField.value.toInvalidState(EMPTY_FLOOR_NUMBER)
                }
            }

            ObjectType.HOUSE -> {
                val landArea = form.landArea
                if (landArea == null) {
                    state.landAreaField.value = state.landAreaField.value.toInvalidState(
                        EMPTY_LAND_AREA
                    )
                }
            }

            else -> Unit
        }

        val floorCount = form.floorCount
        if (floorCount == null) {
            state.floorCountField.value =
                state.floorCountField.value.toInvalidState(EMPTY_FLOOR_COUNT)
        }

        val roomCount = form.roomCount
        if (roomCount == null) {
            state.roomCountField.value = state.roomCountField.value.toInvalidState(EMPTY_ROOM_COUNT)
        }

        val bedroomCount = form.bedroomCount
        if (bedroomCount == null) {
            state.bedroomCountField.value =
                state.bedroomCountField.value.toInvalidState(EMPTY_BEDROOMS_COUNT)
        }

        val area = form.area
        if (area == null) {
            state.totalAreaField.value = state.totalAreaField.value.toInvalidState(EMPTY_AREA)
        }

        // Zero images set EMPTY_PHOTOS, one or two set NOT_ENOUGH_PHOTOS, and three or more leave
        // photosError as it was rather than resetting it.
        val images = form.images
        if (images.isEmpty()) {
            state.photosError.value = EMPTY_PHOTOS
        } else if (images.size < MIN_PHOTO_COUNT) {
            state.photosError.value = NOT_ENOUGH_PHOTOS
        }

        val price = form.price
        if (price == null) {
            state.priceField.value = state.priceField.value.toInvalidState(EMPTY_PRICE)
        }

        // The seller name and phone checks apply only when seller info is editable. The phone is
        // read from phoneFromInput, not from the form.
        if (state.isSellerInfoEditable && state.user.name.isNullOrBlank()) {
            state.sellerNameField.value =
                state.sellerNameField.value.toInvalidState(EMPTY_SELLER_NAME)
        }

        if (state.isSellerInfoEditable && state.phoneFromInput.isNullOrBlank()) {
            state.phoneField.value = state.phoneField.value.toInvalidState(EMPTY_PHONE)
        }

        // Progress is recomputed even when some of the checks above set errors.
        updateFormProgress(form)
    }

    fun isValidVideoLink(videoLink: String) = YoutubeVideoLinkValidator.isValid(videoLink)

    /**
     * The arguments are indexes into the option lists, not counts. The defaults read the fields'
     * current inputs when the call is made.
     */
    fun validateRoomsCount(
        roomCountOption: Int? = state.roomCountField.value.input,
        bedroomCountOption: Int? = state.bedroomCountField.value.input
    ) {
        // An index outside the option list gives null through getOrNull, so it is handled like an
        // unset option.
        val roomCount = roomCountOption?.let { state.roomCountOptions.getOrNull(it) }
        val bedroomCount = bedroomCountOption?.let { state.bedroomCountOptions.getOrNull(it) }
        when {
            roomCount != null && bedroomCount != null -> {
                // For example, if the room option resolves to 2 and the bedroom option to 3, only
                // the bedroom field gets an error. Neither formUpdate nor the sync event changes,
                // so the last synced counts stay.
                if (bedroomCount > roomCount) {
                    showFieldError(
                        fieldState = state.bedroomCountField,
                        input = bedroomCountOption,
                        errorId = INVALID_BEDROOMS_COUNT,
                        fieldNameTag = Analytics.ErrorField.ATTRIBUTES
                    )
                } else {
                    state.roomCountField.value = InputFieldState.Filled(roomCountOption)
                    state.bedroomCountField.value = InputFieldState.Filled(bedroomCountOption)
                    state.formUpdate.roomCount = roomCount
                    state.formUpdate.bedroomCount = bedroomCount
                    synchronizer.sendFormSyncEvent()
                }
            }

            else -> {
                // Options that don't resolve to a value are cleared
                state.roomCountField.value =
                    InputFieldState.Filled(if (roomCount != null) roomCountOption else null)
                // A sync is still sent here, with null for whichever count did not resolve.
                state.bedroomCountField.value =
                    InputFieldState.Filled(if (bedroomCount != null) bedroomCountOption else null)
                state.formUpdate.roomCount = roomCount
                state.formUpdate.bedroomCount = bedroomCount
                synchronizer.sendFormSyncEvent()
            }
        }
    }

    /**
     * Inputs are raw strings. The defaults are read when the call is made, not after the debounce
     * delay.
     */
    fun validateAreaInputs(
        livingAreaInput: String? = state.livingAreaField.value.input,
        kitchenAreaInput: String? = state.kitchenAreaField.value.input,
        totalAreaInput: String? = state.totalAreaField.value.input
    ) {
        // Cancelling first means rapid edits only reach the checks below once typing pauses for
        // 200 ms.
        areaValidationJob?.cancel()
        areaValidationJob = coroutineScope.launch {
            // Debounce: only the latest input within the delay gets validated
            delay(areaValidationDebounceDelay)

            // Text that does not parse, such as an empty string, becomes null and is treated like
            // a missing value.
            val totalArea = totalAreaInput?.toDoubleOrNull()
            val livingArea = livingAreaInput?.toDoubleOrNull()
            val kitchenArea = kitchenAreaInput?.toDoubleOrNull()

            // All three fields are reset to Filled to clear any earlier AREA_NOT_MATCH before the
            // checks run again. They are rebuilt from the state's current inputs, not from the
            // parameters.
            state.livingAreaField.value = InputFieldState.Filled(state.livingAreaField.value.input)
            state.kitchenAreaField.value =
                InputFieldState.Filled(state.kitchenAreaField.value.input)
            state.totalAreaField.value = InputFieldState.Filled(state.totalAreaField.value.input)

            // Without a total area, living and kitchen areas are accepted without any comparison,
            // and area is written as null.
            if (totalArea == null) {
                state.formUpdate.livingArea = livingArea
                state.formUpdate.kitchenArea = kitchenArea
                state.formUpdate.area = totalArea
                synchronizer.sendFormSyncEvent()
                return@launch
            }

            // Checks run in order (kitchen against total, then living against total, then their
            // sum), and the first failure stops the job. On every failure path formUpdate is left
            // as it was and no sync is sent.
            if (kitchenArea != null && totalArea < kitchenArea) {
                // The total field is reported with a null analytics tag, while the kitchen field
                // uses ATTRIBUTES.
                showFieldError(state.totalAreaField, state.totalAreaField.value.input, AREA_NOT_MATCH, null)
                showFieldError(
                    fieldState = state.kitchenAreaField,
                    input = state.kitchenAreaField.value.input,
                    errorId = AREA_NOT_MATCH,
                    fieldNameTag = Analytics.ErrorField.ATTRIBUTES
                )
                return@launch
            }

            if (livingArea != null && totalArea < livingArea) {
                showFieldError(state.totalAreaField, state.totalAreaField.value.input, AREA_NOT_MATCH, null)
                showFieldError(
                    fieldState = state.livingAreaField,
                    input = state.livingAreaField.value.input,
                    errorId = AREA_NOT_MATCH,
                    fieldNameTag = Analytics.ErrorField.ATTRIBUTES
                )
                return@launch
            }

            // For example, with total 50, living 30 and kitchen 25, neither area alone exceeds the
            // total, but 55 > 50, so only the total field is marked.
            if (livingArea != null && kitchenArea != null && livingArea + kitchenArea > totalArea) {
                showFieldError(
                    fieldState = state.totalAreaField,
                    input = state.totalAreaField.value.input,
                    errorId = AREA_NOT_MATCH,
                    fieldNameTag = Analytics.ErrorField.ATTRIBUTES
                )
                return@launch
            }

            // Reached only when all comparisons pass; the three parsed values are written together
            // and then synced.
            state.formUpdate.livingArea = livingArea
            state.formUpdate.kitchenArea = kitchenArea
            state.formUpdate.area = totalArea
            synchronizer.sendFormSyncEvent()
        }
    }

    companion object {
        /**
         * Minimum number of images before validateRequiredFields stops reporting
         * NOT_ENOUGH_PHOTOS.
         */
        const val MIN_PHOTO_COUNT = 3
    }
}
