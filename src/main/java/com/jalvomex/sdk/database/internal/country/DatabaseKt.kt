@file:JvmName("DatabaseKt")

package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.getIdentifier
import com.jalvomex.sdk.database.columnadapter.ApartmentHouseFloorNumbersAdapter
import com.jalvomex.sdk.database.columnadapter.ApartmentIdAdapter
import com.jalvomex.sdk.database.columnadapter.ApartmentTypeAdapter
import com.jalvomex.sdk.database.columnadapter.ConstructionStatusAdapter
import com.jalvomex.sdk.database.columnadapter.CoordinatesAdapter
import com.jalvomex.sdk.database.columnadapter.CurrencyAdapter
import com.jalvomex.sdk.database.columnadapter.DeveloperOfferAdapter
import com.jalvomex.sdk.database.columnadapter.LngLatAdapter
import com.jalvomex.sdk.database.country.DbBuildingAirflight
import com.jalvomex.sdk.database.country.DbBuildingState
import com.jalvomex.sdk.database.country.DbCurrencyExchangeRate
import com.jalvomex.sdk.database.country.DbDeveloperSearchHistory
import com.jalvomex.sdk.database.country.DbGeoObject
import com.jalvomex.sdk.database.country.DbGeoObjectGeometry
import com.jalvomex.sdk.database.country.DbGeoObjectSearchHistory
import com.jalvomex.sdk.database.country.DbImageSource
import com.jalvomex.sdk.database.country.DbSearchHistory
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbLayoutApartment
import com.jalvomex.sdk.database.country.apartment.DbRealtyApartment
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.utils.adapter.DateTimestampColumnAdapter
import com.jalvomex.sdk.database.utils.adapter.UrlColumnAdapter

/**
 * One database file per country and locale pair, so switching either opens a separate file.
 */
internal fun JalvomexCountryDatabase.Companion.getCountryDatabaseName(
    domain: Country,
    locale: Locale,
): String {
    val countryCode = domain.name.lowercase()
    // Example: a country named "UA" with locale identifier "ru" gives "jalvomex_ua_ru_v1.db";
    // changing the v1 suffix points to a new file and leaves the old one behind.
    return "jalvomex_${countryCode}_${locale.getIdentifier()}_v1.db"
}

/**
 * Wires a column adapter for every non-primitive column of the generated schema; each table
 * adapter must list exactly the columns SQLDelight generated, or this will not compile.
 */
internal fun JalvomexCountryDatabase.Companion.createCountryDatabase(
    driver: SqlDriver
): JalvomexCountryDatabase = JalvomexCountryDatabase(
    driver = driver,
    DbApartmentAdapter = DbApartment.Adapter(
        idAdapter = ApartmentIdAdapter,
        typeAdapter = ApartmentTypeAdapter,
    ),
    DbApartmentHouseAdapter = DbApartmentHouse.Adapter(
        constructionStatusAdapter = ConstructionStatusAdapter,
        developerOfferAdapter = DeveloperOfferAdapter
    ),
    DbApartmentHouseVariantAdapter = DbApartmentHouseVariant.Adapter(
        floorNumbersAdapter = ApartmentHouseFloorNumbersAdapter,
    ),
    DbApartmentStateAdapter = DbApartmentState.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        impressionsDatetimeAdapter = DateTimestampColumnAdapter,
        lastSeenAdapter = DateTimestampColumnAdapter,
    ),
    DbBuildingAirflightAdapter = DbBuildingAirflight.Adapter(
        bannerLinkAdapter = UrlColumnAdapter,
        bannerImageLinkAdapter = UrlColumnAdapter,
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbBuildingStateAdapter = DbBuildingState.Adapter(
        countersDeltaDbIdentifierAdapter = DateTimestampColumnAdapter,
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbCurrencyExchangeRateAdapter = DbCurrencyExchangeRate.Adapter(
        fromAdapter = CurrencyAdapter,
        toAdapter = CurrencyAdapter,
        lastUpdatedUnixAdapter = DateTimestampColumnAdapter,
    ),
    DbDeveloperSearchHistoryAdapter = DbDeveloperSearchHistory.Adapter(
        developerLogoAdapter = UrlColumnAdapter,
    ),
    DbExternalFilterAdapter = DbExternalFilter.Adapter(
        offerTypeAdapter = EnumColumnAdapter(),
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbExternalFilterOptionAdapter = DbExternalFilterOption.Adapter(
        offerTypeAdapter = EnumColumnAdapter(),
    ),
    DbGeoObjectAdapter = DbGeoObject.Adapter(
        coordsAdapter = CoordinatesAdapter,
        bboxSouthWestAdapter = CoordinatesAdapter,
        bboxNorthEastAdapter = CoordinatesAdapter,
        bboxUpdatedAtAdapter = DateTimestampColumnAdapter,
    ),
    DbGeoObjectGeometryAdapter = DbGeoObjectGeometry.Adapter(
        updatedAtAdapter = DateTimestampColumnAdapter
    ),
    DbGeoObjectSearchHistoryAdapter = DbGeoObjectSearchHistory.Adapter(
        map_centerAdapter = LngLatAdapter,
        category_typeAdapter = EnumColumnAdapter(),
    ),
    DbImageSourceAdapter = DbImageSource.Adapter(
        linkAdapter = UrlColumnAdapter
    ),
    DbLayoutApartmentAdapter = DbLayoutApartment.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        typeAdapter = EnumColumnAdapter(),
    ),
    DbRealtyApartmentAdapter = DbRealtyApartment.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        priceAdapter = CurrencyAdapter,
        typeAdapter = EnumColumnAdapter(),
        updateDateAdapter = DateTimestampColumnAdapter,
        offerTypeAdapter = EnumColumnAdapter(),
    ),
    DbSearchHistoryAdapter = DbSearchHistory.Adapter(
        result_typeAdapter = EnumColumnAdapter(),
        last_update_dateAdapter = DateTimestampColumnAdapter,
    ),
)
