/*
 * Declares SQLDelight reads that return DbImageWithSources rows, by one id or by a collection of
 * ids, each with a mapper overload that receives a nullable url, plus separate upserts for DbImage
 * and DbImageSource rows.
 */
package com.jalvomex.sdk.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ImageQueries : Transacter {
    fun getImage(image_id: Int): Query<DbImageWithSources>

    fun <T : Any> getImage(image_id: Int, mapper: (
        image_id: Int,
        image_type: String,
        width: Int,
        height: Int,
        url: String?,
    ) -> T): Query<T>

    fun getImages(image_id: Collection<Int>): Query<DbImageWithSources>

    fun <T : Any> getImages(image_id: Collection<Int>, mapper: (
        image_id: Int,
        image_type: String,
        width: Int,
        height: Int,
        url: String?,
    ) -> T): Query<T>

    fun upsertImage(image: DbImage)

    fun upsertImageSource(source: DbImageSource)
}
