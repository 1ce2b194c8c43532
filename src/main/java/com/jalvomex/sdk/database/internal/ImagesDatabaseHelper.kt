/*
 * Writes one image inside a transaction. The image row is upserted first, then each of its sources
 * is keyed to image.id.
 */
package com.jalvomex.sdk.database.internal

import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.database.JalvomexDatabase
import com.jalvomex.sdk.database.adapter.toDbImage
import com.jalvomex.sdk.database.adapter.toDbImageSource
import com.squareup.sqldelight.TransactionWithoutReturn

object ImagesDatabaseHelper {

    fun TransactionWithoutReturn.upsertImage(image: Image, database: JalvomexDatabase) =
        with(database) {
            imageQueries.upsertImage(image.toDbImage())
            // Sources missing from the list are not removed, because only upserts run here.
            image.sources.forEach { imageSource ->
                imageQueries.upsertImageSource(imageSource.toDbImageSource(image.id))
            }
        }

}
