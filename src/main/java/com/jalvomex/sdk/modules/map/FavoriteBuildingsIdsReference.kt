/*
 * Returns a property reference bound to the given state's favoriteBuildingsIds.
 */
package com.jalvomex.sdk.modules.map

fun favoriteBuildingsIdsReference(state: MainMapState) = state::favoriteBuildingsIds
