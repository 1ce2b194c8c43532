/*
 * Picks the confirm button state from whether the phone and code fields are shown and from what
 * the user has typed. When no phone entry is shown, the button publishes. An entered phone that
 * matches one of the user's verified phones also publishes. Otherwise confirmation is offered only
 * once the relevant input is non-blank.
 */
package com.jalvomex.sdk.modules.realtyform.usecase

import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState

internal interface RealtyFormUpdateConfirmButtonUseCase {

    val state: RealtyFormState

    fun updateConfirmButtonState() {
        state.confirmButtonState.value =
            if (!state.isPhoneFieldVisible.value) {
                RealtyFormConfirmButtonState.PUBLISH
            } else if (!state.isOtpFieldVisible.value) {
                if (state.phoneFromInput.isNullOrBlank()) {
                    RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
                } else if (isPhoneInputVerified(state.phoneFromInput)) {
                    RealtyFormConfirmButtonState.PUBLISH
                } else {
                    RealtyFormConfirmButtonState.CONFIRM_PHONE
                }
            } else {
                // While the code field is shown, the typed phone no longer matters, only whether a
                // code was entered.
                if (state.otpFromInput.isNullOrBlank()) {
                    RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
                } else {
                    RealtyFormConfirmButtonState.CONFIRM_PHONE
                }
            }
    }

    /**
     * Compares digits only, so "+7 (900) 123" and "7900123" match; a null input is never verified.
     */
    private fun isPhoneInputVerified(input: String?): Boolean {
        val digits = Regex("[^0-9]")
        val filteredInput = input?.replace(digits, "") ?: return false
        return state.user.phones.any { phone ->
            phone.isVerified && phone.displayNumber.replace(digits, "") == filteredInput
        }
    }
}
