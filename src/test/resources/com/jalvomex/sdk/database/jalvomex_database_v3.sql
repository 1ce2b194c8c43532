-- The single database of SDK versions before the country database, at its schema version 3,
-- as its generated JalvomexDatabaseImpl.Schema.create built it.
CREATE TABLE DbApartment(
    apartmentId TEXT PRIMARY KEY,
    type TEXT NOT NULL
);

CREATE TABLE DbApartmentState(
    stateApartmentId TEXT PRIMARY KEY,
    isFavorite INTEGER NOT NULL,
    updateDate INTEGER NOT NULL,
    FOREIGN KEY(stateApartmentId) REFERENCES DbApartment(apartmentId)
        ON UPDATE CASCADE
        ON DELETE CASCADE
);

CREATE TABLE DbApartmentBuilding(
    apartmentBuildingId INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    address TEXT,
    developersJsonString TEXT,
    FOREIGN KEY (apartmentBuildingId) REFERENCES DbBuilding(buildingId)
);

CREATE TABLE DbApartmentHouse(
    apartmentHouseId INTEGER PRIMARY KEY,
    name TEXT NOT NULL,
    constructionStatus TEXT NOT NULL,
    salesStatus TEXT NOT NULL,
    floorCount INTEGER,
    endYear INTEGER,
    endQuarter INTEGER
);

CREATE TABLE DbApartmentHouseVariant(
    layoutId INTEGER NOT NULL,
    houseId INTEGER NOT NULL,
    floorNumbers TEXT NOT NULL,
    PRIMARY KEY (layoutId, houseId),
    FOREIGN KEY (layoutId) REFERENCES DbPrimaryMarketApartment(layoutId),
    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId)
);

CREATE TABLE DbPrimaryMarketApartment(
    layoutId INTEGER PRIMARY KEY,
    apartmentId TEXT NOT NULL,
    price INTEGER,
    area REAL,
    buildingId INTEGER NOT NULL,
    unitTypeId INTEGER,
    imageId INTEGER NOT NULL,
    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
    FOREIGN KEY (unitTypeId) REFERENCES DbUnitType(unitTypeId),
    FOREIGN KEY (imageId) REFERENCES DbImage(imageId)
);

CREATE TABLE DbSecondaryMarketApartment(
    secondaryMarketApartmentId INTEGER PRIMARY KEY,
    apartmentId TEXT NOT NULL,
    price INTEGER NOT NULL,
    area REAL NOT NULL,
    floorNumber INTEGER,
    apartmentNumber INTEGER,
    address TEXT,
    createTime INTEGER NOT NULL,
    buildingId INTEGER,
    houseId INTEGER,
    unitTypeId INTEGER,
    FOREIGN KEY (apartmentId) REFERENCES DbApartment(apartmentId),
    FOREIGN KEY (buildingId) REFERENCES DbApartmentBuilding(apartmentBuildingId),
    FOREIGN KEY (houseId) REFERENCES DbApartmentHouse(apartmentHouseId),
    FOREIGN KEY (unitTypeId) REFERENCES DbUnitType(unitTypeId)
);

CREATE TABLE DbSecondaryMarketApartmentImage(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    secondaryMarketApartmentId INTEGER NOT NULL,
    imageId INTEGER NOT NULL,
    FOREIGN KEY(secondaryMarketApartmentId) REFERENCES DbSecondaryMarketApartment(secondaryMarketApartmentId)
    ON DELETE CASCADE
    ON UPDATE CASCADE,
    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
    ON DELETE CASCADE
    ON UPDATE CASCADE
);

CREATE TABLE DbUnitType(
    unitTypeId INTEGER PRIMARY KEY,
    type TEXT,
    name TEXT NOT NULL,
    namePlural TEXT NOT NULL
);

CREATE TABLE DbBuilding(
    buildingId INTEGER PRIMARY KEY,
    minPriceSqm INTEGER,
    developerOffer TEXT NOT NULL,
    name TEXT NOT NULL,
    address TEXT,
    isAirflightAvailable INTEGER NOT NULL,
    isPriceVisible INTEGER NOT NULL,
    isLeadFormAvailable INTEGER NOT NULL,
    isLeadPhonesAvailable INTEGER NOT NULL,
    labelsJsonString TEXT,
    phonesJsonString TEXT,
    developersJsonString TEXT,
    geoObjectId INTEGER DEFAULT NULL
);

CREATE TABLE DbBuildingState(
    stateBuildingId INTEGER PRIMARY KEY,
    isFavorite INTEGER NOT NULL,
    pickedSearchResultDate INTEGER,
    updateDate INTEGER NOT NULL,
    FOREIGN KEY(stateBuildingId) REFERENCES DbBuilding(buildingId)
    ON UPDATE CASCADE
    ON DELETE CASCADE
);

CREATE TABLE DbBuildingAirflight(
    airflightBuildingId INTEGER PRIMARY KEY,
    videoUrl TEXT NOT NULL,
    coverUrl TEXT NOT NULL,
    date INTEGER,
    isReverted INTEGER NOT NULL,
    FOREIGN KEY(airflightBuildingId) REFERENCES DbBuilding(buildingId)
    ON UPDATE CASCADE
    ON DELETE CASCADE
);

