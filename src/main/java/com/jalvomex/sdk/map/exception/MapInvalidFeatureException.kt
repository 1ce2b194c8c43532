/*
 * Throwable subclass whose only addition is an optional message.
 */
package com.jalvomex.sdk.map.exception

class MapInvalidFeatureException(message: String? = null) : Throwable(message = message)
