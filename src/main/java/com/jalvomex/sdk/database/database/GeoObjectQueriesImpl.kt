/*
 * Runs SQL reads and writes against the DbGeoObject table through an SqlDriver and turns each
 * result row into a caller-chosen value or a DbGeoObject. Each read has a generic form taking a
 * nine-argument mapper, which builds a Query whose row lambda decodes the cursor columns, plus a
 * plain form that passes a mapper building DbGeoObject. Coordinate columns are stored as strings
 * and converted by adapters on the shared database object. Every query object is tied to one of
 * five listener lists. upsertGeoObject writes a row and then notifies all five lists, so live
 * queries re-run after any write.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.domain.model.geo.Coordinates
import com.jalvomex.sdk.database.DbGeoObject
import com.jalvomex.sdk.database.GeoObjectQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * Extends TransacterImpl for its notifyQueries and createArguments helpers; database supplies the
 * column adapters and the geoObjectQueries instance whose lists upsert notifies.
 */
internal class GeoObjectQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), GeoObjectQueries {
  /**
   * Each of these five lists is passed to the queries of the matching read, which keep their
   * listening Query objects there; notifyQueries walks them after a write.
   */
  internal val getAllGeoObjects: MutableList<Query<*>> = copyOnWriteList()

  internal val getGeoObjects: MutableList<Query<*>> = copyOnWriteList()

  internal val getChildGeoObjects: MutableList<Query<*>> = copyOnWriteList()

  internal val getMainGeoObjects: MutableList<Query<*>> = copyOnWriteList()

