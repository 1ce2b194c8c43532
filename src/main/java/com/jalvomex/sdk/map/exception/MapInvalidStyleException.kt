/*
 * Throwable subclass that passes an optional message to its superclass.
 */
package com.jalvomex.sdk.map.exception

class MapInvalidStyleException(message: String? = null) : Throwable(message)
