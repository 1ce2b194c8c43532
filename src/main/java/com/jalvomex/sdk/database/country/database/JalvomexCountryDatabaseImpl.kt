/*
 * Defines the country database: a private implementation that hands one shared SqlDriver, plus the
 * right column adapters, to each table's query object, and a schema object that either builds the
 * current layout from scratch or upgrades an older file. Callers reach the schema and new
 * instances only through the two KClass extensions, never through the private class itself. create
 * runs every CREATE TABLE statement first and the views after them, since the views read those
 * tables. migrate splits the requested version range at each AfterVersion callback. It runs the
 * numbered upgrade blocks of migrateInternal up to that callback's version, then runs the
 * callback's block, then carries on. So a callback always sees the schema as it stands at
 * afterVersion + 1.
 */
package com.jalvomex.sdk.database.country.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.jalvomex.sdk.database.country.BuildingAirflightQueries
import com.jalvomex.sdk.database.country.BuildingImageQueries
import com.jalvomex.sdk.database.country.BuildingQueries
import com.jalvomex.sdk.database.country.CommonQueries
import com.jalvomex.sdk.database.country.CurrencyExchangeRateQueries
import com.jalvomex.sdk.database.country.DbBuildingAirflight
import com.jalvomex.sdk.database.country.DbBuildingState
import com.jalvomex.sdk.database.country.DbCurrencyExchangeRate
import com.jalvomex.sdk.database.country.DbDeveloperSearchHistory
import com.jalvomex.sdk.database.country.DbGeoObject
import com.jalvomex.sdk.database.country.DbGeoObjectGeometry
import com.jalvomex.sdk.database.country.DbGeoObjectSearchHistory
import com.jalvomex.sdk.database.country.DbImageSource
import com.jalvomex.sdk.database.country.DbSearchHistory
import com.jalvomex.sdk.database.country.GeoObjectGeometryQueries
import com.jalvomex.sdk.database.country.GeoObjectQueries
import com.jalvomex.sdk.database.country.ImageQueries
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.SearchHistoryQueries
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
import com.jalvomex.sdk.database.country.filter.DbExternalFilter
import com.jalvomex.sdk.database.country.filter.DbExternalFilterOption
import com.jalvomex.sdk.database.country.filter.ExternalFilterQueries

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

/**
 * Each query object is built once, at construction, over the same driver that is passed to
 * TransacterImpl, so statements run through these properties and transactions opened on this
 * object all go through one driver. Each adapter parameter goes only to the query objects that get
 * it below. Several adapters, such as the image source, building state and apartment house ones,
 * are shared by more than one query object.
 */
