/*
 * Names and builds the per-country SQLDelight database. getCountryDatabaseName gives one file name
 * per country and locale pair. createCountryDatabase wraps a given SqlDriver with the column
 * adapters that turn domain types such as ids, currencies, coordinates, URLs, dates and enums into
 * stored column values and back. The JvmName keeps the Java-facing class called DatabaseKt instead
 * of the default DatabaseKtKt that this file name would produce.
 */
@file:JvmName("DatabaseKt")

package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.country.Country
import com.jalvomex.domain.model.locale.Locale
import com.jalvomex.domain.model.locale.identifier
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
 * The name depends only on the country's name and the locale identifier. Two locales of one
 * country therefore use separate files, and renaming a country leads to a different file, so data
 * stored under the old name is no longer read.
 */
internal fun JalvomexCountryDatabase.Companion.getCountryDatabaseName(
    domain: Country,
    locale: Locale,
): String {
    // Only the country part is lowercased, so "UA" and "ua" give the same file. The locale
    // identifier is used exactly as given.
    val countryCode = domain.name.lowercase()
    // Example: a country named "UA" with locale identifier "ru" gives "jalvomex_ua_ru_v1.db";
    // changing the v1 suffix points to a new file and leaves the old one behind.
    return "jalvomex_${countryCode}_${locale.identifier}_v1.db"
}

/**
 * Each generated table type that has a custom column gets its adapter here, and the generated
 * constructor requires all of them. A new column of a custom type therefore needs its adapter
 * added in this call. Every date column goes through DateTimestampColumnAdapter and every URL
 * column through UrlColumnAdapter. EnumColumnAdapter stores an enum by its constant name, so
 * renaming a constant makes rows already saved with the old name unreadable. ApartmentIdAdapter is
 * shared by several apartment tables, and both currencies of an exchange rate use CurrencyAdapter.
 */
internal fun JalvomexCountryDatabase.Companion.createCountryDatabase(
    driver: SqlDriver
): JalvomexCountryDatabase = JalvomexCountryDatabase(
    driver = driver,
    DbApartmentAdapter = DbApartment.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        typeAdapter = ApartmentTypeAdapter,
    ),
    DbApartmentHouseAdapter = DbApartmentHouse.Adapter(
        constructionStatusAdapter = ConstructionStatusAdapter,
        salesStatusAdapter = DeveloperOfferAdapter
    ),
    DbApartmentHouseVariantAdapter = DbApartmentHouseVariant.Adapter(
        floorNumbersAdapter = ApartmentHouseFloorNumbersAdapter,
    ),
    DbApartmentStateAdapter = DbApartmentState.Adapter(
        stateApartmentIdAdapter = ApartmentIdAdapter,
        updateDateAdapter = DateTimestampColumnAdapter,
        addToFavoriteDateAdapter = DateTimestampColumnAdapter,
    ),
    DbBuildingAirflightAdapter = DbBuildingAirflight.Adapter(
        videoUrlAdapter = UrlColumnAdapter,
        coverUrlAdapter = UrlColumnAdapter,
        dateAdapter = DateTimestampColumnAdapter,
    ),
    DbBuildingStateAdapter = DbBuildingState.Adapter(
        updateDateAdapter = DateTimestampColumnAdapter,
        addToFavoriteDateAdapter = DateTimestampColumnAdapter,
    ),
    DbCurrencyExchangeRateAdapter = DbCurrencyExchangeRate.Adapter(
        fromCurrencyAdapter = CurrencyAdapter,
        toCurrencyAdapter = CurrencyAdapter,
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbDeveloperSearchHistoryAdapter = DbDeveloperSearchHistory.Adapter(
        imageUrlAdapter = UrlColumnAdapter,
    ),
    DbExternalFilterAdapter = DbExternalFilter.Adapter(
        objectOfferTypeAdapter = EnumColumnAdapter(),
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbExternalFilterOptionAdapter = DbExternalFilterOption.Adapter(
        filterObjectOfferTypeAdapter = EnumColumnAdapter(),
    ),
    DbGeoObjectAdapter = DbGeoObject.Adapter(
        coordinatesAdapter = CoordinatesAdapter,
        boundsNorthEastAdapter = CoordinatesAdapter,
        boundsSouthWestAdapter = CoordinatesAdapter,
        updateDateAdapter = DateTimestampColumnAdapter,
    ),
    DbGeoObjectGeometryAdapter = DbGeoObjectGeometry.Adapter(
        updateDateAdapter = DateTimestampColumnAdapter
    ),
    DbGeoObjectSearchHistoryAdapter = DbGeoObjectSearchHistory.Adapter(
        lngLatAdapter = LngLatAdapter,
        categoryAdapter = EnumColumnAdapter(),
    ),
    DbImageSourceAdapter = DbImageSource.Adapter(
        urlAdapter = UrlColumnAdapter
    ),
    DbLayoutApartmentAdapter = DbLayoutApartment.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        propertyTypeAdapter = EnumColumnAdapter(),
    ),
    DbRealtyApartmentAdapter = DbRealtyApartment.Adapter(
        apartmentIdAdapter = ApartmentIdAdapter,
        priceCurrencyAdapter = CurrencyAdapter,
        propertyTypeAdapter = EnumColumnAdapter(),
        createTimeAdapter = DateTimestampColumnAdapter,
        offerTypeAdapter = EnumColumnAdapter(),
    ),
    DbSearchHistoryAdapter = DbSearchHistory.Adapter(
        searchResultTypeAdapter = EnumColumnAdapter(),
        searchResultPickedDateAdapter = DateTimestampColumnAdapter,
    ),
)
