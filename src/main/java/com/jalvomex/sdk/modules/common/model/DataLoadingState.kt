/*
 * Load state without progress: Initial and Loading carry nothing, then Success holds data or
 * Failure an AppError.
 */
package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.error.AppError

sealed class DataLoadingState<T> {
    class Initial<T> : DataLoadingState<T>()
    class Loading<T> : DataLoadingState<T>()
    data class Success<T>(val data: T) : DataLoadingState<T>()
    data class Failure<T>(val error: AppError) : DataLoadingState<T>()
}
