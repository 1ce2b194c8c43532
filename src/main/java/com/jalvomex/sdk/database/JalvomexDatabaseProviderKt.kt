/*
 * Builds the per-domain, per-locale database file name and the fully adapted database on a driver;
 * JalvomexDatabaseProviderImpl.setupDatabase calls both functions. JvmName fixes the Java facade
 * class name for these top-level functions.
 */
@file:JvmName("JalvomexDatabaseProviderKt")

package com.jalvomex.sdk.database

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier
import com.jalvomex.sdk.database.apartment.DbApartment
import com.jalvomex.sdk.database.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.apartment.DbApartmentState
import com.jalvomex.sdk.database.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbUnitType
import com.jalvomex.sdk.database.model.ApartmentHouseFloorNumbersAdapter
import com.jalvomex.sdk.database.model.ApartmentIdAdapter
import com.jalvomex.sdk.database.model.ApartmentTypeAdapter
import com.jalvomex.sdk.database.model.ConstructionStatusAdapter
import com.jalvomex.sdk.database.model.CoordinatesAdapter
import com.jalvomex.sdk.database.model.DateTimestampAdapter
import com.jalvomex.sdk.database.model.DeveloperOfferAdapter
import com.jalvomex.sdk.database.model.UnitTypeTypeAdapter
import com.jalvomex.sdk.database.model.UrlAdapter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Example: domain UA with locale identifier uk gives jalvomex_ua_uk_v1.db. Changing the suffix makes
 * the app open a new empty file.
 */
fun getDatabaseName(domain: Country.Domain, locale: Locale): String {
    return buildString {
        append("jalvomex_")
        // lowercase() uses the invariant locale, so the device language cannot change the file
        // name.
        append(domain.name.lowercase())
        append("_")
        // The locale identifier is inserted unchanged, so different identifiers give different
        // files.
        append(locale.identifier)
        append("_v1")
        append(".db")
    }
}

/**
 * Builds one adapter per table with custom column types and wires them into a JalvomexDatabase on
 * the given driver.
 */
fun createDatabase(driver: SqlDriver): JalvomexDatabase {
    // CoordinatesAdapter is constructed once per column here. The other adapters are referenced
    // without a constructor call, so the same instance serves every column that uses it.
    val dGeoObjectAdapter = DbGeoObject.Adapter(
        location_arrAdapter = CoordinatesAdapter(),
        preferred_zoom_view_center_arrAdapter = CoordinatesAdapter(),
        preferred_zoom_view_bounds_arrAdapter = CoordinatesAdapter()
    )

    val dBuildingAirflightAdapter = DbBuildingAirflight.Adapter(
        website_urlAdapter = UrlAdapter,
        deep_link_urlAdapter = UrlAdapter,
        offer_end_dateAdapter = DateTimestampAdapter
    )

    val dBuildingStateAdapter = DbBuildingState.Adapter(
        cached_atAdapter = DateTimestampAdapter,
        stored_atAdapter = DateTimestampAdapter
    )

    val dImageSourceAdapter = DbImageSource.Adapter(urlAdapter = UrlAdapter)

    // This adapter is why LayoutQueries hands stored_at to state mappers as a java.util.Date.
    val dLayoutStateAdapter = DbLayoutState.Adapter(stored_atAdapter = DateTimestampAdapter)

    // These arguments are passed by position, unlike the named arguments elsewhere, so this call
    // depends on the parameter order of the generated constructor.
    val dApartmentAdapter = DbApartment.Adapter(ApartmentIdAdapter, ApartmentTypeAdapter)

    val dApartmentStateAdapter = DbApartmentState.Adapter(
        apartment_idAdapter = ApartmentIdAdapter,
        stored_atAdapter = DateTimestampAdapter
    )

    // Every table here that stores an apartment id gets ApartmentIdAdapter, so the id converts the
    // same way in the apartment, state, primary-market and secondary-market rows.
    val dSecondaryMarketApartmentAdapter = DbSecondaryMarketApartment.Adapter(
        apartment_idAdapter = ApartmentIdAdapter,
        price_changed_datetimeAdapter = DateTimestampAdapter
    )

    val dApartmentHouseAdapter = DbApartmentHouse.Adapter(
        construction_status_arrAdapter = ConstructionStatusAdapter,
        current_developer_offer_arrAdapter = DeveloperOfferAdapter
    )

    val dApartmentHouseVariantAdapter = DbApartmentHouseVariant.Adapter(
        floor_numbers_arrAdapter = ApartmentHouseFloorNumbersAdapter
    )

    val dPrimaryMarketApartmentAdapter = DbPrimaryMarketApartment.Adapter(
        apartment_idAdapter = ApartmentIdAdapter
    )

    val dUnitTypeAdapter = DbUnitType.Adapter(u_typeAdapter = UnitTypeTypeAdapter)

    // Named arguments keep this call independent of the parameter order in invoke. Leaving out any
    // adapter fails to compile, since none of them has a default.
    return JalvomexDatabase(
        driver = driver,
        DbApartmentAdapter = dApartmentAdapter,
        DbApartmentHouseAdapter = dApartmentHouseAdapter,
        DbApartmentHouseVariantAdapter = dApartmentHouseVariantAdapter,
        DbApartmentStateAdapter = dApartmentStateAdapter,
        DbBuildingAirflightAdapter = dBuildingAirflightAdapter,
        DbBuildingStateAdapter = dBuildingStateAdapter,
        DbGeoObjectAdapter = dGeoObjectAdapter,
        DbImageSourceAdapter = dImageSourceAdapter,
        DbLayoutStateAdapter = dLayoutStateAdapter,
        DbPrimaryMarketApartmentAdapter = dPrimaryMarketApartmentAdapter,
        DbSecondaryMarketApartmentAdapter = dSecondaryMarketApartmentAdapter,
        DbUnitTypeAdapter = dUnitTypeAdapter
    )
}
