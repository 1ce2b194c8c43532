/*
 * Declares the contract for building one map controller per screen kind: main, realty form,
 * onboarding, single object and project. Callers pick the method for their screen and pass the ids
 * and context that map needs.
 */
package com.jalvomex.sdk.map.jalvomex

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.geo.HouseGeo
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.sdk.modules.apartment.map.ObjectMap
import com.jalvomex.sdk.modules.building.map.ProjectMap
import com.jalvomex.sdk.modules.map.MainMap
import com.jalvomex.sdk.modules.onboarding.map.OnboardingMap
import com.jalvomex.sdk.modules.realtyform.map.RealtyFormMap
import ua.obnodex.turfkmp.core.LngLatDefinable

interface JalvomexMapFactory {
    fun createMainMap(): MainMap
    fun createRealtyFormMap(): RealtyFormMap
    fun createOnboardingMap(): OnboardingMap
    /**
     * Ids are nullable, so an object can be placed by whichever building, realty, OSM or house id
     * it has; offer type, coordinates, country and locale are required.
     */
    fun createObjectMap(
        buildingId: Int?,
        realtyId: Int?,
        osmHouseId: Long?,
        houseId: Long?,
        objectOfferType: ObjectOfferType,
        housesGeo: List<HouseGeo>?,
        coordinates: LngLatDefinable,
        country: Country,
        locale: Locale
    ): ObjectMap
    fun createProjectMap(
        buildingId: Int,
        objectOfferType: ObjectOfferType,
        country: Country,
        locale: Locale
    ): ProjectMap
}
