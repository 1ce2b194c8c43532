package com.jalvomex.sdk.modules.map

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Ждёт [cameraDelay], открывает навигацию по объекту и выставляет выбор на главном контексте. */
internal suspend fun MapSharedViewModelImpl.userRealtyNavigation(
    cameraDelay: Duration,
    realtyId: Int,
    completion: () -> Unit,
) {
    // A zero or negative cameraDelay returns immediately; navigation then follows.
    delay(cameraDelay)
    performMapPullUpRealtyNavigationIfNeeded(realtyId)
    // Selection and completion run on the main scope's context, after navigation has returned.
    withContext(mainCoroutineScope.coroutineContext) {
        userRealtySelection(realtyId, completion)
    }
}
