/*
 * Contract for refreshing app state from storage and the server; implementations may throw
 * AppError or cancellation.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.error.AppError
import kotlin.coroutines.cancellation.CancellationException

abstract class SyncAppStateService {

  @Throws(AppError::class, CancellationException::class)
  abstract suspend fun syncAppState()
}
