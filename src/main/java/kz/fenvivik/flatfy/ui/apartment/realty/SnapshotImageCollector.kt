/*
 * Flow collector that loads each emitted bitmap into the map snapshot image through Coil. It then
 * attaches click handlers that open the map pull-up. Every step is skipped when mapBinding or the
 * view it needs is null.
 */
package kz.fenvivik.flatfy.ui.apartment.realty

import android.graphics.Bitmap
import coil.Coil
import coil.request.ImageRequest
import com.jalvomex.sdk.modules.apartment.usecase.RealtyApartmentDetailsData
import kotlinx.coroutines.flow.FlowCollector

internal class SnapshotImageCollector(
    private val fragment: ApartmentSecondaryFragment,
    private val apartmentData: RealtyApartmentDetailsData
) : FlowCollector<Bitmap?> {

    override suspend fun emit(bitmap: Bitmap?) {
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.let { imageView ->
            val request = ImageRequest.Builder(imageView.context)
                .data(bitmap)
                .target(imageView)
                .build()
            // enqueue returns at once and the image is set asynchronously, while a null bitmap is
            // handed to Coil unchanged.
            Coil.imageLoader(imageView.context).enqueue(request)
        }
        // The handlers are set again on every emission and replace the previous ones.
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.setOnClickListener(SnapshotClickListener(fragment, apartmentData))
        fragment.mapBinding?.btnBuildingDetailsOpenSnapshot?.setOnClickListener(OpenSnapshotClickListener(fragment, apartmentData))
    }
}
