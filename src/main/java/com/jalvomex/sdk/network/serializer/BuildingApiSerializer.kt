/*
 * Turns an encoded structure into one flat Building. In that structure the scalar building fields
 * sit inside a nested "building" object, and image_list, developers, labels and airflight sit
 * beside it. The hand-built descriptor lists element names in the order that the index-based when
 * branches in deserialize expect, so the descriptor and deserialize must change together.
 * deserialize stores each element in a local variable as it arrives and builds the Building only
 * after the outer structure reports DECODE_DONE. Absent keys keep their defaults, except
 * building_id, developer_offer and main_geo_object_id, whose absence throws
 * SerializationException.
 */
package com.jalvomex.sdk.network.serializer

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingLabel
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.jalvomex.domain.model.building.BuildingLabelFallbackSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

/**
 * The opt-in is needed because buildSerialDescriptor is part of the internal kotlinx.serialization
 * API.
 */
@OptIn(InternalSerializationApi::class)
object BuildingApiSerializer : KSerializer<Building> {

    /**
     * The order of the elements fixes the outer indices that decodeElementIndex returns: building
     * is 0, image_list 1, developers 2, labels 3 and airflight 4.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "Building",
        StructureKind.OBJECT,
    ) {
        // Nested indices run from 0 for building_id to 10 for main_geo_object_id, and they match
        // the inner when in deserialize, so inserting a field here shifts every later index.
        element(
            "building",
            buildSerialDescriptor(
                "InternalBuilding",
                StructureKind.OBJECT,
            ) {
                element("building_id", Int.serializer().descriptor)
                element("name", String.serializer().descriptor)
                // Only address and min_price_sqm are marked optional here.
                element(
                    "address",
                    String.serializer().nullable.descriptor,
                    isOptional = true,
                )
                element(
                    "min_price_sqm",
                    Int.serializer().descriptor,
                    isOptional = true,
                )
                // The descriptor declares this element as a string, but deserialize reads it
                // through DeveloperOfferFallbackSerializer into a DeveloperOffer.
                element(
                    "developer_offer",
                    String.serializer().descriptor,
                )
                element(
                    "has_airflight",
                    Boolean.serializer().descriptor,
                )
                element(
                    "phones",
                    listSerialDescriptor(BuildingContactPhone.serializer().descriptor),
                )
                element(
                    "prices_visible",
                    Boolean.serializer().descriptor,
                )
                element(
                    "show_lead_forms",
                    Boolean.serializer().descriptor,
                )
                element(
                    "show_lead_phones",
                    Boolean.serializer().descriptor,
                )
                element(
                    "main_geo_object_id",
                    Int.serializer().descriptor,
                )
            },
        )
        element(
            "image_list",
            listSerialDescriptor(Image.serializer().descriptor),
        )
        element(
            "developers",
            listSerialDescriptor(BaseDeveloper.serializer().descriptor),
        )
        // Each label item is both described and decoded with BuildingLabelFallbackSerializer.
        element(
            "labels",
            listSerialDescriptor(BuildingLabelFallbackSerializer.descriptor),
        )
        // The airflight details are a top-level sibling of building and are separate from the
        // has_airflight flag inside it.
        element(
            "airflight",
            BuildingAirflight.serializer().nullable.descriptor,
        )
    }

    /**
     * Elements are read in whatever order the decoder yields them, and a repeated key overwrites
     * the earlier value. The has_airflight flag and the airflight object come from different keys
     * and are never checked against each other.
     */
    override fun deserialize(decoder: Decoder): Building {
        // A null here means the key was absent. For buildingId and mainGeoObjectId this makes
        // construction throw, while minPriceSqm may stay null.
        var buildingId: Int? = null
        var minPriceSqm: Int? = null
        var developerOffer: DeveloperOffer? = null
        // These are the defaults for omitted keys: an empty name, no airflight and empty lists.
        var name = ""
        var address: String? = null
        var hasAirflight = false
        var airflight: BuildingAirflight? = null
        var images = listOf<Image>()
        var developers = listOf<BaseDeveloper>()
        var labels = listOf<BuildingLabel>()
        var phones = listOf<BuildingContactPhone>()
        // Prices are shown unless prices_visible is false, while lead forms and lead phones stay
        // off unless the input enables them.
        var pricesVisible = true
        var showLeadForms = false
        var showLeadPhones = false
        var mainGeoObjectId: Int? = null

        return decoder.decodeStructure(descriptor) {
            while (true) {
                // Any outer index outside 0..4, including CompositeDecoder.UNKNOWN_NAME, reaches
                // the else branch and throws.
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break

                    // The nested "building" object carries the scalar building fields.
                    0 -> {
                        // The nested object is decoded by its own index loop against the
                        // descriptor of the building element, and it writes into the same locals
                        // that the final construction reads.
                        decoder.decodeStructure(descriptor.getElementDescriptor(index)) {
                            while (true) {
                                // An inner index outside 0..10 throws, and the message carries the
                                // nested index.
                                when (val i = decodeElementIndex(descriptor.getElementDescriptor(index))) {
                                    DECODE_DONE -> break
                                    0 -> buildingId = decodeIntElement(descriptor.getElementDescriptor(index), i)
                                    1 -> name = decodeStringElement(descriptor.getElementDescriptor(index), i)
                                    // address stays null only when the key is absent, and a
                                    // present value is read as a plain string.
                                    2 -> address = decodeStringElement(descriptor.getElementDescriptor(index), i)
                                    3 -> minPriceSqm = decodeIntElement(descriptor.getElementDescriptor(index), i)
                                    4 -> developerOffer = decodeSerializableElement(
                                        descriptor.getElementDescriptor(index),
                                        i,
                                        DeveloperOfferFallbackSerializer,
                                    )

                                    5 -> hasAirflight = decodeBooleanElement(descriptor.getElementDescriptor(index), i)
                                    // phones stays an empty list when the nested object has no
                                    // phones key.
                                    6 -> phones = decodeSerializableElement(
                                        descriptor.getElementDescriptor(index),
                                        i,
                                        ListSerializer(BuildingContactPhone.serializer()),
                                    )

                                    7 -> pricesVisible = decodeBooleanElement(descriptor.getElementDescriptor(index), i)
                                    8 -> showLeadForms = decodeBooleanElement(descriptor.getElementDescriptor(index), i)
                                    9 -> showLeadPhones = decodeBooleanElement(descriptor.getElementDescriptor(index), i)
                                    10 -> mainGeoObjectId = decodeIntElement(descriptor.getElementDescriptor(index), i)

                                    else -> throw SerializationException("Unexpected nested building index $i")
                                }
                            }
                        }
                    }

                    // Each list element replaces its default empty list only when its key is
                    // present.
                    1 -> images = decodeSerializableElement(descriptor, index, ListSerializer(Image.serializer()))
                    2 -> developers = decodeSerializableElement(descriptor, index, ListSerializer(BaseDeveloper.serializer()))
                    3 -> labels = decodeSerializableElement(descriptor, index, ListSerializer(BuildingLabelFallbackSerializer))
                    // airflight is read as nullable, so an explicit null and an absent key both
                    // leave it null.
                    4 -> airflight = decodeNullableSerializableElement(
                        descriptor,
                        index,
                        BuildingAirflight.serializer().nullable,
                    )

                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // For example, input holding only building_id 7, developer_offer and
            // main_geo_object_id 3 yields a Building with name "", no images, developers, labels
            // or phones, airflight null, isPriceVisible true and both lead flags false. If
            // main_geo_object_id is dropped from that input, decoding throws "main_geo_object_id
            // is null".
            Building(
                id = buildingId ?: throw SerializationException("buildingId is null"),
                developerOffer = developerOffer ?: throw SerializationException("developerOffer is null"),
                name = name,
                address = address,
                isAirflightAvailable = hasAirflight,
                airflight = airflight,
                images = images,
                developers = developers,
                labels = labels,
                phones = phones,
                geoObjectId = mainGeoObjectId ?: throw SerializationException("main_geo_object_id is null"),
                minPriceSqm = minPriceSqm,
                isPriceVisible = pricesVisible,
                isLeadFormAvailable = showLeadForms,
                isLeadPhonesAvailable = showLeadPhones,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Building) {
        throw NotImplementedError()
    }
}
