/*
 * Reads and writes rows that link secondary-market apartments to images, running SQL on a
 * SQLDelight driver. There are two read paths on DbSecondaryMarketApartmentImageWithSources: one
 * takes a single apartment id and the other takes a collection of ids. Each path has a generic
 * form that takes an eight-column mapper and a default form that builds
 * DbSecondaryMarketApartmentImageWithSources. Each returned Query holds one of two listener lists.
 * Insert and delete run their statement, then notify both lists, so listeners on either read path
 * learn that the rows changed.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.apartment.DbSecondaryMarketApartmentImageWithSources
import com.jalvomex.sdk.database.apartment.SecondaryMarketApartmentImageQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SecondaryMarketApartmentImageQueriesImpl(
  private val database: com.jalvomex.sdk.database.database.JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SecondaryMarketApartmentImageQueries {
  /**
   * Listener list shared by every single-id query. Insert and delete notify it after writing.
   */
  internal val getSecondaryMarketApartmentImages:
      MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list shared by every multi-id query. It is notified alongside the single-id list.
   */
  internal val getSecondaryMarketApartmentsImages:
      MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position. The first four are narrowed from Long to Int, and the !! throws
   * if any of them is null. Alt, width, height and source pass through as null when absent. Only a
   * non-null source string is decoded by the database's urlAdapter.
   */
  public override fun <T : Any> getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Int,
      mapper: (
    imageId: Int,
    imageType: Int,
    directoryWidthHeightId: Int,
    order: Int,
    alt: String?,
    width: Int?,
    height: Int?,
    source: String?
  ) -> T): Query<T> = GetSecondaryMarketApartmentImagesQuery(secondaryMarkeyApartmentId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7)?.let { database.dbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  /**
   * Passes the constructor as the mapper, with its arguments in the same column order as the
   * cursor.
   */
  public override fun getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Int):
      Query<DbSecondaryMarketApartmentImageWithSources> = getSecondaryMarketApartmentImages(secondaryMarkeyApartmentId) {
      imageId, imageType, directoryWidthHeightId, order, alt, width, height, source ->
    DbSecondaryMarketApartmentImageWithSources(
      imageId,
      imageType,
      directoryWidthHeightId,
      order,
      alt,
      width,
      height,
      source
    )
  }

  /**
   * Maps each row exactly as the single-id form does. Only the filter differs, matching any
   * apartment id in the collection.
   */
  public override fun <T : Any> getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds: Collection<Int>, mapper: (
    imageId: Int,
    imageType: Int,
    directoryWidthHeightId: Int,
    order: Int,
    alt: String?,
    width: Int?,
    height: Int?,
    source: String?
  ) -> T): Query<T> = GetSecondaryMarketApartmentsImagesQuery(secondaryMarkeyApartmentIds) { cursor
      ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getLong(1)!!.toInt(),
      cursor.getLong(2)!!.toInt(),
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.toInt(),
      cursor.getLong(6)?.toInt(),
      cursor.getString(7)?.let { database.dbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  public override fun getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds: Collection<Int>):
      Query<DbSecondaryMarketApartmentImageWithSources> = getSecondaryMarketApartmentsImages(secondaryMarkeyApartmentIds) {
      imageId, imageType, directoryWidthHeightId, order, alt, width, height, source ->
    DbSecondaryMarketApartmentImageWithSources(
      imageId,
      imageType,
      directoryWidthHeightId,
      order,
      alt,
      width,
      height,
      source
    )
  }

  /**
   * Values are bound by position into a VALUES list with no column names, so their order must
   * match the table's column order.
   */
  public override fun insertSecondaryMarketApartmentImage(id: Int?, secondaryMarketApartmentId: Int, imageId: Int) {
    driver.execute(-997432142, """
        |INSERT INTO DbSecondaryMarketApartmentImage
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, id?.toLong())
          bindLong(2, secondaryMarketApartmentId.toLong())
          bindLong(3, imageId.toLong())
        }
    // An insert can change the results of both read paths, so both lists are notified. They are
    // reached through database.secondaryMarketApartmentImageQueries.
    notifyQueries(-997432142, {
        database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentImages +
            database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentsImages
    })
  }

  /**
   * Removes every link row for one apartment. If no rows match, no error is raised and both lists
   * are still notified.
   */
  public override fun deleteSecondaryMarketApartmentImages(secondaryMarkeyApartmentId: Int) {
    driver.execute(352567667, """
        |DELETE FROM DbSecondaryMarketApartmentImage
        |WHERE secondaryMarketApartmentId = ?
        """.trimMargin(), 1) {
          bindLong(1, secondaryMarkeyApartmentId.toLong())
        }
    notifyQueries(352567667, {
        database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentImages +
            database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentsImages
    })
  }

  /**
   * Keeps its apartment id, so each execute re-runs the select with it. For example, id 7 binds 7
   * to the single placeholder.
   */
  private inner class GetSecondaryMarketApartmentImagesQuery<out T : Any>(
    public val secondaryMarkeyApartmentId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getSecondaryMarketApartmentImages, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-578869886, """
    |SELECT * FROM DbSecondaryMarketApartmentImageWithSources
    |WHERE secondaryMarketApartmentId = ?
    """.trimMargin(), 1) {
      bindLong(1, secondaryMarkeyApartmentId.toLong())
    }

    /**
     * Label naming the .sq source and query, shown when the query is printed.
     */
    public override fun toString(): String = "SecondaryMarketApartmentImage.sq:getSecondaryMarketApartmentImages"
  }

  private inner class GetSecondaryMarketApartmentsImagesQuery<out T : Any>(
    public val secondaryMarkeyApartmentIds: Collection<Int>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getSecondaryMarketApartmentsImages, mapper) {
    public override fun execute(): SqlCursor {
      // Builds one placeholder per id; three ids give "(?, ?, ?)", which is spliced into the IN
      // clause.
      val secondaryMarkeyApartmentIdsIndexes = createArguments(count = secondaryMarkeyApartmentIds.size)
      // No statement identifier is passed, because the SQL text changes with the number of ids.
      return driver.executeQuery(null, """
      |SELECT * FROM DbSecondaryMarketApartmentImageWithSources
      |WHERE secondaryMarketApartmentId IN $secondaryMarkeyApartmentIdsIndexes
      """.trimMargin(), secondaryMarkeyApartmentIds.size) {
        // Statement parameters are 1-based
        secondaryMarkeyApartmentIds.forEachIndexed { index, secondaryMarkeyApartmentIds_ ->
          bindLong(index + 1, secondaryMarkeyApartmentIds_.toLong())
        }
      }
    }

    /**
     * Label for the multi-id query, shown when the query is printed.
     */
    public override fun toString(): String = "SecondaryMarketApartmentImage.sq:getSecondaryMarketApartmentsImages"
  }
}
