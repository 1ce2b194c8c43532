/*
 * Edits the photos of the realty form held in the shared state: it deletes, rotates, reorders,
 * creates and uploads images through the API service. Deleting, rotating and reordering first send
 * a delay-sync event, then call the API, then send a photos sync event. Failures other than
 * cancellation are converted to app errors, stored in the form edit error state and rethrown.
 * Uploading returns a flow of progress states, and a photos sync is requested whenever that flow
 * completes.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.error.NetworkError
import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.extensions.appError
import com.jalvomex.domain.model.BinaryData
import com.jalvomex.domain.model.realtyform.RealtyFormImage
import com.jalvomex.domain.model.realtyform.RealtyFormImageType
import com.jalvomex.domain.model.realtyform.RealtyFormImageUpdate
import com.jalvomex.sdk.modules.common.model.DataLoadingProgressiveState
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateProgressUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Exposes the shared form state as the state required by the progress use case it implements.
 */
internal class RealtyFormImagesController(
    override val state: RealtyFormState,
    private val synchronizer: RealtyFormSynchronizer,
    private val apiService: JalvomexApiService,
) : RealtyFormUpdateProgressUseCase {

    suspend fun deleteImage(
        realtyImageId: Int,
    ) {
        // With no realty id in the state, nothing is sent and no error is raised.
        val realtyId = state.realtyId ?: return
        try {
            // The delay-sync event goes out before the API call, and the photos sync is sent only
            // after the call returns.
            synchronizer.sendDelaySyncEvent()

            apiService.deleteRealtyFormImages(
                realtyId = realtyId,
                realtyImageIds = listOf(realtyImageId),
            )

            synchronizer.sendPhotosSyncEvent()
        } catch (error: NetworkError.BadRequest) {
            // A rejected deletion is not reported as an error; photos are still resynced
            synchronizer.sendPhotosSyncEvent()
        } catch (cause: CancellationException) {
            // Cancellation is rethrown unchanged so it is never recorded as a form error.
            throw cause
        } catch (cause: Throwable) {
            // The converted error is both stored for state observers and thrown to the caller.
            val appError = cause.appError()
            state.formEditError.value = appError

            throw appError
        }
    }

    suspend fun rotateImage(
        realtyImageId: Int,
        rotateAngle: Int,
    ) {
        val realtyId = state.realtyId ?: return
        try {
            synchronizer.sendDelaySyncEvent()

            apiService.updateRealtyFormImages(
                realtyId = realtyId,
                images = listOf(
                    RealtyFormImageUpdate(
                        realtyImageId = realtyImageId,
                        position = null,
                        rotateAngle = rotateAngle,
                    )
                ),
            )

            synchronizer.sendPhotosSyncEvent()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            val appError = cause.appError()
            state.formEditError.value = appError

            throw appError
        }
    }

    /**
     * Null ids are skipped, but each remaining id keeps its original index as its position. For
     * example, [5, null, 7] sends image 5 at position 0 and image 7 at position 2.
     */
    suspend fun reorderImages(realtyImageIds: List<Int?>) {
        val realtyId = state.realtyId ?: return
        try {
            synchronizer.sendDelaySyncEvent()

            val images = realtyImageIds
                .mapIndexedNotNull { index, id ->
                    id?.let {
                        RealtyFormImageUpdate(
                            realtyImageId = id,
                            position = index,
                            rotateAngle = null,
                        )
                    }
                }

            apiService.updateRealtyFormImages(
                realtyId = realtyId,
                images = images,
            )
            synchronizer.sendPhotosSyncEvent()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            val appError = cause.appError()
            state.formEditError.value = appError

            throw appError
        }

    }

    suspend fun createImage(position: Int, rotateAngle: Int): RealtyFormImage {
        // Unlike the other edits, a missing realty id throws here. No sync events are sent, and
        // the image type is always OBJECT.
        val realtyId = state.realtyId ?: throw UnknownError("Realty not initialized")
        return apiService.createRealtyFormImage(
            realtyId = realtyId,
            position = position,
            rotateAngle = rotateAngle,
            imageType = RealtyFormImageType.OBJECT
        )
    }

    fun uploadImage(
        realtyImageId: Int,
        image: BinaryData,
    ): Flow<DataLoadingProgressiveState<Unit>> {
        // onCompletion requests a photos sync however the flow ends, whether by success, failure
        // or cancellation.
        return callbackFlow<DataLoadingProgressiveState<Unit>> {
            // Clears any earlier photos error before a new upload starts.
            hidePhotosError()
            channel.send(DataLoadingProgressiveState.Initial())

            val realtyId = state.realtyId
            // The flow emits Failure and ends without calling the API.
            if (realtyId == null) {
                channel.send(DataLoadingProgressiveState.Failure(error = UnknownError("Realty didn't load")))
                channel.close()

                return@callbackFlow
            }


            runCatching {
                apiService.uploadRealtyFormImage(
                    realtyId = realtyId,
                    realtyImageId = realtyImageId,
                    image = image,
                    onUpload = { sent, total ->
                        if (sent != total && total != 0L) {
                            // Progress is emitted only for partial transfers with a nonzero total.
                            // For example, 512 of 2048 bytes gives 25. The fully-sent callback is
                            // skipped, because Success is emitted after the call returns.
                            channel.send(
                                DataLoadingProgressiveState.Loading(
                                    progress = sent.toDouble().div(total).times(100).toInt(),
                                )
                            )
                        }
                    }
                )
            }
                .onSuccess {
                    channel.send(DataLoadingProgressiveState.Success(Unit))
                }
                .onFailure { cause ->
                    channel.send(DataLoadingProgressiveState.Failure(cause.appError()))
                }
            // callbackFlow requires its channel to be closed before the block returns. Closing it
            // here ends the flow.
            channel.close()
        }
            .onCompletion { synchronizer.sendPhotosSyncEvent() }
    }

    private fun hidePhotosError() {
        state.photosError.value = null
    }

}
