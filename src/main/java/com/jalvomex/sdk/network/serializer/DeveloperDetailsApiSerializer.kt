/*
 * Turns a developer-details payload into a DeveloperDetails value. The payload has a nested
 * "developer" object and a "buildings" array. The descriptor declares both levels with their
 * serial names, and deserialize walks them by element index, keeping each field in a local until
 * the input ends. Required fields raise SerializationException when missing. Site, foundation year
 * and image may be null. Each building is read with BuildingApiSerializer and then linked to the
 * developer being decoded.
 */
package com.jalvomex.sdk.network.serializer

import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperDetails
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

/**
 * buildSerialDescriptor is marked InternalSerializationApi, so this opt-in is needed to build the
 * hand-written descriptors below.
 */
@OptIn(InternalSerializationApi::class)
object DeveloperDetailsApiSerializer : KSerializer<DeveloperDetails> {

    /**
     * Declaration order fixes the indices that deserialize matches on: "developer" is 0 and
     * "buildings" is 1.
     */
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor(
            serialName = "DeveloperDetails",
            kind = StructureKind.OBJECT,
        ) {
            // The inner fields get indices 0 to 6 in the order listed, from developer_id as 0 to
            // image as 6, and the inner when in deserialize relies on that order.
            element(
                elementName = "developer",
                descriptor = buildSerialDescriptor(
                    serialName = "InternalDeveloperDetails",
                    kind = StructureKind.OBJECT,
                ) {
                    element<Int>("developer_id")
                    element<String>("name")
                    // The nullable descriptor lets an explicit null for site be decoded instead of
                    // rejected.
                    element("site", String.serializer().nullable.descriptor)
                    element<Int?>("foundation_year")
                    element<Int>("buildings_active_count")
                    element<Int>("frozen_buildings_count")
                    element("image", UrlSerializer.descriptor.nullable)
                }
            )
            // The list's element descriptor comes from BuildingApiSerializer, the same serializer
            // that decodes each entry.
            element(elementName = "buildings", descriptor = listSerialDescriptor(BuildingApiSerializer.descriptor))
        }

    /**
     * Keys are matched by index rather than position, so they may arrive in any order. A key that
     * never appears leaves its local null, or leaves buildings as an empty list, and the required
     * ones are checked only after the loop.
     */
    override fun deserialize(decoder: Decoder): DeveloperDetails {
        var developerId: Int? = null
        var name: String? = null
        var site: String? = null
        var foundationYear: Int? = null
        var activeBuildingsCount: Int? = null
        var frozenBuildingsCount: Int? = null
        var image: Url? = null
        var buildings: List<Building> = emptyList()

        // The details label lets the inner block name this outer CompositeDecoder explicitly.
        return decoder.decodeStructure(descriptor) details@{
            loop@ while (true) {
                // Any index outside the two declared elements ends decoding with
                // SerializationException.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // This is the InternalDeveloperDetails descriptor, which the inner loop
                        // uses for its own index lookups.
                        val elementDescriptor = descriptor.getElementDescriptor(elementIndex)
                        // Nested developer fields are read through the outer composite decoder
                        decoder.decodeStructure(elementDescriptor) {
                            while (true) {
                                // The inner loop runs until the nested object reports DECODE_DONE,
                                // and only then does the outer loop ask for its next key.
                                when (decodeElementIndex(elementDescriptor)) {
                                    CompositeDecoder.DECODE_DONE -> break

                                    0 -> {
                                        developerId = this@details.decodeIntElement(elementDescriptor, elementIndex)
                                    }

                                    1 -> {
                                        name = this@details.decodeStringElement(elementDescriptor, elementIndex)
                                    }

                                    2 -> {
                                        site = when (val siteValue = this@details.decodeNullableSerializableElement(
                                            descriptor = elementDescriptor,
                                            index = elementIndex,
                                            deserializer = String.serializer()
                                                .nullable
                                        )) {
                                            null -> {
                                                null
                                            }

                                            else -> {
                                                // A blank site counts as no site, so a value of only
                                                // spaces becomes null and websiteUrl ends up null.
                                                siteValue.ifBlank { null }
                                            }
                                        }
                                    }

                                    3 -> {
                                        // Here null is a valid result, so unlike the counts,
                                        // foundation_year is never checked after the loop.
                                        foundationYear =
                                            this@details.decodeNullableSerializableElement(
                                                descriptor = elementDescriptor,
                                                index = elementIndex,
                                                deserializer = Int.serializer().nullable
                                            )
                                    }

                                    4 -> {
                                        activeBuildingsCount = this@details.decodeIntElement(elementDescriptor, elementIndex)
                                    }

                                    5 -> {
                                        frozenBuildingsCount = this@details.decodeIntElement(elementDescriptor, elementIndex)
                                    }

                                    6 -> {
                                        image =
                                            this@details.decodeNullableSerializableElement(
                                                descriptor = elementDescriptor,
                                                index = elementIndex,
                                                deserializer = UrlSerializer.nullable
                                            )
                                    }

                                    else -> throw SerializationException("Unexpected internal index $elementIndex")
                                }
                            }
                        }
                    }

                    // Each entry in the array is decoded by BuildingApiSerializer, and this result
                    // replaces the empty default.
                    1 -> buildings = decodeSerializableElement(descriptor, elementIndex, ListSerializer(BuildingApiSerializer))

                    else -> throw SerializationException("Unexpected index $elementIndex")
                }
            }

            // Id and name are checked first and held as non-null values because each is used
            // twice: once in the result and once in the BaseDeveloper attached to every building.
            val id = developerId ?: throw SerializationException("developer_id is null")
            val developerName = name ?: throw SerializationException("name is null")

            // Site is wrapped in Url only when it is non-null. The counts are checked as their
            // arguments are evaluated, so a missing active count is reported before a missing
            // frozen one. Each building's developers list is replaced with this developer alone.
            // For example, developer 7 with three buildings yields three copies, each listing just
            // BaseDeveloper(7, name).
            DeveloperDetails(
                id = id,
                name = developerName,
                websiteUrl = site?.let(::Url),
                foundationYear = foundationYear,
                activeBuildingsCount = activeBuildingsCount ?: throw SerializationException("buildings_active_count is null"),
                frozenBuildingsCount = frozenBuildingsCount ?: throw SerializationException("frozen_buildings_count is null"),
                imageUrl = image,
                buildings = buildings.map { it.copy(developers = listOf(BaseDeveloper(id = id, name = developerName))) },
            )
        }
    }

    override fun serialize(encoder: Encoder, value: DeveloperDetails) = throw NotImplementedError()
}
