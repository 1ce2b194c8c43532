package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase

import javax.inject.Inject

/**
 * Each method sends one event whose name is a constant from the companion object, with parameters
 * keyed in snake_case.
 */
class ShareAnalytics @Inject constructor(
    analyticsService: AnalyticsService,
) : AnalyticsUseCase(analyticsService) {

    /**
     * Sent after clicking on share button on the map view
     *
     * @param buildingId Internal id of the building
     */
    fun sendFromMapEvent(buildingId: Long) {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_MAP,
            analyticsEventParameters = mapOf(
                "building_id" to AnalyticsEventParameterValue.long(buildingId),
            )
        )
    }

    /**
     * Sent after clicking on share button on the layout details screen
     *
     * @param layoutId Internal id of the layout
     */
    fun sendFromLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) {
        // Only the layout id is wrapped as a long, while apartment_type passes the enum's own
        // value as it stands.
        analyticsService.sendEvent(
            eventName = SHARE_FROM_LAYOUT_DETAILS,
            analyticsEventParameters = mapOf(
                "layout_id" to AnalyticsEventParameterValue.long(layoutId),
                "apartment_type" to apartmentType.value,
            )
        )
    }

    /**
     * Sent after clicking on share button on the unit details screen
     *
     * @param unitId Internal id of the unit
     */
    fun sendFromUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_UNIT_DETAILS,
            analyticsEventParameters = mapOf(
                "unit_id" to AnalyticsEventParameterValue.long(unitId),
                "apartment_type" to apartmentType.value,
            )
        )
    }

    /**
     * Sent after clicking on share button on the realty details screen
     *
     * @param realtyId Id of the realty
     */
    fun sendFromRealtyDetailsEvent(
        realtyId: Long,
        apartmentType: Analytics.ApartmentType,
        offerType: Analytics.OfferType,
    ) {
        // Realty shares carry both apartment and offer type, so changing either enum's value
        // changes what is reported.
        analyticsService.sendEvent(
            eventName = SHARE_FROM_REALTY_DETAILS,
            analyticsEventParameters = mapOf(
                "realty_id" to AnalyticsEventParameterValue.long(realtyId),
                "apartment_type" to apartmentType.value,
                "offer_type" to offerType.value,
            )
        )
    }

    /**
     * Sent after clicking on share button on the building details screen
     *
     * @param buildingId Internal id of the building
     */
    fun sendFromBuildingDetailsEvent(buildingId: Long) {
        analyticsService.sendEvent(
            eventName = SHARE_FROM_BUILDING_DETAILS,
            analyticsEventParameters = mapOf(
                "building_id" to AnalyticsEventParameterValue.long(buildingId),
            )
        )
    }

    /**
     * These names are the event identifiers as sent; renaming one splits the event's history under
     * a new name.
     */
    companion object {
        /**
         * Sent after clicking on share button on the map view
         */
        const val SHARE_FROM_MAP = "share_from_map"

        /**
         * Sent after clicking on share button on the layout details screen
         */
        const val SHARE_FROM_LAYOUT_DETAILS = "share_from_layout_details"

        /**
         * Sent after clicking on share button on the unit details screen
         */
        const val SHARE_FROM_UNIT_DETAILS = "share_from_unit_details"

        /**
         * Sent after clicking on share button on the realty details screen
         */
        const val SHARE_FROM_REALTY_DETAILS = "share_from_realty_details"

        /**
         * Sent after clicking on share button on the building details screen
         */
        const val SHARE_FROM_BUILDING_DETAILS = "share_from_building_details"
    }
}
