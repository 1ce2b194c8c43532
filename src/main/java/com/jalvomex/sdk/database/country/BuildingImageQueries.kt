/*
 * Reads and writes the links between buildings and images through an SQLDelight driver. Two read
 * queries, one for a single building and one for a collection of buildings, each come in a generic
 * form that takes a mapper over eight columns and a default form that builds
 * DbBuildingImageWithSources. Both queries select from DbBuildingImageWithSources. Insert and
 * delete run against DbBuildingImage and then notify listeners on that table, which both queries
 * register on, so open queries are told to re-run.
 */
package com.jalvomex.sdk.database.country

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class BuildingImageQueries(
  driver: SqlDriver,
  private val DbImageSourceAdapter: DbImageSource.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0 to 3 are read with non-null assertions, so a null in any of them throws; column 7
   * goes through the adapter's urlAdapter only when it is non-null.
   */
  public fun <T : Any> getBuildingImages(buildingId: Long, mapper: (
    id: Long,
    buildingId: Long,
    id_: Long,
    sourcePriority: Long,
    url: String?,
    width: Long?,
    height: Long?,
    sourceUrl: String?,
  ) -> T): Query<T> = GetBuildingImagesQuery(buildingId) { cursor ->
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
   * Passes the eight mapped values into DbBuildingImageWithSources in the same order as the cursor
   * columns.
   */
  public fun getBuildingImages(buildingId: Long): Query<DbBuildingImageWithSources> =
      getBuildingImages(buildingId) { id, buildingId_, id_, sourcePriority, url, width, height,
      sourceUrl ->
    DbBuildingImageWithSources(
      id,
      buildingId_,
      id_,
      sourcePriority,
      url,
      width,
      height,
      sourceUrl
    )
  }

  /**
   * Same column mapping as the single-building form; the IN list of placeholders is built each
   * time the query executes.
   */
  public fun <T : Any> getBuildingsImages(buildingIds: Collection<Long>, mapper: (
    id: Long,
    buildingId: Long,
    id_: Long,
    sourcePriority: Long,
    url: String?,
    width: Long?,
    height: Long?,
    sourceUrl: String?,
  ) -> T): Query<T> = GetBuildingsImagesQuery(buildingIds) { cursor ->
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

  public fun getBuildingsImages(buildingIds: Collection<Long>): Query<DbBuildingImageWithSources>
      = getBuildingsImages(buildingIds) { id, buildingId, id_, sourcePriority, url, width, height,
      sourceUrl ->
    DbBuildingImageWithSources(
      id,
      buildingId,
      id_,
      sourcePriority,
      url,
      width,
      height,
      sourceUrl
    )
  }

  /**
   * The statement names no columns, so the three bound values must follow DbBuildingImage's column
   * order; a null id is bound as SQL NULL.
   */
  public fun insertBuildingImage(
    id: Long?,
    buildingId: Long,
    imageId: Long,
  ) {
    driver.execute(212827982, """
        |INSERT INTO DbBuildingImage
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(0, id)
          bindLong(1, buildingId)
          bindLong(2, imageId)
        }
    // Emitting the table name wakes listeners registered on DbBuildingImage, including both read
    // queries below.
    notifyQueries(212827982) { emit ->
      emit("DbBuildingImage")
    }
  }

  /**
   * Deletes every DbBuildingImage row for the building; this statement touches no other table.
   */
  public fun deleteBuildingImages(buildingId: Long) {
    driver.execute(-412803497, """
        |DELETE FROM DbBuildingImage
        |WHERE buildingId = ?
        """.trimMargin(), 1) {
          bindLong(0, buildingId)
        }
    notifyQueries(-412803497) { emit ->
      emit("DbBuildingImage")
    }
  }

  private inner class GetBuildingImagesQuery<out T : Any>(
    public val buildingId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is registered on three tables, so a change to any of them marks this query for
     * re-running.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("DbBuildingImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbBuildingImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(640875970, """
    |SELECT * FROM DbBuildingImageWithSources
    |WHERE buildingId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, buildingId)
    }

    override fun toString(): String = "BuildingImage.sq:getBuildingImages"
  }

  private inner class GetBuildingsImagesQuery<out T : Any>(
    public val buildingIds: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("DbBuildingImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("DbBuildingImage", "DbImage", "DbImageSource", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per id; the statement text varies, so it gets no cache identifier
      val buildingIdsIndexes = createArguments(count = buildingIds.size)
      return driver.executeQuery(null, """
          |SELECT * FROM DbBuildingImageWithSources
          |WHERE buildingId IN $buildingIdsIndexes
          """.trimMargin(), mapper, buildingIds.size) {
            // Placeholder index follows the collection's iteration order, so ids 5 and 9 bind to
            // positions 0 and 1.
            buildingIds.forEachIndexed { index, buildingIds_ ->
              bindLong(index, buildingIds_)
            }
          }
    }

    override fun toString(): String = "BuildingImage.sq:getBuildingsImages"
  }
}
