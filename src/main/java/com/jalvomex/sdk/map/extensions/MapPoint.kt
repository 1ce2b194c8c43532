/*
 * Wraps a Mapbox screen coordinate's x and y in an SDK MapPoint.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.sdk.map.MapPoint
import com.mapbox.maps.ScreenCoordinate

internal fun ScreenCoordinate.toMapPoint(): MapPoint {
    return MapPoint(x = x, y = y)
}
