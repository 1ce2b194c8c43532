/*
 * Keeps converted image bytes and, when invoked, uploads them through the shared form model at the
 * index supplied by the caller rather than at construction time.
 */
package kz.fenvivik.flatfy.ui.realty

import com.jalvomex.domain.model.BinaryData
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import kotlinx.coroutines.flow.Flow

class UploadImageForPendingUpload(
    private val model: RealtyFormViewModel,
    private val convertedImage: ByteArray
){
    suspend operator fun invoke(index: Int): Flow<DataLoadingProgressiveState<Unit>> {
        return model.realtyFormShared.uploadImage(index, BinaryData(convertedImage))
    }
}
