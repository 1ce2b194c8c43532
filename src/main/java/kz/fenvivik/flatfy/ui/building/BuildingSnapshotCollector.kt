/*
 * Loads each emitted map snapshot bitmap, which may be null, into the fragment's map image. It
 * then wires both the image and the open button to open the building map.
 */
package kz.fenvivik.flatfy.ui.building

import android.graphics.Bitmap
import coil.load
import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.FlowCollector

class BuildingSnapshotCollector(private val fragment: BuildingFragment, private val buildingDetails: BuildingDetails) : FlowCollector<Bitmap?> {

    override suspend fun emit(value: Bitmap?) {
        // Each step is skipped while mapBinding is null.
        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.apply {
            load(value)
        }

        fragment.mapBinding?.ivBuildingDetailsMapSnapshot?.setOnClickListener(OpenBuildingMapClickListener(fragment, buildingDetails))
        fragment.mapBinding?.btnBuildingDetailsOpenSnapshot?.setOnClickListener(OpenBuildingMapClickListenerSecond(fragment, buildingDetails))
    }

}
