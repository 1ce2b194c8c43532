/*
 * A single-method interface, so a lambda can supply database timestamps.
 */
package com.jalvomex.sdk.database

import java.util.Date

fun interface DatabaseClock {
    fun getCurrentDateTime(): Date
}
