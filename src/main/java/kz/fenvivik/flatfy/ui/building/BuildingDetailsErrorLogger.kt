/*
 * Reports a failed building-details load twice: as a log line through logError and as a non-fatal
 * exception recorded in Crashlytics.
 */
package kz.fenvivik.flatfy.ui.building

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.building.BuildingDetails
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<BuildingDetails>.logBuildingDetailsError(e: Throwable) {
    logError("Could not load building details: $e")
    FirebaseCrashlytics.getInstance().recordException(e)
}
