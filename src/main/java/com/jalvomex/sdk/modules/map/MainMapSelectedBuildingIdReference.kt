package com.jalvomex.sdk.modules.map

/**
 * Returns a reference to selectedBuildingId, bound to this state instance.
 */
private fun MainMapState.selectedBuildingIdReference() = this::selectedBuildingId
