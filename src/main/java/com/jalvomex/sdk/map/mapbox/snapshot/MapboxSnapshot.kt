/*
 * Marker type for snapshot results with no members; toMbxAndroidSnapshot casts it back to its
 * concrete class.
 */
package com.jalvomex.sdk.map.mapbox.snapshot

interface MapboxSnapshot
