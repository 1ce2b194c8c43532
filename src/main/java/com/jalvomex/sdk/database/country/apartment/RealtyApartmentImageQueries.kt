/*
 * Reads and writes the image rows linked to apartment realties through SQLDelight. Reads go
 * through the DbRealtyApartmentImageWithSources view, filtered by one realty id or by a collection
 * of ids. Each cursor row goes either to a caller mapper or to the
 * DbRealtyApartmentImageWithSources constructor, with the url column decoded by the adapter.
 * Writes insert or delete rows in DbRealtyApartmentImage and then notify listeners of that table,
 * so subscribed queries re-run.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.country.DbImageSource

/**
 * The adapter is used only for its urlAdapter, which decodes column 7 of the view.
 */
public class RealtyApartmentImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 to 3 are read with !! and so must be non-null in the view; columns 4 to 7 may be
   * null, and url is decoded only when present.
   */
  public fun <T : Any> getRealtyImages(realtyId: Long, mapper: (
    id: Long,
    order: Long,
    realtyId: Long,
    imageId: Long,
    jpegQuality: String?,
    width: Long?,
    height: Long?,
    url: String?,
  ) -> T): Query<T> = GetRealtyImagesQuery(realtyId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let { DbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  public fun getRealtyImages(realtyId: Long): Query<DbRealtyApartmentImageWithSources> =
      getRealtyImages(realtyId, ::DbRealtyApartmentImageWithSources)

  public fun <T : Any> getRealtiesImages(realtyIds: Collection<Long>, mapper: (
    id: Long,
    order: Long,
    realtyId: Long,
    imageId: Long,
    jpegQuality: String?,
    width: Long?,
    height: Long?,
    url: String?,
  ) -> T): Query<T> = GetRealtiesImagesQuery(realtyIds) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4),
      cursor.getLong(5),
      cursor.getLong(6),
      cursor.getString(7)?.let { DbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  public fun getRealtiesImages(realtyIds: Collection<Long>): Query<DbRealtyApartmentImageWithSources>
      = getRealtiesImages(realtyIds, ::DbRealtyApartmentImageWithSources)

  public fun insertRealtyImage(
    id: Long?,
    realtyId: Long,
    imageId: Long,
  ) {
    // The numeric identifier names this statement to the driver, and the same number keys the
    // notification below.
    driver.execute(-466956908, """
        |INSERT INTO DbRealtyApartmentImage
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          // The id is nullable and is bound exactly as passed.
          bindLong(0, id)
          bindLong(1, realtyId)
          bindLong(2, imageId)
        }
    // Notification runs only after the insert has executed, so listeners on DbRealtyApartmentImage
    // see the new row when they refresh.
    notifyQueries(-466956908) { emit ->
      emit("DbRealtyApartmentImage")
    }
  }

  public fun deleteRealtyImages(realtyId: Long) {
    // Removes every image row of the realty; if there are none, nothing is deleted but listeners
    // are still notified.
    driver.execute(-1821520559, """
        |DELETE FROM DbRealtyApartmentImage
        |WHERE realtyId = ?
        """.trimMargin(), 1) {
          bindLong(0, realtyId)
        }
    notifyQueries(-1821520559) { emit ->
      emit("DbRealtyApartmentImage")
    }
  }

  private inner class GetRealtyImagesQuery<out T : Any>(
    public val realtyId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Subscribes to all three tables the view draws on, so a change in any of them marks the
     * result stale.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRealtyApartmentImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRealtyApartmentImage", "DbImage", "DbImageSource", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1752986554, """
    |SELECT * FROM DbRealtyApartmentImageWithSources
    |WHERE realtyId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, realtyId)
    }

    override fun toString(): String = "RealtyApartmentImage.sq:getRealtyImages"
  }

  private inner class GetRealtiesImagesQuery<out T : Any>(
    public val realtyIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbRealtyApartmentImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbRealtyApartmentImage", "DbImage", "DbImageSource", listener =
          listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds one placeholder per id; for example, three ids give "(?, ?, ?)".
      val realtyIdsIndexes = createArguments(count = realtyIds.size)
      // The identifier is null because the SQL text changes with the number of ids, so one fixed
      // statement cannot serve every call.
      return driver.executeQuery(null, """
      |SELECT * FROM DbRealtyApartmentImageWithSources
      |WHERE realtyId IN $realtyIdsIndexes
      """.trimMargin(), mapper, realtyIds.size) {
        // Ids are bound in the collection's iteration order, one per placeholder.
        realtyIds.forEachIndexed { index, realtyId ->
          bindLong(index, realtyId)
        }
      }
    }

    override fun toString(): String = "RealtyApartmentImage.sq:getRealtiesImages"
  }
}
