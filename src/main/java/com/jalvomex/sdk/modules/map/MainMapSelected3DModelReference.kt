package com.jalvomex.sdk.modules.map

/**
 * Returns a reference to selected3DModel, bound to this state instance.
 */
private fun MainMapState.selected3DModelReference() = this::selected3DModel
