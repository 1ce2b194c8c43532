/*
 * Suspends while collecting the flow, handing each emitted snapshot to SnapshotCollector with the
 * apartment data.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.observeSnapshot(
    fragment: ApartmentPrimaryFragment,
    data: LayoutApartmentDetailsData
) {
    collect(SnapshotCollector(fragment, data))
}
