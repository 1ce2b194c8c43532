/*
 * Converts domain apartment ids, apartment types and offer types into the generated analytics
 * types, and uses them to send favorites and map events. Each send helper branches on the
 * apartment id's type to choose a layout, realty or unit event. Only the realty branch also passes
 * an offer type, which it reads by casting the apartment to RealtyApartment, so a secondary-market
 * apartment must be of that class.
 */
package kz.fenvivik.flatfy.ui.common.extensions

import com.jalvomex.analytics.generated.Analytics
import com.jalvomex.analytics.generated.FavoritesAnalytics
import com.jalvomex.analytics.generated.MapAnalytics
import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment

/**
 * Every apartment type yields the same Int id, widened to Long; for example, id 42 becomes 42L.
 */
fun ApartmentId.toAnalyticsApartmentId(): Long {
    val id: Int = when (type) {
        ApartmentType.PRIMARY_MARKET -> this.id
        ApartmentType.SECONDARY_MARKET -> this.id
        ApartmentType.UNIT -> this.id
    }
    return id.toLong()
}

/**
 * UNIT has no analytics value of its own here and is reported as PRIMARY_MARKET.
 */
fun ApartmentType.toAnalytics() = when (this) {
    ApartmentType.PRIMARY_MARKET -> Analytics.ApartmentType.PRIMARY_MARKET
    ApartmentType.SECONDARY_MARKET -> Analytics.ApartmentType.SECONDARY_MARKET
    ApartmentType.UNIT -> Analytics.ApartmentType.PRIMARY_MARKET
}

/**
 * Only SALE and RENT map; any other offer type throws IllegalArgumentException, which also
 * propagates out of the realty branches below.
 */
fun ObjectOfferType.toAnalytics() = when (this) {
    ObjectOfferType.SALE -> Analytics.OfferType.SALE
    ObjectOfferType.RENT -> Analytics.OfferType.RENT
    else -> throw IllegalArgumentException("Cannot convert $this offerType to analytics offerType")
}

fun FavoritesAnalytics.sendAddFlatViaMapEvent(apartment: Apartment) {
    // Inside with, type and toAnalyticsApartmentId refer to apartment.id rather than to the
    // apartment.
    with(apartment.id) {
        when (type) {
            ApartmentType.PRIMARY_MARKET -> sendAddLayoutViaMapEvent(toAnalyticsApartmentId(), type.toAnalytics())
            ApartmentType.SECONDARY_MARKET -> sendAddRealtyViaMapEvent(
                toAnalyticsApartmentId(),
                type.toAnalytics(),
                (apartment as RealtyApartment).offerType.toAnalytics()
            )
            ApartmentType.UNIT -> sendAddUnitViaMapEvent(toAnalyticsApartmentId(), type.toAnalytics())
        }
    }
}

/**
 * Uses the same dispatch as sendAddFlatViaMapEvent, but sends the remove events.
 */
fun FavoritesAnalytics.sendRemoveEvent(apartment: Apartment) {
    with(apartment.id) {
        when (type) {
            ApartmentType.PRIMARY_MARKET -> sendLayoutRemoveEvent(toAnalyticsApartmentId(), type.toAnalytics())
            ApartmentType.SECONDARY_MARKET -> sendRealtyRemoveEvent(
                toAnalyticsApartmentId(),
                type.toAnalytics(),
                (apartment as RealtyApartment).offerType.toAnalytics()
            )
            ApartmentType.UNIT -> sendUnitRemoveEvent(toAnalyticsApartmentId(), type.toAnalytics())
        }
    }
}

/**
 * Uses the same dispatch, sending the map events that open layout, realty or unit details.
 */
fun MapAnalytics.sendOpenFlatDetailsEvent(apartment: Apartment) {
    with(apartment.id) {
        when (type) {
            ApartmentType.PRIMARY_MARKET -> sendOpenLayoutDetailsEvent(toAnalyticsApartmentId(), type.toAnalytics())
            ApartmentType.SECONDARY_MARKET -> sendOpenRealtyDetailsEvent(
                toAnalyticsApartmentId(),
                type.toAnalytics(),
                (apartment as RealtyApartment).offerType.toAnalytics()
            )
            ApartmentType.UNIT -> sendOpenUnitDetailsEvent(toAnalyticsApartmentId(), type.toAnalytics())
        }
    }
}
