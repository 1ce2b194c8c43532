/*
 * Returns a property reference bound to the given state's filteredRealties value.
 */
package com.jalvomex.sdk.modules.map

fun filteredRealtyIdsReference(state: MainMapState) = state::filteredRealties
