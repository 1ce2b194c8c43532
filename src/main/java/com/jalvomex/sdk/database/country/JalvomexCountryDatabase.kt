/*
 * Defines the entry point to the country database as one interface. It exposes a query object for
 * each group of statements and extends Transacter, so calls on several groups can share one
 * transaction. The companion object supplies the schema and a factory that builds a working
 * instance from a driver and a set of column adapters. Both companion members delegate to
 * extension functions on the interface's KClass, so callers only deal with this type.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.jalvomex.sdk.database.country.apartment.ApartmentBuildingQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentHouseQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentHouseVariantQueries
import com.jalvomex.sdk.database.country.apartment.ApartmentQueries
import com.jalvomex.sdk.database.country.apartment.DbApartment
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbLayoutApartment
import com.jalvomex.sdk.database.country.apartment.DbRealtyApartment
import com.jalvomex.sdk.database.country.apartment.LayoutApartmentQueries
import com.jalvomex.sdk.database.country.apartment.RealtyApartmentImageQueries
import com.jalvomex.sdk.database.country.apartment.RealtyApartmentQueries
import com.jalvomex.sdk.database.country.database.schema
import com.jalvomex.sdk.database.country.database.newInstance
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.country.filter.ExternalFilterQueries

/**
 * Because this interface is a Transacter, writes made through different query groups, for example
 * imageQueries and buildingImageQueries, can be wrapped in one transaction call.
 */
public interface JalvomexCountryDatabase : Transacter {
  public val apartmentBuildingQueries: ApartmentBuildingQueries

  public val apartmentHouseQueries: ApartmentHouseQueries

  public val apartmentHouseVariantQueries: ApartmentHouseVariantQueries

  public val apartmentQueries: ApartmentQueries

  public val buildingAirflightQueries: BuildingAirflightQueries

  public val buildingImageQueries: BuildingImageQueries

  public val buildingQueries: BuildingQueries

  public val commonQueries: CommonQueries

  public val currencyExchangeRateQueries: CurrencyExchangeRateQueries

  public val externalFilterQueries: ExternalFilterQueries

  public val geoObjectGeometryQueries: GeoObjectGeometryQueries

  public val geoObjectQueries: GeoObjectQueries

  /**
   * Reads images with their sources by a single id or a collection of ids, and upserts DbImage and
   * DbImageSource rows. Its url conversion uses a DbImageSource.Adapter.
   */
  public val imageQueries: ImageQueries

  public val layoutApartmentQueries: LayoutApartmentQueries

  public val realtyApartmentImageQueries: RealtyApartmentImageQueries

  public val realtyApartmentQueries: RealtyApartmentQueries

  public val searchHistoryQueries: SearchHistoryQueries

  public companion object {
    /**
     * Obtained on each access from the schema extension on this interface's KClass.
     * QueryResult.Value marks its create and migrate steps as returning their results
     * synchronously.
     */
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = JalvomexCountryDatabase::class.schema

    /**
     * As an operator, invoke lets callers write JalvomexCountryDatabase(driver, ...) like a
     * constructor call. Every adapter is forwarded positionally to newInstance in the declared
     * order. Any change to this parameter list therefore has to be mirrored in newInstance, or
     * adapters would land in the wrong slots.
     */
    public operator fun invoke(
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
    ): JalvomexCountryDatabase = JalvomexCountryDatabase::class.newInstance(driver,
        DbApartmentAdapter,
        DbApartmentHouseAdapter,
        DbApartmentHouseVariantAdapter,
        DbApartmentStateAdapter,
        DbBuildingAirflightAdapter,
        DbBuildingStateAdapter,
        DbCurrencyExchangeRateAdapter,
        DbDeveloperSearchHistoryAdapter,
        DbExternalFilterAdapter,
        DbExternalFilterOptionAdapter,
        DbGeoObjectAdapter,
        DbGeoObjectGeometryAdapter,
        DbGeoObjectSearchHistoryAdapter,
        DbImageSourceAdapter,
        DbLayoutApartmentAdapter,
        DbRealtyApartmentAdapter,
        DbSearchHistoryAdapter)
  }
}
