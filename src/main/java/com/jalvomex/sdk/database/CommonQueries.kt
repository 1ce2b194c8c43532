/*
 * Declares one SQLDelight query that returns the last inserted row id as a Long.
 */
package com.jalvomex.sdk.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CommonQueries : Transacter {
  fun getLastInsertedId(): Query<Long>
}
