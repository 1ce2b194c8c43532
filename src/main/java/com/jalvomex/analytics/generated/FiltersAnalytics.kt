/*
 * Reports filter-screen actions. Four methods send a fixed event name with an empty map, and
 * sendPriceTypeChangedEvent adds one price_type entry. No ids are sent, so this file needs no
 * AnalyticsEventParameterValue import.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class FiltersAnalytics @Inject constructor(analyticsService: AnalyticsService) : AnalyticsUseCase(analyticsService) {

    fun sendScreenViewEvent() = analyticsService.sendEvent(
        FILTERS_SCREEN_VIEW,
        mapOf(
        )
    )

    fun sendApplyEvent() = analyticsService.sendEvent(
        FILTERS_APPLY,
        mapOf(
        )
    )

    fun sendDismissEvent() = analyticsService.sendEvent(
        FILTERS_DISMISS,
        mapOf(
        )
    )

    fun sendClearEvent() = analyticsService.sendEvent(
        FILTERS_CLEAR,
        mapOf(
        )
    )

    /**
     * priceType passes its value property unchanged, so a call sends filters_price_type_changed
     * with price_type mapped to that value.
     */
    fun sendPriceTypeChangedEvent(priceType: Analytics.PriceType) = analyticsService.sendEvent(
        FILTERS_PRICE_TYPE_CHANGED,
        mapOf(
            "price_type" to priceType.value
        )
    )

    companion object {
        const val FILTERS_APPLY = "filters_apply"
        const val FILTERS_CLEAR = "filters_clear"
        const val FILTERS_DISMISS = "filters_dismiss"
        const val FILTERS_PRICE_TYPE_CHANGED = "filters_price_type_changed"
        const val FILTERS_SCREEN_VIEW = "filters_screen_view"
    }

}
