/*
 * Drives a screen that walks a hierarchy of geo objects level by level and applies one of them as
 * the geo filter. A shared view model from the filter scope does the navigation, loading and
 * applying, while this class keeps the current navigation and the selected id. Init and each
 * forward or backward step replace the navigation and emit the new level and its parent into
 * replay-one flows. The search in handleInput reads the available-objects flow, so a running
 * search is re-applied to every new level.
 */
package kz.fenvivik.flatfy.ui.filter.geo

import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.modules.filter.geo.FilterGeoSharedViewModel
import com.jalvomex.sdk.modules.filter.model.FilterGeoData
import com.jalvomex.sdk.modules.filter.model.FilterGeoNavigation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.di.module.filter.FilterScopeManager
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class FilterGeoObjectsViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    filterScopeManager: FilterScopeManager,
) : BaseViewModel() {

    /**
     * Created once per instance from the filter scope's factory; every navigation and apply call
     * in this class goes through it.
     */
    private val sharedViewModel: FilterGeoSharedViewModel =
        filterScopeManager.filterViewModelFactory.createFilterGeoViewModel()

    /**
     * Replay of one keeps the latest level for late collectors and for the search collector; null
     * means there is no level to show.
     */
    private val _availableGeoObjects = MutableSharedFlow<FilterGeoData?>(replay = 1)

    val availableGeoObjects: SharedFlow<FilterGeoData?> = _availableGeoObjects.asSharedFlow()

    private val _parentGeoObject = MutableSharedFlow<GeoObject?>(replay = 1)

    val parentGeoObject: SharedFlow<GeoObject?> = _parentGeoObject.asSharedFlow()

    /**
     * Stays null until init finishes, and handleBackward does nothing while it is null.
     */
    private var currentNavigation: FilterGeoNavigation? = null

    private var selectedGeoObjectId: Int? = null

    private var searchJob: Job? = null

    private val _filteredGeoObjects = MutableSharedFlow<List<GeoObject>>(replay = 1)

    val filteredGeoObjects: SharedFlow<List<GeoObject>> = _filteredGeoObjects.asSharedFlow()

    init {
        viewModelScope.launch(handler) {
            val initialFilterGeoNavigation = sharedViewModel.getInitialFilterGeoNavigation()
            // Seeding the selection from the initial navigation lets applyGeoObjectIfPossible
            // apply something before the user picks an object.
            selectedGeoObjectId = initialFilterGeoNavigation.geoObjectId
            currentNavigation = initialFilterGeoNavigation
            val filterGeoData = sharedViewModel.getFilterGeoData(initialFilterGeoNavigation)
            // Available objects are emitted before their parent, so collectors of both see the
            // list first.
            _availableGeoObjects.emit(filterGeoData)
            _parentGeoObject.emit(filterGeoData.parentGeoObject)
        }
    }

    /**
     * Each call starts a new collector that never completes, because a SharedFlow does not end, so
     * each call cancels the previous collector before starting its own. A null or
     * empty search matches every name.
     */
    fun handleInput(typedSearch: CharSequence?) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(handler) {
            // A null level is dropped by mapNotNull, so after a backward step to no level the
            // filtered list keeps its previous result.
            availableGeoObjects
                .mapNotNull { filterGeoData ->
                    filterGeoData?.geoObjects?.filter { geo ->
                        geo.name.contains(typedSearch?.toString() ?: "", ignoreCase = true)
                    }
                }
                .collect { _filteredGeoObjects.emit(it) }
        }
    }

    private fun handleForward(geoObjectId: Int) {
        viewModelScope.launch(handler) {
            val navigation = sharedViewModel.forwardToSelectedGeoObject(geoObjectId)
            // The new navigation is stored before loading its data, so a later backward step
            // starts from this level.
            currentNavigation = navigation
            val filterGeoData = sharedViewModel.getFilterGeoData(navigation)
            _availableGeoObjects.emit(filterGeoData)
            _parentGeoObject.emit(filterGeoData.parentGeoObject)
        }
    }

    fun handleBackward() {
        viewModelScope.launch(handler) {
            val navigation = currentNavigation ?: return@launch
            val newNavigation = sharedViewModel.backFromSelectedGeoObject(navigation)
            // Only the available objects are cleared here; the parent flow and the stored
            // navigation keep their last values.
            if (newNavigation == null) {
                // No level to go back to: clear the available objects
                _availableGeoObjects.emit(null)
            } else {
                currentNavigation = newNavigation
                val filterGeoData = sharedViewModel.getFilterGeoData(newNavigation)
                _availableGeoObjects.emit(filterGeoData)
                _parentGeoObject.emit(filterGeoData.parentGeoObject)
            }
        }
    }

    fun handleGeoObjectSelected(geoObject: GeoObject) {
        // The id is recorded before navigating, so applying works even while the next level is
        // still loading.
        selectedGeoObjectId = geoObject.id
        handleForward(geoObject.id)
    }

    fun applyParentGeoObject() {
        viewModelScope.launch {
            // On a replay flow this returns the latest parent, or waits for the first emission; a
            // null parent applies nothing.
            val parentGeoObject = parentGeoObject.firstOrNull() ?: return@launch
            sharedViewModel.applyGeoFilter(parentGeoObject.id)
        }
    }

    fun applyGeoObjectIfPossible() {
        // Does nothing when no id has been set by init or by a selection.
        val selectedGeoObjectId = selectedGeoObjectId ?: return
        sharedViewModel.applyGeoFilter(selectedGeoObjectId)
    }

    override fun exit() {
        mainRouter.exit()
    }
}
