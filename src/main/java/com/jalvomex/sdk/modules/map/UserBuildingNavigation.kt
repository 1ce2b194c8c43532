package com.jalvomex.sdk.modules.map

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Ждёт [cameraDelay], открывает навигацию по зданию и выставляет выбор на главном контексте. */
internal suspend fun MapSharedViewModelImpl.userBuildingNavigation(
    cameraDelay: Duration,
    buildingId: Int?,
    completion: () -> Unit,
) {
    // A zero or negative cameraDelay does not suspend, so navigation starts at once.
    delay(cameraDelay)
    performMapPullUpBuildingApartmentsNavigationIfNeeded(buildingId)
    // Navigation runs on the caller's context; selection and completion switch to the main scope's
    // context.
    withContext(mainCoroutineScope.coroutineContext) {
        userBuildingSelection(buildingId, completion)
    }
}
