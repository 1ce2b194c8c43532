/*
 * Reads apartments from the SQLDelight database and writes them back. Each domain Apartment is
 * built from a joined apartment row plus its building, building images, house, unit type, layout
 * house variants and images. getApartment loads one apartment and runs a separate query for each
 * related row. getApartments first collects ids from all rows, runs one batched query per related
 * table, and then matches the results in memory for each row. The apartment type decides which
 * columns are read, and upsertApartment, an extension on TransactionWithoutReturn, writes the base
 * row and its state before the type-specific rows.
 */
package com.jalvomex.sdk.database.internal

import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.PrimaryMarketApartment
import com.jalvomex.domain.model.apartment.SecondaryMarketApartment
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.sdk.database.JalvomexDatabase
import com.jalvomex.sdk.database.adapter.toImage
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toApartmentBuilding
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toDbApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toDbPrimaryMarketApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbSecondaryMarketApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbUnitType
import com.jalvomex.sdk.database.adapter.apartment.toImages
import com.jalvomex.sdk.database.adapter.apartment.toUnitType
import com.jalvomex.sdk.database.apartment.DbApartmentHouseVariantWithHouse
import com.jalvomex.sdk.database.apartment.DbApartmentState
import com.jalvomex.sdk.database.apartment.DbJoinedApartment
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlinx.serialization.json.Json

/**
 * Holds no state: every method takes the Json and database it works with as arguments, so the
 * caller chooses the database instance and, for writes, the transaction.
 */
internal object ApartmentsDatabaseHelper {

    /**
     * Returns null when no row matches the id. Otherwise, a related row that is missing, or whose
     * id column is null, becomes a null field of the result instead of causing a failure.
     */
    fun getApartment(
        apartmentId: ApartmentId,
        json: Json,
        database: JalvomexDatabase,
    ): Apartment? {
        val dbApartment = database.apartmentQueries
            .getApartmentById(apartmentId)
            .executeAsOneOrNull() ?: return null

        val apartment: Apartment

        // Both branches assign apartment, and it is read after the when, so the when must cover
        // every ApartmentType value for the code to compile.
        when (dbApartment.type) {
            ApartmentType.PRIMARY_MARKET -> {
                val buildingId = dbApartment.primaryMarketApartmentBuildingId
                val dbBuilding = buildingId?.let {
                    database.apartmentBuildingQueries.getApartmentBuilding(it)
                        .executeAsOneOrNull()
                }
                // Building images are queried with the id from the loaded building row, so they
                // are only fetched when the building itself exists.
                val building = dbBuilding?.toApartmentBuilding(
                    json,
                    database.buildingImageQueries.getBuildingImages(dbBuilding.apartmentBuildingId)
                        .executeAsList()
                        .toImages()
                )

                val unitTypeId = dbApartment.primaryMarketApartmentUnitTypeId
                val dbUnitType = unitTypeId?.let {
                    database.unitTypeQueries.getUnitType(it).executeAsOneOrNull()
                }

                val layoutId = dbApartment.primaryMarketApartmentLayoutId
                val dbHouseVariants = layoutId?.let {
                    database.apartmentHouseVariantQueries.getApartmentHouseVariants(it)
                        .executeAsList()
                }

                // The image query is read as a list, and the whole list goes to toImage; if the id
                // is set but no row matches, toImage receives an empty list.
                val imageId = dbApartment.primaryMarketApartmentImageId
                val dbImage = imageId?.let {
                    database.imageQueries.getImage(it).executeAsList()
                }

                // Primary market apartments get no house and no image list; their house variants
                // come from the layout id instead.
                apartment = dbApartment.toApartment(
                    building = building,
                    house = null,
                    unitType = dbUnitType?.toUnitType(),
                    image = dbImage?.toImage(),
                    primaryMarketApartmentHouseVariants = dbHouseVariants
                        ?.map(DbApartmentHouseVariantWithHouse::toApartmentHouseVariant),
                    images = null
                )
            }
            ApartmentType.SECONDARY_MARKET -> {
                val buildingId = dbApartment.secondaryMarketApartmentBuildingId
                val dbBuilding = buildingId?.let {
                    database.apartmentBuildingQueries.getApartmentBuilding(it)
                        .executeAsOneOrNull()
                }
                val building = dbBuilding?.toApartmentBuilding(
                    json,
                    database.buildingImageQueries.getBuildingImages(dbBuilding.apartmentBuildingId)
                        .executeAsList()
                        .toImages()
                )

                val houseId = dbApartment.secondaryMarketApartmentHouseId
                val dbHouse = houseId?.let {
                    database.apartmentHouseQueries.getApartmentHouse(it)
                        .executeAsOneOrNull()
                }

                val unitTypeId = dbApartment.secondaryMarketApartmentUnitTypeId
                val dbUnitType = unitTypeId?.let {
                    database.unitTypeQueries
                        .getUnitType(it)
                        .executeAsOneOrNull()
                }

                // Secondary market images are looked up by the secondaryMarketApartmentId column,
                // not by the apartment id used for the main row.
                val secondaryMarketApartmentId = dbApartment.secondaryMarketApartmentId
                val dbImages = secondaryMarketApartmentId?.let {
                    database.secondaryMarketApartmentImageQueries
                        .getSecondaryMarketApartmentImages(it)
                        .executeAsList()
                }

                apartment = dbApartment.toApartment(
                    building = building,
                    house = dbHouse?.toApartmentHouse(),
                    unitType = dbUnitType?.toUnitType(),
                    image = null,
                    primaryMarketApartmentHouseVariants = null,
                    images = dbImages?.toImages()
                )
            }
        }

        return apartment
    }

