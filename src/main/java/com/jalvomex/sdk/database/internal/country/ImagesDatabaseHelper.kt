/*
 * Writes one image and each of its sources inside the caller's transaction. The image row goes
 * first, then every source keyed by that image's id.
 */
package com.jalvomex.sdk.database.internal.country

import app.cash.sqldelight.TransactionWithoutReturn

import com.jalvomex.domain.model.Image
import com.jalvomex.sdk.database.adapter.toDbImage
import com.jalvomex.sdk.database.adapter.toDbImageSource
import com.jalvomex.sdk.database.country.JalvomexCountryDatabase

internal object ImagesDatabaseHelper {
    fun TransactionWithoutReturn.upsertImage(
        image: Image,
        database: JalvomexCountryDatabase,
    ) {
        database.imageQueries.upsertImage(image.toDbImage())
        image.sources.forEach {
            database.imageQueries.upsertImageSource(it.toDbImageSource(image.id))
        }
    }
}
