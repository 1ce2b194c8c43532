/*
 * Backs a search screen: typed queries are debounced into repository searches, picked results are
 * added to a search history, and each pick is routed to a building, developer or geo filter.
 * Results and the reopen signal are replayed shared flows, so a new collector gets the latest
 * value at once. History is a state flow loaded once from the repository at creation. When a
 * building is opened on the map tab, a listener is registered that asks the screen to reopen
 * search. That stored listener is disposed when the view model is cleared.
 */
package kz.fenvivik.flatfy.ui.search

import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.ResultListenerHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.SearchAnalytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.filter.GeoFilter
import com.jalvomex.domain.model.search.BuildingSearchResult
import com.jalvomex.domain.model.search.DeveloperSearchResult
import com.jalvomex.domain.model.search.GeoSearchResult
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.repository.FilterRepository
import com.jalvomex.sdk.repository.GeoRepository
import com.jalvomex.sdk.repository.SearchRepository
import com.jalvomex.sdk.repository.SearchResultData
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.R
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.main.MainRouter
import kz.fenvivik.flatfy.ui.main.map.navigation.search.MapSearchRouter
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
	private val mainRouter: MainRouter,
	private val mapSearchRouter: MapSearchRouter,
	private val geoRepository: GeoRepository,
	private val searchRepository: SearchRepository,
	private val filterRepository: FilterRepository,
	private val searchAnalytics: SearchAnalytics,
	private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
) : BaseViewModel() {

	/**
	 * Replays the last list, so a collector that subscribes again gets the current results without
	 * a new search.
	 */
	private val _searchResults = MutableSharedFlow<List<SearchResultData>>(replay = 1)
	val searchResults = _searchResults.asSharedFlow()

	private val _searchHistory = MutableStateFlow<List<SearchResultData>>(emptyList())
	val searchHistory = _searchHistory.asStateFlow()

	private val _reopenCommand = MutableSharedFlow<Unit>(replay = 1)
	val reopenCommand = _reopenCommand.asSharedFlow()

	/**
	 * Maps each geo filter to its geo object. A null filter fails checkNotNull, and the error goes
	 * to Crashlytics; after that the flow completes and emits nothing more.
	 */
	val geoObject = filterRepository.geoFilter.map {
		checkNotNull(it)
		geoRepository.getGeoObject(it.geoObjectId)
	}.catch { e ->
		FirebaseCrashlytics.getInstance().recordException(e)
	}

	/**
	 * Nothing here changes this, so every search asks for the first LIMIT results.
	 */
	private var offset = 0

	private var reopenResultListener: ResultListenerHandler? = null
	private var searchJob: Job? = null

	init {
		viewModelScope.launch(handler) {
			val history = searchRepository.getSearchHistory()
			_searchHistory.emit(history)
		}
	}

	fun search(text: CharSequence?) {
		// Cancelling the previous job stops an older query, still waiting or loading, from
		// emitting after a newer one.
		searchJob?.cancel()
		searchJob = viewModelScope.launch {
			val query = text?.toString()

			// Null or blank text clears the results at once and sends no analytics.
			if (query.isNullOrBlank()) {
				_searchResults.emit(emptyList())
				return@launch
			}

			// Debounce: a newer query cancels this job while it waits
			delay(500L)
			searchAnalytics.sendPerformEvent()

			val result = runCatching { searchRepository.search(query, LIMIT, offset) }

			// On failure only a log is written, so the previously emitted results stay visible.
			result.onFailure {
				logError("Failed loading search result. Cause: ${it.cause}")
			}.onSuccess { searchResults ->
				_searchResults.emit(searchResults)

				if (searchResults.isEmpty()) {
					searchAnalytics.sendEmptyResultsEvent()
				}
			}
		}
	}

	fun getBuildingFavoriteState(buildingId: Int) =
		favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)

	/**
	 * Emits exactly one value: the object's name, or null if loading fails.
	 */
	fun getGeoObjectName(id: Int) = flow {
		val result = runCatching { geoRepository.getGeoObject(id) }

		result.onFailure {
			logError("Failed to load geoObject. $it")
			emit(null)
		}

		result.onSuccess {
			emit(it.name)
		}
	}

	fun handleSearchResultClicked(
		searchResultData: SearchResultData,
		hideSearchAction: () -> Unit,
	) {
		// The pick is always saved to the repository. The in-memory list only grows when the item
		// is new, and it is added at the end. This runs alongside the navigation below.
		viewModelScope.launch(handler) {
			searchRepository.addSearchHistory(searchResultData.result)
			if (searchHistory.value.contains(searchResultData)) {
				return@launch
			}
			_searchHistory.emit(searchHistory.value + searchResultData)
		}

		// A geo pick only changes the filter, which the geoObject flow then picks up.
		when (val result = searchResultData.result) {
			is BuildingSearchResult -> openBuilding(result, hideSearchAction)
			is DeveloperSearchResult -> openDeveloper(result)
			is GeoSearchResult -> filterRepository.applyGeoFilter(GeoFilter(result.id))
		}
	}

	private fun openBuilding(
		buildingSearchResult: BuildingSearchResult,
		hideSearchAction: () -> Unit,
	) {
		viewModelScope.launch {
			// On the map tab, search is hidden and the map takes over. On the listing tab, the
			// building details screen is pushed. Any other tab does nothing.
			when (mainRouter.currentTabId) {
				R.id.bottomNavMenuMap -> {
					hideSearchAction()
					// Let the search hide before the map starts animating
					delay(200L)

					mapSearchRouter.handleSearchResult(buildingSearchResult)
					reopenResultListener = mapSearchRouter.setResultListener(
						"reopen_search_after_map_pullup"
					) {
						// tryEmit does not suspend, and with a replay buffer of one it succeeds
						// without a collector.
						_reopenCommand.tryEmit(Unit)
					}
				}
				R.id.bottomNavMenuListing -> {
					mainRouter.runCommands(Forward(Screens.Building.details(buildingSearchResult.id)))
				}
				else -> return@launch
			}
		}
	}

	private fun openDeveloper(developerSearchResult: DeveloperSearchResult) {
		mainRouter.runCommands(Forward(Screens.developer(developerSearchResult.id)))
	}

	fun clearSearchHistory() {
		viewModelScope.launch(handler) {
			searchRepository.clearSearchHistory()
			_searchHistory.emit(emptyList())
		}
	}

	fun openCitySheet() {
		mainRouter.runCommands(Forward(Screens.Geo.city()))
	}

	override fun sendViewEvent() {
		searchAnalytics.sendScreenViewEvent()
	}

	override fun exit() {
		mainRouter.exit()
	}

	override fun onCleared() {
		super.onCleared()
		reopenResultListener?.dispose()
	}

	companion object {
		/**
		 * Page size passed to every search request.
		 */
		private const val LIMIT = 10
	}
}