    /**
     * The result has the same size and order as dbApartments, because each input row is mapped
     * exactly once. The per-row lookups scan the batch results linearly, so the cost grows with
     * the number of rows times the number of related rows. An empty input still runs the batch
     * queries, with empty id lists, and returns an empty list.
     */
    fun getApartments(
        dbApartments: List<DbJoinedApartment>,
        json: Json,
        database: JalvomexDatabase,
    ): List<Apartment> {
        // For building and unit type, the primary column wins through ?:. For example, a row with
        // primary building null and secondary building 7 contributes 7. Ids are not deduplicated,
        // so apartments that share a building repeat its id in the list.
        val buildingsIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentBuildingId ?: it.secondaryMarketApartmentBuildingId
        }
        val housesIds = dbApartments.mapNotNull {
            it.secondaryMarketApartmentHouseId
        }
        val unitTypesIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentUnitTypeId ?: it.secondaryMarketApartmentUnitTypeId
        }
        val secondaryMarketApartmentsIds = dbApartments.mapNotNull {
            it.secondaryMarketApartmentId
        }
        val layoutIds = dbApartments.mapNotNull {
            it.primaryMarketApartmentLayoutId
        }

        // Exactly seven queries run here, one per related table, whatever the number of apartment
        // rows.
        val dbBuildings = database.apartmentBuildingQueries
            .getApartmentBuildings(buildingsIds)
            .executeAsList()
        val dbBuildingImages = database.buildingImageQueries
            .getBuildingsImages(buildingsIds)
            .executeAsList()
        val dbHouses = database.apartmentHouseQueries
            .getApartmentHouses(housesIds)
            .executeAsList()
        val dbHouseVariants = database.apartmentHouseVariantQueries
            .getApartmentsHouseVariants(layoutIds)
            .executeAsList()
        val dbUnitTypes = database.unitTypeQueries
            .getUnitTypes(unitTypesIds)
            .executeAsList()
        val dbImages = database.secondaryMarketApartmentImageQueries
            .getSecondaryMarketApartmentsImages(secondaryMarketApartmentsIds)
            .executeAsList()
        val dbPrimaryMarketImages = database.imageQueries
            .getImages(dbApartments.mapNotNull { it.primaryMarketApartmentImageId })
            .executeAsList()

        return dbApartments.map { dbApartment ->
            val apartment: Apartment

            when (dbApartment.type) {
                ApartmentType.PRIMARY_MARKET -> {
                    val buildingId = dbApartment.primaryMarketApartmentBuildingId
                    // The first building with a matching id is used, and its images are filtered
                    // out of the batch by the same building id.
                    val building = buildingId?.let { dbBuildingsId ->
                        dbBuildings.firstOrNull {
                            it.apartmentBuildingId == dbBuildingsId
                        }
                    }?.toApartmentBuilding(
                        json,
                        dbBuildingImages.filter { it.buildingId == buildingId }.toImages()
                    )
                    val layoutId = dbApartment.primaryMarketApartmentLayoutId
                    // Every variant with this layout id is kept, in the order the batch query
                    // returned them. With no matches, the result is an empty list rather than
                    // null.
                    val houseVariants = layoutId?.let { id -> dbHouseVariants.filter { it.layoutId == id } }?.map {
                        it.toApartmentHouseVariant()
                    }

                    val unitTypeId = dbApartment.primaryMarketApartmentUnitTypeId
                    val dbUnitType = unitTypeId?.let { dbUnitTypeId ->
                        dbUnitTypes.firstOrNull {
                            it.unitTypeId == dbUnitTypeId
                        }
                    }

                    val imageId = dbApartment.primaryMarketApartmentImageId
                    // As in getApartment, all rows matching the id go to toImage as a list, which
                    // may be empty.
                    val dbImage = imageId?.let { imageId -> dbPrimaryMarketImages.filter { it.imageId == imageId } }

                    apartment = dbApartment.toApartment(
                        building = building,
                        house = null,
                        unitType = dbUnitType?.toUnitType(),
                        image = dbImage?.toImage(),
                        primaryMarketApartmentHouseVariants = houseVariants,
                        images = null
                    )
                }
                ApartmentType.SECONDARY_MARKET -> {
                    val buildingId = dbApartment.secondaryMarketApartmentBuildingId
                    // Unlike the primary branch, the conversion sits inside the let. The result is
                    // the same: null when the id is null or no building matches.
                    val building = buildingId?.let { id ->
                        dbBuildings.firstOrNull {
                            it.apartmentBuildingId == id
                        }?.toApartmentBuilding(
                            json,
                            dbBuildingImages.filter { it.buildingId == id }.toImages()
                        )
                    }
                    val houseId = dbApartment.secondaryMarketApartmentHouseId
                    val dbHouse = houseId?.let { id ->
                        dbHouses.firstOrNull {
                            it.apartmentHouseId == id
                        }
                    }

                    val unitTypeId = dbApartment.secondaryMarketApartmentUnitTypeId
                    val dbUnitType = unitTypeId?.let { id ->
                        dbUnitTypes.firstOrNull {
                            it.unitTypeId == id
                        }
                    }

                    val secondaryMarketApartmentId = dbApartment.secondaryMarketApartmentId
                    // Inside this initializer, dbImages still refers to the batch list from the
                    // enclosing scope; the new local only shadows it after this statement.
                    val dbImages = secondaryMarketApartmentId?.let { id ->
                        dbImages.filter {
                            it.secondaryMarketApartmentId == id
                        }
                    }
                    apartment = dbApartment.toApartment(
                        building = building,
                        house = dbHouse?.toApartmentHouse(),
                        unitType = dbUnitType?.toUnitType(),
                        image = null,
                        primaryMarketApartmentHouseVariants = null,
                        images = dbImages?.toImages()
                    )
                }
            }

            // This is the value of the map lambda for this row.
            apartment
        }
    }

    /**
     * Writes the base apartment row and its state first, then the type-specific rows. The
     * referenced rows (images, building, unit type, houses and variants) are written before the
     * market-specific apartment row that points to them.
     */
    fun TransactionWithoutReturn.upsertApartment(
        apartment: Apartment,
        json: Json,
        database: JalvomexDatabase
    ) {
        // The base row is written before its state row and before every type-specific row.
        database.apartmentQueries.upsertApartment(apartment.toDbApartment())

        // An existing state only gets a fresh timestamp; otherwise a new one is created.
        val dbApartmentState = database.apartmentQueries.getApartmentStateById(apartment.id)
            .executeAsOneOrNull()
            ?.copy(updatedAt = DateUtils.getNow())
            ?: DbApartmentState(apartment.id, false, DateUtils.getNow())
        // A newly created state starts with its boolean field false, while an existing state keeps
        // its flag.
        database.apartmentQueries.upsertApartmentState(dbApartmentState)

        when (apartment) {
            is PrimaryMarketApartment -> {
                val dbPrimaryMarketApartment = apartment.toDbPrimaryMarketApartment()

                val dbUnitType = apartment.unitType?.toDbUnitType()
                // Each variant is paired with its house. The layout id comes from the apartment,
                // so every variant written here is tied to that apartment's layout.
                val dbHouseVariants = apartment.houseVariants.map { houseVariant ->
                    houseVariant.house.toDbApartmentHouse() to
                        houseVariant.toDbApartmentHouseVariant(layoutId = apartment.layoutId)
                }
                val building = apartment.building
                val image = apartment.image

                // with puts the helper object's members in scope for these calls, so the image and
                // building are stored before the apartment row.
                with(ImagesDatabaseHelper) { upsertImage(image, database) }
                with(BuildingsDatabaseHelper) { upsertApartmentBuilding(building, json, database) }

                // The unit type is only inserted when the apartment has one.
                dbUnitType?.let(database.unitTypeQueries::insertUnitType)

                // Each house is inserted before the variant paired with it.
                for ((dbHouse, dbVariant) in dbHouseVariants) {
                    database.apartmentHouseQueries.insertApartmentHouse(dbHouse)
                    database.apartmentHouseVariantQueries.insertApartmentHouseVariant(dbVariant)
                }

                // The primary market row goes last, after everything it references.
                database.primaryMarketApartmentQueries.insertPrimaryMarketApartment(dbPrimaryMarketApartment)
            }
            is SecondaryMarketApartment -> {
                val dbSecondaryMarketApartment = apartment.toDbSecondaryMarketApartment()

                val dbBuilding = apartment.building
                val dbHouse = apartment.house?.toDbApartmentHouse()
                val dbUnitType = apartment.unitType?.toDbUnitType()

                // Existing image links for this realtyId are removed before new ones are added, so
                // an upsert replaces the link list. Without this step, images dropped from the
                // apartment would stay linked, and each run would add the same links again.
                database.secondaryMarketApartmentImageQueries
                    .deleteSecondaryMarketApartmentImages(apartment.realtyId)

                // The images themselves are upserted before the links below refer to their ids.
                for (image in apartment.images) {
                    with(ImagesDatabaseHelper) { upsertImage(image, database) }
                }

                if (dbBuilding != null) {
                    // The building is optional for secondary market apartments and is only written
                    // when present.
                    with(BuildingsDatabaseHelper) { upsertApartmentBuilding(dbBuilding, json, database) }
                }

                dbHouse?.let(database.apartmentHouseQueries::insertApartmentHouse)
                dbUnitType?.let(database.unitTypeQueries::insertUnitType)

                // The secondary market row is written after its building, house and unit type, but
                // before its image links.
                database.secondaryMarketApartmentQueries
                    .insetSecondaryMarketApartment(dbSecondaryMarketApartment)

                for (image in apartment.images) {
                    // Links are keyed by realtyId, the same key used by the delete above, and one
                    // link is added per image in list order.
                    database.secondaryMarketApartmentImageQueries.insertSecondaryMarketApartmentImage(
                        id = null,
                        apartmentId = apartment.realtyId,
                        imageId = image.id
                    )
                }
            }
        }
    }
}
