/*
 * Records the city picker being viewed and a city being chosen, the latter sending the chosen name
 * as the city_name string parameter.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue.Companion.string
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

public class CityPickerAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendViewEvent() {
        analyticsService.sendEvent(eventName = CITY_PICKER_VIEW, analyticsEventParameters =
                emptyMap())
    }

    /**
     * The name is wrapped as given, with no trimming or case change, so two spellings of one city
     * are recorded as different values.
     */
    public fun sendSelectEvent(cityName: String) {
        analyticsService.sendEvent(eventName = CITY_PICKER_SELECT, analyticsEventParameters =
                mapOf("city_name" to string(cityName)))
    }

    public companion object {
        public const val CITY_PICKER_SELECT: String = "city_picker_select"

        public const val CITY_PICKER_VIEW: String = "city_picker_view"
    }
}
