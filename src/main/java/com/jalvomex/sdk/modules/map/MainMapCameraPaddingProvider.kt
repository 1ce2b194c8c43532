/*
 * Exposes four read-only MapPadding values, one per map case, which
 * MapSharedViewModel.initializeMapView can optionally receive.
 */
package com.jalvomex.sdk.modules.map

import com.jalvomex.domain.model.geo.MapPadding

interface MainMapCameraPaddingProvider {
    val mapPaddingForGeoApartments: MapPadding
    val mapPaddingForOSMRealties: MapPadding
    val mapPaddingForBuildingApartments: MapPadding
    val mapPaddingForRealty: MapPadding
}
