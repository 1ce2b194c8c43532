/*
 * Holds one option row of an external filter. Only its offer type needs an adapter; position is
 * read as a plain Long.
 */
package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.ObjectOfferType

data class DbExternalFilterOption(
    val tag: String,
    val title: String,
    val filterTag: String,
    val filterObjectOfferType: ObjectOfferType,
    val position: Long,
) {
    class Adapter(
        val filterObjectOfferTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
    )
}
