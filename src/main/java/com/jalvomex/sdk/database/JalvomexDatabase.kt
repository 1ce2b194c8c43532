/*
 * Describes the database root that groups every SQLDelight query set behind one Transacter, so a
 * single transaction can span several groups. The companion exposes the schema used to open the
 * driver and an invoke factory. createDatabase builds the column adapters and calls invoke, and
 * JalvomexDatabaseProviderImpl keeps the result for getInstance.
 */
package com.jalvomex.sdk.database

import com.jalvomex.sdk.database.apartment.ApartmentBuildingQueries
import com.jalvomex.sdk.database.apartment.ApartmentHouseQueries
import com.jalvomex.sdk.database.apartment.ApartmentHouseVariantQueries
import com.jalvomex.sdk.database.apartment.ApartmentQueries
import com.jalvomex.sdk.database.apartment.DbApartment
import com.jalvomex.sdk.database.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariant
import com.jalvomex.sdk.database.apartment.DbApartmentState
import com.jalvomex.sdk.database.apartment.DbPrimaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbSecondaryMarketApartment
import com.jalvomex.sdk.database.apartment.DbUnitType
import com.jalvomex.sdk.database.apartment.PrimaryMarketApartmentQueries
import com.jalvomex.sdk.database.apartment.SecondaryMarketApartmentImageQueries
import com.jalvomex.sdk.database.apartment.SecondaryMarketApartmentQueries
import com.jalvomex.sdk.database.apartment.UnitTypeQueries
import com.jalvomex.sdk.database.database.newInstance
import com.jalvomex.sdk.database.database.schema
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Each property exposes the query set for one area of the schema, and all of them belong to the
 * one database object created on a single driver.
 */
interface JalvomexDatabase : Transacter {
    val layoutQueries: LayoutQueries

    val imageQueries: ImageQueries

    val geoObjectQueries: GeoObjectQueries

    val buildingQueries: BuildingQueries

    val buildingImageQueries: BuildingImageQueries

    val buildingAirflightQueries: BuildingAirflightQueries

    val apartmentQueries: ApartmentQueries

    val apartmentHouseQueries: ApartmentHouseQueries

    val apartmentHouseVariantQueries: ApartmentHouseVariantQueries

    val apartmentBuildingQueries: ApartmentBuildingQueries

    val primaryMarketApartmentQueries: PrimaryMarketApartmentQueries

    val secondaryMarketApartmentQueries: SecondaryMarketApartmentQueries

    val secondaryMarketApartmentImageQueries: SecondaryMarketApartmentImageQueries

    val unitTypeQueries: UnitTypeQueries

    val commonQueries: CommonQueries

    /**
     * Schema and invoke delegate to generated extensions on the JalvomexDatabase class.
     */
    companion object {
        /**
         * This is a getter rather than a stored value, so each read asks the generated extension
         * again. setupDatabase passes it to AndroidSqliteDriver, which uses it to create the
         * tables in a new file.
         */
        val Schema: SqlDriver.Schema
            get() = JalvomexDatabase::class.schema

        /**
         * Lets callers write JalvomexDatabase(driver, ...) as if calling a constructor, as
         * createDatabase does with named arguments. The adapters are forwarded to newInstance by
         * position, so a new table adapter must be added here and in newInstance in the same
         * place. Each adapter has its own type, so a mismatch fails to compile rather than at run
         * time.
         */
        operator fun invoke(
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
        ): JalvomexDatabase = JalvomexDatabase::class.newInstance(
            driver,
            DbApartmentAdapter,
            DbApartmentHouseAdapter,
            DbApartmentHouseVariantAdapter,
            DbApartmentStateAdapter,
            DbBuildingAirflightAdapter,
            DbBuildingStateAdapter,
            DbGeoObjectAdapter,
            DbImageSourceAdapter,
            DbLayoutStateAdapter,
            DbPrimaryMarketApartmentAdapter,
            DbSecondaryMarketApartmentAdapter,
            DbUnitTypeAdapter,
        )
    }
}
