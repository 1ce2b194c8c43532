/*
 * Receives map snapshot bitmaps from a flow and loads each one into the fragment's snapshot image
 * through Coil. It also wires both the image and the Open button to open the map pull-up. Every
 * step goes through the nullable mapBinding, so while it is null an emission changes nothing.
 */
package kz.fenvivik.flatfy.ui.apartment.unit

import android.graphics.Bitmap
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.sdk.modules.apartment.usecase.UnitApartmentDetailsData
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] for the map snapshot bitmap.
 */
class SnapshotCollector<T> constructor(
    private val fragment: ApartmentUnitFragment,
    private val apartmentData: UnitApartmentDetailsData
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Each emitted value must be a Bitmap.
        val bitmap = value as Bitmap

        // Set snapshot bitmap.
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.let {
            val view: ImageView = it
            // enqueue returns at once, and the request's view target sets the image
            // asynchronously.
            Coil.imageLoader(view.context)
                .enqueue(ImageRequest.Builder(view.context).data(bitmap).target(view).build())
        }

        // Open map pull-up on click.
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.also {
            // Listeners are set again on every emission, replacing the ones set before.
            it.setOnClickListener(
                SnapshotClickListener(
                    fragment = fragment,
                    apartmentData = apartmentData
                )
            )
        }

        // "Open" button on click.
        fragment.mapBinding?.btnBuildingDetailsOpenSnapshot?.also {
            it.setOnClickListener(
                OpenSnapshotClickListener(
                    fragment = fragment,
                    apartmentData = apartmentData
                )
            )
        }
    }
}
