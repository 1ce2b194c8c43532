/*
 * Bundles one position with four indices that locate it by coordinate, feature, multi-part and
 * geometry.
 */
package ua.obnodex.turfkmp.geojson.extensions

import ua.obnodex.turfkmp.core.LngLatDefinable

public class LngLatIteration(
    public val lngLat: LngLatDefinable,
    public val coordIndex: Int,
    public val featureIndex: Int,
    public val multiFeatureIndex: Int,
    public val geometryIndex: Int,
)
