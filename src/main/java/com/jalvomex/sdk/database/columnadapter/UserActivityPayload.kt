/*
 * Wraps payload text in its own type so it cannot be mixed up with other strings.
 */
package com.jalvomex.sdk.database.columnadapter

@JvmInline
value class UserActivityPayload(val value: String)
