/*
 * Reports which sort order the user picks in a list, with one method per order. Each method sends
 * its own event name from the companion object through the inherited analyticsService, with an
 * empty parameter map. The chosen sort is carried only by the event name, so adding a new order
 * means a new method and constant rather than a new parameter.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class ListAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    /**
     * The default sort is reported as its own event, separate from the date, price and area
     * orders.
     */
    fun sendSortDefaultEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_DEFAULT, params)
    }

    fun sendSortDateEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_DATE, params)
    }

    fun sendSortPriceAscEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_PRICE_ASC, params)
    }

    fun sendSortPriceDescEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_PRICE_DESC, params)
    }

    fun sendSortAreaAscEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_AREA_ASC, params)
    }

    fun sendSortAreaDescEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LIST_SORT_AREA_DESC, params)
    }

    /**
     * Ascending and descending are distinct names, and the direction is not sent anywhere else.
     */
    companion object {
        const val LIST_SORT_DEFAULT: String = "list_sort_default"
        const val LIST_SORT_DATE: String = "list_sort_date"
        const val LIST_SORT_PRICE_ASC: String = "list_sort_price_asc"
        const val LIST_SORT_PRICE_DESC: String = "list_sort_price_desc"
        const val LIST_SORT_AREA_ASC: String = "list_sort_area_asc"
        const val LIST_SORT_AREA_DESC: String = "list_sort_area_desc"
    }
}
