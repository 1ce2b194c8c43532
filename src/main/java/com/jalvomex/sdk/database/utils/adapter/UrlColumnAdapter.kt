/*
 * Stores a Url as its string form in a text column and rebuilds it by passing the stored text to
 * the Url constructor.
 */
package com.jalvomex.sdk.database.utils.adapter

import app.cash.sqldelight.ColumnAdapter
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.string

object UrlColumnAdapter : ColumnAdapter<Url, String> {
    override fun decode(databaseValue: String): Url {
        return Url(databaseValue)
    }

    override fun encode(value: Url): String {
        return value.string
    }
}
