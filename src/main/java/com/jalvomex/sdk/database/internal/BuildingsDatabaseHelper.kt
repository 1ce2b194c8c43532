/*
 * Turns stored building rows into cached entries and writes building and apartment-building
 * records. Reading loads airflight and image rows for all requested ids in two batched queries. It
 * then matches them to each building in memory and stamps every entry with one shared load time
 * and the given ttl. Writing first drops the building's image links, then upserts each image and
 * writes the building rows. It finishes by re-linking the images. The write functions extend
 * TransactionWithoutReturn, so they can only be called with a transaction receiver.
 */
package com.jalvomex.sdk.database.internal

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.sdk.database.DatabaseEntry
import com.jalvomex.sdk.database.DbBuildingState
import com.jalvomex.sdk.database.DbBuildingWithState
import com.jalvomex.sdk.database.JalvomexDatabase
import com.jalvomex.sdk.database.adapter.toBuilding
import com.jalvomex.sdk.database.adapter.toBuildingAirflight
import com.jalvomex.sdk.database.adapter.toDbBuilding
import com.jalvomex.sdk.database.adapter.toDbBuildingAirflight
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentBuilding
import com.squareup.sqldelight.TransactionWithoutReturn
import java.util.Date
import kotlin.time.Duration
import kotlinx.serialization.json.Json

object BuildingsDatabaseHelper {

    /**
     * updateDate comes from the stored row, while loadDate is the caller's currentDate, so both
     * times travel into the entry unchanged.
     */
    fun DbBuildingWithState.toBuildingDatabaseEntry(
        json: Json,
        buildingAirflight: BuildingAirflight?,
        images: List<Image>,
        currentDate: Date,
        ttl: Duration
    ): DatabaseEntry<Building> {
        return DatabaseEntry(
            data = toBuilding(json, buildingAirflight, images),
            updateDate = updateDate,
            loadDate = currentDate,
            ttl = ttl
        )
    }

    fun getBuildings(
        dbBuildings: List<DbBuildingWithState>,
        json: Json,
        ttl: Duration,
        database: JalvomexDatabase
    ): List<DatabaseEntry<Building>> = with(database) {
        val buildingIds = dbBuildings.map { dbBuilding -> dbBuilding.buildingId }
        // Each related table is queried once for the whole id list instead of once per building.
        val airflights = buildingAirflightQueries.getBuildingsAirflights(buildingIds).executeAsList()
        val images = buildingImageQueries.getBuildingsImages(buildingIds).executeAsList()
        // A single now is read so every entry in the result carries the same load time.
        val now = DateUtils.getNow()
        dbBuildings.map { dbBuilding ->
            val airflight = airflights.firstOrNull { airflight ->
                airflight.airflightBuildingId == dbBuilding.buildingId
            }?.toBuildingAirflight()
            // Image rows are filtered per building id and keep the order the query returned them
            // in.
            val image = images
                .filter { image -> image.buildingId == dbBuilding.buildingId }
                .toImages()
            dbBuilding.toBuildingDatabaseEntry(json, airflight, image, now, ttl)
        }
    }

    fun TransactionWithoutReturn.upsertBuilding(
        building: Building,
        json: Json,
        database: JalvomexDatabase
    ) = with(database) {
        // Existing links are removed first so images no longer on the building stop being linked;
        // insertBuildingImages re-adds the current ones at the end.
        buildingImageQueries.deleteBuildingImages(building.id)

        // Image rows are stored before any link row refers to them.
        building.images.forEach { image ->
            with(ImagesDatabaseHelper) {
                upsertImage(image, database)
            }
        }

        // A building without an airflight leaves any existing airflight row untouched, since
        // nothing is deleted here.
        building.airflight?.let { buildingAirflight ->
            buildingAirflightQueries.upsertBuildingAirflight(buildingAirflight.toDbBuildingAirflight(building.id))
        }

        // An existing state keeps its isFavorite and comparisonsId and only gets a fresh
        // updateDate; a building seen for the first time starts unfavorited with no comparisons.
        val buildingState = buildingQueries.getBuildingStateById(building.id).executeAsOneOrNull()?.copy(
            updateDate = DateUtils.getNow()
        ) ?: DbBuildingState(
            buildingId = building.id,
            isFavorite = false,
            comparisonsId = null,
            updateDate = DateUtils.getNow()
        )
        buildingQueries.upsertBuilding(building.toDbBuilding(json))
        buildingQueries.upsertBuildingState(buildingState)
        insertBuildingImages(building)
    }

    fun TransactionWithoutReturn.upsertApartmentBuilding(
        building: ApartmentBuilding,
        json: Json,
        database: JalvomexDatabase
    ) = with(database) {
        // Same order as upsertBuilding: clear links, store images, write the row, then re-link,
        // but no state or airflight is written.
        buildingImageQueries.deleteBuildingImages(building.id)

        building.images.forEach { image ->
            with(ImagesDatabaseHelper) {
                upsertImage(image, database)
            }
        }

        apartmentBuildingQueries.insertApartmentBuilding(building.toDbApartmentBuilding(json))
        insertBuildingImages(building)
    }

    private fun JalvomexDatabase.insertBuildingImages(building: Building) {
        // One link row is inserted per image, in list order.
        building.images.forEach { image ->
            buildingImageQueries.insertBuildingImage(
                buildingImageId = null,
                buildingId = building.id,
                imageId = image.id
            )
        }
    }

    /**
     * A distinct JVM name is needed because both overloads compile to the same signature on a
     * JalvomexDatabase receiver.
     */
    @JvmName("insertBuildingApartmentImages")
    private fun JalvomexDatabase.insertBuildingImages(building: ApartmentBuilding) {
        building.images.forEach { image ->
            buildingImageQueries.insertBuildingImage(
                buildingImageId = null,
                buildingId = building.id,
                imageId = image.id
            )
        }
    }
}
