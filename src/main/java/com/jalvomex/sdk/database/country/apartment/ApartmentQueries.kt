/*
 * Reads and writes apartment rows through a SqlDriver, turning raw cursor columns into domain
 * types with per-table adapters and back again. The read methods return lazy Query objects: each
 * has a mapper form that hands all decoded columns to a caller lambda, and a shorthand form that
 * builds DbJoinedApartment or DbApartmentState from them. Write methods run one SQL statement and
 * then call notifyQueries with the tables they changed. Every listening query on those tables is
 * then re-run, so favorites and state changes reach observers without any manual refresh.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.ObjectOfferType
import com.jalvomex.domain.model.PropertyType
import com.jalvomex.domain.model.apartment.ApartmentId
import com.jalvomex.domain.model.apartment.ApartmentType
import com.jalvomex.domain.model.currency.Currency

import java.util.Date

/**
 * The four adapter objects are the only path between domain values such as ApartmentId, Date or
 * Currency and stored strings or longs. Every encode used when writing must match the decode used
 * when reading the same column, or a round trip changes the value. TransacterImpl supplies
 * notifyQueries and createArguments, which the methods below use.
 */
public class ApartmentQueries(
  driver: SqlDriver,
  private val DbApartmentAdapter: DbApartment.Adapter,
  private val DbApartmentStateAdapter: DbApartmentState.Adapter,
  private val DbRealtyApartmentAdapter: DbRealtyApartment.Adapter,
  private val DbLayoutApartmentAdapter: DbLayoutApartment.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor is read by position, so indexes 0 to 24 must stay in the same order as the columns
   * of the DbJoinedApartment view. Columns 0 to 3 are asserted non-null with !!, and a NULL there
   * throws while mapping. Every other column goes through ?.let, so its adapter runs only for a
   * present value. For example, a NULL in column 4 passes addToFavoriteDate as null without
   * calling addToFavoriteDateAdapter.
   */
  public fun <T : Any> getApartmentById(apartmentId: ApartmentId, mapper: (
    dbApartment_apartmentId: ApartmentId,
    type: ApartmentType,
    isAdvertising: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    minArea: Long?,
    maxArea: Long?,
    priceCurrency: Currency?,
    priceValue: Double?,
    flatCount: Long?,
    video: String?,
    dbRealtyApartment_createTime: Date?,
    floor: Long?,
    floorsCount: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    bedroomsCount: Long?,
    livingSquare: Long?,
    kitchenSquare: Long?,
    room: Long?,
    area: Double?,
    dbLayoutApartment_bedroomsCount: Long?,
    dbLayoutBrandedApartment_bedroomsCount: Long?,
    propertyType_: PropertyType?,
    roomsCount: Long?,
  ) -> T): Query<T> = GetApartmentByIdQuery(apartmentId) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let {  DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let {  DbRealtyApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbRealtyApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let {  DbRealtyApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let {  DbRealtyApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getDouble(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23)?.let {  DbLayoutApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(24)
    )
  }

  /**
   * Arguments are passed by position, not by name, so their order here must match the
   * DbJoinedApartment constructor. The view has two bedroomsCount columns and two propertyType
   * columns, which is why the lambda renames them with trailing underscores.
   */
  public fun getApartmentById(apartmentId: ApartmentId): Query<DbJoinedApartment> =
      getApartmentById(apartmentId) { apartmentId_, type, isAdvertising, updateDate,
      addToFavoriteDate, minArea, maxArea, priceCurrency, priceValue, flatCount, video,
      createTime, floor, floorsCount, offerType, propertyType, bedroomsCount, livingSquare,
      kitchenSquare, room, area, bedroomsCount_, bedroomsCount__, propertyType_, roomsCount ->
    DbJoinedApartment(
      apartmentId_,
      type,
      isAdvertising,
      updateDate,
      addToFavoriteDate,
      minArea,
      maxArea,
      priceCurrency,
      priceValue,
      flatCount,
      video,
      createTime,
      floor,
      floorsCount,
      offerType,
      propertyType,
      bedroomsCount,
      livingSquare,
      kitchenSquare,
      room,
      area,
      bedroomsCount_,
      bedroomsCount__,
      propertyType_,
      roomsCount
    )
  }

  /**
   * Maps rows with the same 25-column layout and the same nullability rules as getApartmentById.
   * The difference is that a row is returned for every id in ids that exists in the view.
   */
  public fun <T : Any> getApartmentsByIds(ids: Collection<ApartmentId>, mapper: (
    dbApartment_apartmentId: ApartmentId,
    type: ApartmentType,
    isAdvertising: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    minArea: Long?,
    maxArea: Long?,
    priceCurrency: Currency?,
    priceValue: Double?,
    flatCount: Long?,
    video: String?,
    dbRealtyApartment_createTime: Date?,
    floor: Long?,
    floorsCount: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    bedroomsCount: Long?,
    livingSquare: Long?,
    kitchenSquare: Long?,
    room: Long?,
    area: Double?,
    dbLayoutApartment_bedroomsCount: Long?,
    dbLayoutBrandedApartment_bedroomsCount: Long?,
    propertyType_: PropertyType?,
    roomsCount: Long?,
  ) -> T): Query<T> = GetApartmentsByIdsQuery(ids) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let {  DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let {  DbRealtyApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbRealtyApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let {  DbRealtyApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let {  DbRealtyApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getDouble(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23)?.let {  DbLayoutApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(24)
    )
  }

  /**
   * Same positional mapping into DbJoinedApartment as the single-id shorthand, applied to every
   * row of the multi-id query.
   */
  public fun getApartmentsByIds(ids: Collection<ApartmentId>): Query<DbJoinedApartment> =
      getApartmentsByIds(ids) { apartmentId, type, isAdvertising, updateDate,
      addToFavoriteDate, minArea, maxArea, priceCurrency, priceValue, flatCount, video,
      createTime, floor, floorsCount, offerType, propertyType, bedroomsCount, livingSquare,
      kitchenSquare, room, area, bedroomsCount_, bedroomsCount__, propertyType_, roomsCount ->
    DbJoinedApartment(
      apartmentId,
      type,
      isAdvertising,
      updateDate,
      addToFavoriteDate,
      minArea,
      maxArea,
      priceCurrency,
      priceValue,
      flatCount,
      video,
      createTime,
      floor,
      floorsCount,
      offerType,
      propertyType,
      bedroomsCount,
      livingSquare,
      kitchenSquare,
      room,
      area,
      bedroomsCount_,
      bedroomsCount__,
      propertyType_,
      roomsCount
    )
  }

  /**
   * Reads the four DbApartmentState columns in table order: id, favorite flag, update date and
   * optional favorite date. Only the last of these may be NULL.
   */
  public fun <T : Any> getApartmentStateById(apartmentId: ApartmentId, mapper: (
    stateApartmentId: ApartmentId,
    isFavorite: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
  ) -> T): Query<T> = GetApartmentStateByIdQuery(apartmentId) { cursor ->
    mapper(
      DbApartmentStateAdapter.stateApartmentIdAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(2)!!),
      cursor.getLong(3)?.let {  DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) }
    )
  }

  /**
   * Positional mapping into DbApartmentState, so the order must follow the constructor.
   */
  public fun getApartmentStateById(apartmentId: ApartmentId): Query<DbApartmentState> =
      getApartmentStateById(apartmentId) { stateApartmentId, isFavorite, updateDate, addToFavoriteDate ->
    DbApartmentState(
      stateApartmentId,
      isFavorite,
      updateDate,
      addToFavoriteDate
    )
  }

  /**
   * Builds the Query inline because it takes no parameters. The array lists the four tables whose
   * changes re-run this query. Only rows with isFavorite = 1 are returned, newest
   * addToFavoriteDate first. The cursor mapping is the same 25-column layout used by
   * getApartmentById.
   */
  public fun <T : Any> getFavoriteApartments(mapper: (
    dbApartment_apartmentId: ApartmentId,
    type: ApartmentType,
    isAdvertising: Boolean,
    updateDate: Date,
    addToFavoriteDate: Date?,
    minArea: Long?,
    maxArea: Long?,
    priceCurrency: Currency?,
    priceValue: Double?,
    flatCount: Long?,
    video: String?,
    dbRealtyApartment_createTime: Date?,
    floor: Long?,
    floorsCount: Long?,
    offerType: ObjectOfferType?,
    propertyType: PropertyType?,
    bedroomsCount: Long?,
    livingSquare: Long?,
    kitchenSquare: Long?,
    room: Long?,
    area: Double?,
    dbLayoutApartment_bedroomsCount: Long?,
    dbLayoutBrandedApartment_bedroomsCount: Long?,
    propertyType_: PropertyType?,
    roomsCount: Long?,
  ) -> T): Query<T> = Query(180970596, arrayOf("DbApartment", "DbApartmentState", "DbRealtyApartment", "DbLayoutApartment"), driver, "Apartment.sq", "getFavoriteApartments", """
  |SELECT * FROM DbJoinedApartment
  |WHERE isFavorite = 1
  |ORDER BY addToFavoriteDate DESC
  """.trimMargin()) { cursor ->
    mapper(
      DbApartmentAdapter.apartmentIdAdapter.decode(cursor.getString(0)!!),
      DbApartmentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DbApartmentStateAdapter.updateDateAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let {  DbApartmentStateAdapter.addToFavoriteDateAdapter.decode(it) },
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let {  DbRealtyApartmentAdapter.priceCurrencyAdapter.decode(it) },
      cursor.getDouble(8),
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getLong(11)?.let { DbRealtyApartmentAdapter.createTimeAdapter.decode(it) },
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getString(14)?.let {  DbRealtyApartmentAdapter.offerTypeAdapter.decode(it) },
      cursor.getString(15)?.let {  DbRealtyApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getDouble(20),
      cursor.getLong(21),
      cursor.getLong(22),
      cursor.getString(23)?.let {  DbLayoutApartmentAdapter.propertyTypeAdapter.decode(it) },
      cursor.getLong(24)
    )
  }

  /**
   * Shorthand that wraps each favorite row into a DbJoinedApartment, using the same positional
   * order as the other joined shorthands.
   */
  public fun getFavoriteApartments(): Query<DbJoinedApartment> = getFavoriteApartments { apartmentId, type, isAdvertising, updateDate, addToFavoriteDate, minArea, maxArea, priceCurrency, priceValue, flatCount, video, dbRealtyApartment_createTime, floor, floorsCount, offerType, propertyType, bedroomsCount, livingSquare, kitchenSquare, room, area, dbLayoutApartment_bedroomsCount, dbLayoutBrandedApartment_bedroomsCount, propertyType_, roomsCount ->
    DbJoinedApartment(
      apartmentId,
      type,
      isAdvertising,
      updateDate,
      addToFavoriteDate,
      minArea,
      maxArea,
      priceCurrency,
      priceValue,
      flatCount,
      video,
      dbRealtyApartment_createTime,
      floor,
      floorsCount,
      offerType,
      propertyType,
      bedroomsCount,
      livingSquare,
      kitchenSquare,
      room,
      area,
      dbLayoutApartment_bedroomsCount,
      dbLayoutBrandedApartment_bedroomsCount,
      propertyType_,
      roomsCount
    )
  }

  /**
   * REPLACE INTO with bare VALUES depends on DbApartment having exactly two columns, apartmentId
   * then type. If a row conflicts with the new one, it is replaced instead of raising an error.
   * State, realty and layout rows are not touched.
   */
  public fun upsertApartment(DbApartment: DbApartment) {
    driver.execute(-1542939724, """
        |REPLACE INTO DbApartment
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          // Bind indexes start at 0 and follow the order of the placeholders in the statement.
          bindString(0, DbApartmentAdapter.apartmentIdAdapter.encode(DbApartment.apartmentId))
          bindString(1, DbApartmentAdapter.typeAdapter.encode(DbApartment.type))
        }
    // Emitting DbApartment wakes the three joined queries, which listen to that table.
    // getApartmentStateById does not listen to it, so it is not re-run.
    notifyQueries(-1542939724) { emit ->
      emit("DbApartment")
    }
  }

  /**
   * Replaces the whole state row, so the caller must supply every field, including the current
   * favorite flag and dates it does not mean to change.
   */
  public fun upsertApartmentState(DbApartmentState: DbApartmentState) {
    driver.execute(1477470525, """
        |REPLACE INTO DbApartmentState
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(0, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(DbApartmentState.stateApartmentId))
          bindBoolean(1, DbApartmentState.isFavorite)
          bindLong(2, DbApartmentStateAdapter.updateDateAdapter.encode(DbApartmentState.updateDate))
          // A null addToFavoriteDate binds SQL NULL instead of going through the adapter.
          bindLong(3, DbApartmentState.addToFavoriteDate?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.encode(it) })
        }
    // Every query in this class listens to DbApartmentState, so this emit refreshes both state
    // lookups and joined lookups.
    notifyQueries(1477470525) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Clears the flag on every state row but leaves addToFavoriteDate as it was. After this call
   * getFavoriteApartments returns no rows.
   */
  public fun clearFavoriteApartments() {
    driver.execute(-1936911525, """
        |UPDATE DbApartmentState
        |SET isFavorite = 0
        """.trimMargin(), 0)
    // Listeners are notified even when the table held no rows and nothing changed.
    notifyQueries(-1936911525) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Changes only an existing state row. If no row has this apartmentId, the UPDATE affects zero
   * rows and nothing is inserted, yet listeners are still notified.
   */
  public fun setApartmentFavoriteState(
    isFavorite: Boolean,
    addDate: Date?,
    apartmentId: ApartmentId,
  ) {
    // The placeholders are filled in statement order: flag, date, then id. This differs from the
    // order of the Kotlin parameters only in where the id sits.
    driver.execute(-1942816522, """
        |UPDATE DbApartmentState
        |SET
        | isFavorite = ?,
        | addToFavoriteDate = ?
        |WHERE stateApartmentId = ?
        """.trimMargin(), 3) {
          bindBoolean(0, isFavorite)
          // Passing null for addDate stores NULL, so unfavoriting with a null date also erases the
          // old timestamp.
          bindLong(1, addDate?.let { DbApartmentStateAdapter.addToFavoriteDateAdapter.encode(it) })
          bindString(2, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
        }
    notifyQueries(-1942816522) { emit ->
      emit("DbApartmentState")
    }
  }

  /**
   * Keeps the id so the query can be executed again whenever a listener fires. Registering on all
   * four tables means a write to any one of them re-runs this lookup.
   */
  private inner class GetApartmentByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartment", "DbApartmentState", "DbRealtyApartment", "DbLayoutApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartment", "DbApartmentState", "DbRealtyApartment", "DbLayoutApartment", listener = listener)
    }

    /**
     * Binds the encoded id to the single placeholder. The cursor handed to the mapper has the
     * view's column layout.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(499826589, """
        |SELECT * FROM DbJoinedApartment
        |WHERE apartmentId = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, DbApartmentAdapter.apartmentIdAdapter.encode(apartmentId))
    }

    /**
     * Names the query by its source file and label.
     */
    override fun toString(): String = "Apartment.sq:getApartmentById"
  }

  /**
   * Listens only to DbApartmentState, because its SELECT reads no other table.
   */
  private inner class GetApartmentStateByIdQuery<out T : Any>(
    public val apartmentId: ApartmentId,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartmentState", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartmentState", listener = listener)
    }

    /**
     * Uses stateApartmentIdAdapter instead of apartmentIdAdapter, matching the adapter used when
     * the state row was written.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-776657128, """
        |SELECT * FROM DbApartmentState
        |WHERE stateApartmentId = ?
        """.trimMargin(), mapper, 1) {
      bindString(0, DbApartmentStateAdapter.stateApartmentIdAdapter.encode(apartmentId))
    }

    override fun toString(): String = "Apartment.sq:getApartmentStateById"
  }

  /**
   * Holds the id collection, whose size shapes the SQL text each time the query executes.
   */
  private inner class GetApartmentsByIdsQuery<out T : Any>(
    public val ids: Collection<ApartmentId>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbApartment", "DbApartmentState", "DbRealtyApartment", "DbLayoutApartment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbApartment", "DbApartmentState", "DbRealtyApartment", "DbLayoutApartment", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>  {
      // createArguments builds one placeholder per id. For example, three ids produce (?, ?, ?),
      // and ids.size must match the bind count passed below.
      val idsIndexes = createArguments(count = ids.size)
      // Passes null instead of a fixed statement identifier, since the SQL text changes with
      // ids.size.
      return driver.executeQuery(null, """
      |SELECT * FROM DbJoinedApartment
      |WHERE apartmentId IN $idsIndexes
      """.trimMargin(), mapper, ids.size) {
        // Binds ids in iteration order, starting at index 0. A duplicate id is bound twice but IN
        // still matches each row once, so duplicate rows are not returned.
        var idsIndex = 0
        ids.forEach { bindString(idsIndex++, DbApartmentAdapter.apartmentIdAdapter.encode(it)) }
      }
    }

    /**
     * Identifies the multi-id query by its source file and label.
     */
    override fun toString(): String = "Apartment.sq:getApartmentsByIds"
  }
}
