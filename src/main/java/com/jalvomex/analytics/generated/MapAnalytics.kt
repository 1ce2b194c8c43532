/*
 * Records map interactions: viewing the map, selecting a building, an OSM house or a geo object,
 * opening unit, layout or realty details, focusing on the current location, and switching between
 * satellite and default mode. Each method packs its arguments into a key-to-value map and makes
 * one sendEvent call with the matching constant. Ids use long, zoom and pitch use integer, free
 * text uses string, and typed arguments contribute their value property. No state is held, so the
 * methods can be called in any order.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

class MapAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {

    fun sendViewEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(MAP_VIEW, params)
    }

    /**
     * zoom is sent as the integer given, with no clamping, next to the value of the interaction
     * type.
     */
    fun sendBuildingSelectEvent(zoom: Int, mapInteractionType: Analytics.MapInteractionType) {
        val params = mapOf(
            "zoom" to AnalyticsEventParameterValue.integer(zoom),
            "map_interaction_type" to mapInteractionType.value
        )
        analyticsService.sendEvent(MAP_BUILDING_SELECT, params)
    }

    /**
     * An OSM house selection carries only zoom, with no id or interaction type, unlike a building
     * selection.
     */
    fun sendOsmHouseSelectEvent(zoom: Int) {
        val params = mapOf(
            "zoom" to AnalyticsEventParameterValue.integer(zoom)
        )
        analyticsService.sendEvent(MAP_OSM_HOUSE_SELECT, params)
    }

    /**
     * These detail-opening events use the same keys as the matching unit, layout and realty events
     * in LeadAnalytics: unit_id, layout_id, realty_id, apartment_type and offer_type.
     */
    fun sendOpenUnitDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(MAP_OPEN_UNIT_DETAILS, params)
    }

    fun sendOpenLayoutDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) {
        val params = mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
        analyticsService.sendEvent(MAP_OPEN_LAYOUT_DETAILS, params)
    }

    fun sendOpenRealtyDetailsEvent(
        realtyId: Long,
        apartmentType: Analytics.ApartmentType,
        offerType: Analytics.OfferType
    ) {
        val params = mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
        analyticsService.sendEvent(MAP_OPEN_REALTY_DETAILS, params)
    }

    fun sendFocusCurrentLocationEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(MAP_FOCUS_CURRENT_LOCATION, params)
    }

    /**
     * Satellite and default mode are two events rather than one event with a flag, so only the
     * event name tells which mode was applied.
     */
    fun sendApplySatelliteModeEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(MAP_APPLY_SATELLITE_MODE, params)
    }

    fun sendApplyDefaultModeEvent() {
        val params = mapOf<String, AnalyticsEventParameterValue>()
        analyticsService.sendEvent(MAP_APPLY_DEFAULT_MODE, params)
    }

    /**
     * category is wrapped as a string without checks, so an empty string is sent as it is.
     */
    fun sendGeoSelectEvent(zoom: Int, category: String) {
        val params = mapOf(
            "zoom" to AnalyticsEventParameterValue.integer(zoom),
            "category" to AnalyticsEventParameterValue.string(category)
        )
        analyticsService.sendEvent(MAP_GEO_SELECT, params)
    }

    /**
     * pitch is the only key, and whatever integer the caller computes is sent; for example, 45 is
     * reported as pitch 45.
     */
    fun sendPitchEvent(pitch: Int) {
        val params = mapOf(
            "pitch" to AnalyticsEventParameterValue.integer(pitch)
        )
        analyticsService.sendEvent(MAP_PITCH, params)
    }

    companion object {
        const val MAP_VIEW: String = "map_view"
        const val MAP_BUILDING_SELECT: String = "map_building_select"
        const val MAP_OSM_HOUSE_SELECT: String = "map_osm_house_select"
        const val MAP_OPEN_UNIT_DETAILS: String = "map_open_unit_details"
        const val MAP_OPEN_LAYOUT_DETAILS: String = "map_open_layout_details"
        const val MAP_OPEN_REALTY_DETAILS: String = "map_open_realty_details"
        const val MAP_FOCUS_CURRENT_LOCATION: String = "map_focus_current_location"
        const val MAP_APPLY_SATELLITE_MODE: String = "map_apply_satellite_mode"
        const val MAP_APPLY_DEFAULT_MODE: String = "map_apply_default_mode"
        const val MAP_GEO_SELECT: String = "map_geo_select"
        const val MAP_PITCH: String = "map_pitch"
    }
}
