/*
 * Reports views and item openings on the favorites screen through the inherited analyticsService.
 * Each method makes one sendEvent call with a constant event name and a parameter map. The methods
 * hold no state and can be called in any order.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class FavoritesScreenAnalytics @Inject constructor(analyticsService: AnalyticsService) : AnalyticsUseCase(analyticsService) {

    /**
     * View events take no arguments and pass an empty map, so only the event name
     * FAVORITES_SCREEN_BUILDINGS_VIEW is sent. sendFlatsViewEvent does the same for
     * FAVORITES_SCREEN_FLATS_VIEW.
     */
    fun sendBuildingsViewEvent() = analyticsService.sendEvent(
        FAVORITES_SCREEN_BUILDINGS_VIEW,
        mapOf(
        )
    )

    fun sendOpenBuildingDetailsEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_SCREEN_OPEN_BUILDING_DETAILS,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    fun sendFlatsViewEvent() = analyticsService.sendEvent(
        FAVORITES_SCREEN_FLATS_VIEW,
        mapOf(
        )
    )

    /**
     * Opening events use the same key sets as FavoritesAnalytics: unit_id or layout_id with
     * apartment_type, and realty_id with apartment_type and offer_type. Ids are always wrapped
     * with AnalyticsEventParameterValue.long.
     */
    fun sendOpenUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_SCREEN_OPEN_UNIT_DETAILS,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendOpenLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_SCREEN_OPEN_LAYOUT_DETAILS,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendOpenRealtyDetailsEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_SCREEN_OPEN_REALTY_DETAILS,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    /**
     * These are the event names sent by this class, each the lower-case form of its constant name.
     */
    companion object {
        const val FAVORITES_SCREEN_BUILDINGS_VIEW = "favorites_screen_buildings_view"
        const val FAVORITES_SCREEN_FLATS_VIEW = "favorites_screen_flats_view"
        const val FAVORITES_SCREEN_OPEN_BUILDING_DETAILS = "favorites_screen_open_building_details"
        const val FAVORITES_SCREEN_OPEN_LAYOUT_DETAILS = "favorites_screen_open_layout_details"
        const val FAVORITES_SCREEN_OPEN_REALTY_DETAILS = "favorites_screen_open_realty_details"
        const val FAVORITES_SCREEN_OPEN_UNIT_DETAILS = "favorites_screen_open_unit_details"
    }

}
