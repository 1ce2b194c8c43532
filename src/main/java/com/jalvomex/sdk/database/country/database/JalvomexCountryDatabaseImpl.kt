package com.jalvomex.sdk.database.country.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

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

import kotlin.reflect.KClass

/**
 * Exposes the generated schema so callers can create or migrate the database without naming
 * JalvomexCountryDatabaseImpl directly.
 */
internal val KClass<JalvomexCountryDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = JalvomexCountryDatabaseImpl.Schema

/**
 * Builds the database over the given driver; every table with custom column types needs its
 * adapter here, and the arguments are passed on positionally, so their order must match the
 * JalvomexCountryDatabaseImpl constructor exactly.
 */
internal fun KClass<JalvomexCountryDatabase>.newInstance(
  driver: SqlDriver,
  DbApartmentAdapter: DbApartment.Adapter,
  DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
  DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  DbApartmentStateAdapter: DbApartmentState.Adapter,
  DbBuildingAirflightAdapter: DbBuildingAirflight.Adapter,
  DbBuildingStateAdapter: DbBuildingState.Adapter,
  DbCurrencyExchangeRateAdapter: DbCurrencyExchangeRate.Adapter,
  DbDeveloperSearchHistoryAdapter: DbDeveloperSearchHistory.Adapter,
  DbExternalFilterAdapter: DbExternalFilter.Adapter,
  DbExternalFilterOptionAdapter: DbExternalFilterOption.Adapter,
  DbGeoObjectAdapter: DbGeoObject.Adapter,
  DbGeoObjectGeometryAdapter: DbGeoObjectGeometry.Adapter,
  DbGeoObjectSearchHistoryAdapter: DbGeoObjectSearchHistory.Adapter,
  DbImageSourceAdapter: DbImageSource.Adapter,
  DbLayoutApartmentAdapter: DbLayoutApartment.Adapter,
  DbRealtyApartmentAdapter: DbRealtyApartment.Adapter,
  DbSearchHistoryAdapter: DbSearchHistory.Adapter,
): JalvomexCountryDatabase = JalvomexCountryDatabaseImpl(driver, DbApartmentAdapter,
    DbApartmentHouseAdapter, DbApartmentHouseVariantAdapter, DbApartmentStateAdapter,
    DbBuildingAirflightAdapter, DbBuildingStateAdapter, DbCurrencyExchangeRateAdapter,
    DbDeveloperSearchHistoryAdapter, DbExternalFilterAdapter, DbExternalFilterOptionAdapter,
    DbGeoObjectAdapter, DbGeoObjectGeometryAdapter, DbGeoObjectSearchHistoryAdapter,
    DbImageSourceAdapter, DbLayoutApartmentAdapter, DbRealtyApartmentAdapter,
    DbSearchHistoryAdapter)
