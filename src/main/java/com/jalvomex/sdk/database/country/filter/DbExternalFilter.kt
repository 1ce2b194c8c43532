/*
 * Holds one row of the external filter table. Its Adapter converts the offer type to stored text
 * and the update date to a stored number.
 */
package com.jalvomex.sdk.database.country.filter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.ObjectOfferType

import java.util.Date

data class DbExternalFilter(
    val tag: String,
    val objectOfferType: ObjectOfferType,
    val title: String,
    val updateDate: Date,
) {
    class Adapter(
        val objectOfferTypeAdapter: ColumnAdapter<ObjectOfferType, String>,
        val updateDateAdapter: ColumnAdapter<Date, Long>,
    )
}
