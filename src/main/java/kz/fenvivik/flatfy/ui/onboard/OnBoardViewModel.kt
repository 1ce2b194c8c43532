/*
 * Drives an onboarding pager. It builds the list of step fragments from the repository's current
 * country, tracks the shown step through a replaying shared flow, and moves a ViewPager2 forward
 * or back in response to UI events. Navigation leaves the pager through two routers: the global
 * router swaps the root to the main screen after the last step, and the onboarding router opens
 * the country screen or goes back. setCurrentStep and handleNextStep with a step read the list
 * stored by collecting steps, so they return early until that flow has emitted a non-empty list.
 */
package kz.fenvivik.flatfy.ui.onboard

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.repository.GeoRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseFragment
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.utils.ApiVersions
import kz.fenvivik.flatfy.ui.onboard.content.background.listing.ListingOnBoardBgFragment
import kz.fenvivik.flatfy.ui.onboard.content.background.map.MapOnBoardBgFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.OnBoardStepFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.favorites.FavoritesOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.language.LanguageOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.location.LocationOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.notifications.NotificationsOnBoardFragment
import kz.fenvivik.flatfy.ui.onboard.content.steps.projects.ProjectsOnBoardFragment

@HiltViewModel
class OnBoardViewModel @Inject constructor(
	private val globalRouter: Router,
	private val onBoardRouter: OnBoardRouter,
	private val geoRepository: GeoRepository
) : BaseViewModel() {

	/**
	 * replay = 1 lets a late collector still receive the last emitted step.
	 */
	private val _currentStep = MutableSharedFlow<OnBoardStep>(replay = 1)
	val currentStep: SharedFlow<OnBoardStep> = _currentStep.asSharedFlow()
	/**
	 * Computed once at construction; true only when more than one country exists.
	 */
	private val isCountryListAvailable = geoRepository.availableCountries.size > 1
	/**
	 * Last list emitted by steps; it stays empty until that flow is collected and while no country
	 * is set.
	 */
	private var stepsList: List<OnBoardStepFragment> = emptyList()
	var cardScaleFactor = 0.6f

	init {
		// No country to choose from: fall back to the default country
		if (!isCountryListAvailable) {
			val sourceCountry = Country.UA
			viewModelScope.launch {
				geoRepository.setCountry(sourceCountry, sourceCountry.defaultLocale)
			}
		}
	}

	/**
	 * The country screen is chosen only when no country is set yet and there is a choice to make;
	 * null means start directly on the steps.
	 */
	val launchScreen: FragmentScreen?
		get() =
			if (geoRepository.country.value == null && isCountryListAvailable) {
				Screens.OnBoard.country
			} else {
				null
			}

	/**
	 * Step order is language (only if the country has several locales), location, projects,
	 * favorites, and notifications only on API T or later. One locale below T therefore gives
	 * three steps.
	 */
	val steps: Flow<List<OnBoardStepFragment>> = geoRepository.country.map {
		if (it == null) {
			return@map emptyList()
		}
		return@map buildList {
			if (it.configuration.availableLocales.size > 1) {
				add(LanguageOnBoardFragment())
			}
			add(LocationOnBoardFragment())
			add(ProjectsOnBoardFragment())
			add(FavoritesOnBoardFragment())
			if (ApiVersions.isAtLeastT()) {
				add(NotificationsOnBoardFragment())
			}
		}.apply {
			// Each emission creates new fragment instances and replaces the cached list that the
			// other methods index into.
			stepsList = this
		}
	}

	/**
	 * Each read of this getter builds new fragment instances.
	 */
	val background: Array<BaseFragment>
		get() = arrayOf(
			MapOnBoardBgFragment(),
			ListingOnBoardBgFragment()
		)

	fun setCurrentStep(position: Int) {
		if (stepsList.isEmpty()) {
			return
		}
		viewModelScope.launch {
			// A position outside stepsList throws inside the launched coroutine.
			_currentStep.emit(stepsList[position].onBoardStep)
		}
	}

	fun setCountryStep(): Boolean {
		// tryEmit returns false when the value cannot be buffered without suspending.
		return _currentStep.tryEmit(OnBoardStep.COUNTRY)
	}

	private fun openMain() {
		globalRouter.newRootScreen(Screens.main)
	}

	private fun openCountryScreenIfAvailable() {
		onBoardRouter.runCommands(if (isCountryListAvailable) {
			Forward(Screens.OnBoard.country)
		} else {
			Back()
		})
	}

	fun handleNextStep(pagerOnboardSteps: ViewPager2, step: OnBoardStep?) {
		viewModelScope.launch {
			// A null step means advance one page, or open main when the pager is already on the
			// last index.
			if (step == null) {
				val currentPosition = pagerOnboardSteps.currentItem
				if (currentPosition == stepsList.lastIndex) {
					openMain()
				} else {
					pagerOnboardSteps.setCurrentItem(currentPosition + 1, true)
				}
				return@launch
			}
			if (stepsList.isEmpty()) {
				return@launch
			}

			_currentStep.emit(step)

			val position = stepsList.indexOfFirst { it.onBoardStep == step }
			// Fails when the step is not in the current list; position is always -1 in the message
			// here.
			require(position >= 0) { "Error setting step position, no step with index $position" }
			pagerOnboardSteps.setCurrentItem(position, true)
		}
	}

	fun handlePreviousStep(pagerOnboardSteps: ViewPager2) {
		viewModelScope.launch {
			val currentPosition = pagerOnboardSteps.currentItem
			if (currentPosition > 0) {
				pagerOnboardSteps.setCurrentItem(currentPosition - 1, true)
			} else {
				// On the first page, back goes forward to the country screen when countries are
				// available, otherwise back through the onboarding router.
				openCountryScreenIfAvailable()
			}
		}
	}

	fun onBackPressed() {
		onBoardRouter.exit()
	}

}
