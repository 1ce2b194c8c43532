/*
 * Recomputes the form progress percentage and the list of failed steps from the current form,
 * storing the form in state as it goes. runFormProgressLoading launches a coroutine that first
 * sets progress to Loading, then runs the given block. A returned form feeds updateFormProgress,
 * and a thrown error is written to both the progress and the edit-error flows.
 */
package com.jalvomex.sdk.modules.realtyform.usecase

import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.common.model.DataLoadingState
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.model.RealtyFormStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal interface RealtyFormUpdateProgressUseCase : RealtyFormGetStepStatusUseCase {

    override val state: RealtyFormState

    fun updateFormProgress(form: RealtyForm?) {
        state.form = form
        // With no form, progress is zero and no step is listed as failed.
        if (form == null) {
            state.formProgress.value = DataLoadingState.Success(0)
            state.formFailedSteps.value = emptyList()
        } else {
            val steps = state.formProgressSteps
            // Failed steps are collected whether or not they are complete.
            val failedSteps = steps.filter(this::isStepWithError)
            val progressValue = steps.filter {
                isStepCompleted(it, form)
                        && !isStepWithError(it)
            }.let {
                // For example, 4 of 7 steps counted gives 57.14, truncated to 57; an empty step
                // list gives NaN, which toInt turns into 0.
                val progress = (it.size.toDouble() / steps.size.toDouble()) * 100
                progress.toInt()
            }
            state.formProgress.value = DataLoadingState.Success(progressValue)
            state.formFailedSteps.value = failedSteps
        }
    }

    fun CoroutineScope.runFormProgressLoading(updatingBlock: suspend () -> RealtyForm?): Job =
        launch {
            state.formProgress.value = DataLoadingState.Loading()
            updatingBlock
                .runCatching { invoke() }
                .onSuccess(this@RealtyFormUpdateProgressUseCase::updateFormProgress)
                .onFailure {
                    // The same error goes to both flows, so the progress view and the edit-error
                    // consumer see one failure.
                    val error = it.appError()
                    state.formProgress.value = DataLoadingState.Failure(error)
                    state.formEditError.value = error
                }
        }
}
