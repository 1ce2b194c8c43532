/*
 * Defines geo filter navigation: a caller starts from getInitialFilterGeoNavigation, moves between
 * levels with the forward and back methods, and commits a choice with applyGeoFilter.
 */
package com.jalvomex.sdk.modules.filter.geo

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.modules.filter.model.FilterGeoData
import com.jalvomex.sdk.modules.filter.model.FilterGeoNavigation
import kotlin.coroutines.cancellation.CancellationException

abstract class FilterGeoSharedViewModel {
    abstract fun applyGeoFilter(geoObjectId: Int)
    abstract fun getInitialFilterGeoNavigation(): FilterGeoNavigation
    abstract fun forwardToSelectedGeoObject(geoObjectId: Int): FilterGeoNavigation
    /**
     * The result is nullable, so callers must handle a null return.
     */
    abstract fun backFromSelectedGeoObject(navigation: FilterGeoNavigation): FilterGeoNavigation?

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun getFilterGeoData(navigation: FilterGeoNavigation): FilterGeoData
}
