/*
 * Maps images to an image row plus one row per source size. It rebuilds an Image from the joined
 * rows of one image id and skips rows without a complete source.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.database.country.DbImage
import com.jalvomex.sdk.database.country.DbImageSource
import com.jalvomex.sdk.database.country.DbImageWithSources

internal fun Image.toDbImage(): DbImage =
    DbImage(imageId = id.toLong())


/**
 * Expects every row to share one imageId, and an empty list throws in first().
 */
internal fun List<DbImageWithSources>.toImage(): Image {
    val first = first()
    val sources = mapNotNull(DbImageWithSources::toImageSource)

    return Image(
        id = first.imageId.toInt(),
        sources = sources,
    )
}


internal fun DbImageWithSources.toImageSource(): Image.Source? {
    val width = width ?: return null
    val height = height ?: return null
    val url = url ?: return null

    return Image.Source(
        width = width.toInt(),
        height = height.toInt(),
        url = url,
    )
}


/**
 * The source id joins the image id and size, so image 5 at 640x480 gives "5-640x480". A null
 * height appears as "null" in the id.
 */
internal fun Image.Source.toDbImageSource(
    imageId: Int,
): DbImageSource =
    DbImageSource(
        imageSourceId = "$imageId-${width}x$height",
        imageId = imageId.toLong(),
        width = width.toLong(),
        height = height?.toLong(),
        url = url,
    )
