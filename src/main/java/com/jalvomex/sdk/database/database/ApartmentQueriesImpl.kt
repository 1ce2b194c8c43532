/*
 * Stores and reads apartment rows and their favorite state through a SqlDriver, writing to
 * DbApartment and DbApartmentState and reading from DbJoinedApartment and DbApartmentState. Each
 * read returns a Query that, while listened to, is held in one of four listener lists, and each
 * write runs its SQL and then passes notifyQueries the lists whose results it can change, so those
 * queries re-run. Reads decode cursor columns by fixed position through adapters held on database.
 * This means the column order of each SELECT * must match the order the mappers read. The
 * overloads without a mapper delegate to the mapper overloads and build DbJoinedApartment or
 * DbApartmentState.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.sdk.database.apartment.ApartmentQueries
import com.jalvomex.sdk.database.apartment.DbApartment
import com.jalvomex.sdk.database.apartment.DbApartmentState
import com.jalvomex.sdk.database.apartment.DbJoinedApartment
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.Date

/**
 * Extends TransacterImpl, so callers can group these calls in a transaction. Notifications read
 * the listener lists through database.apartmentQueries rather than through this.
 */
internal class ApartmentQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), ApartmentQueries {
  /**
   * Listeners of getApartmentById queries; a copy-on-write list lets listeners be added or removed
   * while a notification is iterating over it.
   */
  internal val getApartmentById: MutableList<Query<*>> = copyOnWriteList()

  internal val getApartmentsByIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Only the state writes and clearFavoriteApartments notify this list; upsertApartment does not,
   * because this query reads only DbApartmentState.
   */
  internal val getApartmentStateById: MutableList<Query<*>> = copyOnWriteList()

  internal val getFavoriteApartments: MutableList<Query<*>> = copyOnWriteList()

  /**
   * REPLACE INTO deletes any row with a clashing key and inserts the new one, so calling this
   * twice with the same id leaves one row. The positional VALUES (?, ?) depends on the table's
   * column order being id, then type.
   */
  public override fun upsertApartment(apartment: DbApartment) {
    driver.execute(-768941220, """
        |REPLACE INTO DbApartment
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          bindString(1, database.dbApartmentAdapter.apartmentIdAdapter.encode(apartment.apartmentId))
          bindString(2, database.dbApartmentAdapter.typeAdapter.encode(apartment.type))
        }
    // Uses the same identifier as the statement. Only the three lists that read DbJoinedApartment
    // are notified.
    notifyQueries(-768941220) {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getFavoriteApartments
    }
  }

  /**
   * Upserts one state row; the same REPLACE semantics apply, so the stored updateDate is always
   * the last one written.
   */
  public override fun upsertApartmentState(state: DbApartmentState) {
    driver.execute(-168777067, """
        |REPLACE INTO DbApartmentState
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(1, database.dbApartmentStateAdapter.stateApartmentIdAdapter.encode(state.stateApartmentId))
          // Booleans are stored as 1 or 0, and the readers treat only 1 as true.
          bindLong(2, if (state.isFavorite) 1L else 0L)
          // updateDate is written as a Long through the adapter, and the same adapter decodes it
          // on every read.
          bindLong(3, database.dbApartmentStateAdapter.updateDateAdapter.encode(state.updateDate))
        }
    notifyQueries(-168777067) {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getApartmentStateById +
          database.apartmentQueries.getFavoriteApartments
    }
  }

  public override fun getApartmentById(apartmentId: ApartmentId): Query<DbJoinedApartment> =
      getApartmentById(apartmentId) { apartmentId_, type, isFavorite, updateDate, kitchenArea,
      mainArea, price, sellerRating, apartmentNumber, houseNumber, pinnedDate, roomCount,
      maintenanceCharge, price_, mortgageCreditNum, mortgageCreditDenum, houseIdComplexId,
      instalmentPayments, roc, floorId ->
    DbJoinedApartment(
      apartmentId_,
      type,
      isFavorite,
      updateDate,
      kitchenArea,
      mainArea,
      price,
      sellerRating,
      apartmentNumber,
      houseNumber,
      pinnedDate,
      roomCount,
      maintenanceCharge,
      price_,
      mortgageCreditNum,
      mortgageCreditDenum,
      houseIdComplexId,
      instalmentPayments,
      roc,
      floorId
    )
  }

