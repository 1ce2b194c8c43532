/*
 * Turns one favorite-building entry into a Favorite<Building>. The entry is an outer object with
 * image, developer, label, airflight and add-date fields, plus a nested "building" object that
 * holds the building's own scalar fields. The descriptor defines both levels, and deserialize
 * walks them with decodeElementIndex, so each when-branch number must match the element's position
 * in the descriptor. Values are collected into local vars and assembled only after both loops end,
 * so key order in the input does not matter. Four fields are required and raise
 * SerializationException when absent; the rest fall back to defaults.
 */
package com.jalvomex.sdk.network.serializer

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingLabel
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import java.util.Date
import com.jalvomex.domain.model.building.BuildingLabelFallbackSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

/**
 * buildSerialDescriptor with a StructureKind is marked as internal serialization API, so this
 * opt-in is needed for the descriptor to compile.
 */
@OptIn(InternalSerializationApi::class)
object FavoriteBuildingsApiSerializer : KSerializer<Favorite<Building>> {

    /**
     * Element positions here are the indices deserialize switches on: building is 0, image_list 1,
     * developers 2, labels 3, airflight 4 and add_to_favorites_date 5. Reordering or inserting an
     * element shifts these numbers, and the outer when branches must be changed to match.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("Building", StructureKind.OBJECT) {
        // Nested object holding the building's own fields
        element("building", buildSerialDescriptor("InternalBuilding", StructureKind.OBJECT) {
            // Inner indices run from building_id at 0 to main_geo_object_id at 10, and the nested
            // when matches them one to one.
            element("building_id", Int.serializer().descriptor)
            element("name", String.serializer().descriptor)
            // address and min_price_sqm are marked optional, so the decoder accepts entries
            // without them, and the corresponding vars stay null.
            element<String?>("address", isOptional = true)
            element("min_price_sqm", Int.serializer().descriptor, isOptional = true)
            // The value for this element is decoded with DeveloperOfferFallbackSerializer, not as
            // a plain String.
            element("developer_offer", String.serializer().descriptor)
            element("has_airflight", Boolean.serializer().descriptor)
            element("phones", ListSerializer(BuildingContactPhone.serializer()).descriptor)
            element("prices_visible", Boolean.serializer().descriptor)
            element("show_lead_forms", Boolean.serializer().descriptor)
            element("show_lead_phones", Boolean.serializer().descriptor)
            element("main_geo_object_id", Int.serializer().descriptor)
        })
        element("image_list", ListSerializer(Image.serializer()).descriptor)
        element("developers", ListSerializer(BaseDeveloper.serializer()).descriptor)
        // The element serializer here matches the one used by the decode branch at index 3.
        element("labels", ListSerializer(BuildingLabelFallbackSerializer).descriptor)
        element("airflight", BuildingAirflight.serializer().nullable.descriptor)
        element("add_to_favorites_date", IsoDateTimeSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: Favorite<Building>) {
        TODO()
    }

    /**
     * Reads the outer structure field by field, descends into the nested building object when
     * index 0 arrives, and builds the result only after DECODE_DONE.
     */
    override fun deserialize(decoder: Decoder): Favorite<Building> {
        return decoder.decodeStructure(descriptor) {
            // Nullable vars are either required, and checked after the loop, or truly optional.
            // Non-null vars start at the value used when the key is missing: prices visible
            // (true), lead form and lead phones hidden (false), and empty lists.
            var buildingId: Int? = null
            var name: String? = null
            var address: String? = null
            var minPrice: Int? = null
            var developerOffer: DeveloperOffer? = null
            var hasAirflight = false
            var contactPhones = emptyList<BuildingContactPhone>()
            var allowShowPrices = true
            var showContactsForm = false
            var showContactPhones = false
            var images = emptyList<Image>()
            var developers = emptyList<BaseDeveloper>()
            var labels = emptyList<BuildingLabel>()
            var airflight: BuildingAirflight? = null
            var addToFavoritesDate: Date? = null
            var mainGeoObjectId: Int? = null
            // Runs until DECODE_DONE. If a key appears twice, the later value overwrites the
            // earlier one.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Opens the nested building object with its own element descriptor; the
                        // inner loop reads its fields until that object ends.
                        decoder.decodeStructure(descriptor.getElementDescriptor(index)) {
                            while (true) {
                                when (val innerIndex = decodeElementIndex(descriptor.getElementDescriptor(index))) {
                                    0 -> buildingId = decodeIntElement(descriptor.getElementDescriptor(index), innerIndex)
                                    1 -> name = decodeStringElement(descriptor.getElementDescriptor(index), innerIndex)
                                    2 -> address = decodeStringElement(descriptor.getElementDescriptor(index), innerIndex)
                                    3 -> minPrice = decodeIntElement(descriptor.getElementDescriptor(index), innerIndex)
                                    4 -> developerOffer = decodeSerializableElement(
                                        descriptor.getElementDescriptor(index),
                                        innerIndex,
                                        DeveloperOfferFallbackSerializer
                                    )
                                    5 -> hasAirflight = decodeBooleanElement(descriptor.getElementDescriptor(index), innerIndex)
                                    6 -> contactPhones = decodeSerializableElement(
                                        descriptor.getElementDescriptor(index),
                                        innerIndex,
                                        ListSerializer(BuildingContactPhone.serializer())
                                    )
                                    7 -> allowShowPrices = decodeBooleanElement(descriptor.getElementDescriptor(index), innerIndex)
                                    8 -> showContactsForm = decodeBooleanElement(descriptor.getElementDescriptor(index), innerIndex)
                                    9 -> showContactPhones = decodeBooleanElement(descriptor.getElementDescriptor(index), innerIndex)
                                    10 -> mainGeoObjectId = decodeIntElement(descriptor.getElementDescriptor(index), innerIndex)
                                    // This break leaves only the inner loop, so outer decoding
                                    // continues with the next top-level key.
                                    CompositeDecoder.DECODE_DONE -> break
                                    else -> throw SerializationException("Unexpected nested building index $innerIndex")
                                }
                            }
                        }
                    }

                    // images, developers and labels keep their empty defaults when their keys are
                    // absent.
                    1 -> images = decodeSerializableElement(descriptor, index, ListSerializer(Image.serializer()))
                    2 -> developers = decodeSerializableElement(descriptor, index, ListSerializer(BaseDeveloper.serializer()))
                    3 -> labels = decodeSerializableElement(descriptor, index, ListSerializer(BuildingLabelFallbackSerializer))
                    // An explicit null for airflight decodes to null, the same result as a missing
                    // key.
                    4 -> airflight = decodeNullableSerializableElement(descriptor, index, BuildingAirflight.serializer().nullable)
                    // The add date is parsed by IsoDateTimeSerializer into a Date.
                    5 -> addToFavoritesDate = decodeSerializableElement(descriptor, index, IsoDateTimeSerializer)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // Missing building_id, developer_offer, main_geo_object_id or add_to_favorites_date
            // each throw SerializationException. A missing name becomes an empty string, and a
            // missing address or min price stays null.
            return@decodeStructure Favorite(
                obj = Building(
                    id = buildingId ?: throw SerializationException("buildingId is null"),
                    name = name.orEmpty(),
                    address = address,
                    minPriceSqm = minPrice,
                    developerOffer = developerOffer ?: throw SerializationException("developerOffer is null"),
                    isAirflightAvailable = hasAirflight,
                    airflight = airflight,
                    images = images,
                    developers = developers,
                    labels = labels,
                    phones = contactPhones,
                    isPriceVisible = allowShowPrices,
                    isLeadFormAvailable = showContactsForm,
                    isLeadPhonesAvailable = showContactPhones,
                    geoObjectId = mainGeoObjectId ?: throw SerializationException("main_geo_object_id is null")
                ),
                addDate = addToFavoritesDate ?: throw SerializationException("add_to_favorites_date is null")
            )
        }
    }
}
