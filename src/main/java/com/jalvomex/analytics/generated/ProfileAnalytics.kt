/*
 * Emits two parameterless events for the profile screen, one when it is shown and one for editing
 * info. Each is a single sendEvent call through the inherited analyticsService, using the names
 * held in the companion object.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class ProfileAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendScreenViewEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(PROFILE_SCREEN_VIEW, params)
    }

    fun sendEditInfoEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(PROFILE_EDIT_INFO, params)
    }

    companion object {
        const val PROFILE_SCREEN_VIEW: String = "profile_screen_view"
        const val PROFILE_EDIT_INFO: String = "profile_edit_info"
    }
}