  /**
   * Builds a Query for one id whose row mapper decodes 20 columns by position. Columns 0 to 3 are
   * required: a null there makes !! throw NullPointerException. Columns 4 to 19 may be null, and
   * integer columns are read as Long and narrowed with toInt. pinnedDate at column 10 is decoded
   * with the secondary-market createTime adapter.
   */
  public override fun <T : Any> getApartmentById(apartmentId: ApartmentId, mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    is_favorite: Boolean,
    updateDate: Date,
    kitchenArea: Int?,
    mainArea: Int?,
    price: Double?,
    sellerRating: Int?,
    apartmentNumber: Int?,
    houseNumber: String?,
    pinnedDate: Date?,
    roomCount: Int?,
    maintenanceCharge: Int?,
    price__: Int?,
    mortgageCredit_num: Int?,
    mortgageCredit_denum: Int?,
    houseIdComplexId: Double?,
    instalmentPayments: Int?,
    roc: Int?,
    floorId: Int?
  ) -> T): Query<T> = GetApartmentByIdQuery(apartmentId) { cursor ->
    mapper(
      database.dbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      database.dbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      database.dbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getDouble(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9),
      cursor.getLong(10)?.let { database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(11)?.toInt(),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14)?.toInt(),
      cursor.getLong(15)?.toInt(),
      cursor.getDouble(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19)?.toInt()
    )
  }

  /**
   * Batch counterpart of getApartmentById, returning one DbJoinedApartment per matching row.
   */
  public override fun getApartmentsByIds(ids: Collection<ApartmentId>): Query<DbJoinedApartment> =
      getApartmentsByIds(ids) { apartmentId, type, isFavorite, updateDate, kitchenArea, mainArea,
      price, sellerRating, apartmentNumber, houseNumber, pinnedDate, roomCount, maintenanceCharge,
      price_, mortgageCreditNum, mortgageCreditDenum, houseIdComplexId, instalmentPayments, roc,
      floorId ->
    DbJoinedApartment(
      apartmentId,
      type,
      isFavorite,
      updateDate,
      kitchenArea,
      mainArea,
      price,
      sellerRating,
      apartmentNumber,
      houseNumber,
      pinnedDate,
      roomCount,
      maintenanceCharge,
      price_,
      mortgageCreditNum,
      mortgageCreditDenum,
      houseIdComplexId,
      instalmentPayments,
      roc,
      floorId
    )
  }

  /**
   * Decodes each row exactly as getApartmentById does. The IN list is built when the query
   * executes, not when it is created.
   */
  public override fun <T : Any> getApartmentsByIds(ids: Collection<ApartmentId>, mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    is_favorite: Boolean,
    updateDate: Date,
    kitchenArea: Int?,
    mainArea: Int?,
    price: Double?,
    sellerRating: Int?,
    apartmentNumber: Int?,
    houseNumber: String?,
    pinnedDate: Date?,
    roomCount: Int?,
    maintenanceCharge: Int?,
    price__: Int?,
    mortgageCredit_num: Int?,
    mortgageCredit_denum: Int?,
    houseIdComplexId: Double?,
    instalmentPayments: Int?,
    roc: Int?,
    floorId: Int?
  ) -> T): Query<T> = GetApartmentsByIdsQuery(ids) { cursor ->
    mapper(
      database.dbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      database.dbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      database.dbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getDouble(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9),
      cursor.getLong(10)?.let { database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(11)?.toInt(),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14)?.toInt(),
      cursor.getLong(15)?.toInt(),
      cursor.getDouble(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19)?.toInt()
    )
  }

  /**
   * Returns the raw state row without joining apartment data.
   */
  public override fun getApartmentStateById(apartmentId: ApartmentId):
      Query<DbApartmentState> = getApartmentStateById(apartmentId) { stateApartmentId, isFavorite,
      updateDate ->
    DbApartmentState(
      stateApartmentId,
      isFavorite,
      updateDate
    )
  }

  /**
   * Reads DbApartmentState columns in the order stateApartmentId, isFavorite, updateDate, all
   * three required.
   */
  public override fun <T : Any> getApartmentStateById(apartmentId: ApartmentId, mapper: (
    stateApartmentId: ApartmentId,
    is_favorite: Boolean,
    updateDate: Date
  ) -> T): Query<T> = GetApartmentStateByIdQuery(apartmentId) { cursor ->
    mapper(
      database.dbApartmentStateAdapter.stateApartmentIdAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!! == 1L,
      database.dbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!)
    )
  }

  /**
   * Lists every joined row whose isFavorite column equals 1.
   */
  public override fun getFavoriteApartments(): Query<DbJoinedApartment> = getFavoriteApartments {
      apartmentId, type, isFavorite, updateDate, kitchenArea, mainArea, price, sellerRating,
      apartmentNumber, houseNumber, pinnedDate, roomCount, maintenanceCharge, price_,
      mortgageCreditNum, mortgageCreditDenum, houseIdComplexId, instalmentPayments, roc, floorId ->
    DbJoinedApartment(
      apartmentId,
      type,
      isFavorite,
      updateDate,
      kitchenArea,
      mainArea,
      price,
      sellerRating,
      apartmentNumber,
      houseNumber,
      pinnedDate,
      roomCount,
      maintenanceCharge,
      price_,
      mortgageCreditNum,
      mortgageCreditDenum,
      houseIdComplexId,
      instalmentPayments,
      roc,
      floorId
    )
  }

  /**
   * Takes no parameters, so the base Query is built with fixed SQL and a fixed identifier and
   * registered in getFavoriteApartments. The file name and label identify it in toString.
   */
  public override fun <T : Any> getFavoriteApartments(mapper: (
    apartmentId: ApartmentId,
    type: ApartmentType,
    is_favorite: Boolean,
    updateDate: Date,
    kitchenArea: Int?,
    mainArea: Int?,
    price: Double?,
    sellerRating: Int?,
    apartmentNumber: Int?,
    houseNumber: String?,
    pinnedDate: Date?,
    roomCount: Int?,
    maintenanceCharge: Int?,
    price__: Int?,
    mortgageCredit_num: Int?,
    mortgageCredit_denum: Int?,
    houseIdComplexId: Double?,
    instalmentPayments: Int?,
    roc: Int?,
    floorId: Int?
  ) -> T): Query<T> = Query(686902796, getFavoriteApartments, driver, "Apartment.sq",
      "getFavoriteApartments", """
  |SELECT * FROM DbJoinedApartment
  |WHERE isFavorite = 1
  """.trimMargin()) { cursor ->
    mapper(
      database.dbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      database.dbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!! == 1L,
      database.dbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)?.toInt(),
      cursor.getDouble(6),
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9),
      cursor.getLong(10)?.let { database.dbSecondaryMarketApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(11)?.toInt(),
      cursor.getLong(12)?.toInt(),
      cursor.getLong(13)?.toInt(),
      cursor.getLong(14)?.toInt(),
      cursor.getLong(15)?.toInt(),
      cursor.getDouble(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt(),
      cursor.getLong(19)?.toInt()
    )
  }

  /**
   * Sets isFavorite to 0 on every state row. It has no WHERE clause and binds nothing, hence the
   * argument count of 0.
   */
  public override fun clearFavoriteApartments() {
    driver.execute(-1067371773, """
    |UPDATE DbApartmentState
    |SET isFavorite = 0
    """.trimMargin(), 0)
    // Notifies all four lists, since every cached state or joined row may have changed.
    notifyQueries(-1067371773) {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getApartmentStateById +
          database.apartmentQueries.getFavoriteApartments
    }
  }

  /**
   * Sets one favorite flag on every state row whose id is in ids.
   */
  public override fun setApartmentsFavoriteState(isFavorite: Boolean, ids: Collection<ApartmentId>) {
    // Builds one placeholder per id, for example "(?, ?, ?)" for three ids, which is spliced into
    // the SQL text.
    val ids_ = createArguments(count = ids.size)
    // The identifier is null because the SQL text changes with ids.size, so no single prepared
    // statement can be cached for it.
    driver.execute(null, """
    |UPDATE DbApartmentState
    |SET isFavorite = ?
    |WHERE stateApartmentId IN $ids_
    """.trimMargin(), 1 + ids.size) {
      // Parameters are 1-based: the flag takes index 1 and the ids follow. For ids [a, b], the
      // flag goes to 1, a to 2 and b to 3, matching the count 1 + ids.size.
      var index = 1
      bindLong(index++, if (isFavorite) 1L else 0L)
      ids.forEach {
        bindString(index++, database.dbApartmentStateAdapter.stateApartmentIdAdapter.encode(it))
      }
    }
    // Needs its own identifier here, since the execute call above passes null.
    notifyQueries(1784662361) {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getApartmentStateById +
          database.apartmentQueries.getFavoriteApartments
    }
  }

  /**
   * Single-id form of setApartmentsFavoriteState. If no state row exists for the id, nothing is
   * updated and no row is created.
   */
  public override fun setApartmentFavoriteState(isFavorite: Boolean, apartmentId: ApartmentId) {
    driver.execute(461229726, """
    |UPDATE DbApartmentState
    |SET isFavorite = ?
    |WHERE stateApartmentId = ?
    """.trimMargin(), 2) {
      bindLong(1, if (isFavorite) 1L else 0L)
      bindString(2, database.dbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
    }
    // Notifies the same four lists as the batch update.
    notifyQueries(461229726) {
      database.apartmentQueries.getApartmentById +
          database.apartmentQueries.getApartmentsByIds +
          database.apartmentQueries.getApartmentStateById +
          database.apartmentQueries.getFavoriteApartments
    }
  }

  /**
   * Keeps the id and registers in the getApartmentById list. execute runs the SELECT again each
   * time, so a notified listener gets current rows.
   */
  private inner class GetApartmentByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1276023563, """
    |SELECT * FROM DbJoinedApartment
    |WHERE apartmentId = ?
    """.trimMargin(), 1) {
      // The id is encoded with the DbApartment id adapter, which must produce the same string that
      // upsertApartment stored.
      bindString(1, database.dbApartmentAdapter.apartmentIdAdapter.encode(apartmentId))
    }

    /**
     * Label used when the query is printed, naming the source file and query.
     */
    override fun toString(): String = "Apartment.sq:getApartmentById"
  }

  /**
   * Holds the ids collection as passed and reads it again on each execute.
   */
  private inner class GetApartmentsByIdsQuery<out T : Any>(
    public val ids: Collection<ApartmentId>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentsByIds, mapper) {
    /**
     * The placeholder list and the bind count are both derived from ids.size at execute time, so
     * they always agree.
     */
    override fun execute(): SqlCursor {
      val ids_ = createArguments(count = ids.size)
      return driver.executeQuery(null, """
      |SELECT * FROM DbJoinedApartment
      |WHERE apartmentId IN $ids_
      """.trimMargin(), ids.size) {
        // Binding starts at 1 and advances once per id, in the collection's iteration order.
        var index = 1
        ids.forEach {
          bindString(index++, database.dbApartmentAdapter.apartmentIdAdapter.encode(it))
        }
      }
    }

    override fun toString(): String = "Apartment.sq:getApartmentsByIds"
  }

  /**
   * Reads a state row directly and registers in the getApartmentStateById list, which
   * upsertApartment does not notify.
   */
  private inner class GetApartmentStateByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getApartmentStateById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-270724928, """
    |SELECT * FROM DbApartmentState
    |WHERE stateApartmentId = ?
    """.trimMargin(), 1) {
      // Encodes with the state id adapter, the same one setApartmentFavoriteState uses for its
      // WHERE clause.
      bindString(1, database.dbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
    }

    override fun toString(): String = "Apartment.sq:getApartmentStateById"
  }
}
