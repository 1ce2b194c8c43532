/*
 * Batches realty form sync requests and pushes them to the server once the requests stop arriving.
 * The send methods put event types into an unbounded channel. subscribeToSyncEvents collects them
 * into a set and waits one second of quiet. It then makes one pass: the user edit first, then a
 * form update or an image fetch, run through runFormProgressLoading.
 */
package com.jalvomex.sdk.modules.realtyform.components

import com.jalvomex.domain.error.UnknownError
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.modules.realtyform.RealtyFormState
import com.jalvomex.sdk.modules.realtyform.usecase.RealtyFormUpdateProgressUseCase
import com.jalvomex.sdk.network.JalvomexApiService
import com.jalvomex.sdk.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlin.time.Duration.Companion.seconds

internal class RealtyFormSynchronizer(
    override val state: RealtyFormState,
    val userRepository: UserRepository,
    val apiService: JalvomexApiService,
    private val coroutineScope: CoroutineScope,
) : RealtyFormUpdateProgressUseCase {
    /**
     * A batch starts only after one second with no new event, and each new event restarts that
     * wait.
     */
    private val syncDebounceDuration = 1.seconds

    /**
     * Unlimited capacity means trySend in the send methods never suspends or fails for lack of
     * space.
     */
    private val syncChannel = Channel<SyncType>(Channel.UNLIMITED)

    /**
     * A set, so repeated types within one batch collapse: three FORM events before the quiet
     * period ends give one form update.
     */
    private var syncEventsBuffer = mutableSetOf<SyncType>()

    enum class SyncType {
        // DELAY sets no flag below, so it only restarts the debounce timer; on its own it makes
        // the batch return the current form unchanged.
        USER, FORM, PHOTO, DELAY
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun subscribeToSyncEvents() {
        syncChannel.consumeAsFlow()
            .onEach { syncEventsBuffer.add(it) }
            .debounce(syncDebounceDuration)
            .collectLatest {
                // Take the events gathered so far and start a fresh buffer for the next batch
                val currentSyncBuffer = syncEventsBuffer
                syncEventsBuffer = mutableSetOf()

                // Thrown if a batch fires before state.form is set, which ends this collection.
                val form = state.form ?: throw UnknownError("Form not initialized")

                coroutineScope.runFormProgressLoading {
                    val isFormSync = currentSyncBuffer.contains(SyncType.FORM)
                    val isPhotosSync = currentSyncBuffer.contains(SyncType.PHOTO)
                    val isUserSync = currentSyncBuffer.contains(SyncType.USER)

                    // The user edit runs before any form or photo request in the same batch.
                    if (isUserSync) {
                        userRepository.editUser(state.userUpdate.toUserEdition())
                    }

                    val updatedForm = when {
                        isFormSync -> {
                            val updatedForm = apiService.updateRealtyForm(
                                id = form.realtyId,
                                update = state.formUpdate,
                                isPreDraft = state.isPreDraft
                            )
                            // With FORM and PHOTO both batched, the images come from the update
                            // response, so no separate image request is made.
                            if (isPhotosSync) {
                                state.synchronizedPhotos.value = updatedForm.images
                            }
                            updatedForm
                        }
                        // PHOTO without FORM fetches only the images and copies them into the
                        // current form.
                        isPhotosSync -> {
                            form.copy(
                                images = apiService.getRealtyFormImages(form.realtyId)
                                    .also {
                                        state.synchronizedPhotos.value = it
                                    }
                            )
                        }
                        else -> {
                            form
                        }
                    }
                    return@runFormProgressLoading updatedForm
                }
            }
    }

    fun sendFormSyncEvent() {
        // The channel is unbounded, so trySend does not drop the event; the
        // result is ignored.
        syncChannel.trySend(SyncType.FORM)
    }

    fun sendPhotosSyncEvent() {
        syncChannel.trySend(SyncType.PHOTO)
    }

    fun sendUserSyncEvent() {
        syncChannel.trySend(SyncType.USER)
    }

    fun sendDelaySyncEvent() {
        syncChannel.trySend(SyncType.DELAY)
    }
}
