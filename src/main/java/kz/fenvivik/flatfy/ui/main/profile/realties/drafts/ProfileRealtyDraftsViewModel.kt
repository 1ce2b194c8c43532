/*
 * Keeps an observable list of the user's unpublished realties and supports deletion that can be
 * undone. The list mirrors the repository's realties, filtered to unpublished ones. Drafts waiting
 * to be deleted appear as null slots, so the positions of the other drafts do not shift. A
 * deletion first only hides the draft and emits a RealtyDeleted event. The caller then either
 * restores the draft or makes the deletion final, and only the final step deletes it in the
 * repository.
 */
package kz.fenvivik.flatfy.ui.main.profile.realties.drafts

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.realtyform.RealtyForm
import com.jalvomex.sdk.repository.ApartmentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kz.fenvivik.flatfy.core.currency.CurrencyHolder
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ProfileRealtyDraftsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val apartmentRepository: ApartmentRepository,
    private val currencyHolder: CurrencyHolder
): BaseViewModel() {

    val currentCurrency = currencyHolder.currentCurrency

    /**
     * Seeded from the repository's current value so the list is filled before the collector in
     * init delivers anything; no slot is null at this point.
     */
    private val _userRealtiesDrafts = MutableStateFlow<List<RealtyForm?>>(apartmentRepository.userRealties.value.filter { realty -> !realty.isPublished })
    val userRealtiesDrafts = _userRealtiesDrafts.asStateFlow()

    /**
     * replay = 1 keeps the last deletion for a collector that subscribes after it was emitted,
     * until that deletion is undone or made final.
     */
    private val _deletedRealty = MutableSharedFlow<RealtyDeleted>(replay = 1)
    val deletedRealty = _deletedRealty.asSharedFlow()

    /**
     * Ids of drafts that are hidden but not yet deleted in the repository. Every rebuild of the
     * list reads this set, so a repository update does not bring a hidden draft back.
     */
    private val pendingDeletedIds = mutableSetOf<Int>()

    init {
        viewModelScope.launch {
            // Each repository update replaces the whole list; drafts with a pending deletion are
            // kept as null slots.
            apartmentRepository.userRealties.collect { realties ->
                _userRealtiesDrafts.emit(realties.filter { realty -> !realty.isPublished }.map { realty -> realty.takeUnless { it.realtyId in pendingDeletedIds } })
            }
        }
    }

    fun deleteRealtyWithRestore(realtyForm: RealtyForm) {
        val updatedRealtiesList = _userRealtiesDrafts.value.toMutableList()
        // Found by equality, so a draft already hidden, or one the list no longer holds, gives -1
        // and nothing is emitted.
        val indexToDelete = updatedRealtiesList.indexOf(realtyForm)
        if (indexToDelete < 0) return
        // The slot is kept empty so the realty can be restored at the same position
        updatedRealtiesList[indexToDelete] = null
        pendingDeletedIds.add(realtyForm.realtyId)
        _deletedRealty.tryEmit(RealtyDeleted(realtyForm, indexToDelete))
        _userRealtiesDrafts.tryEmit(updatedRealtiesList)
    }

    fun restoreDeletedRealty(deletedRealty: RealtyDeleted) {
        // The replayed event is cleared only when it is this same deletion, so a newer pending
        // deletion stays replayed.
        if (_deletedRealty.replayCache.lastOrNull() == deletedRealty) _deletedRealty.resetReplayCache()
        pendingDeletedIds.remove(deletedRealty.realty.realtyId)
        // Rebuilt from the repository's current list so positions always match it.
        _userRealtiesDrafts.tryEmit(apartmentRepository.userRealties.value.filter { realty -> !realty.isPublished }.map { realty -> realty.takeUnless { it.realtyId in pendingDeletedIds } })
    }

    fun completelyDeleteRealty(deletedRealty: RealtyDeleted) {
        if (_deletedRealty.replayCache.lastOrNull() == deletedRealty) _deletedRealty.resetReplayCache()
        // The id stays in pendingDeletedIds, so the draft remains a null slot while the repository
        // delete runs.
        deleteRealty(deletedRealty.realty.realtyId)
    }

    fun openRealty(realtyId: Int) {
        editRealty(realtyId)
    }

    fun publishRealty(realtyId: Int) {
        viewModelScope.launch {
            // A failure is only logged; the list here changes only when the repository emits.
            kotlin.runCatching {
                apartmentRepository.publishRealty(realtyId, true)
            }.onFailure { e -> logError("Failed to publish user realty with id $realtyId. $e") }
        }
    }

    fun editRealty(realtyId: Int) {
        // Opens the realty form for this id, tagged as coming from the user cabinet.
        mainRouter.runCommands(Forward(Screens.Realty.form(Analytics.SourceTag.USER_CABINET, realtyId)))
    }

    private fun deleteRealty(realtyId: Int) {
        viewModelScope.launch {
            kotlin.runCatching {
                apartmentRepository.deleteRealty(realtyId, true)
            }.onFailure { e -> logError("Failed to delete user realty with id $realtyId. $e") }
        }
    }

}
