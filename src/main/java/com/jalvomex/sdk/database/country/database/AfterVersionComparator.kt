/*
 * Orders AfterVersion callbacks by ascending afterVersion, so callbacks for earlier schema
 * versions come first.
 */
package com.jalvomex.sdk.database.country.database

import app.cash.sqldelight.db.AfterVersion

class AfterVersionComparator : Comparator<AfterVersion> {
    override fun compare(first: AfterVersion, second: AfterVersion): Int =
        first.afterVersion.compareTo(second.afterVersion)
}
