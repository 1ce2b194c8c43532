/*
 * Implements the database service on top of the database instance supplied by databaseProvider,
 * mapping stored rows to geo objects, buildings and apartments and writing them back. Every public
 * method reads databaseProvider.instance, runs its queries, and goes through wrapDatabaseCall, so
 * a failure is logged and rethrown as DatabaseError. Each write runs inside db.transaction, so a
 * multi-row write commits as one unit. Building and apartment mapping and upserts are delegated to
 * BuildingsDatabaseHelper and ApartmentsDatabaseHelper, which receive the shared json instance and
 * the same db handle.
 */
package com.jalvomex.sdk.database.internal

import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.logger.logError
import com.jalvomex.domain.model.apartment.Apartment
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.date.DateUtils
import com.jalvomex.domain.model.geo.GeoObject
import com.jalvomex.sdk.database.DatabaseEntry
import com.jalvomex.sdk.database.JalvomexDatabaseProvider
import com.jalvomex.sdk.database.JalvomexDatabaseService
import com.jalvomex.sdk.database.adapter.toBuildingAirflight
import com.jalvomex.sdk.database.adapter.toDbGeoObject
import com.jalvomex.sdk.database.adapter.toGeoObject
import com.jalvomex.sdk.database.adapter.toImages
import kotlinx.serialization.json.Json
import kotlin.time.Duration

/**
 * The json instance is not used directly here; it is passed to the building and apartment helpers
 * on every read and write.
 */
