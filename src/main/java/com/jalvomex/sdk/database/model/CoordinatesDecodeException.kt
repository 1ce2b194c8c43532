/*
 * Thrown when stored coordinate text does not split into exactly two parts; the message includes
 * the raw value.
 */
package com.jalvomex.sdk.database.model

class CoordinatesDecodeException(value: String) : Throwable("Cannot decode $value to Coordinates")
