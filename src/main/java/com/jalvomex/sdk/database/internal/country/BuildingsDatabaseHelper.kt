/*
 * Reads cached buildings from the country database and writes buildings and apartment buildings
 * into it. getBuildings loads airflights and images for all requested rows with two batch queries.
 * It matches them to each building in memory and wraps each mapped result in a DatabaseEntry with
 * its update date, the current date and the ttl. The upsert functions extend
 * TransactionWithoutReturn so they run inside a transaction the caller opens. Both follow the same
 * order: drop the building's image links, upsert the images, write the building, then insert the
 * links again.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn

import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.building.Building
import com.jalvomex.sdk.database.adapter.toBuildingAirflight
import com.jalvomex.sdk.database.adapter.toDbBuilding
import com.jalvomex.sdk.database.adapter.toDbBuildingAirflight
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.adapter.DbBuildingAdapterData
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentBuilding
import com.jalvomex.sdk.database.country.DbBuildingState
import com.jalvomex.sdk.database.country.DbBuildingWithState
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.utils.DatabaseEntry

import java.util.Date

import kotlin.time.Duration

import kotlinx.serialization.json.Json

internal object BuildingsDatabaseHelper {
    /**
     * mapToDomain receives each row together with the airflight and images found for it, so the
     * caller chooses the domain type while this function does the lookups.
     */
    fun <T : Any> getBuildings(
        dbBuildings: List<DbBuildingWithState>,
        json: Json,
        ttl: Duration,
        currentDate: Date,
        database: JalvomexCountryDatabase,
        mapToDomain: (
            DbBuildingWithState,
            Json,
            DbBuildingAdapterData,
            Date
        ) -> T,
    ): List<DatabaseEntry<T>> {

        val buildingsId = dbBuildings.map { it.buildingId }

        val airflightsByBuildingId = database.buildingAirflightQueries
            .getBuildingsAirflights(buildingsId)
            .executeAsList()

        val imagesWithSources = database.buildingImageQueries
            .getBuildingsImages(buildingsId)
            .executeAsList()

        // The output keeps the order of dbBuildings. Only the first airflight whose building id
        // matches is used, and a building without one gets null. A building with no image rows
        // gets toImages of an empty list.
        return dbBuildings.map { building ->
            DatabaseEntry(
                data = mapToDomain(
                    building,
                    json,
                    DbBuildingAdapterData(
                        buildingAirflight = airflightsByBuildingId
                            .firstOrNull { it.airflightBuildingId == building.buildingId }
                            ?.toBuildingAirflight(),
                        images = imagesWithSources
                            .filter { it.buildingId == building.buildingId }
                            .toImages()
                    ),
                    currentDate,
                ),
                updateDate = building.updateDate,
                currentDate = currentDate,
                ttl = ttl,
            )
        }
    }

    fun TransactionWithoutReturn.upsertBuilding(
        building: Building,
        updateDate: Date,
        json: Json,
        database: JalvomexCountryDatabase,
    ) {
        // связи здания с изображениями пересоздаются заново
        database.buildingImageQueries.deleteBuildingImages(buildingId = building.id.toLong())

        // Images are stored before the link rows at the end, so each link refers to an image row
        // already written in this transaction.
        building.images.forEach {
            with(ImagesDatabaseHelper) { this@upsertBuilding.upsertImage(it, database) }
        }
        // When airflight is null nothing is written here, and this code deletes no existing
        // airflight row either.
        building.airflight?.let {
            database.buildingAirflightQueries.upsertBuildingAirflight(
                it.toDbBuildingAirflight(
                    buildingId = building.id
                )
            )
        }

        // An existing state row keeps every field except updateDate. A building without one gets a
        // new row with false and null in its two other columns.
        val buildingState =
            database.buildingQueries.getBuildingStateById(building.id.toLong()).executeAsOneOrNull()
                ?.copy(updateDate = updateDate)
                ?: DbBuildingState(
                    building.id.toLong(),
                    false,
                    updateDate,
                    null,
                )

        database.buildingQueries.run {
            upsertBuilding(
                building.toDbBuilding(json = json)
            )
            upsertBuildingState(
                buildingState
            )
        }

        // One link row is inserted per entry in building.images, with id passed as null so the
        // database assigns each row's key.
        building.images.forEach { image ->
            database.buildingImageQueries.insertBuildingImage(
                id = null,
                buildingId = building.id.toLong(),
                imageId = image.id.toLong()
            )
        }
    }

    /**
     * Follows the same image-link steps as upsertBuilding, but writes no airflight or state row
     * and stores the building through insertApartmentBuilding.
     */
    fun TransactionWithoutReturn.upsertApartmentBuilding(
        building: ApartmentBuilding,
        json: Json,
        database: JalvomexCountryDatabase,
    ) {
        // связи здания с изображениями пересоздаются заново
        database.buildingImageQueries.deleteBuildingImages(buildingId = building.id.toLong())

        building.images.forEach {
            with(ImagesDatabaseHelper) { this@upsertApartmentBuilding.upsertImage(it, database) }
        }

        database.apartmentBuildingQueries.insertApartmentBuilding(
            building.toDbApartmentBuilding(json = json)
        )

        building.images.forEach { image ->
            database.buildingImageQueries.insertBuildingImage(
                id = null,
                buildingId = building.id.toLong(),
                imageId = image.id.toLong()
            )
        }
    }
}
