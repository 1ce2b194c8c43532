/*
 * Reports that the app was opened from a URL, sending the raw URL and the deep link target as
 * parameters of one event.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue.Companion.string
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import com.jalvomex.analytics.generated.Analytics.DeepLinkNavigation
import javax.inject.Inject

public class AppLaunchAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    /**
     * A null deepLinkNavigation is sent as the text "null", so both keys are always present; e.g.
     * null with url "x" yields url = string("x") and deep_link_navigation = string("null").
     */
    public fun sendOpenFromUrlEvent(url: String, deepLinkNavigation: DeepLinkNavigation?) {
        analyticsService.sendEvent(eventName = APP_LAUNCH_OPEN_FROM_URL,
                analyticsEventParameters = mapOf("url" to string(url), "deep_link_navigation" to
                (deepLinkNavigation?.value ?: string("null"))))
    }

    public companion object {
        public const val APP_LAUNCH_OPEN_FROM_URL: String = "app_launch_open_from_url"
    }
}
