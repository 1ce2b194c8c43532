/*
 * Suspends until this flow completes, passing each geo object to GeoObjectCollector.
 */
package kz.fenvivik.flatfy.ui.filter

import com.jalvomex.domain.model.geo.GeoObject
import kotlinx.coroutines.flow.Flow

suspend fun Flow<GeoObject?>.observeGeoObject(fragment: FilterFragment) {
    collect(GeoObjectCollector(fragment))
}
