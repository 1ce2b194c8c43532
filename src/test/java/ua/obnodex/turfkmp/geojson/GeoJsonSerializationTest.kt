/*
 * Decodes one GeometryCollection text holding every geometry kind through the polymorphic
 * GeoJsonGeometry serializer. It checks that each "type" member picks the matching subclass and
 * that the positions land in the right fields. It then encodes the result back and expects the
 * exact same text. A second test checks that an unknown type name and a position with only one
 * number both fail.
 */
package ua.obnodex.turfkmp.geojson

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometry
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonGeometryCollection
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPoint
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

class GeoJsonSerializationTest {

    /**
     * Kotlinx's default Json writes compact output with no spaces, which the final string
     * comparison relies on.
     */
    private val json = Json

    @Test
    fun `geometry of every kind is read by its type and written back the same`() {
        // Written with no whitespace and with a decimal part on every number, because the round
        // trip is compared as exact strings.
        val text = """{"type":"GeometryCollection","geometries":[""" +
            """{"type":"Point","coordinates":[30.5,50.4]},""" +
            """{"type":"MultiPoint","coordinates":[[1.0,2.0],[3.0,4.0]]},""" +
            """{"type":"LineString","coordinates":[[1.0,2.0],[3.0,4.0]]},""" +
            """{"type":"MultiLineString","coordinates":[[[1.0,2.0],[3.0,4.0]],[[5.0,6.0],[7.0,8.0]]]},""" +
            """{"type":"Polygon","coordinates":[[[0.0,0.0],[4.0,0.0],[4.0,4.0],[0.0,0.0]],[[1.0,1.0],[2.0,1.0],[2.0,2.0],[1.0,1.0]]]},""" +
            """{"type":"MultiPolygon","coordinates":[[[[0.0,0.0],[1.0,0.0],[1.0,1.0],[0.0,0.0]]]]}""" +
            """]}"""

        val geometry = json.decodeFromString(GeoJsonGeometry.serializer(), text) as GeoJsonGeometryCollection

        assertEquals(
            listOf("GeoJsonPoint", "GeoJsonMultiPoint", "GeoJsonLineString", "GeoJsonMultiLineString", "GeoJsonPolygon", "GeoJsonMultiPolygon"),
            geometry.geometries.map { it::class.simpleName },
        )
        val point = geometry.geometries[0] as GeoJsonPoint
        // Positions are [longitude, latitude], so 30.5 lands in lng and 50.4 in lat.
        assertEquals(30.5, point.lng.value, 0.0)
        assertEquals(50.4, point.lat.value, 0.0)
        val polygon = geometry.geometries[4] as GeoJsonPolygon
        // The first ring of the polygon becomes outer and each following ring becomes an entry of
        // inner; there is one hole here.
        assertEquals(1, polygon.inner.size)
        // outer[1] is the position [4.0,0.0], so its longitude is 4.0.
        assertEquals(4.0, polygon.outer[1].lng.value, 0.0)
        // Passing requires the encoder to write the type names, the member order and each double's
        // text exactly as they were read.
        assertEquals(text, json.encodeToString(GeoJsonGeometry.serializer(), geometry))
    }

    @Test
    fun `unknown geometry type and a position without latitude are refused`() {
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(GeoJsonGeometry.serializer(), """{"type":"Circle","coordinates":[1.0,2.0]}""")
        }
        // SerializationException is a subclass of IllegalArgumentException, so this check passes
        // whichever of the two is thrown.
        assertThrows(IllegalArgumentException::class.java) {
            json.decodeFromString(GeoJsonGeometry.serializer(), """{"type":"Point","coordinates":[1.0]}""")
        }
    }
}
