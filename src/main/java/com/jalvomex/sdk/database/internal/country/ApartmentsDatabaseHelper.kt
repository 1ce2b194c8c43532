/*
 * Reads apartments from the country database and writes them back inside a transaction. Reading
 * fetches an apartment row and then, by its market type, the related building, house, house
 * variants and images. Each is converted to its model, and all of them go together to the
 * apartment mapping. The list variant does the same for many rows, with one query per related
 * table, and matches the results in memory. Writing upserts the apartment and its state first,
 * then the type-specific rows and their related buildings, houses and images.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.apartment.list.LayoutApartment
import com.jalvomex.domain.model.apartment.list.RealtyApartment
import com.jalvomex.domain.model.apartment.list.UnitApartment
import com.jalvomex.domain.model.currency.Currency
import com.jalvomex.sdk.database.adapter.apartment.DbApartmentAdapterData
import com.jalvomex.sdk.database.adapter.apartment.toApartment
import com.jalvomex.sdk.database.adapter.apartment.toApartmentBuilding
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toDbApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouse
import com.jalvomex.sdk.database.adapter.apartment.toDbApartmentHouseVariant
import com.jalvomex.sdk.database.adapter.apartment.toDbLayoutApartment
import com.jalvomex.sdk.database.adapter.apartment.toDbRealtyApartment
import com.jalvomex.sdk.database.adapter.apartment.toImages
import com.jalvomex.sdk.database.adapter.toImage
import com.jalvomex.sdk.database.adapter.toImages
import com.jalvomex.sdk.database.country.DbImageWithSources
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase
import com.jalvomex.sdk.database.country.apartment.DbApartmentBuilding
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentHouseVariantWithHouse
import com.jalvomex.sdk.database.country.apartment.DbApartmentState
import com.jalvomex.sdk.database.country.apartment.DbJoinedApartment
import com.jalvomex.sdk.database.country.apartment.DbRealtyApartmentImageWithSources

import java.util.Date

import kotlinx.serialization.json.Json

/**
 * Holds no state: each call gets the database and Json from its caller, so nothing persists
 * between calls.
 */
internal object ApartmentsDatabaseHelper {
    /**
     * @param[apartmentId] Идентификатор апартамента
     */
    fun getApartment(
        apartmentId: ApartmentId,
        defaultCurrency: Currency,
        currentDate: Date,
        json: Json,
        database: JalvomexCountryDatabase
    ): Apartment? {

        // No row means null for the whole apartment; SQLDelight's executeAsOneOrNull throws if the
        // id matches more than one row.
        val dbApartment = database.apartmentQueries.getApartmentById(apartmentId).executeAsOneOrNull()
            ?: return null

        // Left unassigned here so the compiler checks that every when branch sets all five; the
        // UNIT branch throws and needs none.
        val building: DbApartmentBuilding?
        val house: DbApartmentHouse?
        val layoutImages: List<DbImageWithSources>?
        val realtyImages: List<DbRealtyApartmentImageWithSources>?
        val layoutVariants: List<DbApartmentHouseVariantWithHouse>?

        when(dbApartment.type) {
            // Primary-market apartments read only the layout ids, so house and realty images stay
            // null. A null id yields null, while an id with no matching rows yields an empty list.
            ApartmentType.PRIMARY_MARKET -> {
                building = dbApartment.layoutBuildingId?.let {
                    database.apartmentBuildingQueries.getApartmentBuilding(it).executeAsOneOrNull()
                }
                house = null
                realtyImages = null
                layoutVariants = dbApartment.layoutId?.let {
                    database.apartmentHouseVariantQueries.getApartmentHouseVariants(it).executeAsList()
                }
                layoutImages = dbApartment.layoutImageId?.let {
                    database.imageQueries.getImage(it).executeAsList()
                }
            }
            // Secondary-market apartments read the realty ids instead; layout variants and layout
            // images stay null.
            ApartmentType.SECONDARY_MARKET -> {
                building = dbApartment.realtyBuildingId?.let {
                    database.apartmentBuildingQueries.getApartmentBuilding(it).executeAsOneOrNull()
                }
                house = dbApartment.realtyHouseId?.let {
                    database.apartmentHouseQueries.getApartmentHouse(it).executeAsOneOrNull()
                }
                layoutVariants = null
                layoutImages = null
                realtyImages = dbApartment.realtyId?.let {
                    database.realtyApartmentImageQueries.getRealtyImages(it).executeAsList()
                }
            }
            // A stored UNIT apartment makes the call throw instead of returning null.
            ApartmentType.UNIT -> throw NotImplementedError("ApartmentType.UNIT not supported in DB")
        }

        // Building images need the building's own id, so they are queried only after the building
        // row is found.
        val buildingModel = building?.let {
            it.toApartmentBuilding(
                json,
                database.buildingImageQueries.getBuildingImages(it.apartmentBuildingId).executeAsList().toImages()
            )
        }
        val houseModel = house?.toApartmentHouse()
        val realtyImagesModel = realtyImages?.toImages()
        // The image query returns a list of rows, and toImage turns it into the single layout
        // image value.
        val imageModel = layoutImages?.toImage()
        val houseVariantsModel = layoutVariants?.map {
            it.toApartmentHouseVariant()
        }

        return dbApartment.toApartment(
            data = DbApartmentAdapterData(
                building = buildingModel,
                house = houseModel,
                layoutImage = imageModel,
                houseVariants = houseVariantsModel,
                realtyImages = realtyImagesModel
            ),
            defaultCurrency = defaultCurrency,
            currentDate = currentDate
        )
    }

