/*
 * Turns lead actions into named analytics events: phone calls, emails and WhatsApp contacts
 * started from the map, building, unit, layout, realty, flat or developer screens. Each public
 * method builds a small parameter map from its arguments and passes it, with one event name from
 * the companion object, to analyticsService.sendEvent exactly once. No state is kept between
 * calls. Email actions come in pairs, an attempt event and a matching success event, but nothing
 * here links them or checks their order, so callers decide when each one fires.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * The constructor parameter is not a property here, so every method reaches the service through
 * the analyticsService member inherited from AnalyticsUseCase.
 */
class LeadAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    /**
     * Sends lead_call_from_map with one key, building_id, holding the id as a long value; the id
     * is not checked, so zero or negative ids are sent as given.
     */
    fun sendCallFromMapEvent(buildingId: Long) {
        val params = mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
        analyticsService.sendEvent(LEAD_CALL_FROM_MAP, params)
    }

    fun sendCallFromBuildingDetailsEvent(buildingId: Long) {
        val params = mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
        analyticsService.sendEvent(LEAD_CALL_FROM_BUILDING_DETAILS, params)
    }

    /**
     * Unit calls carry two keys: unit_id as a long, and apartment_type taken from the value
     * property of the passed apartment type, so the type is sent as whatever that property holds.
     */
    fun sendCallFromUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(LEAD_CALL_FROM_UNIT_DETAILS, params)
    }

    /**
     * Same shape as the unit variant, but the id goes under layout_id; the WhatsApp layout event
     * uses identical keys, so changing a key in one place leaves the two out of step.
     */
    fun sendCallFromLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(LEAD_CALL_FROM_LAYOUT_DETAILS, params)
    }

    /**
     * Realty calls add offer_type to the apartment_type pair, giving three keys; for example,
     * realty_id 42 is sent with the values of both passed types.
     */
    fun sendCallFromRealtyDetailsEvent(
        realtyId: Long,
        apartmentType: Analytics.ApartmentType,
        offerType: Analytics.OfferType
    ) {
        val params = mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
        analyticsService.sendEvent(LEAD_CALL_FROM_REALTY_DETAILS, params)
    }

    /**
     * Email events carry no parameters, since the caller passes no ids.
     */
    fun sendEmailFromMapEvent() {
        // mapOf with no entries cannot infer its key and value types, so they are written out;
        // this empty map is what sendEvent receives for every email event.
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_MAP, params)
    }

    /**
     * Success counterpart of the map email event; it is sent on its own, and nothing here ensures
     * that sendEmailFromMapEvent ran first.
     */
    fun sendEmailFromMapSuccessEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_MAP_SUCCESS, params)
    }

    fun sendEmailFromBuildingDetailsEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_BUILDING_DETAILS, params)
    }

    fun sendEmailFromBuildingDetailsSuccessEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_BUILDING_DETAILS_SUCCESS, params)
    }

    fun sendEmailFromDeveloperPageEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_DEVELOPER_PAGE, params)
    }

    fun sendEmailFromDeveloperPageSuccessEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_DEVELOPER_PAGE_SUCCESS, params)
    }

    fun sendEmailFromFlatDetailsEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_FLAT_DETAILS, params)
    }

    fun sendEmailFromFlatDetailsSuccessEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(LEAD_EMAIL_FROM_FLAT_DETAILS_SUCCESS, params)
    }

    /**
     * Mirrors sendCallFromBuildingDetailsEvent and differs only in the event name; this class has
     * no WhatsApp event from the map.
     */
    fun sendWhatsappFromBuildingDetailsEvent(buildingId: Long) {
        val params = mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
        analyticsService.sendEvent(LEAD_WHATSAPP_FROM_BUILDING_DETAILS, params)
    }

    fun sendWhatsappFromUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(LEAD_WHATSAPP_FROM_UNIT_DETAILS, params)
    }

    fun sendWhatsappFromLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(LEAD_WHATSAPP_FROM_LAYOUT_DETAILS, params)
    }

    fun sendWhatsappFromRealtyDetailsEvent(
        realtyId: Long,
        apartmentType: Analytics.ApartmentType,
        offerType: Analytics.OfferType
    ) {
        val params = mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
        analyticsService.sendEvent(LEAD_WHATSAPP_FROM_REALTY_DETAILS, params)
    }

    /**
     * These are the event names sent to the analytics service, so changing a string value changes
     * what is reported, not just a Kotlin identifier.
     */
    companion object {
        const val LEAD_CALL_FROM_MAP: String = "lead_call_from_map"
        const val LEAD_CALL_FROM_BUILDING_DETAILS: String = "lead_call_from_building_details"
        const val LEAD_CALL_FROM_UNIT_DETAILS: String = "lead_call_from_unit_details"
        const val LEAD_CALL_FROM_LAYOUT_DETAILS: String = "lead_call_from_layout_details"
        const val LEAD_CALL_FROM_REALTY_DETAILS: String = "lead_call_from_realty_details"
        const val LEAD_EMAIL_FROM_MAP: String = "lead_email_from_map"
        const val LEAD_EMAIL_FROM_MAP_SUCCESS: String = "lead_email_from_map_success"
        const val LEAD_EMAIL_FROM_BUILDING_DETAILS: String = "lead_email_from_building_details"
        const val LEAD_EMAIL_FROM_BUILDING_DETAILS_SUCCESS: String =
            "lead_email_from_building_details_success"
        const val LEAD_EMAIL_FROM_DEVELOPER_PAGE: String = "lead_email_from_developer_page"
        const val LEAD_EMAIL_FROM_DEVELOPER_PAGE_SUCCESS: String =
            "lead_email_from_developer_page_success"
        const val LEAD_EMAIL_FROM_FLAT_DETAILS: String = "lead_email_from_flat_details"
        const val LEAD_EMAIL_FROM_FLAT_DETAILS_SUCCESS: String =
            "lead_email_from_flat_details_success"
        const val LEAD_WHATSAPP_FROM_BUILDING_DETAILS: String = "lead_whatsapp_from_building_details"
        const val LEAD_WHATSAPP_FROM_UNIT_DETAILS: String = "lead_whatsapp_from_unit_details"
        const val LEAD_WHATSAPP_FROM_LAYOUT_DETAILS: String = "lead_whatsapp_from_layout_details"
        const val LEAD_WHATSAPP_FROM_REALTY_DETAILS: String = "lead_whatsapp_from_realty_details"
    }
}
