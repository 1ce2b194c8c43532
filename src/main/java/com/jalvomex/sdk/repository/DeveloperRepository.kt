/*
 * Declares the developer data contract: a developer list narrowed by a geo filter, and details for
 * one developer by Int id. Both are suspending and report failures as AppError or
 * CancellationException.
 */
package com.jalvomex.sdk.repository

import com.jalvomex.domain.error.AppError
import com.jalvomex.domain.model.developer.Developer
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.filter.GeoFilter
import kotlin.coroutines.cancellation.CancellationException

abstract class DeveloperRepository {
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getDevelopers(geoFilter: GeoFilter): List<Developer>

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getDeveloperDetails(id: Int): DeveloperDetails
}
