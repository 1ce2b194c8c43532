/*
 * Suspends until the flow completes, passing each emitted value to a SnapshotCollector bound to
 * the fragment and apartment data.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> Flow<T>.observeSnapshot(
    fragment: ApartmentUnitFragment,
    apartmentData: UnitApartmentDetailsData
) {
    collect(SnapshotCollector(fragment, apartmentData))
}
