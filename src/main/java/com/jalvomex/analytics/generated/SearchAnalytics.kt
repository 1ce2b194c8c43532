/*
 * Sends three parameterless search events: one when the screen is viewed, one when a search is
 * performed and one when a search returns nothing. Each is one sendEvent call with an explicitly
 * typed empty map, and nothing links an empty-results event to the search that caused it.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class SearchAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendScreenViewEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(SEARCH_SCREEN_VIEW, params)
    }

    fun sendPerformEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(SEARCH_PERFORM, params)
    }

    fun sendEmptyResultsEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(SEARCH_EMPTY_RESULTS, params)
    }

    companion object {
        const val SEARCH_SCREEN_VIEW: String = "search_screen_view"
        const val SEARCH_PERFORM: String = "search_perform"
        const val SEARCH_EMPTY_RESULTS: String = "search_empty_results"
    }
}
