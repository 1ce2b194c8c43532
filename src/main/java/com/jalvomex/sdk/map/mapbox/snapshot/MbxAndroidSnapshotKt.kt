/*
 * Casts a MapboxSnapshot to MbxAndroidSnapshot; any other implementation throws
 * ClassCastException.
 */
package com.jalvomex.sdk.map.mapbox.snapshot

fun MapboxSnapshot.toMbxAndroidSnapshot() = (this as MbxAndroidSnapshot)
