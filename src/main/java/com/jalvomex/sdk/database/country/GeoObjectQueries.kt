/*
 * Reads and writes rows of the DbGeoObject table through an SQLDelight driver, turning each row's
 * 13 positional columns into typed values and decoding coordinates, bounds and the update date
 * through one shared adapter. Each read comes as a generic form that hands the decoded columns to
 * a caller's mapper, plus a shorthand that builds a DbGeoObject from them. Reads with arguments
 * use private inner Query subclasses that bind those arguments and listen on the DbGeoObject
 * table. The two writes run a statement and then notify listeners by table name, so any live query
 * on DbGeoObject re-runs after an upsert or a clear.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.jalvomex.domain.model.geo.Coordinates

import java.util.Date

/**
 * Both the reads and upsertGeoObject use the adapter passed in here, so a value written by encode
 * must be readable by the matching decode.
 */
public class GeoObjectQueries(
  driver: SqlDriver,
  DbGeoObjectAdapter: DbGeoObject.Adapter,
) : TransacterImpl(driver) {
  /**
   * Holds the column adapters for coordinates, both bounds and the update date, and is used by
   * every decode and encode below.
   */
  private val DbGeoObjectAdapter: DbGeoObject.Adapter

  init {
    this.DbGeoObjectAdapter = DbGeoObjectAdapter
  }

  /**
   * Reads every row in table order. The mapper reads columns by index, so SELECT * must return
   * them in the order shown here. A NULL in a column read with !! (id, coordinates, category,
   * name, both flags, update date) throws instead of reaching the mapper.
   */
  public fun <T : Any> getAllGeoObjects(mapper: (
    geoObjectId: Long,
    parentGeoObjectId: Long?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
    isMainGeoObject: Boolean,
    hasChildren: Boolean,
    updateDate: Date,
    sortOrder: Long?,
  ) -> T): Query<T> = Query(598293687, arrayOf("DbGeoObject"), driver, "GeoObject.sq",
      "getAllGeoObjects", "SELECT * FROM DbGeoObject") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      DbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { DbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { DbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      DbGeoObjectAdapter.updateDateAdapter.decode(cursor.getLong(11)!!),
      cursor.getLong(12)
    )
  }

  /**
   * Passes each decoded column straight into DbGeoObject, in the same order as the mapper's
   * parameters.
   */
  public fun getAllGeoObjects(): Query<DbGeoObject> = getAllGeoObjects { geoObjectId,
      parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName, boundsNorthEast,
      boundsSouthWest, isMainGeoObject, hasChildren, updateDate, sortOrder ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest,
      isMainGeoObject,
      hasChildren,
      updateDate,
      sortOrder
    )
  }

  /**
   * Uses GetGeoObjectsQuery because the number of bound IDs changes from call to call. The row
   * decoding matches getAllGeoObjects exactly.
   */
  public fun <T : Any> getGeoObjects(geoObjectIds: Collection<Long>, mapper: (
    geoObjectId: Long,
    parentGeoObjectId: Long?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
    isMainGeoObject: Boolean,
    hasChildren: Boolean,
    updateDate: Date,
    sortOrder: Long?,
  ) -> T): Query<T> = GetGeoObjectsQuery(geoObjectIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      DbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { DbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { DbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      DbGeoObjectAdapter.updateDateAdapter.decode(cursor.getLong(11)!!),
      cursor.getLong(12)
    )
  }

  /**
   * Shorthand for getGeoObjects that builds a DbGeoObject for each row with a matching
   * geoObjectId.
   */
  public fun getGeoObjects(geoObjectIds: Collection<Long>): Query<DbGeoObject> =
      getGeoObjects(geoObjectIds) { geoObjectId, parentGeoObjectId, coordinates, category, name,
      genitiveName, prepositionName, boundsNorthEast, boundsSouthWest, isMainGeoObject,
      hasChildren, updateDate, sortOrder ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest,
      isMainGeoObject,
      hasChildren,
      updateDate,
      sortOrder
    )
  }

  /**
   * Returns the rows whose parentGeoObjectId is one of the given IDs, through
   * GetChildGeoObjectsQuery. A row with a NULL parent never matches an IN list, so top-level rows
   * are not returned.
   */
  public fun <T : Any> getChildGeoObjects(parentGeoObjectIds: Collection<Long>, mapper: (
    geoObjectId: Long,
    parentGeoObjectId: Long?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
    isMainGeoObject: Boolean,
    hasChildren: Boolean,
    updateDate: Date,
    sortOrder: Long?,
  ) -> T): Query<T> = GetChildGeoObjectsQuery(parentGeoObjectIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      DbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { DbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { DbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      DbGeoObjectAdapter.updateDateAdapter.decode(cursor.getLong(11)!!),
      cursor.getLong(12)
    )
  }

  /**
   * Shorthand for getChildGeoObjects that builds a DbGeoObject for each child row.
   */
  public fun getChildGeoObjects(parentGeoObjectIds: Collection<Long>): Query<DbGeoObject> =
      getChildGeoObjects(parentGeoObjectIds) { geoObjectId, parentGeoObjectId, coordinates,
      category, name, genitiveName, prepositionName, boundsNorthEast, boundsSouthWest,
      isMainGeoObject, hasChildren, updateDate, sortOrder ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest,
      isMainGeoObject,
      hasChildren,
      updateDate,
      sortOrder
    )
  }

  /**
   * Keeps rows where isMainGeoObject is non-zero. The CASE puts NULL sortOrder values last: they
   * are replaced by the text 'null', which sorts after every integer. For example, sort orders 3,
   * NULL, 1 come back as 1, 3, NULL. Rows that tie have no set order.
   */
  public fun <T : Any> getMainGeoObjects(mapper: (
    geoObjectId: Long,
    parentGeoObjectId: Long?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
    isMainGeoObject: Boolean,
    hasChildren: Boolean,
    updateDate: Date,
    sortOrder: Long?,
  ) -> T): Query<T> = Query(-697513527, arrayOf("DbGeoObject"), driver, "GeoObject.sq",
      "getMainGeoObjects", """
  |SELECT * FROM DbGeoObject
  |WHERE isMainGeoObject != 0
  |ORDER BY
  |    CASE
  |        WHEN sortOrder IS NULL THEN 'null' -- in SQL comparison TEXT > INTEGER
  |        ELSE sortOrder
  |    END
  |ASC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      DbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { DbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { DbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      DbGeoObjectAdapter.updateDateAdapter.decode(cursor.getLong(11)!!),
      cursor.getLong(12)
    )
  }

  /**
   * Shorthand for getMainGeoObjects that keeps the SQL ordering and builds a DbGeoObject for each
   * row.
   */
  public fun getMainGeoObjects(): Query<DbGeoObject> = getMainGeoObjects { geoObjectId,
      parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName, boundsNorthEast,
      boundsSouthWest, isMainGeoObject, hasChildren, updateDate, sortOrder ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest,
      isMainGeoObject,
      hasChildren,
      updateDate,
      sortOrder
    )
  }

  /**
   * Looks up one row by primary key through GetGeoObjectQuery. No match gives an empty result and
   * not an error, so callers choose how to read it (for example single or nullable).
   */
  public fun <T : Any> getGeoObject(geoObjectId: Long, mapper: (
    geoObjectId: Long,
    parentGeoObjectId: Long?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
    isMainGeoObject: Boolean,
    hasChildren: Boolean,
    updateDate: Date,
    sortOrder: Long?,
  ) -> T): Query<T> = GetGeoObjectQuery(geoObjectId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1),
      DbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { DbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { DbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      DbGeoObjectAdapter.updateDateAdapter.decode(cursor.getLong(11)!!),
      cursor.getLong(12)
    )
  }

  /**
   * The lambda names its first parameter id, which is only a local name. It still fills
   * DbGeoObject's first field.
   */
  public fun getGeoObject(geoObjectId: Long): Query<DbGeoObject> = getGeoObject(geoObjectId) {
      id, parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName,
      boundsNorthEast, boundsSouthWest, isMainGeoObject, hasChildren, updateDate, sortOrder ->
    DbGeoObject(
      id,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest,
      isMainGeoObject,
      hasChildren,
      updateDate,
      sortOrder
    )
  }

  /**
   * The parameter has the same name as its type, so inside this body DbGeoObject refers to the row
   * being written.
   */
  public fun upsertGeoObject(DbGeoObject: DbGeoObject) {
    // REPLACE INTO with an unnamed VALUES list fills columns by table position, so the 13 binds
    // must follow the same column order as the reads. A row that conflicts on a unique key is
    // deleted and the new one inserted.
    driver.execute(-1132226312, """REPLACE INTO DbGeoObject
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 13) {
          // Bind indexes start at 0 and match the cursor indexes used when reading, so each value
          // goes back to the column it was read from.
          bindLong(0, DbGeoObject.geoObjectId)
          bindLong(1, DbGeoObject.parentGeoObjectId)
          // Coordinates are stored as adapter-encoded text. This column is non-null, so it is
          // always encoded.
          bindString(2, DbGeoObjectAdapter.coordinatesAdapter.encode(DbGeoObject.coordinates))
          bindString(3, DbGeoObject.category)
          bindString(4, DbGeoObject.name)
          bindString(5, DbGeoObject.genitiveName)
          bindString(6, DbGeoObject.prepositionName)
          // Optional bounds are encoded only when present. Otherwise NULL is bound, which the
          // reads turn back into null.
          bindString(7, DbGeoObject.boundsNorthEast?.let {
              DbGeoObjectAdapter.boundsNorthEastAdapter.encode(it) })
          bindString(8, DbGeoObject.boundsSouthWest?.let {
              DbGeoObjectAdapter.boundsSouthWestAdapter.encode(it) })
          bindBoolean(9, DbGeoObject.isMainGeoObject)
          bindBoolean(10, DbGeoObject.hasChildren)
          // The update date is stored as a Long through the adapter and decoded from getLong(11)
          // when read.
          bindLong(11, DbGeoObjectAdapter.updateDateAdapter.encode(DbGeoObject.updateDate))
          bindLong(12, DbGeoObject.sortOrder)
        }
    // Re-runs any query listening on DbGeoObject, including the three inner query classes, which
    // register under that table name.
    notifyQueries(-1132226312) { emit ->
      emit("DbGeoObject")
    }
  }

  /**
   * Deletes every row with no arguments bound.
   */
  public fun clearGeoObjects() {
    driver.execute(-1146550745, """DELETE FROM DbGeoObject""", 0)
    notifyQueries(-1146550745) { emit ->
      emit("DbGeoObject")
      // Also notifies listeners on DbGeoObjectGeometry, so queries on that table re-run after a
      // clear as well as those on DbGeoObject.
      emit("DbGeoObjectGeometry")
    }
  }

  /**
   * A query whose SQL text depends on how many parent IDs there are. It registers on DbGeoObject
   * so upsertGeoObject and clearGeoObjects trigger it again.
   */
  private inner class GetChildGeoObjectsQuery<out T : Any>(
    public val parentGeoObjectIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbGeoObject", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbGeoObject", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds a bracketed list of one ? per ID. For example, three IDs give (?,
      // ?, ?), matching the binds below.
      val parentGeoObjectIdsIndexes = createArguments(count = parentGeoObjectIds.size)
      // The identifier is null because the SQL text changes with the size of the ID list, so a
      // single cached statement could not serve every call.
      return driver.executeQuery(null, """
          |SELECT * FROM DbGeoObject
          |WHERE parentGeoObjectId IN $parentGeoObjectIdsIndexes
          """.trimMargin(), mapper, parentGeoObjectIds.size) {
            // Binds the IDs in the collection's iteration order, at indexes 0 up to size − 1.
            // Duplicate IDs just take up extra placeholders.
            parentGeoObjectIds.forEachIndexed { index, parentGeoObjectIds_ ->
              bindLong(index, parentGeoObjectIds_)
            }
          }
    }

    /**
     * This name shows up when the query is printed, for example in logs.
     */
    override fun toString(): String = "GeoObject.sq:getChildGeoObjects"
  }

  /**
   * A single-argument lookup by geoObjectId. Its SQL text never changes, so it passes a fixed
   * identifier to the driver.
   */
  private inner class GetGeoObjectQuery<out T : Any>(
    public val geoObjectId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbGeoObject", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbGeoObject", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(730991395, """
    |SELECT * FROM DbGeoObject
    |WHERE geoObjectId = ?
    """.trimMargin(), mapper, 1) {
      // The only placeholder is at index 0. The 1 passed above is the parameter count that goes
      // with it.
      bindLong(0, geoObjectId)
    }

    override fun toString(): String = "GeoObject.sq:getGeoObject"
  }

  /**
   * Same structure as GetChildGeoObjectsQuery but matches on geoObjectId. Result rows follow the
   * table's order, not the order of the IDs passed in.
   */
  private inner class GetGeoObjectsQuery<out T : Any>(
    public val geoObjectIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbGeoObject", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbGeoObject", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per ID, so the bind count passed to the driver equals geoObjectIds.size.
      val geoObjectIdsIndexes = createArguments(count = geoObjectIds.size)
      return driver.executeQuery(null, """
          |SELECT * FROM DbGeoObject
          |WHERE geoObjectId IN $geoObjectIdsIndexes
          """.trimMargin(), mapper, geoObjectIds.size) {
            // Each ID is bound at its position in the collection, so the placeholders and values
            // match one-to-one.
            geoObjectIds.forEachIndexed { index, geoObjectIds_ ->
              bindLong(index, geoObjectIds_)
            }
          }
    }

    /**
     * Names the query after the .sq file and label it belongs to.
     */
    override fun toString(): String = "GeoObject.sq:getGeoObjects"
  }
}
