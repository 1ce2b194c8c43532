/*
 * Reports the flats list being viewed and a layout, unit or realty being opened from it. Each
 * method makes one sendEvent call on the inherited analyticsService with a constant event name.
 * The parameter maps use the same keys and wrapping as the favorites classes, so all three item
 * kinds send apartment_type and only realty adds offer_type.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class FlatsListAnalytics @Inject constructor(analyticsService: AnalyticsService) : AnalyticsUseCase(analyticsService) {

    /**
     * This event has no parameters, so an empty map is sent with FLATS_LIST_VIEW.
     */
    fun sendViewEvent() = analyticsService.sendEvent(
        FLATS_LIST_VIEW,
        mapOf(
        )
    )

    fun sendOpenLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FLATS_LIST_OPEN_LAYOUT_DETAILS,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendOpenUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FLATS_LIST_OPEN_UNIT_DETAILS,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    /**
     * For example, realtyId 5 sends flats_list_open_realty_details with realty_id as long(5), plus
     * the apartment and offer type values.
     */
    fun sendOpenRealtyDetailsEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FLATS_LIST_OPEN_REALTY_DETAILS,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    companion object {
        const val FLATS_LIST_OPEN_LAYOUT_DETAILS = "flats_list_open_layout_details"
        const val FLATS_LIST_OPEN_REALTY_DETAILS = "flats_list_open_realty_details"
        const val FLATS_LIST_OPEN_UNIT_DETAILS = "flats_list_open_unit_details"
        const val FLATS_LIST_VIEW = "flats_list_view"
    }

}