internal class JalvomexDatabaseServiceImpl(
    private val databaseProvider: JalvomexDatabaseProvider,
    private val json: Json,
) : JalvomexDatabaseService {

    /**
     * Returns null when no row has this id; otherwise the children are fetched with a one-element
     * id list, reusing the same child query as the batch readers.
     */
    override suspend fun getGeoObject(id: Int): GeoObject? = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.geoObjectQueries.getGeoObject(id).executeAsOneOrNull()?.let { dbGeoObject ->
                dbGeoObject.toGeoObject(
                    db.geoObjectQueries.getChildGeoObjects(
                        listOf(dbGeoObject.geoObjectId)
                    ).executeAsList()
                )
            }
        }
    }

    override suspend fun getGeoObjects(ids: List<Int>): List<GeoObject> = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val geoObjects = db.geoObjectQueries.getGeoObjects(
                ids
            ).executeAsList()
            // Children are fetched once for all requested ids and matched to parents in memory, so
            // a call costs two queries however many ids are given. For ids [1, 2] with children
            // whose parents are 1, 1 and 2, object 1 gets two children and object 2 gets one.
            val children = db.geoObjectQueries.getChildGeoObjects(ids)
                .executeAsList()

            // An id with no stored row yields no entry, so the result can be shorter than ids; its
            // order follows what getGeoObjects returns.
            geoObjects.map { parentGeoObject ->
                parentGeoObject.toGeoObject(
                    children.filter { it.parentGeoObjectId == parentGeoObject.geoObjectId }
                )
            }
        }
    }

    override suspend fun getMainGeoObjects(): List<GeoObject> = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val mainGeoObjects = db.geoObjectQueries.getMainGeoObjects().executeAsList()
            // The children query takes the ids of the main objects just read, so only their direct
            // children are attached.
            val mainGeoObjectsChildren = db.geoObjectQueries.getChildGeoObjects(
                mainGeoObjects.map { it.geoObjectId }
            ).executeAsList()

            mainGeoObjects.map { parentGeoObject ->
                parentGeoObject.toGeoObject(
                    mainGeoObjectsChildren.filter {
                        it.parentGeoObjectId == parentGeoObject.geoObjectId
                    }
                )
            }
        }
    }

    override suspend fun insertGeoObjects(geoObjects: List<GeoObject>) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // Each object is flattened into its direct children first and itself last, and
                // every resulting row is written through upsertGeoObject. Only the children list
                // one level down is expanded here.
                geoObjects
                    .flatMap { it.children.orEmpty().map(GeoObject::toDbGeoObject) + it.toDbGeoObject() }
                    .forEach {
                        db.geoObjectQueries.upsertGeoObject(it)
                    }
            }
        }
    }

    /**
     * Same flattening as insertGeoObjects for a single object, inside its own transaction.
     */
    override suspend fun insertGeoObject(geoObject: GeoObject) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                (geoObject.children.orEmpty().map(GeoObject::toDbGeoObject) + geoObject.toDbGeoObject())
                    .forEach {
                        db.geoObjectQueries.upsertGeoObject(it)
                    }
            }
        }
    }

    override suspend fun getBuilding(
        id: Int,
        ttl: Duration
    ): DatabaseEntry<Building>? = wrapDatabaseCall {
        // Returns null when no building row has this id; the airflight row is optional and becomes
        // null when absent, while the images are always a list.
        databaseProvider.instance.let { db ->
            db.buildingQueries.getBuildingById(id).executeAsOneOrNull()?.let {
                with(BuildingsDatabaseHelper) {
                    // The current time and ttl are handed to the helper, which builds the
                    // DatabaseEntry from them together with the row, airflight and images.
                    it.toBuildingDatabaseEntry(
                        json = json,
                        buildingAirflight = db.buildingAirflightQueries.getBuildingAirflight(id)
                            .executeAsOneOrNull()
                            ?.toBuildingAirflight(),
                        images = db.buildingImageQueries.getBuildingImages(id)
                            .executeAsList()
                            .toImages(),
                        currentDate = DateUtils.getNow(),
                        ttl = ttl,
                    )
                }
            }
        }
    }

    override suspend fun upsertBuilding(building: Building) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // with brings the helper's members into scope; the helper writes the building
                // using the db handle that owns this transaction.
                with(BuildingsDatabaseHelper) { upsertBuilding(building = building, json = json, database = db) }
            }
        }
    }

    override suspend fun upsertBuildings(buildings: List<Building>) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // All buildings share one transaction, so a failure on any of them rolls back the
                // whole batch.
                buildings.forEach { building ->
                    with(BuildingsDatabaseHelper) { upsertBuilding(building = building, json = json, database = db) }
                }
            }
        }
    }

    override suspend fun setBuildingFavoriteState(
        buildingId: Int,
        isFavorite: Boolean
    ) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // A single-row update of the favorite flag for buildingId; the Boolean is passed
                // as the query's favoriteDate argument.
                db.buildingQueries.setBuildingFavoriteState(
                    favoriteDate = isFavorite,
                    buildingId = buildingId,
                )
            }
        }
    }

    override suspend fun setBuildingsFavoriteState(
        buildingIds: List<Int>,
        isFavorite: Boolean,
    ) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // One query updates every id in buildingIds with the same favorite value.
                db.buildingQueries.setBuildingsFavoriteState(
                    favoriteState = isFavorite,
                    ids = buildingIds,
                )
            }
        }
    }

    override suspend fun clearBuildingsFavoriteState() = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                db.buildingQueries.clearFavoriteBuildings()
            }
        }
    }

    override suspend fun setBuildingsSearchPickedState(buildingId: Int) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // Stamps the building with the current time as its picked date;
                // clearBuildingsSearchPickedState resets this for all buildings.
                db.buildingQueries.setBuildingSearchPickedDate(
                    pickedDate = DateUtils.getNow(),
                    buildingId = buildingId,
                )
            }
        }
    }

    override suspend fun clearBuildingsSearchPickedState() = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                db.buildingQueries.clearPickedSearchBuildings()
            }
        }
    }

    override suspend fun getFavoriteBuildings(ttl: Duration): List<DatabaseEntry<Building>> = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val favoriteIds = db.buildingQueries.getFavoriteBuildings().executeAsList()

            // The favorite ids are read first, and the helper then loads each full entry with the
            // given ttl.
            BuildingsDatabaseHelper.getBuildings(favoriteIds, json, ttl, db)
        }
    }

    override suspend fun getPreviousSearchBuildings(
        limit: Long,
        ttl: Duration
    ): List<DatabaseEntry<Building>> = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val buildingIds = db.buildingQueries.getPreviousSearchedBuildings(limit).executeAsList()

            BuildingsDatabaseHelper.getBuildings(buildingIds, json, ttl, db)
        }
    }

    override suspend fun getApartment(id: ApartmentId): Apartment? = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            ApartmentsDatabaseHelper.getApartment(id, json, db)
        }
    }

    /**
     * The ids are first resolved through getApartmentsByIds, and the rows found are passed to the
     * helper for full loading.
     */
    override suspend fun getApartments(ids: List<ApartmentId>): List<Apartment> = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val apartmentsIds = db.apartmentQueries.getApartmentsByIds(ids).executeAsList()

            ApartmentsDatabaseHelper.getApartments(apartmentsIds, json, db)
        }
    }

    override suspend fun upsertApartment(apartment: Apartment) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // The helper writes the apartment using the same db handle, so all of its rows
                // commit together.
                with(ApartmentsDatabaseHelper) { upsertApartment(apartment = apartment, json = json, database = db) }
            }
        }
    }

    override suspend fun upsertApartments(apartments: List<Apartment>) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // All apartments share one transaction, so one failure rolls back the whole list.
                apartments.forEach { apartment ->
                    with(ApartmentsDatabaseHelper) { upsertApartment(apartment = apartment, json = json, database = db) }
                }
            }
        }
    }

    override suspend fun setApartmentFavoriteState(
        apartmentId: ApartmentId,
        isFavorite: Boolean
    ) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                db.apartmentQueries.setApartmentFavoriteState(
                    favoriteDate = isFavorite,
                    apartmentId = apartmentId,
                )
            }
        }
    }

    override suspend fun setApartmentsFavoriteState(
        apartmentIds: List<ApartmentId>,
        isFavorite: Boolean,
    ) = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                // One query applies the same favorite value to every id in apartmentIds.
                db.apartmentQueries.setApartmentsFavoriteState(
                    favoriteState = isFavorite,
                    ids = apartmentIds,
                )
            }
        }
    }

    override suspend fun clearApartmentsFavoriteState() = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            db.transaction {
                db.apartmentQueries.clearFavoriteApartments()
            }
        }
    }

    /**
     * The return type is inferred from the helper's getApartments; unlike the building readers, no
     * ttl is involved.
     */
    override suspend fun getFavoriteApartments() = wrapDatabaseCall {
        databaseProvider.instance.let { db ->
            val favoriteIds = db.apartmentQueries.getFavoriteApartments().executeAsList()

            ApartmentsDatabaseHelper.getApartments(favoriteIds, json, db)
        }
    }

    // Logs any failure of the block and rethrows it wrapped in DatabaseError.
    private suspend fun <T> wrapDatabaseCall(
        block: suspend () -> T
    ): T {
        return try {
            block()
        } catch (t: Throwable) {
            logError("Database error")
            // The log line carries only a fixed message, so the stack trace is printed separately
            // to keep the cause visible.
            t.printStackTrace()
            // The original throwable is passed to DatabaseError, so callers receive one error type
            // for every failure.
            throw DatabaseError(t)
        }
    }

    companion object
}
