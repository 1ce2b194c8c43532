/*
 * Records actions on a building details screen: expanding the construction section and opening a
 * unit, layout or realty listing. The open events send the numeric id wrapped with long(...)
 * together with enum values from Analytics, so their keys and value sets stay fixed; the
 * construction event carries no parameters.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue.Companion.long
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import com.jalvomex.analytics.generated.Analytics.ApartmentType
import com.jalvomex.analytics.generated.Analytics.OfferType
import javax.inject.Inject

public class BuildingDetailsAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendConstructionExpandEvent() {
        analyticsService.sendEvent(eventName = BUILDING_DETAILS_CONSTRUCTION_EXPAND,
                analyticsEventParameters = emptyMap())
    }

    /**
     * The apartment_type parameter is the enum's wrapped value, e.g. ApartmentType.UNIT sends the
     * text "unit" rather than the constant name.
     */
    public fun sendOpenUnitDetailsEvent(unitId: Long, apartmentType: ApartmentType) {
        analyticsService.sendEvent(eventName = BUILDING_DETAILS_OPEN_UNIT_DETAILS,
                analyticsEventParameters = mapOf("unit_id" to long(unitId), "apartment_type" to
                apartmentType.value))
    }

    public fun sendOpenLayoutDetailsEvent(layoutId: Long, apartmentType: ApartmentType) {
        analyticsService.sendEvent(eventName = BUILDING_DETAILS_OPEN_LAYOUT_DETAILS,
                analyticsEventParameters = mapOf("layout_id" to long(layoutId), "apartment_type" to
                apartmentType.value))
    }

    /**
     * Only the realty event adds offer_type; e.g. realtyId 42, SECONDARY_MARKET and RENT give
     * realty_id = long(42), apartment_type = "secondary_market", offer_type = "rent".
     */
    public fun sendOpenRealtyDetailsEvent(
        realtyId: Long,
        apartmentType: ApartmentType,
        offerType: OfferType,
    ) {
        analyticsService.sendEvent(eventName = BUILDING_DETAILS_OPEN_REALTY_DETAILS,
                analyticsEventParameters = mapOf(
            "realty_id" to long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        ))
    }

    public companion object {
        public const val BUILDING_DETAILS_CONSTRUCTION_EXPAND: String =
                "building_details_construction_expand"

        public const val BUILDING_DETAILS_OPEN_LAYOUT_DETAILS: String =
                "building_details_open_layout_details"

        public const val BUILDING_DETAILS_OPEN_REALTY_DETAILS: String =
                "building_details_open_realty_details"

        public const val BUILDING_DETAILS_OPEN_UNIT_DETAILS: String =
                "building_details_open_unit_details"
    }
}
