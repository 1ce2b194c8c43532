/*
 * Turns picked image URIs into pending upload entries and hands them to the form model. Each URI
 * is read fully into memory, converted by the model to JPEG and wrapped with create and upload
 * callbacks, then the list is emitted and the uploading flag is raised.
 */
package kz.fenvivik.flatfy.ui.realty

import android.content.Context
import android.net.Uri
import kz.fenvivik.flatfy.ui.realty.add.RealtyImageWithProgress

internal class ImagesAddCoroutine(
    private val uris: List<Uri>,
    private val model: RealtyFormViewModel,
    private val context: Context,
    private val currentPhotosSize: Int
) {

    suspend operator fun invoke() {
        // Positions come from the original index, so a dropped URI leaves a gap: with 5 existing
        // photos and the second of three URIs failing, the kept entries get 5 and 7.
        val pendingUploadImages = uris.mapIndexed { index, uri ->
            val stream = context.contentResolver.openInputStream(uri)
            val imageInBytes = stream?.buffered()?.use { it.readBytes() }
            stream?.close()
            // A URI that cannot be opened, or bytes the model fails to convert, yields null and is
            // removed by filterNotNull.
            imageInBytes
                ?.let { bytes ->
                    model.convertToJPEG(bytes)
                }?.let {
                    RealtyImageWithProgress(
                        index + currentPhotosSize,
                        uri,
                        null,
                        CreateImageForPendingUpload(model, index, currentPhotosSize)::invoke,
                        UploadImageForPendingUpload(
                            model,
                            it
                        )::invoke)
                }
        }.filterNotNull()
        model._imagesPendingToUpload.emit(pendingUploadImages)
        // The flag is set only after the list, which may be empty, has been emitted.
        model.isPhotosInUploadingProcess.value = true
    }
}
