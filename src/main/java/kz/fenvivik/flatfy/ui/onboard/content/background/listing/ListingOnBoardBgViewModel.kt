/*
 * Supplies the buildings shown behind the listing onboarding screen as a cold flow. The flow calls
 * the use case once for each collection and emits a single list.
 */
package kz.fenvivik.flatfy.ui.onboard.content.background.listing

import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.modules.onboarding.usecase.GetOnboardingBuildingsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kz.fenvivik.flatfy.ui.common.base.BaseViewModel

@HiltViewModel
class ListingOnBoardBgViewModel @Inject constructor(
    private val onboardingBuildingsUseCase: GetOnboardingBuildingsUseCase
) : BaseViewModel() {

    /**
     * Nothing is loaded until the flow is collected, and each new collector calls the use case
     * again instead of sharing an earlier result.
     */
    val buildings: Flow<List<Building>> = flow {
        runCatching { onboardingBuildingsUseCase.getOnboardingBuildings() }
            .onSuccess {
                emit(it)
            }
            .onFailure { error ->
                logError("Failed to load buildings onBoarding: $error")
                // On failure the error is logged and an empty list is emitted, so collectors get a
                // normal emission rather than an exception.
                emit(emptyList())
            }
    }
}
