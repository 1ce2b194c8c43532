/*
 * Holds a replaceable context. setupContext must run before context is read, or the getter throws
 * IllegalStateException, and a later call replaces the earlier value.
 */
package com.jalvomex.sdk.database.internal.country

internal class JalvomexCountryDatabaseContextProvider {
    private var _context: JalvomexCountryDatabaseContext? = null
    val context: JalvomexCountryDatabaseContext
        get() = _context
            ?: throw IllegalStateException("JalvomexCountryDatabaseContext not initialized")

    fun setupContext(context: JalvomexCountryDatabaseContext) {
        _context = context
    }
}
