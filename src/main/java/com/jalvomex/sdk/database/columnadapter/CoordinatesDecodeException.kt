/*
 * Extends Throwable, not Exception, so catch (e: Exception) misses it.
 */
package com.jalvomex.sdk.database.columnadapter

class CoordinatesDecodeException(value: String) :
    Throwable(message = "Cannot decode $value to Coordinates")
