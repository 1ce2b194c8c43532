/*
 * Contract for building a database from a schema, init props and props, handing out the live
 * instance, and tearing it down.
 */
package com.jalvomex.sdk.database.utils

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

interface DatabaseProvider<out Database, in Props> {
    fun setupDatabase(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        initProps: DatabaseInitProps,
        props: Props,
    )

    fun getInstance(): Database
    fun clearDatabase()
}
