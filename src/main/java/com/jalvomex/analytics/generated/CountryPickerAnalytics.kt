/*
 * Records the country picker being viewed and a country being chosen, the latter sending the
 * choice as the country_code string parameter.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue.Companion.string
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

public class CountryPickerAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendViewEvent() {
        analyticsService.sendEvent(eventName = COUNTRY_PICKER_VIEW, analyticsEventParameters =
                emptyMap())
    }

    /**
     * Records a code rather than a name, unlike the city picker; the code is wrapped as given with
     * no validation or case change, so "us" and "US" would be recorded apart.
     */
    public fun sendSelectEvent(countryCode: String) {
        analyticsService.sendEvent(eventName = COUNTRY_PICKER_SELECT, analyticsEventParameters =
                mapOf("country_code" to string(countryCode)))
    }

    public companion object {
        public const val COUNTRY_PICKER_SELECT: String = "country_picker_select"

        public const val COUNTRY_PICKER_VIEW: String = "country_picker_view"
    }
}