  internal val getGeoObject: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position: 0 id, 1 parent, 2 coordinates, 3 category, 4 name, 5 and 6
   * optional names, 7 and 8 optional bounds. Stored Longs are narrowed with toInt, and coordinate
   * strings are decoded only when present, except column 2, which must be non-null.
   */
  override fun <T : Any> getAllGeoObjects(mapper: (
    geoObjectId: Int,
    parentGeoObjectId: Int?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
  ) -> T): Query<T> = Query(-814729201, getAllGeoObjects, driver, "GeoObject.sq",
      "getAllGeoObjects", "SELECT * FROM DbGeoObject") { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      database.dbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) }
    )
  }

  /**
   * Default mapper that copies the nine decoded columns straight into a DbGeoObject in the same
   * order.
   */
  override fun getAllGeoObjects(): Query<DbGeoObject> = getAllGeoObjects { geoObjectId,
      parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName,
      boundsNorthEast, boundsSouthWest ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest
    )
  }

  /**
   * SQL text depends on how many ids are given, so the work is delegated to GetGeoObjectsQuery,
   * which builds its placeholder list at execution time.
   */
  override fun <T : Any> getGeoObjects(geoObjectIds: Collection<Int>, mapper: (
    geoObjectId: Int,
    parentGeoObjectId: Int?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
  ) -> T): Query<T> = GetGeoObjectsQuery(geoObjectIds) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      database.dbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) }
    )
  }

  override fun getGeoObjects(geoObjectIds: Collection<Int>): Query<DbGeoObject> =
      getGeoObjects(geoObjectIds) { geoObjectId, parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName, boundsNorthEast, boundsSouthWest ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest
    )
  }

  /**
   * Elements may be null; each is bound as SQL NULL, and IN compares with equality, so a null
   * element matches no row. Rows without a parent are read by getMainGeoObjects instead.
   */
  override fun <T : Any> getChildGeoObjects(parentGeoObjectIds: Collection<Int?>, mapper: (
    geoObjectId: Int,
    parentGeoObjectId: Int?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
  ) -> T): Query<T> = GetChildGeoObjectsQuery(parentGeoObjectIds) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      database.dbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) }
    )
  }

  override fun getChildGeoObjects(parentGeoObjectIds: Collection<Int?>): Query<DbGeoObject> =
      getChildGeoObjects(parentGeoObjectIds) { geoObjectId, parentGeoObjectId, coordinates,
      category, name, genitiveName, prepositionName, boundsNorthEast, boundsSouthWest ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest
    )
  }

  /**
   * Top-level objects are those whose parentGeoObjectId column IS NULL; the SQL text is fixed, so
   * it gets a constant identifier.
   */
  override fun <T : Any> getMainGeoObjects(mapper: (
    geoObjectId: Int,
    parentGeoObjectId: Int?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
  ) -> T): Query<T> = Query(-1551550095, getMainGeoObjects, driver, "GeoObject.sq",
      "getMainGeoObjects", """
  |SELECT * FROM DbGeoObject
  |WHERE parentGeoObjectId IS NULL
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      database.dbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) }
    )
  }

  override fun getMainGeoObjects(): Query<DbGeoObject> = getMainGeoObjects { geoObjectId,
      parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName,
      boundsNorthEast, boundsSouthWest ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest
    )
  }

  /**
   * Looks up one row by primary key through GetGeoObjectQuery; the Query yields no row when the id
   * is absent.
   */
  override fun <T : Any> getGeoObject(geoObjectId: Int, mapper: (
    geoObjectId: Int,
    parentGeoObjectId: Int?,
    coordinates: Coordinates,
    category: String,
    name: String,
    genitiveName: String?,
    prepositionName: String?,
    boundsNorthEast: Coordinates?,
    boundsSouthWest: Coordinates?,
  ) -> T): Query<T> = GetGeoObjectQuery(geoObjectId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)?.toInt(),
      database.dbGeoObjectAdapter.coordinatesAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.decode(it) },
      cursor.getString(8)?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.decode(it) }
    )
  }

  override fun getGeoObject(geoObjectId: Int): Query<DbGeoObject> = getGeoObject(geoObjectId) {
      // The lambda's geoObjectId shadows the method parameter and carries the value read from
      // column 0.
      geoObjectId, parentGeoObjectId, coordinates, category, name, genitiveName, prepositionName,
      boundsNorthEast, boundsSouthWest ->
    DbGeoObject(
      geoObjectId,
      parentGeoObjectId,
      coordinates,
      category,
      name,
      genitiveName,
      prepositionName,
      boundsNorthEast,
      boundsSouthWest
    )
  }

  /**
   * SQLite's REPLACE removes any row conflicting on a unique key and inserts the new one, so this
   * both inserts and overwrites.
   */
  override fun upsertGeoObject(DbGeoObject: DbGeoObject) {
    driver.execute(-1731997024, """
        |REPLACE INTO DbGeoObject
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          // Bind indexes are 1-based and must follow the table's column order, since VALUES lists
          // no column names.
          bindLong(1, DbGeoObject.geoObjectId.toLong())
          // A null parent binds SQL NULL, which makes the row appear in getMainGeoObjects.
          bindLong(2, DbGeoObject.parentGeoObjectId?.toLong())
          bindString(3, database.dbGeoObjectAdapter.coordinatesAdapter.encode(DbGeoObject.coordinates))
          bindString(4, DbGeoObject.category)
          bindString(5, DbGeoObject.name)
          bindString(6, DbGeoObject.genitiveName)
          bindString(7, DbGeoObject.prepositionName)
          // Bounds are encoded only when set; otherwise the column gets NULL, matching the
          // nullable decode in the readers.
          bindString(8,
              DbGeoObject.boundsNorthEast?.let { database.dbGeoObjectAdapter.boundsNorthEastAdapter.encode(it) })
          bindString(9,
              DbGeoObject.boundsSouthWest?.let { database.dbGeoObjectAdapter.boundsSouthWestAdapter.encode(it) })
        }
    // All five read lists are notified because a replaced row can change the result of any of
    // them, including a parent change moving it between main and child results.
    notifyQueries(-1731997024, {
      database.geoObjectQueries.getAllGeoObjects +
          database.geoObjectQueries.getGeoObjects +
          database.geoObjectQueries.getChildGeoObjects +
          database.geoObjectQueries.getMainGeoObjects +
          database.geoObjectQueries.getGeoObject
    })
  }

  /**
   * Runs the getGeoObjects read, registering listeners in the getGeoObjects list.
   */
  private inner class GetGeoObjectsQuery<out T : Any>(
    public val geoObjectIds: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getGeoObjects, mapper) {
    /**
     * Identifier is null because the SQL text changes with the number of ids, so one cached
     * statement could not serve every call.
     */
    override fun execute(): SqlCursor {
      // createArguments builds the placeholder group; for three ids it yields (?, ?, ?).
      val geoObjectIdsIndexes = createArguments(count = geoObjectIds.size)
      return driver.executeQuery(identifier = null, sql = """
      |SELECT * FROM DbGeoObject
      |WHERE geoObjectId IN $geoObjectIdsIndexes
      """.trimMargin(), parameters = geoObjectIds.size) {
        // Ids are bound in iteration order, so position index + 1 lines up with the placeholder at
        // that position.
        geoObjectIds.forEachIndexed { index, parameter ->
          bindLong(index + 1, parameter.toLong())
        }
      }
    }

    override fun toString(): String = "GeoObject.sq:getGeoObjects"
  }

  /**
   * Same varying-placeholder scheme as GetGeoObjectsQuery, filtering on parentGeoObjectId.
   */
  private inner class GetChildGeoObjectsQuery<out T : Any>(
    public val parentGeoObjectIds: Collection<Int?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getChildGeoObjects, mapper) {
    override fun execute(): SqlCursor {
      // For two parent ids this gives (?, ?), and parameters tells the driver to expect two
      // bindings.
      val parentGeoObjectIdsIndexes = createArguments(count = parentGeoObjectIds.size)
      return driver.executeQuery(identifier = null, sql = """
      |SELECT * FROM DbGeoObject
      |WHERE parentGeoObjectId IN $parentGeoObjectIdsIndexes
      """.trimMargin(), parameters = parentGeoObjectIds.size) {
        parentGeoObjectIds.forEachIndexed { index, parameter ->
          bindLong(index + 1, parameter?.toLong())
        }
      }
    }

    override fun toString(): String = "GeoObject.sq:getChildGeoObjects"
  }

  /**
   * Single-row read whose SQL never changes, tied to the getGeoObject listener list.
   */
  private inner class GetGeoObjectQuery<out T : Any>(
    public val geoObjectId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getGeoObject, mapper) {
    /**
     * Fixed SQL allows a constant identifier, letting the driver reuse the prepared statement
     * across calls.
     */
    override fun execute(): SqlCursor = driver.executeQuery(identifier = -200510853, sql = """
    |SELECT * FROM DbGeoObject
    |WHERE geoObjectId = ?
    """.trimMargin(), parameters = 1) {
      bindLong(1, geoObjectId.toLong())
    }

    /**
     * Names the query by its source file and label, as in the other query classes.
     */
    override fun toString(): String = "GeoObject.sq:getGeoObject"
  }
}
