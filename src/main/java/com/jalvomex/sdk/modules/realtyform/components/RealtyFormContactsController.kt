/*
 * Runs the contacts part of a realty form: the seller name, phone visibility, the WhatsApp flag,
 * and adding or replacing a phone after an OTP check. It reads and writes the shared
 * RealtyFormState, and sends user and form edits through the synchronizer. Each user value
 * collected from the repository rebuilds the phone list. Phone verification takes two steps:
 * requestOtpForPhone sends a code and shows the empty OTP field, then addNewPhone or updatePhone
 * sends the number with the parsed code. Each of these submits sets the confirm button to LOADING
 * before the call finishes and puts it back on a validation or server error, turning error reasons
 * into field error ids.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.analytics.generated.Analytics.ErrorField
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.domain.error.AuthError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError
import com.jalvomex.domain.error.AuthPhoneVerificationRequestError.Reason
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.user.User
import com.jalvomex.domain.model.user.UserPhoneEdition
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormConfirmButtonState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormPhone
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormShowFieldErrorUseCase
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateConfirmButtonUseCase
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateProgressUseCase
import com.jalvomex.sdk.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RealtyFormContactsController(
    override val state: RealtyFormState,
    override val analytics: RealtyFormAnalytics,
    private val userRepository: UserRepository,
    private val synchronizer: RealtyFormSynchronizer,
    private val coroutineScope: CoroutineScope,
) : RealtyFormUpdateProgressUseCase,
    RealtyFormUpdateConfirmButtonUseCase,
    RealtyFormShowFieldErrorUseCase {

    /**
     * Suspends for as long as the user flow is collected, so the caller's coroutine sets how long
     * it runs. Null emissions are skipped, so state.user keeps the last non-null user and the
     * phones are not cleared.
     */
    suspend fun subscribeToUserUpdates() {
        userRepository.user.collect { user ->
            state.user = user ?: return@collect
            updatePhones(state.user)
        }
    }

    /**
     * Builds one RealtyFormPhone for each user phone and marks it visible if its id is in the
     * form's visiblePhoneIds. For example, phone ids 1 and 2 with visible ids {2} give [1 hidden,
     * 2 visible]. Until state.form is set this does nothing, not even a refresh of the confirm
     * button.
     */
    fun updatePhones(user: User) {
        val form = state.form ?: return
        state.phones.value = user.phones.map { phone ->
            RealtyFormPhone(
                userPhone = phone,
                isVisible = form.visiblePhoneIds.contains(phone.id)
            )
        }
        updateConfirmButtonState()
    }

    fun setSellerName(sellerNameInput: String) {
        state.sellerNameField.value = InputFieldState.Filled(sellerNameInput)
        // The field keeps the raw text, but blank input becomes a null name in the update. For
        // example, "  " shows as typed and sets name to null.
        state.userUpdate.name = sellerNameInput.takeIf(String::isNotBlank)
        synchronizer.sendUserSyncEvent()
    }

    /**
     * Changes formUpdate in place and then asks for a form sync. The displayed phone list is not
     * rebuilt here; updatePhones reads visibility from state.form instead.
     */
    fun setPhoneVisibility(phoneId: Int, isVisible: Boolean) {
        if (isVisible) {
            state.formUpdate.visiblePhoneIds.add(phoneId)
        } else {
            state.formUpdate.visiblePhoneIds.remove(phoneId)
        }
        synchronizer.sendFormSyncEvent()
    }

    /**
     * Starts the edit on coroutineScope without waiting and returns its Job. runCatching catches
     * every Throwable from the edit and puts it in formEditError. Success changes no state here.
     */
    fun setPhoneWhatsappAvailable(phoneId: Int, isWhatsappAvailable: Boolean) = coroutineScope.launch {
        val result = runCatching {
            userRepository.editPhoneNumber(
                phoneId = phoneId,
                edition = UserPhoneEdition(
                    isWhatsappAvailable = isWhatsappAvailable
                )
            )
        }
        if (result.isFailure) {
            state.formEditError.value = result.appError()
        }
    }

    fun setPhone(newPhoneInput: String) {
        // Editing the number hides and clears a shown OTP field, so a code sent for the earlier
        // number is not kept for the new one.
        if (state.isOtpFieldVisible.value) {
            hideOtpFieldEmptyState()
        }
        state.phoneField.value = InputFieldState.Filled(newPhoneInput)
        updateConfirmButtonState()
    }

    /**
     * Leaves the add-phone flow: the phone field is emptied and hidden, and the OTP field is
     * cleared and hidden.
     */
    fun removeNewPhone() {
        state.phoneField.value = InputFieldState.Empty()
        state.isPhoneFieldVisible.value = false
        hideOtpFieldEmptyState()
        updateConfirmButtonState()
    }

    fun activateAddNewPhone() {
        state.isPhoneFieldVisible.value = true
        updateConfirmButtonState()
    }

    fun setPhoneOtp(otpInput: String) {
        state.otpField.value = InputFieldState.Filled(otpInput)
        updateConfirmButtonState()
    }

    /**
     * Puts both fields back to Filled with their current input, which replaces any error state
     * that showFieldError set.
     */
    fun hidePhoneFieldsErrors() {
        state.phoneField.value = InputFieldState.Filled(state.phoneFromInput)
        state.otpField.value = InputFieldState.Filled(state.otpFromInput)
    }

    /**
     * Decides whether the input is a new phone. With no phones the answer is always yes. A number
     * that equals an existing displayNumber gives no. Any other number gives yes only if some
     * phone is already verified.
     */
    fun shouldAddNewPhone(): Boolean {
        // add phone if there are no phones added at all
        if (state.phones.value.isEmpty()) {
            return true
        }
        if (state.phones.value.any { it.userPhone.displayNumber == state.phoneFromInput }) {
            // phone is already added, no need to add it
            return false
        }
        return state.isAnyVerifiedPhoneExist()
    }

    fun retryVerifyPhone() {
        // Clears the old errors before asking again, so a new error or success starts from plain
        // fields.
        hidePhoneFieldsErrors()
        requestOtpForPhone()
    }

    fun requestOtpForPhone() {
        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING
        val phoneNumber = state.phoneFromInput

        // Uses isNullOrEmpty, while addNewPhone and updatePhone use isNullOrBlank, so a blank but
        // non-empty number such as " " gets past this check.
        if (phoneNumber.isNullOrEmpty()) {
            showFieldError(
                fieldState = state.phoneField,
                input = phoneNumber,
                errorId = RealtyFormFieldErrorId.EMPTY_PHONE,
                fieldNameTag = ErrorField.CONTACTS
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            return
        }

        coroutineScope.launch {
            try {
                userRepository.requestOtpForPhoneVerification(phoneNumber = phoneNumber)
                // After the code is sent, the OTP field is shown empty, ready for addNewPhone or
                // updatePhone.
                resetOtpFieldToEmptyState()
                updateConfirmButtonState()
            } catch (exception: AuthPhoneVerificationRequestError) {
                // Turns each request error reason into the matching field error id. UNKNOWN
                // becomes the generic INVALID_FIELD.
                val errorId = when (exception.reason) {
                    Reason.INVALID_PHONE -> RealtyFormFieldErrorId.INVALID_PHONE
                    Reason.NO_PHONE_COUNTRY_CODE -> RealtyFormFieldErrorId.NO_PHONE_COUNTRY_CODE
                    Reason.PHONE_IS_TAKEN -> RealtyFormFieldErrorId.PHONE_IS_TAKEN
                    Reason.COUNTRY_SMS_LIMIT_EXCEEDED -> RealtyFormFieldErrorId.COUNTRY_SMS_LIMIT_EXCEEDED
                    Reason.PHONE_SMS_LIMIT_EXCEEDED -> RealtyFormFieldErrorId.PHONE_SMS_LIMIT_EXCEEDED
                    Reason.PHONE_COUNTRY_LIMIT_EXCEEDED -> RealtyFormFieldErrorId.PHONE_COUNTRY_LIMIT_EXCEEDED
                    Reason.IP_SMS_LIMIT_EXCEEDED -> RealtyFormFieldErrorId.IP_SMS_LIMIT_EXCEEDED
                    Reason.COUNTRY_BANNED -> RealtyFormFieldErrorId.COUNTRY_BANNED
                    Reason.SUSPICIOUS_IPS_LIMIT_EXCEEDED -> RealtyFormFieldErrorId.SUSPICIOUS_IPS_LIMIT_EXCEEDED
                    Reason.UNKNOWN -> RealtyFormFieldErrorId.INVALID_FIELD
                }
                showFieldError(
                    fieldState = state.phoneField,
                    input = phoneNumber,
                    errorId = errorId,
                    fieldNameTag = ErrorField.CONTACTS
                )
                // The button goes back to CONFIRM_PHONE, not the disabled state, so the user can
                // send the request again.
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
            } catch (exception: Throwable) {
                // Any other Throwable is caught here, cancellation included, and shown as a
                // form-level error instead of a field error.
                state.formEditError.value = exception.appError()
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
            }
        }
    }

    fun addNewPhone() {
        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING
        val phoneNumber = state.phoneFromInput

        if (phoneNumber.isNullOrBlank()) {
            showFieldError(
                fieldState = state.phoneField,
                input = phoneNumber,
                errorId = RealtyFormFieldErrorId.EMPTY_PHONE,
                fieldNameTag = ErrorField.CONTACTS
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            return
        }

        // The code must parse as an Int. For example, "0123" gives 123, and "12a" or a missing
        // input gives null and an INVALID_FIELD error on the OTP field.
        val otpCode = state.otpFromInput?.toIntOrNull()

        if (otpCode == null) {
            showFieldError(
                fieldState = state.otpField,
                input = otpCode,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.CONTACTS
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            return
        }

        coroutineScope.runFormProgressLoading {
            try {
                userRepository.addPhoneNumber(
                    phoneNumber = phoneNumber,
                    verifyId = otpCode,
                )
                handlePhoneBecomeVerified()
            } catch (exception: AuthError) {
                val errorFieldId = when (exception.reason) {
                    AuthError.Reason.CODE_NOT_FOUND -> RealtyFormFieldErrorId.CODE_NOT_FOUND
                    AuthError.Reason.CODE_EXPIRED -> RealtyFormFieldErrorId.CODE_EXPIRED
                    AuthError.Reason.DUPLICATE_NUMBER -> RealtyFormFieldErrorId.PHONE_IS_TAKEN
                    AuthError.Reason.UNKNOWN -> RealtyFormFieldErrorId.INVALID_FIELD
                }
                showFieldError(
                    fieldState = state.otpField,
                    input = otpCode.toString(),
                    errorId = errorFieldId,
                    fieldNameTag = ErrorField.CONTACTS
                )
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
            } catch (exception: Throwable) {
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
                throw exception
            }
            // The current form is the block's value, handed back to runFormProgressLoading.
            state.form
        }
    }

    fun updatePhone() {
        // Replaces the user's first phone and keeps its id. With no phones it returns before
        // LOADING is set, so the button stays as it was.
        val phone = state.user.phones.firstOrNull() ?: return
        val phoneId = phone.id
        val phoneNumber = state.phoneFromInput

        state.confirmButtonState.value = RealtyFormConfirmButtonState.LOADING

        if (phoneNumber.isNullOrBlank()) {
            showFieldError(
                fieldState = state.phoneField,
                input = phoneNumber,
                errorId = RealtyFormFieldErrorId.EMPTY_PHONE,
                fieldNameTag = ErrorField.CONTACTS
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            return
        }

        // Parses the code the same way as addNewPhone: the input must be a whole Int, or the OTP
        // field shows INVALID_FIELD.
        val otpCode = state.otpFromInput?.toIntOrNull()

        if (otpCode == null) {
            showFieldError(
                fieldState = state.otpField,
                input = otpCode,
                errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                fieldNameTag = ErrorField.CONTACTS
            )
            state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE_DISABLED
            return
        }

        coroutineScope.runFormProgressLoading {
            try {
                userRepository.updatePhoneNumber(
                    phoneId = phoneId,
                    phoneNumber = phoneNumber,
                    verifyId = otpCode
                )
                handlePhoneBecomeVerified()
            } catch (exception: AuthError) {
                // Only DUPLICATE_NUMBER is reported on the phone field, because the number is at
                // fault. The other reasons point at the code on the OTP field.
                when (exception.reason) {
                    AuthError.Reason.CODE_NOT_FOUND -> showFieldError(
                        fieldState = state.otpField,
                        input = otpCode.toString(),
                        errorId = RealtyFormFieldErrorId.CODE_NOT_FOUND,
                        fieldNameTag = ErrorField.CONTACTS
                    )

                    AuthError.Reason.CODE_EXPIRED -> showFieldError(
                        fieldState = state.otpField,
                        input = otpCode.toString(),
                        errorId = RealtyFormFieldErrorId.CODE_EXPIRED,
                        fieldNameTag = ErrorField.CONTACTS
                    )

                    AuthError.Reason.DUPLICATE_NUMBER -> showFieldError(
                        fieldState = state.phoneField,
                        input = phoneNumber,
                        errorId = RealtyFormFieldErrorId.PHONE_IS_TAKEN,
                        fieldNameTag = ErrorField.CONTACTS
                    )

                    AuthError.Reason.UNKNOWN -> showFieldError(
                        fieldState = state.otpField,
                        input = otpCode.toString(),
                        errorId = RealtyFormFieldErrorId.INVALID_FIELD,
                        fieldNameTag = ErrorField.CONTACTS
                    )
                }
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
            } catch (exception: Throwable) {
                // Puts the failure in formEditError and puts the button back before rethrowing to
                // runFormProgressLoading.
                state.formEditError.value = exception.appError()
                state.confirmButtonState.value = RealtyFormConfirmButtonState.CONFIRM_PHONE
                throw exception
            }
            state.form
        }
    }

    /**
     * Shows the OTP field with no text once a code has been sent.
     */
    private fun resetOtpFieldToEmptyState() {
        state.otpField.value = InputFieldState.Empty()
        state.isOtpFieldVisible.value = true
    }

    /**
     * Clears the OTP text as well as hiding the field, so a stale code is not submitted when the
     * field is shown again.
     */
    private fun hideOtpFieldEmptyState() {
        state.otpField.value = InputFieldState.Empty()
        state.isOtpFieldVisible.value = false
    }

    /**
     * After a phone is verified, the phone field stays visible with the number only if seller info
     * is editable. Otherwise it is hidden and emptied. In both cases the OTP field is cleared and
     * the button state is worked out again.
     */
    private fun handlePhoneBecomeVerified() {
        state.isPhoneFieldVisible.value = state.isSellerInfoEditable
        hideOtpFieldEmptyState()

        if (state.isSellerInfoEditable) {
            state.phoneField.value = InputFieldState.Filled(state.phoneFromInput)
        } else {
            state.phoneField.value = InputFieldState.Empty()
        }

        updateConfirmButtonState()
    }
}
