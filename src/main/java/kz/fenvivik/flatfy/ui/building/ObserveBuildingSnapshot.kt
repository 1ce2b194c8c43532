/*
 * Suspends while collecting bitmaps into a BuildingSnapshotCollector bound to this fragment and
 * these details.
 */
package kz.fenvivik.flatfy.ui.building

import android.graphics.Bitmap
import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Bitmap>.observeBuildingSnapshot(
    fragment: BuildingFragment,
    details: BuildingDetails,
) {
    collect(BuildingSnapshotCollector(fragment, details))
}