    /**
     * Maps many rows without a query per row: the ids of every row are gathered first, each
     * related table is read once with those lists, and the results are matched to rows in memory.
     * mapToDomain picks the output type and receives each row with its assembled data.
     */
    fun <T> getApartments(
        dbApartments: List<DbJoinedApartment>,
        defaultCurrency: Currency,
        currentDate: Date,
        json: Json,
        database: JalvomexCountryDatabase,
        mapToDomain: (
            dbJoinedApartment: DbJoinedApartment,
            adapter: DbApartmentAdapterData,
            defaultCurrency: Currency,
            currentDate: Date,
        ) -> T
    ): List<T> {

        // For example, rows with layoutBuildingId 7, layoutBuildingId 7 and realtyBuildingId 9
        // give [7, 7, 9]; duplicates are passed on as they are. A row with both ids set
        // contributes only its layout building id.
        val buildingIds = dbApartments.mapNotNull {
            it.layoutBuildingId ?: it.realtyBuildingId
        }
        val houseIds = dbApartments.mapNotNull {
            it.realtyHouseId
        }
        val realtyIds = dbApartments.mapNotNull {
            it.realtyId
        }
        val layoutIds = dbApartments.mapNotNull {
            it.layoutId
        }

        // Each related table is queried even when its id list is empty; with an empty input the
        // result is an empty list.
        val buildings = database.apartmentBuildingQueries
            .getApartmentBuildings(buildingIds)
            .executeAsList()
        val buildingImages = database.buildingImageQueries
            .getBuildingsImages(buildingIds)
            .executeAsList()

        val houses = database.apartmentHouseQueries
            .getApartmentHouses(houseIds)
            .executeAsList()

        val houseVariants = database.apartmentHouseVariantQueries
            .getApartmentsHouseVariants(layoutIds)
            .executeAsList()


        val allRealtyImages = database.realtyApartmentImageQueries
            .getRealtiesImages(realtyIds)
            .executeAsList()

        val imageIds = dbApartments.mapNotNull { it.layoutImageId }

        val images = database.imageQueries
            .getImages(imageIds)
            .executeAsList()

        // Each lookup below scans the whole fetched list, so the matching cost grows with rows
        // times related rows.
        return dbApartments.map { activity ->
            val type = activity.type

            val building: DbApartmentBuilding?
            val house: DbApartmentHouse?
            val layoutImages: List<DbImageWithSources>?
            val realtyImages: List<DbRealtyApartmentImageWithSources>?
            val layoutVariants: List<DbApartmentHouseVariantWithHouse>?

            when(type) {
                ApartmentType.PRIMARY_MARKET -> {
                    // If several fetched buildings share the id, the first one is used.
                    building = activity.layoutBuildingId?.let { id ->
                        buildings.firstOrNull { it.apartmentBuildingId == id }
                    }
                    house = null
                    // filter, not firstOrNull, because one image id can have several rows here,
                    // all of which go to toImage.
                    layoutImages = activity.layoutImageId?.let { id ->
                        images.filter { it.imageId == id }
                    }
                    layoutVariants = activity.layoutId?.let { id ->
                        houseVariants.filter { it.layoutId == id }
                    }
                    realtyImages = null
                }
                ApartmentType.SECONDARY_MARKET -> {
                    building = activity.realtyBuildingId?.let { id ->
                        buildings.firstOrNull { it.apartmentBuildingId == id }
                    }
                    house = activity.realtyHouseId?.let { id ->
                        houses.firstOrNull { it.apartmentHouseId == id }
                    }
                    layoutVariants = null
                    layoutImages = null
                    // As with layout images, every fetched link row with this realty id is kept.
                    realtyImages = activity.realtyId?.let { id ->
                        allRealtyImages.filter { it.realtyId == id }
                    }
                }
                ApartmentType.UNIT -> throw NotImplementedError("ApartmentType.UNIT not supported in DB")
            }

            // Building images were fetched for all buildings at once, so they are narrowed to this
            // building before conversion.
            val buildingModel = building?.let { b ->
                b.toApartmentBuilding(
                    json,
                    buildingImages.filter { it.buildingId == b.apartmentBuildingId }.toImages()
                )
            }
            val houseModel = house?.toApartmentHouse()
            val realtyImagesModel = realtyImages?.toImages()
            val imageModel = layoutImages?.toImage()
            val houseVariantsModel = layoutVariants?.map {
                it.toApartmentHouseVariant()
            }

            // The lambda's value becomes this row's element, keeping the input order.
            mapToDomain(
                activity,
                DbApartmentAdapterData(
                    building = buildingModel,
                    house = houseModel,
                    layoutImage = imageModel,
                    houseVariants = houseVariantsModel,
                    realtyImages = realtyImagesModel
                ),
                defaultCurrency,
                currentDate,
            )
        }
    }

