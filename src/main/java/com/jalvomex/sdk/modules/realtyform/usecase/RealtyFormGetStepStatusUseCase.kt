/*
 * Decides, for each form step, whether its data is filled in and whether its fields currently show
 * a validation error. isStepCompleted reads the domain form together with seller and phone facts
 * from state, while isStepWithError reads only the per-field state flows. The progress use case,
 * which extends this interface, combines both answers per step.
 */
package com.jalvomex.sdk.modules.realtyform.usecase

import com.jalvomex.domain.model.ObjectType
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.domain.model.realtyform.RealtySellerType
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep

internal interface RealtyFormGetStepStatusUseCase {

    val state: RealtyFormState

    /**
     * The when covers every step, so a completed step still counts as not done for progress while
     * isStepWithError reports it as failing.
     */
    fun isStepCompleted(step: RealtyFormStep, form: RealtyForm): Boolean {
        return when (step) {
            RealtyFormStep.OFFER_TYPE -> true
            RealtyFormStep.OBJECT_TYPE -> form.objectType != null
            RealtyFormStep.LOCATION -> form.geoObjectId != null && !form.address.isNullOrBlank()
            RealtyFormStep.ATTRIBUTES -> {
                // A type-specific field is required on top of the shared ones: a FLAT needs a
                // floor number, a HOUSE needs a land area, and any other or missing type never
                // completes this step.
                val isTypeSpecificAttributesCompleted = when (form.objectType) {
                    ObjectType.FLAT -> form.floorNumber != null
                    ObjectType.HOUSE -> form.landArea != null
                    else -> false
                }
                isTypeSpecificAttributesCompleted &&
                        form.roomCount != null && form.bedroomCount != null &&
                        form.area != null && form.floorCount != null
            }

            // At least three images are needed, so a form with two images leaves this step
            // incomplete.
            RealtyFormStep.PHOTO -> form.images.size >= 3
            RealtyFormStep.PRICE -> form.price != null
            RealtyFormStep.CONTACTS -> {
                // With editable seller info the seller type must be REALTOR or OWNER and the user
                // name non-blank, besides a verified phone; otherwise a verified phone alone
                // suffices.
                if (state.isSellerInfoEditable) {
                    val isSellerTypeValid = form.sellerType == RealtySellerType.REALTOR || form.sellerType == RealtySellerType.OWNER
                    val isSellerNameValid = !state.user.name.isNullOrBlank()
                    isSellerTypeValid && isSellerNameValid && state.isAnyVerifiedPhoneExist()
                } else {
                    state.isAnyVerifiedPhoneExist()
                }
            }
        }
    }

    /**
     * Errors come only from field state, not from the form, so a step can be complete yet failing.
     */
    fun isStepWithError(step: RealtyFormStep): Boolean {
        return when (step) {
            RealtyFormStep.OFFER_TYPE -> false
            RealtyFormStep.OBJECT_TYPE -> !state.objectTypeField.value.isValid()
            RealtyFormStep.LOCATION -> state.locationStepFields.any { !it.value.isValid() }
            RealtyFormStep.ATTRIBUTES -> state.attributesStepFields.any { !it.value.isValid() }
            // The photo step fails on either an invalid video link or any non-null photos error.
            RealtyFormStep.PHOTO -> !state.videoLinkField.value.isValid() || state.photosError.value != null
            RealtyFormStep.PRICE -> !state.priceField.value.isValid()
            RealtyFormStep.CONTACTS -> state.contactsStepFields.any { !it.value.isValid() }
        }
    }
}
