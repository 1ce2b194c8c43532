/*
 * Root of the sealed GeoJSON hierarchy; every subclass must supply an optional bounding box.
 */
package ua.obnodex.turfkmp.geojson

import kotlinx.serialization.Serializable
import ua.obnodex.turfkmp.geojson.bbox.BBox

/**
 * A GeoJSON object: a Feature or a FeatureCollection. The serial name of each subclass is written
 * as the "type" member.
 */
@Serializable
public sealed class GeoJson {
    public abstract val bbox: BBox?
}