    /**
     * The receiver is not used in the body; requiring it means callers can only invoke this inside
     * a SQLDelight transaction block, so the writes below commit or roll back together.
     */
    fun TransactionWithoutReturn.upsertApartment(
        apartment: Apartment,
        updateDate: Date,
        json: Json,
        database: JalvomexCountryDatabase
    ) {
        // MARK: Apartment & State
        run {
            // The shared apartment row is written for every type before the type-specific rows
            // below.
            val dbApartment = apartment.toDbApartment()


            database.apartmentQueries.upsertApartment(dbApartment)

            // An existing state keeps its favorite flag and date. Only updateDate is overwritten
            // on every upsert.
            val existingState = database.apartmentQueries.getApartmentStateById(apartment.id).executeAsOneOrNull()

            val dbApartmentState = existingState?.copy(
                updateDate = updateDate
            ) ?: DbApartmentState(
                stateApartmentId = apartment.id,
                isFavorite = false,
                updateDate = updateDate,
                addToFavoriteDate = null
            )

            database.apartmentQueries.upsertApartmentState(dbApartmentState)
        }

        // MARK: Layout apartment & Realty apartment
        when (apartment) {
            is LayoutApartment -> {
                // Layout apartments write their image and building first, then the house variants,
                // and the layout apartment row last.
                val layoutApartment = apartment.toDbLayoutApartment()

                // Получение здания
                val building = apartment.building
                val apartmentImage = apartment.image

                // with brings the helper object's members into scope so its upsert can be called
                // here.
                with(ImagesDatabaseHelper) {
                    upsertImage(
                        apartmentImage,
                        database
                    )
                }

                with(BuildingsDatabaseHelper) {
                    upsertApartmentBuilding(
                        building = building,
                        json = json,
                        database = database
                    )
                }

                // Обновление вариантов доступных домов
                apartment.houseVariants.forEach {
                    // Each variant's house row is inserted before the variant row, whose layoutId
                    // comes from the apartment rather than the variant.
                    val dbApartmentHouse = it.house.toDbApartmentHouse()
                    val dbApartmentHouseVariant = it.toDbApartmentHouseVariant(
                        layoutId = apartment.layoutId
                    )
                    database.apartmentHouseQueries.insertApartmentHouse(dbApartmentHouse)
                    database.apartmentHouseVariantQueries.insertApartmentHouseVariant(dbApartmentHouseVariant)
                }

                // Добавление апартамента в таблицу
                database.layoutApartmentQueries.insertPrimaryMarketApartment(
                    layoutApartment
                )
            }
            is RealtyApartment -> {
                // Realty apartments replace their image links: the old links are deleted, images
                // and related rows are written, and new links are inserted at the end.
                val realtyApartment = apartment.toDbRealtyApartment()

                // Получение здания
                val building = apartment.building
                // Both building and house may be absent; each is written only when present.
                val house = apartment.house?.toDbApartmentHouse()
                val realtyImages = apartment.images

                // Удаляем все изображения, связанные с текущей квартирой
                database.realtyApartmentImageQueries.deleteRealtyImages(apartment.realtyId.toLong())

                // By the time the links are inserted below, every image they name has already been
                // upserted.
                realtyImages.forEach {
                    with(ImagesDatabaseHelper) {
                        upsertImage(
                            image = it,
                            database = database
                        )
                    }
                }

                building?.let {
                    with(BuildingsDatabaseHelper) {
                        upsertApartmentBuilding(
                            building = it,
                            json = json,
                            database = database
                        )
                    }
                }

                house?.let {
                    database.apartmentHouseQueries.insertApartmentHouse(it)
                }

                database.realtyApartmentQueries.insertRealtyApartment(
                    realtyApartment
                )

                // One link row per image; the realty id is widened to Long because SQLDelight maps
                // integer columns to Long.
                realtyImages.forEach {
                    database.realtyApartmentImageQueries.insertRealtyImage(
                        id = null,
                        realtyId = apartment.realtyId.toLong(),
                        imageId = it.id.toLong()
                    )
                }
            }
            is UnitApartment -> {
                // The apartment and state rows above are written before this throw; if the
                // exception leaves the transaction block, SQLDelight rolls them back.
                throw NotImplementedError("ApartmentType.UNIT not supported in DB")
            }
        }
    }
}
