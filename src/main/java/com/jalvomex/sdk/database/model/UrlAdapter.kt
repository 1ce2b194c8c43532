/*
 * Stores a Url as plain text taken from its string extension; decode passes the stored text
 * straight to the Url constructor.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.string
import com.squareup.sqldelight.ColumnAdapter

object UrlAdapter: ColumnAdapter<Url, String> {
    override fun decode(databaseValue: String): Url {
        return Url(databaseValue)
    }

    override fun encode(value: Url): String {
        return value.string
    }
}
