/*
 * Reads and writes the rows that link secondary-market apartments to images through a SQLDelight
 * driver. Reads select from the DbSecondaryMarketApartmentImageWithSources view, for one apartment
 * id or for a collection of ids, and pass each row's columns to a caller-supplied mapper. The url
 * column is decoded by the image-source adapter before it reaches the mapper. Insert and delete
 * write to DbSecondaryMarketApartmentImage and then notify that table, so live queries built here
 * run again.
 */
package com.jalvomex.sdk.database.country.apartment

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.jalvomex.sdk.database.country.DbImageSource

/**
 * The adapter is used only to decode the url column of read rows.
 */
public class SecondaryMarketApartmentImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Delegates to the generic overload with a mapper that packs the eight columns into
   * DbSecondaryMarketApartmentImageWithSources unchanged.
   */
  public fun getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Long): Query<DbSecondaryMarketApartmentImageWithSources> =
      getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId) { id, secondaryMarketApartmentId_, imageId, imageSourceId, customFileName, media1Id, media2Id, url ->
    DbSecondaryMarketApartmentImageWithSources(
      id,
      secondaryMarketApartmentId_,
      imageId,
      imageSourceId,
      customFileName,
      media1Id,
      media2Id,
      url
    )
  }

  /**
   * Columns are read by position from SELECT *, so the view's column order must stay id, apartment
   * id, image id, source id, file name, two media ids, url. The first four use !!, so a NULL there
   * throws instead of reaching the mapper. The url is decoded only when it is not NULL.
   */
  public fun <T : Any> getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Long,
      mapper: (
    id: Long,
    secondaryMarketApartmentId: Long,
    imageId: Long,
    imageSourceId: Long,
    customFileName: String?,
    media1Id: Long?,
    media2Id: Long?,
    url: String?,
  ) -> T): Query<T> = GetSecondaryMarketApartmentImagesQuery(secondaryMarkeyApartmentId) { cursor ->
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

  /**
   * Same packing as the single-id overload, but rows for every id in the collection come back
   * together.
   */
  public fun getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds: Collection<Long>):
      Query<DbSecondaryMarketApartmentImageWithSources> = getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds) { id, secondaryMarketApartmentId, imageId, imageSourceId, customFileName, media1Id, media2Id, url ->
    DbSecondaryMarketApartmentImageWithSources(
      id,
      secondaryMarketApartmentId,
      imageId,
      imageSourceId,
      customFileName,
      media1Id,
      media2Id,
      url
    )
  }

  /**
   * Reads columns by the same positions and with the same null handling as the single-id mapper.
   */
  public fun <T : Any> getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds: Collection<Long>,
      mapper: (
    id: Long,
    secondaryMarketApartmentId: Long,
    imageId: Long,
    imageSourceId: Long,
    customFileName: String?,
    media1Id: Long?,
    media2Id: Long?,
    url: String?,
  ) -> T): Query<T> = GetSecondaryMarketApartmentsImagesQuery(secondaryMarkeyApartmentIds) { cursor ->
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

  public fun insertSecondaryMarketApartmentImage(
    id: Long?,
    secondaryMarketApartmentId: Long,
    imageId: Long,
  ) {
    // The three values go in by position and must follow the table's column order. A null id is
    // bound as SQL NULL.
    driver.execute(727770378, """
        |INSERT INTO DbSecondaryMarketApartmentImage
        |VALUES (?, ?, ?)
        """.trimMargin(), parameters = 3) {
          bindLong(0, id)
          bindLong(1, secondaryMarketApartmentId)
          bindLong(2, imageId)
        }
    // Runs only after the insert, with the same identifier, so listeners on this table re-read the
    // new row.
    notifyQueries(727770378) { emit ->
      emit("DbSecondaryMarketApartmentImage")
    }
  }

  public fun deleteSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Long) {
    // Removes every image link of the given apartment. Listeners are notified even when no row
    // matched.
    driver.execute(-2000729061, """
        |DELETE FROM DbSecondaryMarketApartmentImage
        |WHERE secondaryMarketApartmentId = ?
        """.trimMargin(), parameters = 1) {
          bindLong(0, secondaryMarkeyApartmentId)
        }
    notifyQueries(-2000729061) { emit ->
      emit("DbSecondaryMarketApartmentImage")
    }
  }

  /**
   * Inner class, so it shares the outer driver.
   */
  private inner class GetSecondaryMarketApartmentImagesQuery<out T : Any>(
    public val secondaryMarkeyApartmentId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listens on three tables, so changes to images or sources also re-run the query, not only
      // changes to link rows.
      driver.addListener("DbSecondaryMarketApartmentImage", "DbImage", "DbImageSource",
          listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbSecondaryMarketApartmentImage", "DbImage", "DbImageSource",
          listener = listener)
    }

    /**
     * The fixed identifier lets the driver reuse a prepared statement, since the SQL text never
     * changes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(732421082, """
    |SELECT * FROM DbSecondaryMarketApartmentImageWithSources
    |WHERE secondaryMarketApartmentId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, secondaryMarkeyApartmentId)
    }

    /**
     * Names the .sq file and query label, for logging.
     */
    override fun toString(): String = "SecondaryMarketApartmentImage.sq:getSecondaryMarketApartmentImages"
  }

  private inner class GetSecondaryMarketApartmentsImagesQuery<out T : Any>(
    public val secondaryMarkeyApartmentIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("DbSecondaryMarketApartmentImage", "DbImage", "DbImageSource",
          listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("DbSecondaryMarketApartmentImage", "DbImage", "DbImageSource",
          listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT * FROM DbSecondaryMarketApartmentImageWithSources
    |WHERE secondaryMarketApartmentId IN ${createArguments(count = secondaryMarkeyApartmentIds.size)}
    """.trimMargin(), mapper, secondaryMarkeyApartmentIds.size) {
          secondaryMarkeyApartmentIds.forEachIndexed { index, secondaryMarkeyApartmentId ->
            bindLong(index, secondaryMarkeyApartmentId)
          }
        }

    /**
     * Names the .sq file and query label, for logging.
     */
    override fun toString(): String = "SecondaryMarketApartmentImage.sq:getSecondaryMarketApartmentsImages"
  }
}
