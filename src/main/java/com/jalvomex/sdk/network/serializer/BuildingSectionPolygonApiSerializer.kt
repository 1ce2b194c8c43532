/*
 * Decodes one building section from its API object: house_id, an optional height and a polygon
 * given as JSON array text. The fields are gathered in any order. They are then checked, and the
 * text is parsed by a second Json pass into the outer ring of a GeoJsonPolygon.
 * BuildingPolygonApiSerializer uses it for each entry of the houses list.
 */
package com.jalvomex.sdk.network.serializer

import com.jalvomex.domain.model.building.BuildingSectionPolygon
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.json.Json
import ua.obnodex.turfkmp.geojson.geometry.GeoJsonPolygon

@OptIn(InternalSerializationApi::class)
internal object BuildingSectionPolygonApiSerializer : KSerializer<BuildingSectionPolygon> {

    override fun deserialize(decoder: Decoder): BuildingSectionPolygon {
        return decoder.decodeStructure(descriptor) {
            var sectionId: Int? = null
            // Height defaults to 0 when the field is absent, and an explicit null is also mapped
            // to 0 below. For example, {"house_id":3,"height":null,...} yields a height of 0.
            var height: Int? = 0
            var polygon: String? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> sectionId = decodeIntElement(descriptor, index)
                    1 -> height = decodeNullableSerializableElement(descriptor, index, Int.serializer().nullable)
                    2 -> polygon = decodeStringElement(descriptor, index)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // sectionId is required, and the error for its absence uses the wire name house_id. A
            // missing polygon throws in the same way.
            return@decodeStructure BuildingSectionPolygon(
                sectionId = sectionId ?: throw SerializationException("house_id is null"),
                height = height ?: 0,
                polygon = GeoJsonPolygon(
                    outer = Json.decodeFromString(
                        ListSerializer(InvertedLngLatSerializer),
                        polygon ?: throw SerializationException("polygon is null"),
                    ),
                    inners = emptyList(),
                ),
            )
        }
    }

    override fun serialize(encoder: Encoder, value: BuildingSectionPolygon) {
        TODO("Not yet implemented")
    }

    /**
     * Element order sets the indices read in deserialize: 0 is house_id, 1 is the nullable height
     * and 2 is polygon.
     */
    override val descriptor = buildSerialDescriptor("BuildingSectionPolygon", StructureKind.OBJECT) {
        element<Int>("house_id")
        element<Int?>("height")
        element<String>("polygon")
    }
}
