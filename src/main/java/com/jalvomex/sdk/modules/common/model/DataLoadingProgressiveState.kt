/*
 * Load state that reports integer progress while loading, then ends with data or an AppError.
 */
package com.jalvomex.sdk.modules.common.model

import com.jalvomex.domain.error.AppError

sealed class DataLoadingProgressiveState<T> {
    companion object {
        /**
         * Initial is Loading at progress zero.
         */
        fun <T> Initial() = Loading<T>(0)
    }
    data class Loading<T>(val progress: Int) : DataLoadingProgressiveState<T>()
    data class Success<T>(val data: T) : DataLoadingProgressiveState<T>()
    data class Failure<T>(val error: AppError) : DataLoadingProgressiveState<T>()
}
