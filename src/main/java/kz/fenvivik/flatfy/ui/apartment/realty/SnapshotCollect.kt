/*
 * Suspends while it collects snapshot bitmaps. Each one goes to a collector that shows it in the
 * fragment's map snapshot view and wires up its clicks, and the call returns only when the flow
 * ends.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.graphics.Bitmap
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData
import kotlinx.coroutines.flow.Flow

internal suspend fun collectSnapshot(
    snapshotFlow: Flow<Bitmap?>,
    fragment: ApartmentSecondaryFragment,
    apartmentData: RealtyApartmentDetailsData
) {
    snapshotFlow.collect(
        SnapshotImageCollector(
            fragment,
            apartmentData
        )
    )
}
