/*
 * Called by userRealtyNavigation on the main context: sets realtyId as the map selection, then
 * runs completion.
 */
package com.jalvomex.sdk.modules.map

internal suspend fun MapSharedViewModelImpl.userRealtySelection(
    realtyId: Int,
    completion: () -> Unit,
) {
    setRealtyMapSelection(realtyId)
    completion()
}