CREATE TABLE DbBuildingImage(
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    buildingId INTEGER NOT NULL,
    imageId INTEGER NOT NULL,
    FOREIGN KEY(buildingId) REFERENCES DbBuilding(buildingId)
    ON DELETE CASCADE
    ON UPDATE CASCADE,
    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
    ON DELETE CASCADE
    ON UPDATE CASCADE
);

CREATE TABLE DbGeoObject(
    geoObjectId INTEGER PRIMARY KEY,
    parentGeoObjectId INTEGER,
    coordinates TEXT NOT NULL,
    category TEXT NOT NULL,
    name TEXT NOT NULL,
    genitiveName TEXT,
    prepositionName TEXT,
    boundsNorthEast TEXT,
    boundsSouthWest TEXT,
    FOREIGN KEY(parentGeoObjectId) REFERENCES DbGeoObject(geoObjectId)
    ON UPDATE CASCADE
    ON DELETE SET NULL
);

CREATE TABLE DbImage (
    imageId INTEGER PRIMARY KEY
);

CREATE TABLE DbImageSource(
    imageSourceId TEXT PRIMARY KEY,
    imageId INTEGER NOT NULL,
    width INTEGER NOT NULL,
    height INTEGER,
    url TEXT NOT NULL,
    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
    ON UPDATE CASCADE
    ON DELETE CASCADE
);

CREATE TABLE DbLayout(
    layoutId INTEGER PRIMARY KEY,
    imageId INTEGER NOT NULL,
    price INTEGER,
    area REAL,
    isPriceVisible INTEGER NOT NULL,
    isLayoutsVisible INTEGER NOT NULL,
    unitJsonString TEXT,
    buildingJsonString TEXT,
    FOREIGN KEY(imageId) REFERENCES DbImage(imageId)
    ON UPDATE CASCADE
    ON DELETE CASCADE
);

CREATE TABLE DbLayoutState(
    stateLayoutId INTEGER PRIMARY KEY,
    isFavorite INTEGER NOT NULL,
    updateDate INTEGER NOT NULL
);

CREATE VIEW DbJoinedApartment AS
SELECT
    DbApartment.apartmentId,
    DbApartment.type,
    DbApartmentState.isFavorite,
    DbApartmentState.updateDate,
    DbSecondaryMarketApartment.secondaryMarketApartmentId,
    DbSecondaryMarketApartment.price AS secondaryMarketApartmentPrice,
    DbSecondaryMarketApartment.area AS secondaryMarketApartmentArea,
    DbSecondaryMarketApartment.floorNumber AS secondaryMarketApartmentFloorNumber,
    DbSecondaryMarketApartment.apartmentNumber AS secondaryMarketApartmentNumber,
    DbSecondaryMarketApartment.address AS secondaryMarketApartmentAddress,
    DbSecondaryMarketApartment.createTime AS secondaryMarketApartmentCreateTime,
    DbSecondaryMarketApartment.unitTypeId AS secondaryMarketApartmentUnitTypeId,
    DbSecondaryMarketApartment.buildingId AS secondaryMarketApartmentBuildingId,
    DbSecondaryMarketApartment.houseId AS secondaryMarketApartmentHouseId,
    DbPrimaryMarketApartment.layoutId AS primaryMarketApartmentLayoutId,
    DbPrimaryMarketApartment.price AS primaryMarketApartmentPrice,
    DbPrimaryMarketApartment.area AS primaryMarketApartmentArea,
    DbPrimaryMarketApartment.buildingId AS primaryMarketApartmentBuildingId,
    DbPrimaryMarketApartment.unitTypeId AS primaryMarketApartmentUnitTypeId,
    DbPrimaryMarketApartment.imageId AS primaryMarketApartmentImageId
FROM DbApartment
INNER JOIN DbApartmentState ON DbApartment.apartmentId = DbApartmentState.stateApartmentId
LEFT JOIN DbPrimaryMarketApartment ON DbPrimaryMarketApartment.apartmentId = DbApartment.apartmentId
LEFT JOIN DbSecondaryMarketApartment ON DbSecondaryMarketApartment.apartmentId = DbApartment.apartmentId;

CREATE VIEW DbApartmentHouseVariantWithHouse AS
SELECT * FROM DbApartmentHouseVariant
INNER JOIN DbApartmentHouse ON DbApartmentHouseVariant.houseId = DbApartmentHouse.apartmentHouseId;

CREATE VIEW DbBuildingWithState AS
SELECT * FROM DbBuilding
INNER JOIN DbBuildingState ON DbBuilding.buildingId = DbBuildingState.stateBuildingId;

CREATE VIEW DbImageWithSources AS
SELECT DbImage.imageId, imageSourceId, width, height, url FROM DbImage
LEFT JOIN DbImageSource ON DbImage.imageId = DbImageSource.imageId;

CREATE VIEW DbLayoutWithState AS
SELECT * FROM DbLayout
INNER JOIN DbLayoutState ON DbLayout.layoutId = DbLayoutState.stateLayoutId;

CREATE VIEW DbSecondaryMarketApartmentImageWithSources AS
SELECT * FROM DbSecondaryMarketApartmentImage
INNER JOIN DbImageWithSources ON DbSecondaryMarketApartmentImage.imageId = DbImageWithSources.imageId;

CREATE VIEW DbBuildingImageWithSources AS
SELECT * FROM DbBuildingImage
INNER JOIN DbImageWithSources ON DbBuildingImage.imageId = DbImageWithSources.imageId;
