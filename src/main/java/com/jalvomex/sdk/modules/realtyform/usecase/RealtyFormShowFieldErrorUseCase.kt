/*
 * Marks one input field as invalid with the given input and error id, optionally sends an
 * analytics error event, and then recomputes form progress. The field is updated before progress
 * so that the step containing it is counted as failed.
 */
package com.jalvomex.sdk.modules.realtyform.usecase

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.RealtyFormAnalytics
import com.jalvomex.sdk.modules.common.model.InputFieldState
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormFieldErrorId
import kotlinx.coroutines.flow.MutableStateFlow

internal interface RealtyFormShowFieldErrorUseCase : RealtyFormUpdateProgressUseCase {

    val analytics: RealtyFormAnalytics

    override val state: RealtyFormState

    fun <T> showFieldError(
        fieldState: MutableStateFlow<InputFieldState<T>>,
        input: T,
        errorId: RealtyFormFieldErrorId,
        fieldNameTag: Analytics.ErrorField?,
        animated: Boolean = false
    ) {
        fieldState.value = InputFieldState.Invalid(input, errorId, animated)
        fieldNameTag?.let { analytics.sendErrorEvent(it) }
        // Passes the current form back in, so only the error flags change the progress and the
        // failed steps.
        updateFormProgress(state.form)
    }
}
