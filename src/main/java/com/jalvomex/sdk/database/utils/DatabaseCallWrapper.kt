/*
 * Runs a suspending database block; on any Throwable it logs, prints the stack trace, then
 * rethrows it wrapped in DatabaseError with the original as cause.
 */
package com.jalvomex.sdk.database.utils

import com.jalvomex.domain.error.DatabaseError
import com.jalvomex.domain.logger.logError

interface DatabaseCallWrapper {

    suspend fun <T> wrapDatabaseCall(block: suspend () -> T): T {
        try {
            return block()
        } catch (throwable: Throwable) {
            logError("Database error")
            throwable.printStackTrace()

            throw DatabaseError(cause = throwable)
        }
    }

}
