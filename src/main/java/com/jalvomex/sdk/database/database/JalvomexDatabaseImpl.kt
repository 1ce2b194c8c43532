/*
 * Sets up a SQL database of apartments, buildings, layouts, geo objects and images, and hands out
 * the query objects that read and write it. JalvomexDatabaseImpl takes a driver plus a column
 * adapter for each of twelve tables, inherits transaction handling from TransacterImpl, and builds
 * fifteen query objects up front, each given this database and the same driver. The nested Schema
 * reports version 3. Its create lays down all 18 tables and 7 views of that version on an empty
 * database, while migrate brings an older database forward step by step. Changing one path without
 * the other leaves fresh and upgraded databases with different columns.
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
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

/**
 * Each adapter is kept as an internal field named after its table, so code holding this database,
 * such as the query objects built below, can reach it. The driver is not stored as a field here;
 * it is only handed to TransacterImpl and to each query object's constructor.
 */
@Suppress("UNCHECKED_CAST")
internal class JalvomexDatabaseImpl(
  driver: SqlDriver,
  internal val DbApartmentAdapter: DbApartment.Adapter,
  internal val DbApartmentHouseAdapter: DbApartmentHouse.Adapter,
  internal val DbApartmentHouseVariantAdapter: DbApartmentHouseVariant.Adapter,
  internal val DbApartmentStateAdapter: DbApartmentState.Adapter,
  internal val DbBuildingAirflightAdapter: DbBuildingAirflight.Adapter,
  internal val DbBuildingStateAdapter: DbBuildingState.Adapter,
  internal val DbGeoObjectAdapter: DbGeoObject.Adapter,
  internal val DbImageSourceAdapter: DbImageSource.Adapter,
  internal val DbLayoutStateAdapter: DbLayoutState.Adapter,
  internal val DbPrimaryMarketApartmentAdapter: DbPrimaryMarketApartment.Adapter,
  internal val DbSecondaryMarketApartmentAdapter: DbSecondaryMarketApartment.Adapter,
  internal val DbUnitTypeAdapter: DbUnitType.Adapter
) : TransacterImpl(driver), JalvomexDatabase {
  /**
   * All query objects are built eagerly, in declaration order, while this instance is still being
   * constructed, and each receives this. A query object's constructor therefore sees every
   * property declared further down as still unset.
   */
  override val apartmentQueries: ApartmentQueriesImpl = ApartmentQueriesImpl(this, driver)

  /**
   * Every query object is given the same driver that TransacterImpl received, so statements from
   * any of them go through one driver and the transactions opened on this database.
   */
  override val apartmentBuildingQueries: ApartmentBuildingQueriesImpl = ApartmentBuildingQueriesImpl(this,
      driver)

  override val apartmentHouseQueries: ApartmentHouseQueriesImpl = ApartmentHouseQueriesImpl(this,
      driver)

  override val apartmentHouseVariantQueries: ApartmentHouseVariantQueriesImpl =
      ApartmentHouseVariantQueriesImpl(this, driver)

  override val buildingQueries: BuildingQueriesImpl = BuildingQueriesImpl(this, driver)

  override val buildingAirflightQueries: BuildingAirflightQueriesImpl = BuildingAirflightQueriesImpl(this,
      driver)

  override val buildingImageQueries: BuildingImageQueriesImpl = BuildingImageQueriesImpl(this, driver)

  override val commonQueries: CommonQueriesImpl = CommonQueriesImpl(this, driver)

  override val geoObjectQueries: GeoObjectQueriesImpl = GeoObjectQueriesImpl(this, driver)

  override val imageQueries: ImageQueriesImpl = ImageQueriesImpl(this, driver)

  override val layoutQueries: LayoutQueriesImpl = LayoutQueriesImpl(this, driver)

  override val primaryMarketApartmentQueries: PrimaryMarketApartmentQueriesImpl =
      PrimaryMarketApartmentQueriesImpl(this, driver)

  override val secondaryMarketApartmentQueries: SecondaryMarketApartmentQueriesImpl =
      SecondaryMarketApartmentQueriesImpl(this, driver)

  override val secondaryMarketApartmentImageQueries: SecondaryMarketApartmentImageQueriesImpl =
      SecondaryMarketApartmentImageQueriesImpl(this, driver)

  override val unitTypeQueries: UnitTypeQueriesImpl = UnitTypeQueriesImpl(this, driver)

  /**
   * Tells the driver what the current schema looks like. version is the number a stored database
   * is compared against, create is meant for a brand-new database, and migrate is meant for one
   * stored at a lower version.
   */
  object Schema : SqlDriver.Schema {
    // Raising this number needs a matching gated step in migrate; otherwise databases already at
    // the old number never receive the new tables or columns.
    override val version: Int
      get() = 3

    // Each statement runs with no statement identifier and zero bound parameters, and trimMargin
    // strips each line up to and including its leading bar. Some tables name parents created
    // further down, such as DbApartmentBuilding naming DbBuilding. SQLite accepts this because it
    // checks foreign keys only when rows change.
    override fun create(driver: SqlDriver): Unit {
      // The parent row for every apartment. The state row and the primary- and secondary-market
      // rows all point back to it through its text apartmentId.
      driver.execute(null, """
          |CREATE TABLE DbApartment(
          |    apartmentId TEXT PRIMARY KEY,
          |    type TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // stateApartmentId is also the primary key, so an apartment has at most one state row. The
      // cascades delete that row with the apartment and carry over a changed id.
      driver.execute(null, """
          |CREATE TABLE DbApartmentState(
          |    stateApartmentId TEXT PRIMARY KEY,
          |    isFavorite INTEGER NOT NULL,
          |    updateDate INTEGER NOT NULL,
          |
          |    FOREIGN KEY(stateApartmentId) REFERENCES DbApartment(apartmentId)
          |        ON UPDATE CASCADE
          |        ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // apartmentBuildingId is both the key and a reference to DbBuilding, so each row shares its
      // id with one building. No cascade is declared on that link.
      driver.execute(null, """
          |CREATE TABLE DbApartmentBuilding(
          |    apartmentBuildingId INTEGER PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    address TEXT,
          |    developersJsonString TEXT,
          |
          |    FOREIGN KEY (apartmentBuildingId) REFERENCES DbBuilding(buildingId)
          |)""".trimMargin(), 0)
      // Only the name and the construction and sales statuses are required; floor count, end year
      // and end quarter may be NULL.
      driver.execute(null, """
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
      // The composite key lets one layout appear in many houses and one house hold many layouts,
      // but each layout and house pair may appear only once. floorNumbers holds the floors as
      // text.
      driver.execute(null, """
          |CREATE TABLE DbApartmentHouseVariant(
          |    layoutId INTEGER NOT NULL,
          |    houseId INTEGER NOT NULL,
          |    floorNumbers TEXT NOT NULL,
          |
          |    PRIMARY KEY (layoutId, houseId),
          |
          |    FOREIGN KEY (layoutId) REFERENCES DbPrimaryMarketApartment(layoutId),
          |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
          |)""".trimMargin(), 0)
      // layoutId is the key, so apartmentId need not be unique here: two layouts naming the same
      // apartment both match it in DbJoinedApartment. Price, area and unit type may be NULL, while
      // building and image are required.
      driver.execute(null, """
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
          |)""".trimMargin(), 0)
      // Unlike the primary-market table, price, area and createTime are required here, while
      // building, house and unit type are optional links.
      driver.execute(null, """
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
          |)""".trimMargin(), 0)
      // Links secondary-market apartments to images. AUTOINCREMENT keeps ids increasing and never
      // reuses them, and deleting either the apartment or the image removes the link row.
      driver.execute(null, """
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
      // type may be NULL, but both the singular and the plural name are required.
      driver.execute(null, """
          |CREATE TABLE DbUnitType(
          |    unitTypeId INTEGER PRIMARY KEY,
          |    type TEXT,
          |    name TEXT NOT NULL,
          |    namePlural TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // This definition already ends with geoObjectId, the column migrate appends to older
      // databases, so both paths give DbBuilding the same columns in the same order. That order
      // matters to DbBuildingWithState, which selects every column with *. The flag columns are
      // NOT NULL integers, and the *JsonString columns are plain optional TEXT.
      driver.execute(null, """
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
      // The key is the building id, so a building has at most one state row, and it is removed
      // with the building. pickedSearchResultDate may be NULL, while updateDate is required.
      driver.execute(null, """
          |CREATE TABLE DbBuildingState(
          |    stateBuildingId INTEGER PRIMARY KEY,
          |    isFavorite INTEGER NOT NULL,
          |    pickedSearchResultDate INTEGER,
          |    updateDate INTEGER NOT NULL,
          |
          |    FOREIGN KEY(stateBuildingId) REFERENCES DbBuilding(buildingId)
          |    ON UPDATE CASCADE
          |    ON DELETE CASCADE
          |)""".trimMargin(), 0)
      // A building has at most one airflight entry, since the key is the building id. Video and
      // cover URLs and isReverted are required, date is optional, and the row goes when the
      // building does.
      driver.execute(null, """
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
          |)""".trimMargin(), 0)
      // Same shape as DbSecondaryMarketApartmentImage. Nothing makes the buildingId and imageId
      // pair unique, so a building may list the same image twice.
      driver.execute(null, """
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
      // Geo objects form a tree through parentGeoObjectId. Deleting a parent sets its children's
      // parent to NULL rather than deleting them, so the former children become roots.
      driver.execute(null, """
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
          |
          |    FOREIGN KEY(parentGeoObjectId) REFERENCES DbGeoObject(geoObjectId)
          |    ON UPDATE CASCADE
          |    ON DELETE SET NULL
          |)
          """.trimMargin(), 0)
      // Holds only ids; the sized variants live in DbImageSource. Deleting an image cascades to
      // its sources, to layouts using it and to both image link tables.
      driver.execute(null, """
          |CREATE TABLE DbImage (
          |    imageId INTEGER PRIMARY KEY
          |)
          """.trimMargin(), 0)
      // Each source is one variant of an image, with a required width and url and an optional
      // height; its text imageSourceId is the key.
      driver.execute(null, """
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
      // A layout needs an image and both visibility flags. Deleting its image deletes the layout
      // through the cascade.
      driver.execute(null, """
          |CREATE TABLE DbLayout(
          |    layoutId INTEGER PRIMARY KEY,
          |    imageId INTEGER NOT NULL,
          |    price INTEGER,
          |    area REAL,
          |    isPriceVisible INTEGER NOT NULL,
          |    isLayoutsVisible INTEGER NOT NULL,
          |    unitJsonString TEXT,
          |    buildingJsonString TEXT,
          |
          |    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
          |    ON UPDATE CASCADE
          |    ON DELETE CASCADE
          |
          |)""".trimMargin(), 0)
      // No foreign key ties this table to DbLayout. A state row may therefore exist for a layout
      // that is not stored, and it outlives a deleted layout.
      driver.execute(null, """
          |CREATE TABLE DbLayoutState(
          |    stateLayoutId INTEGER PRIMARY KEY,
          |    isFavorite INTEGER NOT NULL,
          |    updateDate INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Returns one row per apartment that has a state row. The INNER JOIN drops apartments with
      // no DbApartmentState, while the two LEFT JOINs leave the market columns NULL when that side
      // is missing. For example, an apartment with state, one primary row and no secondary row
      // yields one row with every secondaryMarketApartment column NULL. With two primary rows and
      // one secondary row, it yields two rows that repeat the secondary values. The AS aliases
      // keep the same-named columns of the two market tables apart.
      driver.execute(null, """
          |CREATE VIEW DbJoinedApartment AS
          |SELECT
          |    DbApartment.apartmentId,
          |    DbApartment.type,
          |    DbApartmentState.isFavorite,
          |    DbApartmentState.updateDate,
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
      // Pairs each house variant with its house. Variants whose houseId has no DbApartmentHouse
      // row are left out, and * brings in the columns of both tables.
      driver.execute(null, """
          |CREATE VIEW DbApartmentHouseVariantWithHouse AS
          |SELECT * FROM DbApartmentHouseVariant
          |INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId
          """.trimMargin(), 0)
      // Only buildings with a state row appear, each once, since stateBuildingId is unique.
      driver.execute(null, """
          |CREATE VIEW DbBuildingWithState AS
          |SELECT * FROM DbBuilding
          |INNER JOIN DbBuildingState ON DbBuilding.buildingId = DbBuildingState.stateBuildingId
          """.trimMargin(), 0)
      // Must exist before the two image-link views below, which join to it. The LEFT JOIN gives
      // one row per source, so an image with three sources yields three rows, and an image with no
      // sources yields one row with NULL source columns.
      driver.execute(null, """
          |CREATE VIEW DbImageWithSources AS
          |SELECT DbImage.imageId, imageSourceId, width, height, url FROM DbImage
          |LEFT JOIN DbImageSource ON DbImage.imageId = DbImageSource.imageId
          """.trimMargin(), 0)
      // A layout without a DbLayoutState row is absent here, and each shown layout appears once
      // because stateLayoutId is the key.
      driver.execute(null, """
          |CREATE VIEW DbLayoutWithState AS
          |SELECT * FROM DbLayout
          |INNER JOIN DbLayoutState ON DbLayout.layoutId = DbLayoutState.stateLayoutId
          """.trimMargin(), 0)
      // Each link row repeats once per source of its image, so two linked images with three
      // sources each give six rows. A link to an image with no sources still gives one row, with
      // NULL source columns.
      driver.execute(null, """
          |CREATE VIEW DbSecondaryMarketApartmentImageWithSources AS
          |SELECT * FROM DbSecondaryMarketApartmentImage
          |INNER JOIN DbImageWithSources ON DbSecondaryMarketApartmentImage.imageId = DbImageWithSources.imageId
          """.trimMargin(), 0)
      // Same shape for buildings: one row per building-image link and source of that image.
      driver.execute(null, """
          |CREATE VIEW DbBuildingImageWithSources AS
          |SELECT * FROM DbBuildingImage
          |INNER JOIN DbImageWithSources ON DbBuildingImage.imageId = DbImageWithSources.imageId
          """.trimMargin(), 0)
    }

    // Steps run in ascending order, and each is gated on the version range it covers, so one call
    // can apply several. oldVersion 1 with newVersion 3 runs both blocks, oldVersion 2 runs only
    // the ALTER, and oldVersion 3 runs nothing.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
      // This step adds the apartment, house, unit-type and market tables and their views. It
      // creates neither DbBuilding, DbImage nor DbImageWithSources, so it needs them to exist
      // already: the new foreign keys name them, and DbSecondaryMarketApartmentImageWithSources
      // joins to DbImageWithSources.
      if (oldVersion <= 1 && newVersion > 1) {
        // These table definitions match the ones in create, so a table added here has the same
        // columns whichever path built it.
        driver.execute(null, """
            |CREATE TABLE DbApartment(
            |    apartmentId TEXT PRIMARY KEY,
            |    type TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbApartmentState(
            |    stateApartmentId TEXT PRIMARY KEY,
            |    isFavorite INTEGER NOT NULL,
            |    updateDate INTEGER NOT NULL,
            |
            |    FOREIGN KEY(stateApartmentId) REFERENCES DbApartment(apartmentId)
            |        ON UPDATE CASCADE
            |        ON DELETE CASCADE
            |)""".trimMargin(), 0)
        // DbUnitType comes before the two market tables that refer to it, unlike the order in
        // create; both orders work because SQLite checks foreign keys only when rows change.
        driver.execute(null, """
            |CREATE TABLE DbUnitType(
            |    unitTypeId INTEGER PRIMARY KEY,
            |    type TEXT,
            |    name TEXT NOT NULL,
            |    namePlural TEXT NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbApartmentBuilding(
            |    apartmentBuildingId INTEGER PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    address TEXT,
            |    developersJsonString TEXT,
            |
            |    FOREIGN KEY (apartmentBuildingId) REFERENCES DbBuilding(buildingId)
            |)""".trimMargin(), 0)
        driver.execute(null, """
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
        driver.execute(null, """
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
            |)""".trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbApartmentHouseVariant(
            |    layoutId INTEGER NOT NULL,
            |    houseId INTEGER NOT NULL,
            |    floorNumbers TEXT NOT NULL,
            |
            |    PRIMARY KEY (layoutId, houseId),
            |
            |    FOREIGN KEY (layoutId) REFERENCES DbPrimaryMarketApartment(layoutId),
            |    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
            |)""".trimMargin(), 0)
        // Created only once both DbApartmentHouseVariant and DbApartmentHouse exist, since it
        // joins the two.
        driver.execute(null, """
            |CREATE VIEW DbApartmentHouseVariantWithHouse AS
            |SELECT * FROM DbApartmentHouseVariant
            |INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId
            """.trimMargin(), 0)
        driver.execute(null, """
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
            |)""".trimMargin(), 0)
        driver.execute(null, """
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
        // Comes after its base table DbSecondaryMarketApartmentImage, created just above.
        driver.execute(null, """
            |CREATE VIEW DbSecondaryMarketApartmentImageWithSources AS
            |SELECT * FROM DbSecondaryMarketApartmentImage
            |INNER JOIN DbImageWithSources ON DbSecondaryMarketApartmentImage.imageId = DbImageWithSources.imageId
            """.trimMargin(), 0)
        // Only the indentation inside the string differs from the view in create, so it returns
        // the same columns under the same aliases.
        driver.execute(null, """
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
      // This step appends geoObjectId to DbBuilding with a NULL default, so every existing
      // building starts with no geo object. SQLite's ALTER TABLE ADD can only append, which puts
      // the column last, the same place create lists it.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
            |ALTER TABLE DbBuilding
            |ADD geoObjectId INTEGER DEFAULT NULL
            """.trimMargin(), 0)
      }
    }
  }
}
