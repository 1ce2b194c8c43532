/*
 * Records the user's like or dislike on the app feedback landing as two parameterless events, each
 * sent through the analytics service held by the AnalyticsUseCase base class.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

public class AppFeedbackLandingAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendLikeEvent() {
        analyticsService.sendEvent(eventName = APP_FEEDBACK_LANDING_LIKE, analyticsEventParameters =
                emptyMap())
    }

    public fun sendDislikeEvent() {
        analyticsService.sendEvent(eventName = APP_FEEDBACK_LANDING_DISLIKE, analyticsEventParameters =
                emptyMap())
    }

    /**
     * The event names are public constants, so the recorded names can be referenced outside this
     * class.
     */
    public companion object {
        public const val APP_FEEDBACK_LANDING_DISLIKE: String = "app_feedback_landing_dislike"

        public const val APP_FEEDBACK_LANDING_LIKE: String = "app_feedback_landing_like"
    }
}
