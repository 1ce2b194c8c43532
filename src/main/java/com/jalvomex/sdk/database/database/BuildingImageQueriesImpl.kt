/*
 * Runs SQL reads and writes on building image rows through a SqlDriver, built on SQLDelight's
 * Query and TransacterImpl. Reads select from the DbBuildingImageWithSources view, either for one
 * building or for a collection of building ids. Each row becomes a value made by a caller-supplied
 * mapper, or by default a DbBuildingImageWithSources. Each returned query registers in one of two
 * listener lists while it is observed. Inserts and deletes on DbBuildingImage notify both lists so
 * that live queries re-run, and the url column is decoded through the database's image-source
 * adapter.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.BuildingImageQueries
import com.jalvomex.sdk.database.DbBuildingImageWithSources
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class BuildingImageQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), BuildingImageQueries {
  /**
   * Listener registry for single-building queries: GetBuildingImagesQuery hands it to Query, and
   * both write methods notify it.
   */
  internal val getBuildingImages: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener registry for multi-building queries, filled by GetBuildingsImagesQuery and notified
   * by both write methods.
   */
  internal val getBuildingsImages: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position from SELECT *, so the mapping depends on the view's column order.
   * The first four columns use !! and throw on NULL, while the last four pass NULL through.
   */
  public override fun <T : Any> getBuildingImages(buildingId: Int, mapper: (
    id: Int,
    buildingId: Int,
    type: Int,
    order: Int,
    originalUrl: String?,
    width: Int?,
    height: Int?,
    url: String?
  ) -> T): Query<T> = GetBuildingImagesQuery(buildingId) { cursor ->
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
   * Default mapper that packs the eight columns, in order, into a DbBuildingImageWithSources.
   */
  public override fun getBuildingImages(buildingId: Int): Query<DbBuildingImageWithSources> =
      getBuildingImages(buildingId) { id, buildingId_, type, order, originalUrl, width, height, url ->
    DbBuildingImageWithSources(
      id,
      buildingId_,
      type,
      order,
      originalUrl,
      width,
      height,
      url
    )
  }

  /**
   * Uses the same column mapping as getBuildingImages, but over every row whose buildingId is in
   * buildingIds.
   */
  public override fun <T : Any> getBuildingsImages(buildingIds: Collection<Int>, mapper: (
    id: Int,
    buildingId: Int,
    type: Int,
    order: Int,
    originalUrl: String?,
    width: Int?,
    height: Int?,
    url: String?
  ) -> T): Query<T> = GetBuildingsImagesQuery(buildingIds) { cursor ->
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

  public override fun getBuildingsImages(buildingIds: Collection<Int>):
      Query<DbBuildingImageWithSources> = getBuildingsImages(buildingIds) { id, buildingId, type, order, originalUrl, width, height, url ->
    DbBuildingImageWithSources(
      id,
      buildingId,
      type,
      order,
      originalUrl,
      width,
      height,
      url
    )
  }

  public override fun insertBuildingImage(
    id: Int?,
    buildingId: Int,
    imageId: Int
  ) {
    // Binds id, buildingId and imageId positionally into the table's columns in declaration order.
    // A null id is bound as SQL NULL.
    driver.execute(848269558, """
        |INSERT INTO DbBuildingImage
        |VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindLong(1, id?.toLong())
          bindLong(2, buildingId.toLong())
          bindLong(3, imageId.toLong())
        }
    // Both lists are notified, since either kind of query may cover the building that just
    // changed.
    notifyQueries(848269558, {database.buildingImageQueries.getBuildingImages +
        database.buildingImageQueries.getBuildingsImages})
  }

  public override fun deleteBuildingImages(buildingId: Int) {
    // Removes every link row for the building. When no row matches, nothing is deleted, but
    // listeners are still notified.
    driver.execute(2106016175, """
        |DELETE FROM DbBuildingImage
        |WHERE buildingId = ?
        """.trimMargin(), 1) {
          bindLong(1, buildingId.toLong())
        }
    notifyQueries(2106016175, {database.buildingImageQueries.getBuildingImages +
        database.buildingImageQueries.getBuildingsImages})
  }

  private inner class GetBuildingImagesQuery<out T : Any>(
    public val buildingId: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingImages, mapper) {
    /**
     * Runs again on each execution or notification, binding the building id to the single
     * placeholder.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-860137110, """
    |SELECT * FROM DbBuildingImageWithSources
    |WHERE buildingId = ?
    """.trimMargin(), 1) {
      bindLong(1, buildingId.toLong())
    }

    /**
     * Label that identifies this query when it is printed or logged.
     */
    public override fun toString(): String = "BuildingImage.sq:getBuildingImages"
  }

  private inner class GetBuildingsImagesQuery<out T : Any>(
    public val buildingIds: Collection<Int>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getBuildingsImages, mapper) {
    public override fun execute(): SqlCursor {
      // One placeholder per id, so the statement is built per call and not cached
      val buildingIdsIndexes = createArguments(count = buildingIds.size)
      return driver.executeQuery(null, """
      |SELECT * FROM DbBuildingImageWithSources
      |WHERE buildingId IN $buildingIdsIndexes
      """.trimMargin(), buildingIds.size) {
        // Bind indexes are 1-based, so the id at list position 0 binds to placeholder 1, keeping
        // the collection's iteration order.
        buildingIds.forEachIndexed { index, buildingId ->
          bindLong(index + 1, buildingId.toLong())
        }
      }
    }

    public override fun toString(): String = "BuildingImage.sq:getBuildingsImages"
  }
}