private class JalvomexCountryDatabaseImpl(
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
) : TransacterImpl(driver), JalvomexCountryDatabase {
  // Receives adapters for four tables, the apartment, its state, its realty rows and its layout
  // rows, which are the same four tables the DbJoinedApartment view draws on.
  public override val apartmentQueries: ApartmentQueries = ApartmentQueries(driver, DbApartmentAdapter, DbApartmentStateAdapter, DbRealtyApartmentAdapter, DbLayoutApartmentAdapter)

  // Receives no adapter, so whatever it binds or reads is passed with the driver's plain column
  // types.
  public override val apartmentBuildingQueries: ApartmentBuildingQueries = ApartmentBuildingQueries(driver)

  public override val apartmentHouseQueries: ApartmentHouseQueries = ApartmentHouseQueries(driver, DbApartmentHouseAdapter)

  // Gets the house adapter as well as the variant adapter, matching the
  // DbApartmentHouseVariantWithHouse view, which puts each variant row and its house row into one
  // result row.
  public override val apartmentHouseVariantQueries: ApartmentHouseVariantQueries =
      ApartmentHouseVariantQueries(driver, DbApartmentHouseVariantAdapter, DbApartmentHouseAdapter)

  // The building state adapter given here also goes to searchHistoryQueries, since
  // DbBuildingWithState and DbJoinedSearchHistory both read DbBuildingState.
  public override val buildingQueries: BuildingQueries = BuildingQueries(driver, DbBuildingStateAdapter)

  public override val buildingAirflightQueries: BuildingAirflightQueries = BuildingAirflightQueries(driver, DbBuildingAirflightAdapter)

  // The same image source adapter instance goes to buildingImageQueries, imageQueries and
  // realtyApartmentImageQueries. The building and realty image views both select from
  // DbImageWithSources, which carries the image source columns.
  public override val buildingImageQueries: BuildingImageQueries = BuildingImageQueries(driver, DbImageSourceAdapter)

  // Built from the driver alone; no table column it touches is converted by an adapter passed from
  // here.
  public override val commonQueries: CommonQueries = CommonQueries(driver)

  public override val currencyExchangeRateQueries: CurrencyExchangeRateQueries =
      CurrencyExchangeRateQueries(driver, DbCurrencyExchangeRateAdapter)

  // Takes both filter adapters, because the DbExternalFilterWithOption view returns a filter's
  // columns and one of its options' columns in the same row.
  public override val externalFilterQueries: ExternalFilterQueries =
      ExternalFilterQueries(driver, DbExternalFilterAdapter, DbExternalFilterOptionAdapter)

  public override val geoObjectQueries: GeoObjectQueries = GeoObjectQueries(driver, DbGeoObjectAdapter)

  public override val geoObjectGeometryQueries: GeoObjectGeometryQueries = GeoObjectGeometryQueries(driver, DbGeoObjectGeometryAdapter)

  // Gets the same image source adapter as the two image link query objects, so sources decode the
  // same way whichever query object reads them.
  public override val imageQueries: ImageQueries = ImageQueries(driver, DbImageSourceAdapter)

  public override val layoutApartmentQueries: LayoutApartmentQueries = LayoutApartmentQueries(driver, DbLayoutApartmentAdapter)

  public override val realtyApartmentQueries: RealtyApartmentQueries = RealtyApartmentQueries(driver, DbRealtyApartmentAdapter)

  public override val realtyApartmentImageQueries: RealtyApartmentImageQueries =
      RealtyApartmentImageQueries(driver, DbImageSourceAdapter)

  // Combines the three search history table adapters with the building state adapter. This matches
  // DbJoinedSearchHistory, which joins DbSearchHistory to the geo object and developer history
  // tables and to DbBuilding and DbBuildingState.
  public override val searchHistoryQueries: SearchHistoryQueries = SearchHistoryQueries(driver,
      DbSearchHistoryAdapter, DbGeoObjectSearchHistoryAdapter, DbDeveloperSearchHistoryAdapter,
      DbBuildingStateAdapter)

  // Describes the layout at version 14. create builds that layout directly for an empty database,
  // while migrate brings an existing file from an earlier version up to a target version. Both
  // take the driver as a parameter and keep no state between calls, so one object serves every
  // database instance.
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Builds the whole current layout in one pass and runs no upgrade block, so any change made by
    // a block in migrateInternal also has to be written here. Otherwise a fresh install and an
    // upgraded file would hold different tables. Tables come first and views last. A view that
    // reads another view, such as DbRealtyApartmentImageWithSources reading DbImageWithSources, is
    // created after the view it reads. Every execute passes zero parameters, because these
    // statements bind nothing.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // Each apartment is keyed by a text id. The state, layout and realty tables all point back
      // here through their apartmentId columns.
      driver.execute(null,
          """
          |CREATE TABLE DbApartment(
          |    apartmentId TEXT PRIMARY KEY,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // An apartment has at most one state row, because its key is the apartment id itself. When
      // SQLite enforces foreign keys, the cascade rules change or delete that state row along with
      // the apartment id. addToFavoriteDate stays NULL unless it is written.
      driver.execute(null,
          """
          |CREATE TABLE DbApartmentState(
          |    stateApartmentId TEXT PRIMARY KEY,
          |    isFavorite INTEGER NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |    addToFavoriteDate INTEGER DEFAULT NULL,
          |
          |    FOREIGN KEY(stateApartmentId) REFERENCES DbApartment(apartmentId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Shares its key with DbBuilding: an apartment building row uses the building's own id, as
      // the foreign key to DbBuilding(buildingId) states. The reference is declared before
      // DbBuilding is created in this method.
      driver.execute(null,
          """
          |CREATE TABLE DbApartmentBuilding(
          |    apartmentBuildingId INTEGER PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    address TEXT,
          |    developersJsonString TEXT,
          |
          |    FOREIGN KEY (apartmentBuildingId) REFERENCES DbBuilding(buildingId)
          |)
          """.trimMargin(), 0)
      // A house may lack any of floorCount, endYear and endQuarter, since all three are nullable.
      // Both status columns are required text.
      driver.execute(null,
          """
          |CREATE TABLE DbApartmentHouse(
          |    apartmentHouseId INTEGER PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    constructionStatus TEXT NOT NULL,
          |    salesStatus TEXT NOT NULL,
          |    floorCount INTEGER,
          |    endYear INTEGER,
          |    endQuarter INTEGER
          |)
          """.trimMargin(), 0)
      // There is one row per layout and house pair, enforced by the composite key. The same layout
      // in two houses is two rows, for example (7, 1) and (7, 2), and each row carries its own
      // floorNumbers text.
      driver.execute(null,
          """
          |CREATE TABLE DbApartmentHouseVariant(
          |    layoutId INTEGER NOT NULL,
          |    houseId INTEGER NOT NULL,
          |    floorNumbers TEXT NOT NULL,
          |
          |    PRIMARY KEY (layoutId, houseId),
          |
          |    FOREIGN KEY (layoutId) REFERENCES DbLayoutApartment(layoutId),
          |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
          |)
          """.trimMargin(), 0)
      // The availability and visibility flags are INTEGER columns, because SQLite has no boolean
      // type. The JsonString columns hold text. geoObjectId has no foreign key and defaults to
      // NULL, the same column that block 2 adds to older files.
      driver.execute(null,
          """
          |CREATE TABLE DbBuilding(
          |    buildingId INTEGER PRIMARY KEY,
          |    minPriceSqm INTEGER,
          |    developerOffer TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    address TEXT,
          |    isAirflightAvailable INTEGER NOT NULL,
          |    isPriceVisible INTEGER NOT NULL,
          |    isLeadFormAvailable INTEGER NOT NULL,
          |    isLeadPhonesAvailable INTEGER NOT NULL,
          |    labelsJsonString TEXT,
          |    phonesJsonString TEXT,
          |    developersJsonString TEXT,
          |    geoObjectId INTEGER DEFAULT NULL
          |)
          """.trimMargin(), 0)
      // A building has at most one state row, keyed by the building id and cascading with it.
      // DbBuildingWithState uses an INNER JOIN on this table, so a building without a state row is
      // missing from that view.
      driver.execute(null,
          """
          |CREATE TABLE DbBuildingState(
          |    stateBuildingId INTEGER PRIMARY KEY,
          |    isFavorite INTEGER NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |    addToFavoriteDate INTEGER DEFAULT NULL,
          |
          |    FOREIGN KEY(stateBuildingId) REFERENCES DbBuilding(buildingId)
          |    ON UPDATE CASCADE
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // A building has at most one airflight row, keyed by the building id, so it is changed or
      // removed along with the building. videoUrl and coverUrl are required; date may be NULL.
      driver.execute(null,
          """
          |CREATE TABLE DbBuildingAirflight(
          |    airflightBuildingId INTEGER PRIMARY KEY,
          |    videoUrl TEXT NOT NULL,
          |    coverUrl TEXT NOT NULL,
          |    date INTEGER,
          |    isReverted INTEGER NOT NULL,
          |
          |    FOREIGN KEY(airflightBuildingId) REFERENCES DbBuilding(buildingId)
          |    ON UPDATE CASCADE
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Links buildings to images; a building may have many images, and an image may belong to
      // many buildings. With AUTOINCREMENT the link ids keep rising and ids of deleted rows are
      // not handed out again. Deleting either the building or the image removes the link.
      driver.execute(null,
          """
          |CREATE TABLE DbBuildingImage(
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    buildingId INTEGER NOT NULL,
          |    imageId INTEGER NOT NULL,
          |
          |    FOREIGN KEY(buildingId) REFERENCES DbBuilding(buildingId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |
          |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds one rate per ordered currency pair, so converting one way and converting back are
      // two separate rows, for example (A, B) and (B, A). Writing the same pair again collides on
      // the key.
      driver.execute(null,
          """
          |CREATE TABLE DbCurrencyExchangeRate(
          |    fromCurrency TEXT NOT NULL,
          |    toCurrency TEXT NOT NULL,
          |    rate REAL NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |
          |    PRIMARY KEY(fromCurrency, toCurrency)
          |)
          """.trimMargin(), 0)
      // The key is tag plus offer type, so the same tag can exist once for each offer type.
      // objectOfferType is stored as the text that the ObjectOfferType adapter produces.
      driver.execute(null,
          """
          |CREATE TABLE DbExternalFilter(
          |    tag TEXT NOT NULL,
          |    objectOfferType TEXT NOT NULL,
          |    title TEXT NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |
          |    PRIMARY KEY(tag, objectOfferType)
          |)
          """.trimMargin(), 0)
      // position orders the options within a filter. The key pairs the option tag with the offer
      // type rather than with the filter tag, so an option tag can occur only once per offer type
      // across all filters. Both parts of the parent link cascade on update and delete.
      driver.execute(null,
          """
          |CREATE TABLE DbExternalFilterOption(
          |    tag TEXT NOT NULL,
          |    title TEXT NOT NULL,
          |    filterTag TEXT NOT NULL,
          |    filterObjectOfferType TEXT NOT NULL,
          |    position INTEGER NOT NULL,
          |
          |    PRIMARY KEY(tag, filterObjectOfferType),
          |
          |    FOREIGN KEY(filterTag) REFERENCES DbExternalFilter(tag)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE,
          |    FOREIGN KEY(filterObjectOfferType) REFERENCES DbExternalFilter(objectOfferType)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Geo objects form a tree through parentGeoObjectId. Deleting a parent sets its children's
      // parent to NULL instead of deleting them, and changing a parent's id updates the children.
      // isMainGeoObject and hasChildren are INTEGER flags, and the bounds and coordinates are
      // stored as text.
      driver.execute(null,
          """
          |CREATE TABLE DbGeoObject(
          |    geoObjectId INTEGER PRIMARY KEY,
          |    parentGeoObjectId INTEGER,
          |    coordinates TEXT NOT NULL,
          |    category TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    genitiveName TEXT,
          |    prepositionName TEXT,
          |    boundsNorthEast TEXT,
          |    boundsSouthWest TEXT,
          |    isMainGeoObject INTEGER NOT NULL,
          |    hasChildren INTEGER NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |    sortOrder INTEGER DEFAULT NULL, -- sorting main geoobjects by this value; null always at the end
          |
          |    FOREIGN KEY(parentGeoObjectId) REFERENCES DbGeoObject(geoObjectId)
          |    ON UPDATE CASCADE
          |    ON DELETE SET NULL
          |)
          """.trimMargin(), 0)
      // Each geo object has at most one geometry, stored as a BLOB of geoJson and keyed by the geo
      // object id. The geometry is removed together with its geo object.
      driver.execute(null,
          """
          |CREATE TABLE DbGeoObjectGeometry(
          |    geoObjectId INTEGER PRIMARY KEY,
          |    geoJson BLOB NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |
          |    FOREIGN KEY(geoObjectId) REFERENCES DbGeoObject(geoObjectId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // Holds only image ids. The individual sources of an image live in DbImageSource. Both image
      // link tables and DbLayoutApartment reference this table.
      driver.execute(null,
          """
          |CREATE TABLE DbImage (
          |    imageId INTEGER PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // An image can have several sources, each keyed by a text id, with a required width and URL
      // and an optional height. Sources are removed when their image is deleted.
      driver.execute(null,
          """
          |CREATE TABLE DbImageSource(
          |    imageSourceId TEXT PRIMARY KEY,
          |    imageId INTEGER NOT NULL,
          |    width INTEGER NOT NULL,
          |    height INTEGER,
          |    url TEXT NOT NULL,
          |
          |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
          |    ON UPDATE CASCADE
          |    ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // The price is a range: minPrice and maxPrice, both nullable. buildingId points at
      // DbApartmentBuilding rather than DbBuilding. imageId is required, so every layout names one
      // image.
      driver.execute(null,
          """
          |CREATE TABLE DbLayoutApartment(
          |    layoutId INTEGER PRIMARY KEY,
          |    apartmentId TEXT NOT NULL,
          |    minPrice INTEGER,
          |    maxPrice INTEGER,
          |    area REAL,
          |    buildingId INTEGER NOT NULL,
          |    imageId INTEGER NOT NULL,
          |    propertyType Text NOT NULL,
          |    roomCount INTEGER,
          |
          |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
          |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
          |    FOREIGN KEY (imageId) REFERENCES DbImage(imageId)
          |)
          """.trimMargin(), 0)
      // buildingId and houseId are nullable, so a listing need not belong to a known building or
      // house. price, area, propertyType, createTime and offerType are required, while
      // priceCurrency stays NULL unless it is set.
      driver.execute(null,
          """
          |CREATE TABLE DbRealtyApartment(
          |    realtyId INTEGER PRIMARY KEY,
          |    apartmentId TEXT NOT NULL,
          |    price INTEGER NOT NULL,
          |    priceCurrency TEXT DEFAULT NULL,
          |
          |    area REAL NOT NULL,
          |    floorNumber INTEGER,
          |
          |    propertyType Text NOT NULL,
          |    roomCount INTEGER,
          |
          |    address TEXT,
          |    createTime INTEGER NOT NULL,
          |    buildingId INTEGER,
          |    houseId INTEGER,
          |
          |    offerType TEXT NOT NULL,
          |
          |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
          |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
          |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
          |)
          """.trimMargin(), 0)
      // Links realty listings to images in the same way that DbBuildingImage links buildings:
      // AUTOINCREMENT ids, with the link removed when either side is deleted.
      driver.execute(null,
          """
          |CREATE TABLE DbRealtyApartmentImage(
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    realtyId INTEGER NOT NULL,
          |    imageId INTEGER NOT NULL,
          |
          |    FOREIGN KEY(realtyId) REFERENCES DbRealtyApartment(realtyId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE,
          |
          |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
          |    ON DELETE CASCADE
          |    ON UPDATE CASCADE
          |)
          """.trimMargin(), 0)
      // Keeps its own copy of geo object fields and has no foreign key to DbGeoObject. So emptying
      // DbGeoObject, as blocks 6 and 7 do, leaves these rows in place.
      driver.execute(null,
          """
          |CREATE TABLE DbGeoObjectSearchHistory(
          |    geoObjectId INTEGER PRIMARY KEY,
          |    parentGeoObjectId INTEGER,
          |    lngLat TEXT,
          |    category TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    genitiveName TEXT,
          |    prepositionName TEXT,
          |    description TEXT
          |)
          """.trimMargin(), 0)
      // Keeps a developer's name and optional image URL, keyed by developer id, for search history
      // rows that point at a developer.
      driver.execute(null,
          """
          |CREATE TABLE DbDeveloperSearchHistory(
          |    developerId INTEGER PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    imageUrl TEXT
          |)
          """.trimMargin(), 0)
      // Each picked result is one row: the kind goes in searchResultType, and the ids of the other
      // two kinds stay at -1. For example, picking building 42 is stored as (42, -1, -1). The
      // composite key allows one row per picked object. The joined view's LEFT JOINs return NULL
      // columns for the -1 ids unless a row with id -1 exists.
      driver.execute(null,
          """
          |CREATE TABLE DbSearchHistory(
          |    buildingId INTEGER NOT NULL DEFAULT -1,
          |    developerId INTEGER NOT NULL DEFAULT -1,
          |    geoObjectId INTEGER NOT NULL DEFAULT -1,
          |
          |    searchResultType TEXT NOT NULL,
          |    searchResultPickedDate INTEGER NOT NULL,
          |    PRIMARY KEY (buildingId, developerId, geoObjectId),
          |
          |    FOREIGN KEY (buildingId) REFERENCES DbBuilding(buildingId),
          |    FOREIGN KEY (geoObjectId) REFERENCES DbGeoObjectSearchHistory(geoObjectId),
          |    FOREIGN KEY (developerId) REFERENCES DbDeveloperSearchHistory(developerId)
          |
          |)
          """.trimMargin(), 0)
      // An apartment appears only if it has a state row, because of the INNER JOIN. Its layout and
      // realty columns are NULL when it has neither. Having several of either multiplies the rows:
      // two layout rows and three realty rows for one apartment give six rows. Prefixes keep
      // columns with the same name, such as area and propertyType, apart.
      driver.execute(null,
          """
          |CREATE VIEW DbJoinedApartment AS
          |SELECT
          |    DbApartment.apartmentId,
          |    DbApartment.type,
          |    DbApartmentState.isFavorite,
          |    DbApartmentState.updateDate,
          |    DbApartmentState.addToFavoriteDate,
          |
          |    DbRealtyApartment.realtyId,
          |    DbRealtyApartment.price AS realtyPrice,
          |    DbRealtyApartment.priceCurrency AS realtyPriceCurrency,
          |    DbRealtyApartment.area AS realtyArea,
          |    DbRealtyApartment.floorNumber AS realtyFloorNumber,
          |    DbRealtyApartment.address AS realtyAddress,
          |    DbRealtyApartment.createTime AS realtyCreateTime,
          |    DbRealtyApartment.buildingId AS realtyBuildingId,
          |    DbRealtyApartment.houseId AS realtyHouseId,
          |    DbRealtyApartment.offerType AS realtyOfferType,
          |    DbRealtyApartment.propertyType AS realtyPropertyType,
          |    DbRealtyApartment.roomCount AS realtyRoomCount,
          |
          |    DbLayoutApartment.layoutId,
          |    DbLayoutApartment.minPrice AS layoutMinPrice,
          |    DbLayoutApartment.maxPrice AS layoutMaxPrice,
          |    DbLayoutApartment.area AS layoutArea,
          |    DbLayoutApartment.buildingId AS layoutBuildingId,
          |    DbLayoutApartment.imageId AS layoutImageId,
          |    DbLayoutApartment.propertyType AS layoutPropertyType,
          |    DbLayoutApartment.roomCount AS layoutRoomCount
          |
          |FROM DbApartment
          |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
          |LEFT JOIN DbLayoutApartment ON DbLayoutApartment.apartmentId = DbApartment.apartmentId
          |LEFT JOIN DbRealtyApartment ON DbRealtyApartment.apartmentId = DbApartment.apartmentId
          """.trimMargin(), 0)
      // SELECT * keeps every column of both tables, so the variant's houseId and the house's
      // apartmentHouseId both appear. A variant without a matching house is left out by the INNER
      // JOIN.
      driver.execute(null,
          """
          |CREATE VIEW DbApartmentHouseVariantWithHouse AS
          |SELECT * FROM DbApartmentHouseVariant
          |INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId
          """.trimMargin(), 0)
      // Only buildings that have a state row appear, and SELECT * brings both tables' columns
      // through, including the repeated building id as stateBuildingId.
      driver.execute(null,
          """
          |CREATE VIEW DbBuildingWithState AS
          |SELECT * FROM DbBuilding
          |INNER JOIN DbBuildingState ON DbBuilding.buildingId = DbBuildingState.stateBuildingId
          """.trimMargin(), 0)
      // Each filter row repeats once per matching option, and a filter with no options still gives
      // one row with NULL option columns. The two tag columns share a name, as do the two title
      // columns; the DbExternalFilterWithOption class reads the option's ones as tag_ and title_.
      // updateDate needs no table prefix because only DbExternalFilter has that column.
      driver.execute(null,
          """
          |CREATE VIEW DbExternalFilterWithOption AS
          |SELECT
          |    DbExternalFilter.tag, DbExternalFilter.objectOfferType, DbExternalFilter.title, updateDate,
          |    DbExternalFilterOption.tag, DbExternalFilterOption.title,
          |    DbExternalFilterOption.position
          |FROM DbExternalFilter
          |LEFT JOIN DbExternalFilterOption ON
          |    DbExternalFilter.tag = DbExternalFilterOption.filterTag AND
          |    DbExternalFilter.objectOfferType = DbExternalFilterOption.filterObjectOfferType
          """.trimMargin(), 0)
      // Gives one row per image and source. An image with three sources gives three rows, and an
      // image with none gives a single row whose source columns are NULL.
      driver.execute(null,
          """
          |CREATE VIEW DbImageWithSources AS
          |SELECT DbImage.imageId, imageSourceId, width, height, url FROM DbImage
          |LEFT JOIN DbImageSource ON DbImage.imageId = DbImageSource.imageId
          """.trimMargin(), 0)
      // Builds on DbImageWithSources. Because that view returns a row even for an image with no
      // sources, a linked image without sources still appears here, with NULL source columns.
      driver.execute(null,
          """
          |CREATE VIEW DbRealtyApartmentImageWithSources AS
          |SELECT * FROM DbRealtyApartmentImage
          |INNER JOIN DbImageWithSources ON DbRealtyApartmentImage.imageId = DbImageWithSources.imageId
          """.trimMargin(), 0)
      // Each history row appears once for each matching row of the joined tables. The LEFT JOINs
      // fill only the columns of the kind whose id matches, so a building entry has NULL geo
      // object and developer columns. buildingUpdateDate comes from the building's state row and
      // is NULL when there is none.
      driver.execute(null,
          """
          |CREATE VIEW DbJoinedSearchHistory AS
          |SELECT
          |    DbSearchHistory.searchResultType,
          |    DbSearchHistory.searchResultPickedDate,
          |
          |    DbGeoObjectSearchHistory.geoObjectId,
          |    DbGeoObjectSearchHistory.parentGeoObjectId,
          |    DbGeoObjectSearchHistory.lngLat AS geoObjectLngLat,
          |    DbGeoObjectSearchHistory.category AS geoObjectCategory,
          |    DbGeoObjectSearchHistory.name AS geoObjectName,
          |    DbGeoObjectSearchHistory.genitiveName AS geoObjectGenitiveName,
          |    DbGeoObjectSearchHistory.prepositionName AS geoObjectPrepositionName,
          |    DbGeoObjectSearchHistory.description AS geoObjectDescription,
          |
          |    DbDeveloperSearchHistory.developerId,
          |    DbDeveloperSearchHistory.name AS developerName,
          |    DbDeveloperSearchHistory.imageUrl AS developerImageUrl,
          |
          |    DbBuilding.buildingId,
          |    DbBuilding.geoObjectId AS buildingGeoObjectId,
          |    DbBuilding.minPriceSqm AS buildingMinPriceSqm,
          |    DbBuilding.developerOffer AS buildingDeveloperOffer,
          |    DbBuilding.name AS buildingName,
          |    DbBuilding.address AS buildingAddress,
          |    DbBuilding.isPriceVisible AS buildingPriceVisible,
          |    DbBuildingState.updateDate AS buildingUpdateDate
          |FROM DbSearchHistory
          |LEFT JOIN DbGeoObjectSearchHistory ON DbGeoObjectSearchHistory.geoObjectId = DbSearchHistory.geoObjectId
          |LEFT JOIN DbDeveloperSearchHistory ON DbDeveloperSearchHistory.developerId = DbSearchHistory.developerId
          |LEFT JOIN DbBuilding ON DbBuilding.buildingId = DbSearchHistory.buildingId
          |LEFT JOIN DbBuildingState ON DbBuildingState.stateBuildingId = DbBuilding.buildingId
          """.trimMargin(), 0)
      // Works like DbRealtyApartmentImageWithSources, but for building image links; it is created
      // after DbImageWithSources, which it reads.
      driver.execute(null,
          """
          |CREATE VIEW DbBuildingImageWithSources AS
          |SELECT * FROM DbBuildingImage
          |INNER JOIN DbImageWithSources ON DbBuildingImage.imageId = DbImageWithSources.imageId
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Upgrades from oldVersion to newVersion and runs the callbacks in between the upgrade blocks.
    // Example: oldVersion 3, newVersion 14, and callbacks after versions 2, 5, 9 and 14. Only 5
    // and 9 fall in 3..13. Blocks 3 to 5 run, then the block for 5; blocks 6 to 9 run, then the
    // block for 9; then blocks 10 to 13. When oldVersion is not below newVersion, the range is
    // empty and nothing runs.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // Holds the version the file has reached so far. After each callback it is one past that
      // callback's version, which is where the next run of blocks starts.
      var lastVersion = oldVersion
      // The upper bound newVersion - 1 is the last block that runs, so callbacks at or after
      // newVersion, or before oldVersion, are left out. sortedBy is stable, so callbacks with the
      // same afterVersion keep the order in which they were passed.
      callbacks.filter { it.afterVersion in oldVersion..newVersion - 1 }
        .sortedBy { it.afterVersion }
        .forEach { callback ->
          migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1)
          // The block runs on the same driver once the file has reached afterVersion + 1, so it
          // can rely on every table and column that block afterVersion added.
          callback.block(driver)
          lastVersion = callback.afterVersion + 1
        }
      // Runs the blocks left after the last callback, or all the blocks when no callback fell in
      // range.
      if (lastVersion < newVersion) migrateInternal(driver, lastVersion, newVersion)
      return QueryResult.Unit
    }

    // The block numbered k takes the file from version k to k + 1 and runs when k lies in
    // oldVersion..newVersion - 1. So bounds 3 and 6 run blocks 3, 4 and 5 in ascending order, and
    // equal bounds run none. The checks are separate ifs rather than else branches, so one call
    // can run several blocks in sequence. Each block can count on the changes of every lower
    // block.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // Creates the version 2 apartment layout: apartments and their state, unit types, apartment
      // buildings and houses, primary and secondary market apartments with their house variants
      // and images, and views over them. Later blocks alter most of these tables, and block 13
      // copies their rows into newer tables and drops them.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null,
            """
            |CREATE TABLE DbApartment(
            |    apartmentId TEXT PRIMARY KEY,
            |    type TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbApartmentState(
            |    stateApartmentId TEXT PRIMARY KEY,
            |    isFavorite INTEGER NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |
            |    FOREIGN KEY(stateApartmentId) REFERENCES DbApartment(apartmentId)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbUnitType(
            |    unitTypeId INTEGER PRIMARY KEY,
            |    type TEXT,
            |    name TEXT NOT NULL,
            |    namePlural TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbApartmentBuilding(
            |    apartmentBuildingId INTEGER PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    address TEXT,
            |    developersJsonString TEXT,
            |
            |    FOREIGN KEY (apartmentBuildingId) REFERENCES DbBuilding(buildingId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbApartmentHouse(
            |    apartmentHouseId INTEGER PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    constructionStatus TEXT NOT NULL,
            |    salesStatus TEXT NOT NULL,
            |    floorCount INTEGER,
            |    endYear INTEGER,
            |    endQuarter INTEGER
            |)
            """.trimMargin(), 0)
        // Primary market rows are keyed by layoutId and hold a single price. Block 13 later turns
        // each one into a DbLayoutApartment row with the same id.
        driver.execute(null,
            """
            |CREATE TABLE DbPrimaryMarketApartment(
            |    layoutId INTEGER PRIMARY KEY,
            |    apartmentId TEXT NOT NULL,
            |    price INTEGER,
            |    area REAL,
            |    buildingId INTEGER NOT NULL,
            |    unitTypeId INTEGER,
            |    imageId INTEGER NOT NULL,
            |
            |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
            |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
            |    FOREIGN KEY (unitTypeId) REFERENCES DbUnitType(unitTypeId),
            |    FOREIGN KEY (imageId) REFERENCES DbImage(imageId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbApartmentHouseVariant(
            |    layoutId INTEGER NOT NULL,
            |    houseId INTEGER NOT NULL,
            |    floorNumbers TEXT NOT NULL,
            |
            |    PRIMARY KEY (layoutId, houseId),
            |
            |    FOREIGN KEY (layoutId) REFERENCES DbPrimaryMarketApartment(layoutId),
            |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbApartmentHouseVariantWithHouse AS
            |SELECT * FROM DbApartmentHouseVariant
            |INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId
            """.trimMargin(), 0)
        // Secondary market rows carry apartmentNumber and unitTypeId. Block 13 leaves both out
        // when it copies these rows into DbRealtyApartment.
        driver.execute(null,
            """
            |CREATE TABLE DbSecondaryMarketApartment(
            |    secondaryMarketApartmentId INTEGER PRIMARY KEY,
            |    apartmentId TEXT NOT NULL,
            |    price INTEGER NOT NULL,
            |    area REAL NOT NULL,
            |    floorNumber INTEGER,
            |    apartmentNumber INTEGER,
            |    address TEXT,
            |    createTime INTEGER NOT NULL,
            |    buildingId INTEGER,
            |    houseId INTEGER,
            |    unitTypeId INTEGER,
            |
            |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
            |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
            |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId),
            |    FOREIGN KEY (unitTypeId) REFERENCES DbUnitType(unitTypeId)
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbSecondaryMarketApartmentImage(
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    secondaryMarketApartmentId INTEGER NOT NULL,
            |    imageId INTEGER NOT NULL,
            |
            |    FOREIGN KEY(secondaryMarketApartmentId) REFERENCES DbSecondaryMarketApartment(secondaryMarketApartmentId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE,
            |
            |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbSecondaryMarketApartmentImageWithSources AS
            |SELECT * FROM DbSecondaryMarketApartmentImage
            |INNER JOIN DbImageWithSources ON DbSecondaryMarketApartmentImage.imageId = DbImageWithSources.imageId
            """.trimMargin(), 0)
        // This first form of DbJoinedApartment has no addToFavoriteDate. Blocks 3, 10, 11, 12 and
        // 13 each drop it and recreate it with a changed column list.
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |        DbApartment.apartmentId,
            |        DbApartment.type,
            |        DbApartmentState.isFavorite,
            |        DbApartmentState.updateDate,
            |
            |        DbSecondaryMarketApartment.secondaryMarketApartmentId,
            |        DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
            |        DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
            |        DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
            |        DbSecondaryMarketApartment.apartmentNumber AS secondaryMarketApartmentNumber,
            |        DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
            |        DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
            |        DbSecondaryMarketApartment.unitTypeId AS secondaryMarketApartmentUnitTypeId,
            |        DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
            |        DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
            |
            |        DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
            |        DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
            |        DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
            |        DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
            |        DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
            |        DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
      }
      // Adds the building's geo object reference; existing buildings get NULL in the new column.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null,
            """
            |ALTER TABLE DbBuilding
            |ADD geoObjectId INTEGER DEFAULT NULL
            """.trimMargin(), 0)
      }
      // Adds a favorite timestamp to both state tables, with NULL for every existing row.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null,
            """
            |ALTER TABLE DbBuildingState
            |ADD addToFavoriteDate INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        // The view lists its columns one by one, so it is dropped here and recreated below so that
        // it includes the new apartment state column. IF EXISTS lets the drop succeed when the
        // view is missing.
        driver.execute(null, "DROP VIEW IF EXISTS DbJoinedApartment", 0)
        driver.execute(null,
            """
            |ALTER TABLE DbApartmentState
            |ADD addToFavoriteDate INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        // Same joins as the block 1 form, now also selecting DbApartmentState.addToFavoriteDate,
        // which was just added.
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |    DbApartment.apartmentId,
            |    DbApartment.type,
            |    DbApartmentState.isFavorite,
            |    DbApartmentState.updateDate,
            |    DbApartmentState.addToFavoriteDate,
            |
            |    DbSecondaryMarketApartment.secondaryMarketApartmentId,
            |    DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
            |    DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
            |    DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
            |    DbSecondaryMarketApartment.apartmentNumber AS secondaryMarketApartmentNumber,
            |    DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
            |    DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
            |    DbSecondaryMarketApartment.unitTypeId AS secondaryMarketApartmentUnitTypeId,
            |    DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
            |    DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
            |
            |    DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
            |    DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
            |    DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
            |    DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
            |    DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
            |    DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
      }
      // Adds the exchange rate table in the same form that create uses, so files upgraded here
      // match new ones.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null,
            """
            |CREATE TABLE DbCurrencyExchangeRate(
            |    fromCurrency TEXT NOT NULL,
            |    toCurrency TEXT NOT NULL,
            |    rate REAL NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |
            |    PRIMARY KEY(fromCurrency, toCurrency)
            |)
            """.trimMargin(), 0)
      }
      // Creates the first form of external filters, where both tables are keyed by tag alone.
      // Block 9 rebuilds both tables with an offer type in the key.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null,
            """
            |CREATE TABLE DbExternalFilter(
            |    tag TEXT NOT NULL PRIMARY KEY,
            |    title TEXT NOT NULL,
            |    updateDate INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbExternalFilterOption(
            |    tag TEXT NOT NULL PRIMARY KEY,
            |    title TEXT NOT NULL,
            |    filterTag TEXT NOT NULL,
            |
            |    FOREIGN KEY(filterTag) REFERENCES DbExternalFilter(tag)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbExternalFilterWithOption AS
            |SELECT
            |    DbExternalFilter.tag, DbExternalFilter.title, updateDate,
            |    DbExternalFilterOption.tag, DbExternalFilterOption.title
            |FROM DbExternalFilter
            |LEFT JOIN DbExternalFilterOption ON DbExternalFilter.tag = DbExternalFilterOption.filterTag
            """.trimMargin(), 0)
      }
      // Adds three columns to DbGeoObject, each defaulting to NULL, and then empties the table so
      // that no older row is left with NULL in them.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null,
            """
            |ALTER TABLE DbGeoObject
            |ADD isMainGeoObject INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE DbGeoObject
            |ADD updateDate INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE DbGeoObject
            |ADD sortOrder INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        // Deletes every geo object instead of filling in the new columns, so geo objects have to
        // be written again before they can be read. DbGeoObjectSearchHistory does not reference
        // this table and keeps its rows.
        driver.execute(null, "DELETE FROM DbGeoObject", 0)
      }
      // Moves search history out of DbBuildingState into its own tables, rebuilds DbBuildingState
      // without its old columns, adds hasChildren to geo objects and creates the geometry table.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null,
            """
            |CREATE TABLE DbGeoObjectSearchHistory(
            |    geoObjectId INTEGER PRIMARY KEY,
            |    parentGeoObjectId INTEGER,
            |    lngLat TEXT,
            |    category TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    genitiveName TEXT,
            |    prepositionName TEXT,
            |    description TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbDeveloperSearchHistory(
            |    developerId INTEGER PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    imageUrl TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbSearchHistory(
            |    buildingId INTEGER NOT NULL DEFAULT -1,
            |    developerId INTEGER NOT NULL DEFAULT -1,
            |    geoObjectId INTEGER NOT NULL DEFAULT -1,
            |
            |    searchResultType TEXT NOT NULL,
            |    searchResultPickedDate INTEGER NOT NULL,
            |    PRIMARY KEY (buildingId, developerId, geoObjectId),
            |
            |    FOREIGN KEY (buildingId) REFERENCES DbBuilding(buildingId),
            |    FOREIGN KEY (geoObjectId) REFERENCES DbGeoObjectSearchHistory(geoObjectId),
            |    FOREIGN KEY (developerId) REFERENCES DbDeveloperSearchHistory(developerId)
            |
            |)
            """.trimMargin(), 0)
        // Copies each building whose pickedSearchResultDate is set into DbSearchHistory as a
        // BUILDING entry; developerId and geoObjectId take their -1 defaults. This has to run
        // before the rebuild below, because the new DbBuildingState has no pickedSearchResultDate
        // column.
        driver.execute(null,
            """
            |INSERT INTO DbSearchHistory(buildingId, searchResultType, searchResultPickedDate)
            |SELECT
            |    DbBuildingState.stateBuildingId,
            |    'BUILDING' AS searchResultType,
            |    DbBuildingState.pickedSearchResultDate
            |FROM DbBuildingState
            |WHERE DbBuildingState.pickedSearchResultDate NOT NULL
            """.trimMargin(), 0)
        // The view is dropped before the rename, so that it is recreated below against the new
        // DbBuildingState rather than the renamed copy.
        driver.execute(null, "DROP VIEW IF EXISTS DbBuildingWithState", 0)
        // Rebuilds the table in four moves: rename it, create the new table under the old name,
        // copy the four kept columns, and drop the renamed copy. Any other column of the old
        // table, such as pickedSearchResultDate, is lost.
        driver.execute(null,
            """
            |ALTER TABLE DbBuildingState RENAME TO OldDbBuildingState
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbBuildingState(
            |    stateBuildingId INTEGER PRIMARY KEY,
            |    isFavorite INTEGER NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |    addToFavoriteDate INTEGER DEFAULT NULL,
            |
            |    FOREIGN KEY(stateBuildingId) REFERENCES DbBuilding(buildingId)
            |    ON UPDATE CASCADE
            |    ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        // Copies only the four columns the new table has, so favorites and their dates carry over
        // unchanged for every building.
        driver.execute(null,
            """
            |INSERT INTO DbBuildingState(stateBuildingId, isFavorite, updateDate, addToFavoriteDate)
            |SELECT stateBuildingId, isFavorite, updateDate, addToFavoriteDate
            |FROM OldDbBuildingState
            """.trimMargin(), 0)
        // Dropped only once its rows have been copied into the new DbBuildingState.
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS OldDbBuildingState
            """.trimMargin(), 0)
        // Recreated with the same joins as before, now reading the rebuilt DbBuildingState.
        driver.execute(null,
            """
            |CREATE VIEW DbBuildingWithState AS
            |SELECT * FROM DbBuilding
            |INNER JOIN DbBuildingState ON DbBuilding.buildingId = DbBuildingState.stateBuildingId
            """.trimMargin(), 0)
        // Created only after DbSearchHistory, both history tables and the rebuilt DbBuildingState
        // exist, since it joins all of them.
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedSearchHistory AS
            |SELECT
            |    DbSearchHistory.searchResultType,
            |    DbSearchHistory.searchResultPickedDate,
            |
            |    DbGeoObjectSearchHistory.geoObjectId,
            |    DbGeoObjectSearchHistory.parentGeoObjectId,
            |    DbGeoObjectSearchHistory.lngLat AS geoObjectLngLat,
            |    DbGeoObjectSearchHistory.category AS geoObjectCategory,
            |    DbGeoObjectSearchHistory.name AS geoObjectName,
            |    DbGeoObjectSearchHistory.genitiveName AS geoObjectGenitiveName,
            |    DbGeoObjectSearchHistory.prepositionName AS geoObjectPrepositionName,
            |    DbGeoObjectSearchHistory.description AS geoObjectDescription,
            |
            |    DbDeveloperSearchHistory.developerId,
            |    DbDeveloperSearchHistory.name AS developerName,
            |    DbDeveloperSearchHistory.imageUrl AS developerImageUrl,
            |
            |    DbBuilding.buildingId,
            |    DbBuilding.geoObjectId AS buildingGeoObjectId,
            |    DbBuilding.minPriceSqm AS buildingMinPriceSqm,
            |    DbBuilding.developerOffer AS buildingDeveloperOffer,
            |    DbBuilding.name AS buildingName,
            |    DbBuilding.address AS buildingAddress,
            |    DbBuilding.isPriceVisible AS buildingPriceVisible,
            |    DbBuildingState.updateDate AS buildingUpdateDate
            |FROM DbSearchHistory
            |LEFT JOIN DbGeoObjectSearchHistory ON DbGeoObjectSearchHistory.geoObjectId = DbSearchHistory.geoObjectId
            |LEFT JOIN DbDeveloperSearchHistory ON DbDeveloperSearchHistory.developerId = DbSearchHistory.developerId
            |LEFT JOIN DbBuilding ON DbBuilding.buildingId = DbSearchHistory.buildingId
            |LEFT JOIN DbBuildingState ON DbBuildingState.stateBuildingId = DbBuilding.buildingId
            """.trimMargin(), 0)
        // Adds hasChildren with a NULL default, for the same reason as the columns added in block
        // 6.
        driver.execute(null,
            """
            |ALTER TABLE DbGeoObject
            |ADD hasChildren INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        // Emptied again after hasChildren is added, so that no row holds NULL in it. The geometry
        // table created next references DbGeoObject and also starts empty.
        driver.execute(null, "DELETE FROM DbGeoObject", 0)
        driver.execute(null,
            """
            |CREATE TABLE DbGeoObjectGeometry(
            |    geoObjectId INTEGER PRIMARY KEY,
            |    geoJson BLOB NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |
            |    FOREIGN KEY(geoObjectId) REFERENCES DbGeoObject(geoObjectId)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
      }
      // Adds ordering to the options. SQLite requires a non-null default to add a NOT NULL column,
      // so existing rows get 0; both filter tables are emptied a few lines below anyway.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null,
            """
            |ALTER TABLE DbExternalFilterOption
            |ADD position INTEGER NOT NULL DEFAULT 0
            """.trimMargin(), 0)
        // The view lists its columns, so it is dropped and recreated to include position.
        driver.execute(null, "DROP VIEW IF EXISTS DbExternalFilterWithOption", 0)
        driver.execute(null,
            """
            |CREATE VIEW DbExternalFilterWithOption AS
            |SELECT
            |    DbExternalFilter.tag, DbExternalFilter.title, updateDate,
            |    DbExternalFilterOption.tag, DbExternalFilterOption.title,
            |    DbExternalFilterOption.position
            |FROM DbExternalFilter
            |LEFT JOIN DbExternalFilterOption ON DbExternalFilter.tag = DbExternalFilterOption.filterTag
            """.trimMargin(), 0)
        // Options are deleted before their filters, so no option row is ever left pointing at a
        // filter that is already gone.
        driver.execute(null, "DELETE FROM DbExternalFilterOption", 0)
        driver.execute(null, "DELETE FROM DbExternalFilter", 0)
      }
      // Puts objectOfferType into the filter key. Both old tables are renamed first, the view over
      // them is dropped, and the new tables and view are created under the old names. The old rows
      // are then copied with the offer type SALE, and the renamed tables are dropped. A filter
      // with tag t thus becomes (t, SALE).
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null,
            """
            |ALTER TABLE DbExternalFilter RENAME TO OldDbExternalFilter
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE DbExternalFilterOption RENAME TO OldDbExternalFilterOption
            """.trimMargin(), 0)
        // Dropped after the renames so that the recreated view reads the new tables rather than
        // the renamed old ones.
        driver.execute(null, "DROP VIEW IF EXISTS DbExternalFilterWithOption", 0)
        // Same layout as in create: tag and objectOfferType together form the key.
        driver.execute(null,
            """
            |CREATE TABLE DbExternalFilter(
            |    tag TEXT NOT NULL,
            |    objectOfferType TEXT NOT NULL,
            |    title TEXT NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |
            |    PRIMARY KEY(tag, objectOfferType)
            |)
            """.trimMargin(), 0)
        // Same layout as in create: options carry the offer type both in their key and in the link
        // to their filter.
        driver.execute(null,
            """
            |CREATE TABLE DbExternalFilterOption(
            |    tag TEXT NOT NULL,
            |    title TEXT NOT NULL,
            |    filterTag TEXT NOT NULL,
            |    filterObjectOfferType TEXT NOT NULL,
            |    position INTEGER NOT NULL,
            |
            |    PRIMARY KEY(tag, filterObjectOfferType),
            |
            |    FOREIGN KEY(filterTag) REFERENCES DbExternalFilter(tag)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE,
            |    FOREIGN KEY(filterObjectOfferType) REFERENCES DbExternalFilter(objectOfferType)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbExternalFilterWithOption AS
            |SELECT
            |    DbExternalFilter.tag, DbExternalFilter.objectOfferType, DbExternalFilter.title, updateDate,
            |    DbExternalFilterOption.tag, DbExternalFilterOption.title,
            |    DbExternalFilterOption.position
            |FROM DbExternalFilter
            |LEFT JOIN DbExternalFilterOption ON
            |    DbExternalFilter.tag = DbExternalFilterOption.filterTag AND
            |    DbExternalFilter.objectOfferType = DbExternalFilterOption.filterObjectOfferType
            """.trimMargin(), 0)
        // Every old filter becomes a SALE filter with the same tag, title and date; no other offer
        // type gets any rows here.
        driver.execute(null,
            """
            |INSERT INTO DbExternalFilter (tag, objectOfferType, title, updateDate)
            |SELECT tag, "SALE" AS objectOfferType, title, updateDate
            |FROM  OldDbExternalFilter
            """.trimMargin(), 0)
        // Options keep their tag, title, filter tag and position, and each gets SALE as its
        // filterObjectOfferType, so it still matches its copied filter in the view's join.
        driver.execute(null,
            """
            |INSERT INTO DbExternalFilterOption (tag, title, filterTag, filterObjectOfferType, position)
            |SELECT tag, title, filterTag, "SALE" AS filterObjectOfferType, position
            |FROM OldDbExternalFilterOption
            """.trimMargin(), 0)
        // The renamed tables are dropped only after both copies above have read them.
        driver.execute(null,
            """
            |DROP TABLE OldDbExternalFilter
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE OldDbExternalFilterOption
            """.trimMargin(), 0)
      }
      // Adds offerType to secondary market apartments. The column default fills existing rows, and
      // the UPDATE below sets SALE on every row again, so all rows hold SALE after this block.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null,
            """
            |ALTER TABLE DbSecondaryMarketApartment
            |ADD offerType TEXT NOT NULL DEFAULT "SALE"
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |UPDATE DbSecondaryMarketApartment
            |SET offerType = "SALE"
            """.trimMargin(), 0)
        // Dropped and recreated below so the view also selects the new offerType as
        // secondaryMarketApartmentOfferType.
        driver.execute(null, "DROP VIEW IF EXISTS DbJoinedApartment", 0)
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |    DbApartment.apartmentId,
            |    DbApartment.type,
            |    DbApartmentState.isFavorite,
            |    DbApartmentState.updateDate,
            |    DbApartmentState.addToFavoriteDate,
            |
            |    DbSecondaryMarketApartment.secondaryMarketApartmentId,
            |    DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
            |    DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
            |    DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
            |    DbSecondaryMarketApartment.apartmentNumber AS secondaryMarketApartmentNumber,
            |    DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
            |    DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
            |    DbSecondaryMarketApartment.unitTypeId AS secondaryMarketApartmentUnitTypeId,
            |    DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
            |    DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
            |    DbSecondaryMarketApartment.offerType AS secondaryMarketApartmentOfferType,
            |
            |    DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
            |    DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
            |    DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
            |    DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
            |    DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
            |    DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
      }
      // Adds an optional price currency, NULL for existing rows, and recreates the view to expose
      // it.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null,
            """
            |ALTER TABLE DbSecondaryMarketApartment
            |ADD priceCurrency TEXT DEFAULT NULL
            """.trimMargin(), 0)
        driver.execute(null, "DROP VIEW IF EXISTS DbJoinedApartment", 0)
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |    DbApartment.apartmentId,
            |    DbApartment.type,
            |    DbApartmentState.isFavorite,
            |    DbApartmentState.updateDate,
            |    DbApartmentState.addToFavoriteDate,
            |
            |    DbSecondaryMarketApartment.secondaryMarketApartmentId,
            |    DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
            |    DbSecondaryMarketApartment.priceCurrency AS secondaryMarketApartmentPriceCurrency,
            |    DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
            |    DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
            |    DbSecondaryMarketApartment.apartmentNumber AS secondaryMarketApartmentNumber,
            |    DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
            |    DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
            |    DbSecondaryMarketApartment.unitTypeId AS secondaryMarketApartmentUnitTypeId,
            |    DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
            |    DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
            |    DbSecondaryMarketApartment.offerType AS secondaryMarketApartmentOfferType,
            |
            |    DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
            |    DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
            |    DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
            |    DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
            |    DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
            |    DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
      }
      // Adds propertyType, UNKNOWN for existing rows, and roomCount, NULL for existing rows. The
      // recreated view selects both and no longer selects apartmentNumber or unitTypeId.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null,
            """
            |ALTER TABLE DbSecondaryMarketApartment
            |ADD propertyType TEXT NOT NULL DEFAULT "UNKNOWN"
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |ALTER TABLE DbSecondaryMarketApartment
            |ADD roomCount INTEGER DEFAULT NULL
            """.trimMargin(), 0)
        driver.execute(null, "DROP VIEW IF EXISTS DbJoinedApartment", 0)
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |    DbApartment.apartmentId,
            |    DbApartment.type,
            |    DbApartmentState.isFavorite,
            |    DbApartmentState.updateDate,
            |    DbApartmentState.addToFavoriteDate,
            |
            |    DbSecondaryMarketApartment.secondaryMarketApartmentId,
            |    DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
            |    DbSecondaryMarketApartment.priceCurrency AS secondaryMarketApartmentPriceCurrency,
            |    DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
            |    DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
            |    DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
            |    DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
            |    DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
            |    DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
            |    DbSecondaryMarketApartment.offerType AS secondaryMarketApartmentOfferType,
            |    DbSecondaryMarketApartment.propertyType AS secondaryMarketApartmentPropertyType,
            |    DbSecondaryMarketApartment.roomCount AS secondaryMarketApartmentRoomCount,
            |
            |    DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
            |    DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
            |    DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
            |    DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
            |    DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
            |    DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
      }
      // Replaces the primary and secondary market tables with DbLayoutApartment and
      // DbRealtyApartment. The new tables are created, and DbApartmentHouseVariant is rebuilt so
      // that its layoutId points at DbLayoutApartment. The views are recreated and rows are copied
      // over; the old tables and views are dropped last, so the copies can still read them.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null,
            """
            |CREATE TABLE DbLayoutApartment(
            |    layoutId INTEGER PRIMARY KEY,
            |    apartmentId TEXT NOT NULL,
            |    minPrice INTEGER,
            |    maxPrice INTEGER,
            |    area REAL,
            |    buildingId INTEGER NOT NULL,
            |    imageId INTEGER NOT NULL,
            |    propertyType Text NOT NULL,
            |    roomCount INTEGER,
            |
            |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
            |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
            |    FOREIGN KEY (imageId) REFERENCES DbImage(imageId)
            |)
            """.trimMargin(), 0)
        // Same layout as in create. It replaces DbSecondaryMarketApartment, without
        // apartmentNumber and unitTypeId.
        driver.execute(null,
            """
            |CREATE TABLE DbRealtyApartment(
            |    realtyId INTEGER PRIMARY KEY,
            |    apartmentId TEXT NOT NULL,
            |    price INTEGER NOT NULL,
            |    priceCurrency TEXT DEFAULT NULL,
            |
            |    area REAL NOT NULL,
            |    floorNumber INTEGER,
            |
            |    propertyType Text NOT NULL,
            |    roomCount INTEGER,
            |
            |    address TEXT,
            |    createTime INTEGER NOT NULL,
            |    buildingId INTEGER,
            |    houseId INTEGER,
            |
            |    offerType TEXT NOT NULL,
            |
            |    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
            |    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
            |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
            |)
            """.trimMargin(), 0)
        // Same layout as in create: image links for realty listings, which take over the secondary
        // market image links.
        driver.execute(null,
            """
            |CREATE TABLE DbRealtyApartmentImage(
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    realtyId INTEGER NOT NULL,
            |    imageId INTEGER NOT NULL,
            |
            |    FOREIGN KEY(realtyId) REFERENCES DbRealtyApartment(realtyId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE,
            |
            |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
            |    ON DELETE CASCADE
            |    ON UPDATE CASCADE
            |)
            """.trimMargin(), 0)
        // Dropped first with IF EXISTS, so the create below works whether or not a view with this
        // name is already present.
        driver.execute(null,
            """
            |DROP VIEW IF EXISTS DbRealtyApartmentImageWithSources
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbRealtyApartmentImageWithSources AS
            |SELECT * FROM DbRealtyApartmentImage
            |INNER JOIN DbImageWithSources ON DbRealtyApartmentImage.imageId = DbImageWithSources.imageId
            """.trimMargin(), 0)
        // Renamed so that the new table can take the name along with its foreign key to
        // DbLayoutApartment; its rows are copied back further down.
        driver.execute(null,
            """
            |ALTER TABLE DbApartmentHouseVariant RENAME TO OldDbApartmentHouseVariant
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE TABLE DbApartmentHouseVariant(
            |    layoutId INTEGER NOT NULL,
            |    houseId INTEGER NOT NULL,
            |    floorNumbers TEXT NOT NULL,
            |
            |    PRIMARY KEY (layoutId, houseId),
            |
            |    FOREIGN KEY (layoutId) REFERENCES DbLayoutApartment(layoutId),
            |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
            |)
            """.trimMargin(), 0)
        // Dropped after the rename and recreated next, so that the view reads the new
        // DbApartmentHouseVariant rather than the renamed old one.
        driver.execute(null,
            """
            |DROP VIEW IF EXISTS DbApartmentHouseVariantWithHouse
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |CREATE VIEW DbApartmentHouseVariantWithHouse AS
            |SELECT * FROM DbApartmentHouseVariant
            |INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId
            """.trimMargin(), 0)
        driver.execute(null, "DROP VIEW IF EXISTS DbJoinedApartment", 0)
        // The final form of DbJoinedApartment, joining the new layout and realty tables instead of
        // the market tables, the same as the view in create.
        driver.execute(null,
            """
            |CREATE VIEW DbJoinedApartment AS
            |SELECT
            |    DbApartment.apartmentId,
            |    DbApartment.type,
            |    DbApartmentState.isFavorite,
            |    DbApartmentState.updateDate,
            |    DbApartmentState.addToFavoriteDate,
            |
            |    DbRealtyApartment.realtyId,
            |    DbRealtyApartment.price AS realtyPrice,
            |    DbRealtyApartment.priceCurrency AS realtyPriceCurrency,
            |    DbRealtyApartment.area AS realtyArea,
            |    DbRealtyApartment.floorNumber AS realtyFloorNumber,
            |    DbRealtyApartment.address AS realtyAddress,
            |    DbRealtyApartment.createTime AS realtyCreateTime,
            |    DbRealtyApartment.buildingId AS realtyBuildingId,
            |    DbRealtyApartment.houseId AS realtyHouseId,
            |    DbRealtyApartment.offerType AS realtyOfferType,
            |    DbRealtyApartment.propertyType AS realtyPropertyType,
            |    DbRealtyApartment.roomCount AS realtyRoomCount,
            |
            |    DbLayoutApartment.layoutId,
            |    DbLayoutApartment.minPrice AS layoutMinPrice,
            |    DbLayoutApartment.maxPrice AS layoutMaxPrice,
            |    DbLayoutApartment.area AS layoutArea,
            |    DbLayoutApartment.buildingId AS layoutBuildingId,
            |    DbLayoutApartment.imageId AS layoutImageId,
            |    DbLayoutApartment.propertyType AS layoutPropertyType,
            |    DbLayoutApartment.roomCount AS layoutRoomCount
            |
            |FROM DbApartment
            |INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
            |LEFT JOIN DbLayoutApartment ON DbLayoutApartment.apartmentId = DbApartment.apartmentId
            |LEFT JOIN DbRealtyApartment ON DbRealtyApartment.apartmentId = DbApartment.apartmentId
            """.trimMargin(), 0)
        // Primary market rows become layouts with the same layoutId, so the house variants copied
        // next still match. The single price goes to minPrice; maxPrice and roomCount become NULL
        // and propertyType becomes UNKNOWN. For example, a row with price 5000000 becomes minPrice
        // 5000000 and maxPrice NULL.
        driver.execute(null,
            """
            |INSERT INTO DbLayoutApartment(layoutId, apartmentId, minPrice, maxPrice, area, buildingId, imageId, propertyType, roomCount)
            |SELECT
            |    DbPrimaryMarketApartment.layoutId,
            |    DbPrimaryMarketApartment.apartmentId,
            |    DbPrimaryMarketApartment.price AS minPrice,
            |    NULL AS maxPrice,
            |    DbPrimaryMarketApartment.area,
            |    DbPrimaryMarketApartment.buildingId,
            |    DbPrimaryMarketApartment.imageId,
            |    'UNKNOWN' AS propertyType,
            |    NULL AS roomCount
            |FROM DbPrimaryMarketApartment
            """.trimMargin(), 0)
        // Copies variants unchanged. This runs after the layouts are inserted, so every variant's
        // layoutId already exists in DbLayoutApartment.
        driver.execute(null,
            """
            |INSERT INTO DbApartmentHouseVariant(layoutId, houseId, floorNumbers)
            |SELECT
            |    OldDbApartmentHouseVariant.layoutId,
            |    OldDbApartmentHouseVariant.houseId,
            |    OldDbApartmentHouseVariant.floorNumbers
            |FROM OldDbApartmentHouseVariant
            """.trimMargin(), 0)
        // Secondary market rows keep their id, now as realtyId, so the image links copied next
        // still point at the right listing. apartmentNumber and unitTypeId are not carried over.
        driver.execute(null,
            """
            |INSERT INTO DbRealtyApartment(
            |    realtyId, apartmentId, price, priceCurrency, area, floorNumber, propertyType, roomCount,
            |    address, createTime, buildingId, houseId, offerType
            |)
            |SELECT
            |    DbSecondaryMarketApartment.secondaryMarketApartmentId AS realtyId,
            |    DbSecondaryMarketApartment.apartmentId,
            |    DbSecondaryMarketApartment.price,
            |    DbSecondaryMarketApartment.priceCurrency,
            |    DbSecondaryMarketApartment.area,
            |    DbSecondaryMarketApartment.floorNumber,
            |    DbSecondaryMarketApartment.propertyType,
            |    DbSecondaryMarketApartment.roomCount,
            |    DbSecondaryMarketApartment.address,
            |    DbSecondaryMarketApartment.createTime,
            |    DbSecondaryMarketApartment.buildingId,
            |    DbSecondaryMarketApartment.houseId,
            |    DbSecondaryMarketApartment.offerType
            |FROM DbSecondaryMarketApartment
            """.trimMargin(), 0)
        // Copies each link with its own id and its secondary market id as realtyId, so every link
        // keeps the id it had and stays attached to the same listing.
        driver.execute(null,
            """
            |INSERT INTO DbRealtyApartmentImage(
            |    id, realtyId, imageId
            |)
            |SELECT
            |    DbSecondaryMarketApartmentImage.id,
            |    DbSecondaryMarketApartmentImage.secondaryMarketApartmentId,
            |    DbSecondaryMarketApartmentImage.imageId
            |FROM DbSecondaryMarketApartmentImage
            """.trimMargin(), 0)
        // These drops use IF EXISTS, so a table or view that is absent from a given file causes no
        // error.
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbLayout
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbLayoutState
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP VIEW IF EXISTS DbLayoutWithState
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbSecondaryMarketApartmentImage
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP VIEW IF EXISTS DbSecondaryMarketApartmentImageWithSources
            """.trimMargin(), 0)
        // Dropped only after its rows have been copied into the new DbApartmentHouseVariant.
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS OldDbApartmentHouseVariant
            """.trimMargin(), 0)
        // Both market tables are dropped only after their rows were copied into the layout and
        // realty tables above.
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbPrimaryMarketApartment
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbSecondaryMarketApartment
            """.trimMargin(), 0)
        driver.execute(null,
            """
            |DROP TABLE IF EXISTS DbUnitType
            """.trimMargin(), 0)
      }
      return QueryResult.Unit
    }

    // This is the version that create builds, and blocks 1 to 13 of migrateInternal lead up to it.
    // A new block has to raise this value and change create to match.
    public override val version: Long
      get() = 14
  }
}
