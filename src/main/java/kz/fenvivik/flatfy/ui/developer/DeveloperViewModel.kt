/*
 * Backs the developer screen: it loads one developer's details and lead actions, switches
 * buildings in and out of favorites, formats labels and links, and sends all navigation through
 * the main router. The developer id comes from saved state when the view model is built. Both data
 * flows are cold, so each collector starts its own repository request. Failed loads are reported
 * to Crashlytics, and the flow then ends without emitting. Favorite toggles run in the view model
 * scope, and an authorization failure from a toggle opens the favorites sign-in screen.
 */
package kz.fenvivik.flatfy.ui.developer

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.Forward
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.LeadAnalytics
import com.jalvomex.domain.error.UnauthorizedAddBuildingToFavoritesException
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.developer.DeveloperDetails
import com.jalvomex.domain.model.useractivity.UserTriggeredAction
import com.jalvomex.sdk.modules.apartment.usecase.UserRealtiesUseCase
import com.jalvomex.sdk.modules.favorites.usecase.FavoriteBuildingsUseCase
import com.jalvomex.sdk.repository.DeveloperRepository
import com.jalvomex.sdk.usecase.GetLeadActionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.fenvivik.flatfy.core.JalvomexPreferences
import kz.fenvivik.flatfy.ui.Screens
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel
import kz.fenvivik.flatfy.ui.common.extensions.toRouterCommands
import kz.fenvivik.flatfy.ui.main.MainRouter

@HiltViewModel
class DeveloperViewModel @Inject constructor(
    private val mainRouter: MainRouter,
    private val developerRepository: DeveloperRepository,
    private val favoriteBuildingsUseCase: FavoriteBuildingsUseCase,
    private val getLeadActionsUseCase: GetLeadActionsUseCase,
    private val userRealtiesUseCase: UserRealtiesUseCase,
    private val leadAnalytics: LeadAnalytics,
    private val favoritesAnalytics: FavoritesAnalytics,
    preferences: JalvomexPreferences,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Read once at construction, so a later preference change doesn't reach textWithOptionalId in
     * this instance.
     */
    private val isIdVisibleEnabled = preferences.isIdVisible
    /**
     * The screen must be opened with an Int under DEVELOPER_ID_KEY; without it the view model
     * can't be built and throws.
     */
    private val developerId: Int = savedStateHandle.get<Int>(DEVELOPER_ID_KEY)
        ?: throw IllegalStateException("Developer id cannot be null")
    /**
     * Every collector calls the repository again; on error the exception is recorded and nothing
     * is emitted.
     */
    val developerDetails = flow<DeveloperDetails> {
        emit(developerRepository.getDeveloperDetails(developerId))
    }.catch { e -> FirebaseCrashlytics.getInstance().recordException(e) }
    /**
     * Collecting this also collects developerDetails, so it makes a details request of its own; an
     * error in either step is recorded and the flow ends empty.
     */
    val leadActions = developerDetails.map { getLeadActionsUseCase.getLeadActions(it) }.catch { e ->
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    /**
     * Only this exception type leads to navigation.
     */
    private val addToFavoritesHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is UnauthorizedAddBuildingToFavoritesException) {
            openFavoritesAuthScreen()
        }
    }

    /**
     * Only the host is returned, trimmed, so path and query (with any utm parameters) are dropped.
     * A URL without a host is returned trimmed as it is.
     */
    fun urlHideUtm(url: String): String {
        return URI(url).host?.trim() ?: url.trim()
    }

    fun handleBuildingClicked(building: Building) {
        // The building goes as listed; the id goes separately as the screen key.
        mainRouter.runCommands(
            Forward(Screens.Building.details(building.id, building = building)),
        )
    }

    fun toggleFavoriteForBuilding(building: Building) {
        // The handler must be passed to launch so a failure inside the toggle reaches it.
        viewModelScope.launch(addToFavoritesHandler) {
            // When a building is added, the triggered actions are routed before the add event is
            // sent; removal only sends its event.
            favoriteBuildingsUseCase.toggleBuildingFavoriteState(
                building.id,
                onBuildingAdded = { actions ->
                    handleTriggeredActions(actions)
                    favoritesAnalytics.sendAddBuildingViaDevDetailsEvent(building.id.toLong())
                },
                onBuildingRemoved = {
                    favoritesAnalytics.sendBuildingRemoveEvent(building.id.toLong())
                }
            )
        }
    }

    fun getBuildingFavoriteState(buildingId: Int): Flow<Boolean> {
        return favoriteBuildingsUseCase.getFavoriteBuildingState(buildingId)
    }

    fun getUserRealtyContainsState(buildingId: Int): Flow<Boolean> {
        return userRealtiesUseCase.getBuildingWithPublishedUserRealtyState(buildingId)
    }

    /**
     * With the flag on, text "Tower" and id 12 give "[12] Tower"; with it off, just "Tower".
     */
    fun textWithOptionalId(text: String, id: Int): String {
        return buildString {
            if (isIdVisibleEnabled) {
                append("[")
                append(id)
                append("]")
                append(" ")
            }
            append(text)
        }
    }

    fun openLink(fragment: DeveloperFragment, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // If no activity can handle the URL, the exception is only logged and the user sees
        // nothing.
        try {
            fragment.startActivity(intent)
        } catch (e: Exception) {
            logError(e.toString())
        }
    }

    fun openAskForm(devId: Int, devName: String) {
        // Navigation comes first and the lead event is sent after it.
        mainRouter.runCommands(Forward(Screens.AskForm.developer(devId, devName)))
        leadAnalytics.sendEmailFromDeveloperPageEvent()
    }

    private fun openFavoritesAuthScreen() {
        mainRouter.runCommands(Forward(Screens.authFavorites))
    }

    private fun handleTriggeredActions(triggeredActions: List<UserTriggeredAction>) {
        // Each triggered action becomes router commands, which all go to the router in one call.
        mainRouter.runCommands(*triggeredActions.toRouterCommands())
    }

    override fun exit() {
        mainRouter.exit()
    }

    companion object {
        const val DEVELOPER_ID_KEY = "developer_id"
    }
}
