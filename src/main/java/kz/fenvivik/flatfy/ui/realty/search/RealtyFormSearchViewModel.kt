/*
 * Drives the realty search screen by turning typed text into geocoding autocomplete requests
 * scoped to the current filter's geo object, and publishes the outcome as a SearchState flow. Each
 * call to search cancels the previous request and its pending loading indicator, waits briefly,
 * then queries GeoRepository. It emits Result or Empty, or Initial when the input is short. A
 * chosen result is sent back through MainRouter to the search screen that was opened with the
 * existing query.
 */
package kz.fenvivik.flatfy.ui.realty.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.geo.GeocodingAutocompleteResult
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.components.SearchState
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class RealtyFormSearchViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val geoRepository: GeoRepository,
    private val filterRepository: FilterRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    companion object {
        private const val MIN_SEARCH_QUERY_LENGTH = 2

        const val SEARCH_EXISTING_QUERY = "search_existing_query"
    }

    val existingQuery: String =
        savedStateHandle.get<String>(SEARCH_EXISTING_QUERY).orEmpty()

    private val _searchState = MutableStateFlow<SearchState<List<GeocodingAutocompleteResult>>>(SearchState.Initial)
    val searchState = _searchState.asStateFlow()

    /**
     * Read once at construction; if no geo object id can be read from the filter, creating the
     * view model throws IllegalStateException.
     */
    private val geoObjectId: Int = filterRepository.geoFilter.value?.geoObjectId
        ?: error("GeoObject is null")

    /**
     * Request failures land here and replace the state with Empty; cancellation by a newer search
     * does not reach this handler, so a cancelled job emits nothing.
     */
    private val searchHandler = CoroutineExceptionHandler { _, throwable ->
        logError(throwable.toString())
        _searchState.value = SearchState.Empty
    }

    private var searchJob: Job? = null
    private var postLoadingJob: Job? = null

    fun search(text: CharSequence?) {
        searchJob?.cancel()
        postLoadingJob?.cancel()

        searchJob = viewModelScope.launch(searchHandler) {
            val query = text?.toString()

            // Example: "ab" has length 2, which is not above MIN_SEARCH_QUERY_LENGTH, so the state
            // resets to Initial; "abc" goes on to the request.
            if (query.isNullOrBlank() || query.length <= MIN_SEARCH_QUERY_LENGTH) {
                _searchState.emit(SearchState.Initial)
                return@launch
            }

            // Loading state appears only if the request is still running after the delay
            postLoadingJob = launch {
                delay(500)
                _searchState.emit(SearchState.Loading)
            }

            // Works as a debounce: a keystroke within 100 ms cancels this job before any request
            // is made.
            delay(100)

            // If the request throws, searchHandler logs the error and emits Empty, so no spinner
            // stays on screen.
            val items = geoRepository.getGeocodingAutocomplete(query, geoObjectId)

            if (items.isNotEmpty()) {
                postLoadingJob?.cancel()
                _searchState.emit(SearchState.Result(items))
            } else {
                _searchState.emit(SearchState.Empty)
                postLoadingJob?.cancel()
            }
        }
    }

    fun handleResultClicked(result: GeocodingAutocompleteResult) {
        mainRouter.sendResult(Screens.Realty.search(existingQuery).screenKey, result)
    }

    override fun exit() {
        mainRouter.exit()
    }
}
