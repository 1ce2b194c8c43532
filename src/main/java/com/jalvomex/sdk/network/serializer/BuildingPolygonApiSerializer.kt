/*
 * Converts a building record between its API object form and the BuildingPolygon model. The object
 * holds building_id, a polygon field whose value is itself JSON array text, and a houses list
 * handled by BuildingSectionPolygonApiSerializer. Decoding gathers the fields in any order. It
 * then parses the polygon text in a second Json pass into the outer ring. Encoding writes the id
 * and the ring re-encoded as text.
 */
package com.jalvomex.sdk.network.serializer

import com.jalvomex.domain.model.building.BuildingPolygon
import com.jalvomex.domain.model.building.BuildingSectionPolygon
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encodeToString
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.Json
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

@OptIn(InternalSerializationApi::class)
internal object BuildingPolygonApiSerializer : KSerializer<BuildingPolygon> {

    override fun deserialize(decoder: Decoder): BuildingPolygon {
        return decoder.decodeStructure(descriptor) {
            var buildingId: Int? = null
            // Starts empty, so an object without houses still decodes, with no sections.
            var sectionPolygons = emptyList<BuildingSectionPolygon>()
            var polygon: String? = null

            while (true) {
                // Indices follow the element order in descriptor: 0 is building_id, 1 is polygon
                // and 2 is houses. Reordering those elements would shift these branches.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> buildingId = decodeIntElement(descriptor, index)
                    1 -> polygon = decodeStringElement(descriptor, index)
                    2 -> sectionPolygons = decodeSerializableElement(
                        descriptor,
                        index,
                        ListSerializer(BuildingSectionPolygonApiSerializer),
                    )
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // The required fields are checked here, after the loop, because they may arrive in any
            // order; a missing building_id or polygon throws. The polygon text is parsed point by
            // point with InvertedLngLatSerializer, and the result has no inner rings.
            return@decodeStructure BuildingPolygon(
                buildingId = buildingId ?: throw SerializationException("building_id is null"),
                polygon = GeoJsonPolygon(
                    outer = Json.decodeFromString(
                        ListSerializer(InvertedLngLatSerializer),
                        polygon ?: throw SerializationException("polygon is null"),
                    ),
                    inners = emptyList(),
                ),
                sections = sectionPolygons,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: BuildingPolygon) {
        // Only elements 0 and 1 are written. The ring goes out as a JSON string, the same form
        // that deserialize reads back.
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, index = 0, value.buildingId)
            encodeStringElement(
                descriptor,
                index = 1,
                Json.encodeToString(ListSerializer(InvertedLngLatSerializer), value.polygon.outer),
            )
        }
    }

    override val descriptor: SerialDescriptor = buildSerialDescriptor("buildingPolygon", StructureKind.OBJECT) {
        element("building_id", PrimitiveSerialDescriptor("building_id", PrimitiveKind.INT))
        element("polygon", PrimitiveSerialDescriptor("polygon", PrimitiveKind.STRING))
        element("houses", listSerialDescriptor(BuildingSectionPolygonApiSerializer.descriptor))
    }
}
