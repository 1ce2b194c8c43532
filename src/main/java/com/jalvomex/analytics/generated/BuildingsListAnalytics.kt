/*
 * Sends two parameterless events for the buildings list: one when it is viewed and one when
 * details are opened from it.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

public class BuildingsListAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendViewEvent() {
        analyticsService.sendEvent(eventName = BUILDINGS_LIST_VIEW, analyticsEventParameters =
                emptyMap())
    }

    /**
     * Unlike the building details events, this one carries no id, so recorded opens cannot be tied
     * to a specific building.
     */
    public fun sendOpenDetailsEvent() {
        analyticsService.sendEvent(eventName = BUILDINGS_LIST_OPEN_DETAILS,
                analyticsEventParameters = emptyMap())
    }

    public companion object {
        public const val BUILDINGS_LIST_OPEN_DETAILS: String = "buildings_list_open_details"

        public const val BUILDINGS_LIST_VIEW: String = "buildings_list_view"
    }
}
