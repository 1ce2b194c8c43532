/*
 * Reports favorites add and remove actions to an AnalyticsService. Each method makes one sendEvent
 * call with an event name from the companion constants and a parameter map, and returns whatever
 * sendEvent returns. The methods share no state beyond the injected service and can be called in
 * any order. Ids are wrapped with AnalyticsEventParameterValue.long, while apartment and offer
 * types pass their value property unchanged. Building events carry only building_id, unit and
 * layout events add apartment_type, and realty events also add offer_type.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

/**
 * The constructor parameter is not declared as a property, so every method body reaches the
 * service through the analyticsService member inherited from AnalyticsUseCase. Analytics, used for
 * the ApartmentType and OfferType parameters, has no import, so it resolves from this same
 * package.
 */
class FavoritesAnalytics @Inject constructor(analyticsService: AnalyticsService) : AnalyticsUseCase(analyticsService) {

    /**
     * For example, buildingId 42 sends the event favorites_add_building_via_map with building_id
     * mapped to AnalyticsEventParameterValue.long(42). The other building add methods differ only
     * in the constant they pass.
     */
    fun sendAddBuildingViaMapEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_ADD_BUILDING_VIA_MAP,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    fun sendAddBuildingViaListEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_ADD_BUILDING_VIA_LIST,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    fun sendAddBuildingViaDetailsEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_ADD_BUILDING_VIA_DETAILS,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    /**
     * Only buildings have the SIMILAR and DEV_DETAILS sources, while units, layouts and realty
     * have a LAYOUTS_LIST source instead.
     */
    fun sendAddBuildingViaSimilarEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_ADD_BUILDING_VIA_SIMILAR,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    fun sendAddBuildingViaDevDetailsEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_ADD_BUILDING_VIA_DEV_DETAILS,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    /**
     * Unit events send two entries: unit_id wrapped as a long, and apartment_type taken straight
     * from the enum's value. The keys are string literals repeated in every method, including
     * those in the screen and list classes, so renaming a key means editing each method that uses
     * it.
     */
    fun sendAddUnitViaMapEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_UNIT_VIA_MAP,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    /**
     * Layout events follow the same pattern as unit events, with layout_id as the id key.
     */
    fun sendAddLayoutViaMapEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_LAYOUT_VIA_MAP,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    /**
     * Realty events are the only ones here with three entries. For example, realtyId 7 sends
     * favorites_add_realty_via_map with realty_id as long(7), and apartment_type and offer_type as
     * the two enums' value properties.
     */
    fun sendAddRealtyViaMapEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_ADD_REALTY_VIA_MAP,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    fun sendAddUnitViaListEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_UNIT_VIA_LIST,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddLayoutViaListEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_LAYOUT_VIA_LIST,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddRealtyViaListEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_ADD_REALTY_VIA_LIST,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    fun sendAddUnitViaDetailsEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_UNIT_VIA_DETAILS,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddLayoutViaDetailsEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_LAYOUT_VIA_DETAILS,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddRealtyViaDetailsEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_ADD_REALTY_VIA_DETAILS,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    /**
     * ViaLayoutsList methods use a constant distinct from ViaList, so the two sources remain
     * separate event names: favorites_add_unit_via_layouts_list versus
     * favorites_add_unit_via_list.
     */
    fun sendAddUnitViaLayoutsListEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_UNIT_VIA_LAYOUTS_LIST,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddLayoutViaLayoutsListEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_ADD_LAYOUT_VIA_LAYOUTS_LIST,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendAddRealtyViaLayoutsListEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_ADD_REALTY_VIA_LAYOUTS_LIST,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    /**
     * Remove event names hold no source, unlike the add events, so each item kind has a single
     * removal event. Its parameters match those of the corresponding add events.
     */
    fun sendBuildingRemoveEvent(buildingId: Long) = analyticsService.sendEvent(
        FAVORITES_BUILDING_REMOVE,
        mapOf(
            "building_id" to AnalyticsEventParameterValue.long(buildingId)
        )
    )

    fun sendUnitRemoveEvent(unitId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_UNIT_REMOVE,
        mapOf(
            "unit_id" to AnalyticsEventParameterValue.long(unitId),
            "apartment_type" to apartmentType.value
        )
    )

    fun sendLayoutRemoveEvent(layoutId: Long, apartmentType: Analytics.ApartmentType) = analyticsService.sendEvent(
        FAVORITES_LAYOUT_REMOVE,
        mapOf(
            "layout_id" to AnalyticsEventParameterValue.long(layoutId),
            "apartment_type" to apartmentType.value
        )
    )

    /**
     * Realty removal sends the same three keys as the realty add events, including the same
     * realty_id key.
     */
    fun sendRealtyRemoveEvent(realtyId: Long, apartmentType: Analytics.ApartmentType, offerType: Analytics.OfferType) = analyticsService.sendEvent(
        FAVORITES_REALTY_REMOVE,
        mapOf(
            "realty_id" to AnalyticsEventParameterValue.long(realtyId),
            "apartment_type" to apartmentType.value,
            "offer_type" to offerType.value
        )
    )

    /**
     * These are the event names passed to sendEvent. Each value is the constant's name in lower
     * case, and the constants are listed alphabetically rather than in method order. They are
     * public const val, so other code can reference the names directly.
     */
    companion object {
        const val FAVORITES_ADD_BUILDING_VIA_DETAILS = "favorites_add_building_via_details"
        const val FAVORITES_ADD_BUILDING_VIA_DEV_DETAILS = "favorites_add_building_via_dev_details"
        const val FAVORITES_ADD_BUILDING_VIA_LIST = "favorites_add_building_via_list"
        const val FAVORITES_ADD_BUILDING_VIA_MAP = "favorites_add_building_via_map"
        const val FAVORITES_ADD_BUILDING_VIA_SIMILAR = "favorites_add_building_via_similar"
        const val FAVORITES_ADD_LAYOUT_VIA_DETAILS = "favorites_add_layout_via_details"
        const val FAVORITES_ADD_LAYOUT_VIA_LAYOUTS_LIST = "favorites_add_layout_via_layouts_list"
        const val FAVORITES_ADD_LAYOUT_VIA_LIST = "favorites_add_layout_via_list"
        const val FAVORITES_ADD_LAYOUT_VIA_MAP = "favorites_add_layout_via_map"
        const val FAVORITES_ADD_REALTY_VIA_DETAILS = "favorites_add_realty_via_details"
        const val FAVORITES_ADD_REALTY_VIA_LAYOUTS_LIST = "favorites_add_realty_via_layouts_list"
        const val FAVORITES_ADD_REALTY_VIA_LIST = "favorites_add_realty_via_list"
        const val FAVORITES_ADD_REALTY_VIA_MAP = "favorites_add_realty_via_map"
        const val FAVORITES_ADD_UNIT_VIA_DETAILS = "favorites_add_unit_via_details"
        const val FAVORITES_ADD_UNIT_VIA_LAYOUTS_LIST = "favorites_add_unit_via_layouts_list"
        const val FAVORITES_ADD_UNIT_VIA_LIST = "favorites_add_unit_via_list"
        const val FAVORITES_ADD_UNIT_VIA_MAP = "favorites_add_unit_via_map"
        const val FAVORITES_BUILDING_REMOVE = "favorites_building_remove"
        const val FAVORITES_LAYOUT_REMOVE = "favorites_layout_remove"
        const val FAVORITES_REALTY_REMOVE = "favorites_realty_remove"
        const val FAVORITES_UNIT_REMOVE = "favorites_unit_remove"
    }

}
