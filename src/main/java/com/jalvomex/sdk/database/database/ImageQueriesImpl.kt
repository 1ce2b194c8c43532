/*
 * Reads image rows together with their sources through a SqlDriver, and writes image and
 * image-source rows. Each read builds a Query whose execute runs a SELECT on the
 * DbImageWithSources view, and whose listeners are kept in the getImage or getImages list. Each
 * write uses REPLACE INTO and then calls notifyQueries on those two lists and on the building and
 * secondary-market apartment image lists, so live queries over images re-run. URLs are encoded by
 * the database's image-source url adapter on write and decoded by it on read.
 */
package com.jalvomex.sdk.database.database

import com.jalvomex.sdk.database.DbImage
import com.jalvomex.sdk.database.DbImageSource
import com.jalvomex.sdk.database.DbImageWithSources
import com.jalvomex.sdk.database.ImageQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList

/**
 * Extends TransacterImpl for notifyQueries and createArguments; database supplies the url adapter
 * and the other query classes' listener lists.
 */
internal class ImageQueriesImpl(
  private val database: JalvomexDatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ImageQueries {
  /**
   * Listener list for live getImage queries, which both upserts notify. Because the list is
   * copy-on-write, listeners can be added while a notification is iterating over it.
   */
  internal val getImage: MutableList<Query<*>> = copyOnWriteList()

  internal val getImages: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The cursor's positions 0 to 4 must follow the view's column order, because the SELECT uses *.
   * Column 0 is asserted non-null, so a row with a null imageId throws.
   */
  public override fun <T : Any> getImage(imageId: Int, mapper: (
    imageId: Int,
    blurHashString: String?,
    width: Int?,
    height: Int?,
    url: String?,
  ) -> T): Query<T> = GetImageQuery(imageId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1),
      cursor.getLong(2)?.toInt(),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.dbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  /**
   * Uses the generic overload with a mapper that builds DbImageWithSources directly from the five
   * columns.
   */
  public override fun getImage(imageId: Int): Query<DbImageWithSources> = getImage(imageId) {
      imageId, blurHashString, width, height, url ->
    DbImageWithSources(
      imageId,
      blurHashString,
      width,
      height,
      url
    )
  }

  /**
   * Reads the columns in the same way as getImage, but over many ids; one image can yield several
   * rows, one for each of its sources.
   */
  public override fun <T : Any> getImages(imageId: Collection<Int>, mapper: (
    imageId: Int,
    blurHashString: String?,
    width: Int?,
    height: Int?,
    url: String?,
  ) -> T): Query<T> = GetImagesQuery(imageId) { cursor ->
    mapper(
      cursor.getLong(0)!!.toInt(),
      cursor.getString(1),
      cursor.getLong(2)?.toInt(),
      cursor.getLong(3)?.toInt(),
      cursor.getString(4)?.let { database.dbImageSourceAdapter.urlAdapter.decode(it) }
    )
  }

  public override fun getImages(imageId: Collection<Int>): Query<DbImageWithSources> =
      getImages(imageId) {
      imageId, blurHashString, width, height, url ->
    DbImageWithSources(
      imageId,
      blurHashString,
      width,
      height,
      url
    )
  }

  /**
   * Only imageId is bound. REPLACE removes a conflicting row and inserts the new one, and the
   * notify call uses the same identifier as the statement.
   */
  public override fun upsertImage(DbImage: DbImage) {
    driver.execute(-1310618176, """
        |REPLACE INTO DbImage
        |VALUES (?)
        """.trimMargin(), 1) {
          bindLong(1, DbImage.imageId.toLong())
        }
    notifyQueries(-1310618176) {
      database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentImages +
          database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentsImages +
          database.buildingImageQueries.getBuildingImages +
          database.buildingImageQueries.getBuildingsImages +
          database.imageQueries.getImage +
          database.imageQueries.getImages
    }
  }

  /**
   * width is always bound, while height may be null. url is encoded here, so the decode in the
   * readers reverses it.
   */
  public override fun upsertImageSource(DbImageSource: DbImageSource) {
    driver.execute(342200827,
        """
        |REPLACE INTO DbImageSource(imageSourceId, imageId, width, height, url)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(1, DbImageSource.imageSourceId)
          bindLong(2, DbImageSource.imageId.toLong())
          bindLong(3, DbImageSource.width.toLong())
          bindLong(4, DbImageSource.height?.toLong())
          bindString(5, database.dbImageSourceAdapter.urlAdapter.encode(DbImageSource.url))
        }
    notifyQueries(342200827) {
      database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentImages +
          database.secondaryMarketApartmentImageQueries.getSecondaryMarketApartmentsImages +
          database.buildingImageQueries.getBuildingImages +
          database.buildingImageQueries.getBuildingsImages +
          database.imageQueries.getImage +
          database.imageQueries.getImages
    }
  }

  private inner class GetImageQuery<out T : Any>(
    @JvmField
    public val imageId: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getImage, mapper) {
    /**
     * Runs on the first execution and again after every notification, each time binding the
     * imageId captured when the query was built.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(493078481, """
        |SELECT * FROM DbImageWithSources
        |WHERE imageId = ?
        """.trimMargin(), 1) {
          bindLong(1, imageId.toLong())
        }

    public override fun toString(): String = "Image.sq:getImage"
  }

  private inner class GetImagesQuery<out T : Any>(
    @JvmField
    public val imageId: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(getImages, mapper) {
    /**
     * The SQL text depends on how many ids there are, so the statement is given a null identifier
     * and is not cached. For example, ids [4, 9, 12] give three placeholders, which are bound at
     * positions 1, 2 and 3.
     */
    public override fun execute(): SqlCursor {
      val imageIdIndexes = createArguments(count = imageId.size)
      return driver.executeQuery(null,
          """
      |SELECT * FROM DbImageWithSources
      |WHERE imageId IN $imageIdIndexes
      """.trimMargin(), imageId.size) {
            imageId.forEachIndexed { index, imageId ->
              bindLong(index + 1, imageId.toLong())
            }
          }
    }

    public override fun toString(): String = "Image.sq:getImages"
  }
}
