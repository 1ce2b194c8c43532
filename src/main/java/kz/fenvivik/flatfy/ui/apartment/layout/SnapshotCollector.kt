/*
 * Shows each emitted bitmap as the map snapshot. Coil loads it into the map image view, and both
 * that image and the open button get listeners that open the map pull-up for the apartment data.
 */
package kz.fenvivik.flatfy.ui.apartment.layout

import android.graphics.Bitmap

import coil.Coil
import coil.request.ImageRequest

import com.jalvomex.sdk.modules.apartment.usecase.LayoutApartmentDetailsData

import kotlinx.coroutines.flow.FlowCollector

internal class SnapshotCollector<T>(
    private val fragment: ApartmentPrimaryFragment,
    private val apartmentData: LayoutApartmentDetailsData
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a Bitmap throws ClassCastException here.
        val snapshot = value as Bitmap
        // If mapBinding is null, nothing is loaded and the listener calls below are skipped as
        // well.
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.also { imageView ->
            Coil.imageLoader(imageView.context).enqueue(
                request = ImageRequest.Builder(imageView.context)
                    .data(snapshot)
                    .target(imageView)
                    .build()
            )
        }
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.setOnClickListener(
            SnapshotMapClickListener(fragment, apartmentData)
        )
        fragment.mapBinding?.btnBuildingDetailsOpenSnapshot?.setOnClickListener(
            SnapshotOpenClickListener(fragment, apartmentData)
        )
    }

}
