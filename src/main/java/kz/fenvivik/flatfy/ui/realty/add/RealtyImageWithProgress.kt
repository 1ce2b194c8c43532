/*
 * Describes a locally picked image, together with its created form image if there is one and the
 * functions that create and upload it.
 */
package kz.fenvivik.flatfy.ui.realty.add

import android.net.Uri
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import kotlinx.coroutines.flow.Flow

data class RealtyImageWithProgress(
    val localId: Int,
    val localUri: Uri,
    val realtyImage: RealtyFormImage?,
    val imageCreator: (suspend () -> RealtyFormImage)?,
    val uploader: (suspend (localImageId: Int) -> Flow<DataLoadingProgressiveState<Unit>>)?,
) {
    /**
     * Pending only while there is no image and both functions are set.
     */
    val isPendingToUpload: Boolean =
        realtyImage == null && imageCreator != null && uploader != null
}
