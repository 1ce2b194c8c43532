/*
 * Extension members on the JalvomexDatabase class object expose the shared schema and build the
 * implementation from a driver and per-table column adapters.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.DbBuildingAirflight
import com.jalvomex.sdk.database.DbBuildingState
import com.jalvomex.sdk.database.DbGeoObject
import com.jalvomex.sdk.database.DbImageSource
import com.jalvomex.sdk.database.DbLayoutState
import com.jalvomex.sdk.database.JalvomexDatabase
import com.jalvomex.sdk.database.apartment.DbApartment
import com.jalvomex.sdk.database.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.apartment.DbApartmentState
import com.jalvomex.sdk.database.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbUnitType
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * Returns the single Schema object; its create or migrate step must run on the driver before
 * queries can find the tables and views.
 */
internal val KClass<JalvomexDatabase>.schema: SqlDriver.Schema
  get() = JalvomexDatabaseImpl.Schema

/**
 * Forwards the driver and the twelve adapters to JalvomexDatabaseImpl by position, so the argument
 * order must match its constructor. The image-source adapter passed here is the one whose url
 * adapter ImageQueriesImpl uses to encode and decode URLs.
 */
internal fun KClass<JalvomexDatabase>.newInstance(
  driver: SqlDriver,
  DbApartmentAdapter: DbApartment.Adapter,
  DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
  DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  DbApartmentStateAdapter: DbApartmentState.Adapter,
  DbBuildingAirflightAdapter: DbBuildingAirflight.Adapter,
  DbBuildingStateAdapter: DbBuildingState.Adapter,
  DbGeoObjectAdapter: DbGeoObject.Adapter,
  DbImageSourceAdapter: DbImageSource.Adapter,
  DbLayoutStateAdapter: DbLayoutState.Adapter,
  DbPrimaryMarketApartmentAdapter: DbPrimaryMarketApartment.Adapter,
  DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
  DbUnitTypeAdapter: DbUnitType.Adapter,
): JalvomexDatabase = JalvomexDatabaseImpl(driver, DbApartmentAdapter, DbApartmentHouseAdapter,
    DbApartmentHouseVariantAdapter, DbApartmentStateAdapter, DbBuildingAirflightAdapter,
    DbBuildingStateAdapter, DbGeoObjectAdapter, DbImageSourceAdapter, DbLayoutStateAdapter,
    DbPrimaryMarketApartmentAdapter, DbSecondaryMarketApartmentAdapter, DbUnitTypeAdapter)
