/*
 * Reads and writes image rows through SQLDelight. Two read paths return Query objects over
 * DbImageWithSources: one takes a single image id and the other takes a collection of ids. Two
 * write paths replace rows in DbImage and DbImageSource. Each write runs its statement and then
 * notifies its table, and both query classes listen to both tables, so a write to either table
 * re-notifies live queries. The url column is encoded with DbImageSourceAdapter on write and
 * decoded with the same adapter on read.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * DbImageSourceAdapter supplies the urlAdapter that encodes url in upsertImageSource and decodes
 * column 4 in both getters.
 */
public class ImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 4, so the mapper's parameters follow the column order of
   * SELECT * on DbImageWithSources. Column 0 is asserted non-null, so a null id throws. The other
   * columns pass null through, and column 4 is decoded only when it is present.
   */
  public fun <T : Any> getImage(imageId: Long, mapper: (
    image_id: Long,
    image_source_ids: String?,
    min_width: Long?,
    max_width: Long?,
    min_url: String?,
  ) -> T): Query<T> = GetImageQuery(imageId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)?.let { DbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  /**
   * Passes each column unchanged, in the same order, into DbImageWithSources.
   */
  public fun getImage(imageId: Long): Query<DbImageWithSources> = getImage(imageId) { image_id,
      image_source_ids, min_width, max_width, min_url ->
    DbImageWithSources(
      image_id,
      image_source_ids,
      min_width,
      max_width,
      min_url
    )
  }

  /**
   * Uses the same positional mapping as getImage but matches any id in the collection. Ids with no
   * row add nothing to the result.
   */
  public fun <T : Any> getImages(imageId: Collection<Long>, mapper: (
    image_id: Long,
    image_source_ids: String?,
    min_width: Long?,
    max_width: Long?,
    min_url: String?,
  ) -> T): Query<T> = GetImagesQuery(imageId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2),
      cursor.getLong(3),
      cursor.getString(4)?.let { DbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  public fun getImages(imageId: Collection<Long>): Query<DbImageWithSources> = getImages(imageId) {
      image_id, image_source_ids, min_width, max_width, min_url ->
    DbImageWithSources(
      image_id,
      image_source_ids,
      min_width,
      max_width,
      min_url
    )
  }

  public fun upsertImage(image: DbImage) {
    // REPLACE removes any existing row whose key conflicts before inserting, so repeating this
    // with the same image leaves one row. Only imageId is bound.
    driver.execute(1217997848, """REPLACE INTO DbImage
        |VALUES (?)""".trimMargin(), 1) {
          bindLong(0, image.imageId)
        }
    // Notification comes after the write, so listeners on DbImage, including both image queries
    // below, re-run against the new data.
    notifyQueries(1217997848) { emit ->
      emit("DbImage")
    }
  }

  public fun upsertImageSource(source: DbImageSource) {
    driver.execute(-846000557,
        """REPLACE INTO DbImageSource(imageSourceId, imageId, width, height, url)
        |VALUES (?, ?, ?, ?, ?)""".trimMargin(), 5) {
          bindString(0, source.imageSourceId)
          bindLong(1, source.imageId)
          bindLong(2, source.width)
          bindLong(3, source.height)
          // The adapter's encode here is paired with the decode applied to column 4 when reading,
          // so a stored url reads back through the same adapter.
          bindString(4, DbImageSourceAdapter.urlAdapter.encode(source.url))
        }
    notifyQueries(-846000557) { emit ->
      emit("DbImageSource")
    }
  }

  private inner class GetImageQuery<out T : Any>(
    public val imageId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on both tables means a notification from either upsert method re-triggers this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbImage", "DbImageSource", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-792688519, """
    |SELECT * FROM DbImageWithSources
    |WHERE imageId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, imageId)
    }

    override fun toString(): String = "Image.sq:getImage"
  }

  private inner class GetImagesQuery<out T : Any>(
    public val imageId: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same two tables as GetImageQuery, so both read paths refresh after the same
     * writes.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbImage", "DbImageSource", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds one placeholder per id, so for example three ids give a list of three question
      // marks. The SQL text therefore changes with the collection size.
      val imageIdIndexes = createArguments(count = imageId.size)
      // Passes a null identifier because the statement text differs for each size, so no single
      // prepared statement fits every call. The bound parameter count equals imageId.size.
      return driver.executeQuery(null,
          """
      |SELECT * FROM DbImageWithSources
      |WHERE imageId IN $imageIdIndexes
      """.trimMargin(), mapper, imageId.size) {
            // Binds the ids in iteration order to indexes 0 through size minus 1. An empty
            // collection binds nothing.
            imageId.forEachIndexed { index, imageId_ ->
              bindLong(index, imageId_)
            }
          }
    }

    override fun toString(): String = "Image.sq:getImages"
  }
}
