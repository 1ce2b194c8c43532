// Stand-in for the Mapbox Maps SDK (com.mapbox.maps, not served by any registry): replaces the
// feature query types (RenderedQueryGeometry, RenderedQueryOptions, SourceQueryOptions,
// QueriedFeature, QueriedRenderedFeature, QueriedSourceFeature) and does the screen hit test and
// the filtering the renderer would do, on the geometry and properties of the sources' features.
package com.mapbox.maps

import com.google.gson.JsonPrimitive
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlin.math.max
import kotlin.math.min

/** A screen point or box to query. */
class RenderedQueryGeometry(internal val box: ScreenBox) {
    /**
     * A point query becomes a zero-sized box, which the hit test then widens by HIT_TOLERANCE_PX;
     * the SDK's RenderedQueryGeometry also takes a polygon of screen coordinates, which this stub
     * does not.
     */
    constructor(screenCoordinate: ScreenCoordinate) : this(ScreenBox(screenCoordinate, screenCoordinate))
}

/** Null layer ids query every layer; only features the filter admits are answered. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Value?)

/** Only features the filter admits are answered. */
class SourceQueryOptions(val sourceLayerIds: List<String>?, val filter: Value)

/**
 * Unlike the SDK's QueriedFeature, this carries no source layer and no feature state.
 */
class QueriedFeature(val feature: Feature, val source: String)

/** A feature and the queried layers it was found in, topmost first. */
class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

class QueriedSourceFeature(val queriedFeature: QueriedFeature)

/**
 * Lines and points count within this many pixels of the queried point or box, standing for the
 * width a line or icon is drawn with.
 */
private const val HIT_TOLERANCE_PX = 10.0

/**
 * Whether a layer of the given type draws the geometry: fills draw areas, lines draw lines and
 * outlines, circles draw points.
 */
internal fun Geometry.drawnBy(layerType: Any?): Boolean = when (layerType) {
    "fill", "fill-extrusion" -> this is Polygon || this is MultiPolygon
    "line" -> this !is Point && this !is MultiPoint
    "circle", "heatmap", "model" -> this is Point || this is MultiPoint
    else -> true
}

/** Whether the geometry, projected to the screen, lies in the box (or at the point it shrinks to). */
internal fun Geometry.lies(box: ScreenBox, toScreen: (Point) -> ScreenCoordinate): Boolean {
    val near = ScreenBox(
        ScreenCoordinate(min(box.min.x, box.max.x) - HIT_TOLERANCE_PX, min(box.min.y, box.max.y) - HIT_TOLERANCE_PX),
        ScreenCoordinate(max(box.min.x, box.max.x) + HIT_TOLERANCE_PX, max(box.min.y, box.max.y) + HIT_TOLERANCE_PX),
    )
    return when (this) {
        is Point -> near.contains(toScreen(this))
        is MultiPoint -> coordinates().any { near.contains(toScreen(it)) }
        is LineString -> near.crossedBy(coordinates().map(toScreen))
        is MultiLineString -> coordinates().any { near.crossedBy(it.map(toScreen)) }
        is Polygon -> box.overlapsPolygon(coordinates().map { ring -> ring.map(toScreen) })
        is MultiPolygon -> coordinates().any { polygon -> box.overlapsPolygon(polygon.map { ring -> ring.map(toScreen) }) }
        is GeometryCollection -> geometries().any { it.lies(box, toScreen) }
        else -> false
    }
}

private fun ScreenBox.contains(point: ScreenCoordinate) =
    point.x in min(min.x, max.x)..max(min.x, max.x) && point.y in min(min.y, max.y)..max(min.y, max.y)

private fun ScreenBox.corners(): List<ScreenCoordinate> =
    listOf(min, ScreenCoordinate(max.x, min.y), max, ScreenCoordinate(min.x, max.y))

/** Whether the polyline has a vertex in the box or a segment crossing its edges. */
private fun ScreenBox.crossedBy(line: List<ScreenCoordinate>): Boolean {
    if (line.any { contains(it) }) return true
    val edges = corners().let { c -> c.indices.map { c[it] to c[(it + 1) % c.size] } }
    return line.zipWithNext().any { (a, b) -> edges.any { (c, d) -> segmentsCross(a, b, c, d) } }
}

/** Whether the box touches an edge of the polygon or its center lies inside (holes excluded). */
private fun ScreenBox.overlapsPolygon(rings: List<List<ScreenCoordinate>>): Boolean {
    if (rings.any { crossedBy(it) }) return true
    val center = ScreenCoordinate((min.x + max.x) / 2, (min.y + max.y) / 2)
    // Even-odd rule over all rings, so a point in a hole is outside.
    return rings.sumOf { ring ->
        ring.zipWithNext().count { (a, b) ->
            (a.y > center.y) != (b.y > center.y) && center.x < a.x + (center.y - a.y) * (b.x - a.x) / (b.y - a.y)
        }
    } % 2 == 1
}

private fun segmentsCross(a: ScreenCoordinate, b: ScreenCoordinate, c: ScreenCoordinate, d: ScreenCoordinate): Boolean {
    fun side(p: ScreenCoordinate, q: ScreenCoordinate, r: ScreenCoordinate) =
        Math.signum((q.x - p.x) * (r.y - p.y) - (q.y - p.y) * (r.x - p.x))
    return side(a, b, c) != side(a, b, d) && side(c, d, a) != side(c, d, b)
}

/**
 * Whether a filter expression admits the feature, as the renderer decides what it draws. A missing
 * filter admits every feature; one whose evaluation fails (a value of the wrong type, an operator
 * this stand-in does not evaluate) admits none, as the renderer draws nothing it cannot evaluate.
 */
internal fun Feature.passes(filter: Value?): Boolean =
    filter == null || runCatching { evaluate(filter) == true }.getOrDefault(false)

/** Numbers come out as Double, so literals and properties compare alike. */
private fun Feature.evaluate(value: Any?): Any? {
    val contents = if (value is Value) value.contents else value
    if (contents !is List<*>) return (contents as? Number)?.toDouble() ?: contents
    val args = contents.drop(1)
    fun arg(index: Int) = evaluate(args[index])
    fun number(index: Int) = arg(index) as Double
    return when (val operator = (contents.first() as Value).contents) {
        "literal" -> plain(args[0])
        "get" -> (getProperty(arg(0) as String) as? JsonPrimitive)?.let {
            // Only primitive properties are read: an array or object property gives null here,
            // whereas the renderer's get returns that value.
            if (it.isNumber) it.asDouble else if (it.isBoolean) it.asBoolean else it.asString
        }
        "has" -> hasProperty(arg(0) as String)
        "!" -> !(arg(0) as Boolean)
        "all" -> args.indices.all { arg(it) as Boolean }
        "any" -> args.indices.any { arg(it) as Boolean }
        "==" -> arg(0) == arg(1)
        "!=" -> arg(0) != arg(1)
        "<" -> number(0) < number(1)
        "<=" -> number(0) <= number(1)
        ">" -> number(0) > number(1)
        ">=" -> number(0) >= number(1)
        "in" -> when (val haystack = arg(1)) {
            is List<*> -> arg(0) in haystack
            else -> (haystack as String).contains(arg(0) as String)
        }
        "boolean" -> args.indices.map(::arg).first { it is Boolean }
        else -> error("$operator is not evaluated")
    }
}

/** A literal's value with its lists and numbers unwrapped. */
private fun plain(value: Any?): Any? = when (val contents = if (value is Value) value.contents else value) {
    is List<*> -> contents.map(::plain)
    is Number -> contents.toDouble()
    else -> contents
}
