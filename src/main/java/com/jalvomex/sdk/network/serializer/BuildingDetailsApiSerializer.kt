/*
 * Decodes a building-details payload whose fields sit at three levels into one flat
 * BuildingDetails value. The descriptor mirrors that nesting: a top-level object holds "building"
 * plus several lists, "building" holds a nested "building" object plus labels and airflight, and
 * the innermost object holds the scalar fields. deserialize walks the levels with one loop each,
 * keyed by the element indices the descriptor defines, and writes each value into a shared local
 * variable. Only after every level is consumed does it check the required fields and build the
 * result.
 */
package com.jalvomex.sdk.network.serializer

import android.text.SpannableStringBuilder
import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.SpannableStringSerializer
import com.jalvomex.domain.model.UrlSerializer
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.building.BuildingAirflight
import com.jalvomex.domain.model.building.BuildingAttribute
import com.jalvomex.domain.model.building.BuildingContactPhone
import com.jalvomex.domain.model.building.BuildingDetails
import com.jalvomex.domain.model.building.BuildingLabel
import com.jalvomex.domain.model.building.BuildingQueue
import com.jalvomex.domain.model.construction.ConstructionStatePoint
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.jalvomex.domain.serializer.YesNoBooleanSerializer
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import ua.obnodex.turfkmp.core.Degrees

/**
 * buildSerialDescriptor is marked as internal serialization API, so building these hand-made
 * OBJECT descriptors needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object BuildingDetailsApiSerializer : KSerializer<BuildingDetails> {

    /**
     * The order of the element calls at each level sets the indices that decodeElementIndex
     * returns, so the when branches in deserialize rely on this order. Inserting or reordering an
     * element here shifts every later index and must be mirrored there.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        serialName = "BuildingDetails",
        kind = StructureKind.OBJECT,
    ) {
        // Top-level index 0. Its value is an object that holds another "building" object, so input
        // takes the shape
        // {"building":{"building":{...},"labels":[...],"airflight":...},"developer":[...],...}.
        element(
            elementName = "building",
            descriptor = buildSerialDescriptor(
                serialName = "InternalBuildingDetails",
                kind = StructureKind.OBJECT,
            ) {
                // Index 0 inside the outer "building". Its 18 elements take indices 0 to 17,
                // matching the branches 0 to 17 of the innermost loop; for example "site" is the
                // twelfth element and so arrives as index 11.
                element(
                    elementName = "building",
                    descriptor = buildSerialDescriptor(
                        serialName = "NestedInternalBuilding",
                        kind = StructureKind.OBJECT,
                    ) {
                        element<Int>(
                            elementName = "building_id",
                        )
                        element<Int>(
                            elementName = "main_geo_object_id",
                        )
                        element<Int>(
                            elementName = "main_image_id",
                        )
                        // Declared nullable so a JSON null is accepted; deserialize reads it
                        // through Int.serializer().nullable for the same reason.
                        element<Int?>(
                            elementName = "min_price_sqm",
                        )
                        // Uses the descriptor of the serializer that deserialize also applies at
                        // index 4, so the decoder reads the element with the same structure it is
                        // then decoded by.
                        element(
                            elementName = "developer_offer",
                            descriptor = DeveloperOfferFallbackSerializer.descriptor,
                        )
                        // Read through YesNoBooleanSerializer rather than as a plain Boolean, so
                        // the descriptor must come from that serializer too.
                        element(
                            elementName = "is_active",
                            descriptor = YesNoBooleanSerializer.descriptor,
                        )
                        element<Int?>(
                            elementName = "main_contact_id",
                        )
                        element<String>(
                            elementName = "name",
                        )
                        element<String?>(
                            elementName = "address",
                        )
                        // Coordinates are nullable and stay null when absent; no check enforces
                        // that lat and lng arrive together.
                        element<Degrees?>(
                            elementName = "lat",
                        )
                        element<Degrees?>(
                            elementName = "lng",
                        )
                        // Declared with UrlSerializer's descriptor; deserialize wraps that
                        // serializer in nullable and keeps the result as a String.
                        element(
                            elementName = "site",
                            descriptor = UrlSerializer.descriptor,
                        )
                        element<String?>(
                            elementName = "description",
                        )
                        element<Boolean>(
                            elementName = "prices_visible",
                        )
                        element<Boolean>(
                            elementName = "layouts_visible",
                        )
                        // A list of phones; when the key is missing, the phones variable keeps its
                        // empty default.
                        element(
                            elementName = "phones",
                            descriptor = listSerialDescriptor<BuildingContactPhone>(),
                        )
                        element<Boolean>(
                            elementName = "show_lead_forms",
                        )
                        element<Boolean>(
                            elementName = "show_lead_phones",
                        )
                    },
                )
                // Labels use BuildingLabelApiSerializer both here and in deserialize at index 1 of
                // this level.
                element(
                    elementName = "labels",
                    descriptor = listSerialDescriptor(
                        BuildingLabelApiSerializer.descriptor,
                    ),
                )
                element<BuildingAirflight?>(
                    elementName = "airflight",
                )
            },
        )
        // Indices 1 to 6 at the top level are lists decoded in the outer loop; any that are absent
        // stay as empty lists.
        element(
            elementName = "developer",
            descriptor = listSerialDescriptor<BaseDeveloper>(),
        )
        element(
            elementName = "queue",
            descriptor = listSerialDescriptor<BuildingQueue>(),
        )
        element(
            elementName = "attr",
            descriptor = listSerialDescriptor<BuildingAttribute>(),
        )
        element(
            elementName = "image",
            descriptor = listSerialDescriptor<Image>(),
        )
        element(
            elementName = "construction_state",
            descriptor = listSerialDescriptor<ConstructionStatePoint>(),
        )
        // Nearby buildings reuse BuildingApiSerializer, the same serializer deserialize applies at
        // index 6.
        element(
            elementName = "nearest",
            descriptor = listSerialDescriptor(
                BuildingApiSerializer.descriptor,
            ),
        )
    }

    /**
     * Keys may arrive in any order because each branch only assigns a local variable; if a key is
     * reported twice, the later value overwrites the earlier one. The nested decodeStructure calls
     * are made while the outer structure is still open, so each level's end is read before control
     * returns to the level above.
     */
    override fun deserialize(
        decoder: Decoder,
    ): BuildingDetails = decoder.decodeStructure(descriptor) {
        // Lists default to empty and booleans to false, so missing keys for these never fail
        // decoding.
        var developer = emptyList<BaseDeveloper>()
        var queue = emptyList<BuildingQueue>()
        var attr = emptyList<BuildingAttribute>()
        var image = emptyList<Image>()
        var constructionState = emptyList<ConstructionStatePoint>()
        var nearest = emptyList<Building>()
        // These start null and serve as presence markers: building_id, main_geo_object_id,
        // main_image_id, developer_offer and name make the final construction throw if they are
        // still null.
        var buildingId: Int? = null
        var mainGeoObjectId: Int? = null
        var mainImageId: Int? = null
        var minPriceSqm: Int? = null
        var developerOffer: DeveloperOffer? = null
        // Defaults to false when is_active is absent, the same as an explicit false.
        var isActive = false
        var mainContactId: Int? = null
        var buildingName: String? = null
        var address: String? = null
        var lat: Degrees? = null
        var lng: Degrees? = null
        var site: String? = null
        var description: SpannableStringBuilder? = null
        var buildingAirflight: BuildingAirflight? = null
        var buildingLabels = emptyList<BuildingLabel>()
        var pricesVisible = false
        var layoutsVisible = false
        var phones = emptyList<BuildingContactPhone>()
        var showLeadForms = false
        var showLeadPhones = false

        // Labelled loops let the DECODE_DONE branches leave the while loop rather than only the
        // when.
        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The nested "building" objects are flattened into the local values above
                    val internalDescriptor = descriptor.getElementDescriptor(index)
                    // Opens the outer "building" object; its loop handles the nested building,
                    // labels and airflight.
                    decoder.decodeStructure(internalDescriptor) {
                        internalLoop@ while (true) {
                            when (val index2 = decodeElementIndex(internalDescriptor)) {
                                CompositeDecoder.DECODE_DONE -> break@internalLoop
                                // Opens the innermost object, where each scalar field is stored in
                                // its matching local.
                                0 -> {
                                    val nestedDescriptor = internalDescriptor.getElementDescriptor(index2)
                                    decoder.decodeStructure(nestedDescriptor) {
                                        nestedLoop@ while (true) {
                                            when (val index3 = decodeElementIndex(nestedDescriptor)) {
                                                CompositeDecoder.DECODE_DONE -> break@nestedLoop
                                                // building_id, main_geo_object_id and main_image_id
                                                // are read as non-null Ints, so they stay null only
                                                // when their keys are absent, which the construction
                                                // below then rejects.
                                                0 -> buildingId = decodeIntElement(nestedDescriptor, index3)
                                                1 -> mainGeoObjectId = decodeIntElement(nestedDescriptor, index3)
                                                2 -> mainImageId = decodeIntElement(nestedDescriptor, index3)
                                                // Nullable reads accept a JSON null and store null,
                                                // which BuildingDetails accepts for min_price_sqm.
                                                3 -> minPriceSqm = decodeNullableSerializableElement(nestedDescriptor, index3, Int.serializer().nullable)
                                                // The result is checked for null at construction, so
                                                // a missing developer_offer fails there.
                                                4 -> developerOffer = decodeSerializableElement(nestedDescriptor, index3, DeveloperOfferFallbackSerializer)
                                                5 -> isActive = decodeSerializableElement(nestedDescriptor, index3, YesNoBooleanSerializer)
                                                6 -> mainContactId = decodeNullableSerializableElement(nestedDescriptor, index3, Int.serializer().nullable)
                                                7 -> buildingName = decodeStringElement(nestedDescriptor, index3)
                                                8 -> address = decodeNullableSerializableElement(nestedDescriptor, index3, String.serializer().nullable)
                                                9 -> lat = decodeNullableSerializableElement(nestedDescriptor, index3, Degrees.serializer().nullable)
                                                10 -> lng = decodeNullableSerializableElement(nestedDescriptor, index3, Degrees.serializer().nullable)
                                                11 -> site = decodeNullableSerializableElement(nestedDescriptor, index3, UrlSerializer.nullable)
                                                // The descriptor lists description as a nullable
                                                // String, but the value goes through
                                                // SpannableStringSerializer and is stored as a
                                                // SpannableStringBuilder.
                                                12 -> description = decodeNullableSerializableElement(nestedDescriptor, index3, SpannableStringSerializer.nullable)
                                                13 -> pricesVisible = decodeBooleanElement(nestedDescriptor, index3)
                                                14 -> layoutsVisible = decodeBooleanElement(nestedDescriptor, index3)
                                                15 -> phones = decodeSerializableElement(nestedDescriptor, index3, ListSerializer(BuildingContactPhone.serializer()))
                                                16 -> showLeadForms = decodeBooleanElement(nestedDescriptor, index3)
                                                17 -> showLeadPhones = decodeBooleanElement(nestedDescriptor, index3)
                                                else -> throw SerializationException("Unexpected NestedBuildingDetails index $index")
                                            }
                                        }
                                    }
                                }
                                // Labels are read at this middle level, next to the nested
                                // building, not inside it.
                                1 -> buildingLabels = decodeSerializableElement(internalDescriptor, index2, ListSerializer(BuildingLabelApiSerializer))
                                // Airflight may be null or absent; both leave buildingAirflight
                                // null.
                                2 -> buildingAirflight = decodeNullableSerializableElement(internalDescriptor, index2, BuildingAirflight.serializer().nullable)
                                else -> throw SerializationException("Unexpected InternalBuildingDetails index $index")
                            }
                        }
                    }
                }
                // Each list is decoded whole here; if its key is missing, the variable keeps its
                // empty default from above.
                1 -> developer = decodeSerializableElement(descriptor, index, ListSerializer(BaseDeveloper.serializer()))
                2 -> queue = decodeSerializableElement(descriptor, index, ListSerializer(BuildingQueue.serializer()))
                3 -> attr = decodeSerializableElement(descriptor, index, ListSerializer(BuildingAttribute.serializer()))
                4 -> image = decodeSerializableElement(descriptor, index, ListSerializer(Image.serializer()))
                5 -> constructionState = decodeSerializableElement(descriptor, index, ListSerializer(ConstructionStatePoint.serializer()))
                // nearest yields a list of Building values built by BuildingApiSerializer.
                6 -> nearest = decodeSerializableElement(descriptor, index, ListSerializer(BuildingApiSerializer))
            }
        }

        // Required values are checked only here, after all levels are read, so a payload without
        // building_id fails with "building_id is null" even if every other field decoded. Optional
        // fields pass through as null, false or empty lists.
        BuildingDetails(
            buildingId = buildingId ?: throw SerializationException("building_id is null"),
            mainGeoObjectId = mainGeoObjectId ?: throw SerializationException("main_geo_object_id is null"),
            minPriceSqm = minPriceSqm,
            mainImageId = mainImageId ?: throw SerializationException("main_image_id is null"),
            developerOffer = developerOffer ?: throw SerializationException("developer_offer is null"),
            isActive = isActive,
            mainContactId = mainContactId,
            lat = lat,
            lng = lng,
            name = buildingName ?: throw SerializationException("name is null"),
            address = address,
            site = site,
            description = description,
            buildingAirflight = buildingAirflight,
            labels = buildingLabels,
            pricesVisible = pricesVisible,
            layoutsVisible = layoutsVisible,
            phones = phones,
            showLeadForms = showLeadForms,
            showLeadPhones = showLeadPhones,
            developer = developer,
            queue = queue,
            attr = attr,
            image = image,
            constructionState = constructionState,
            nearest = nearest,
        )
    }

    override fun serialize(encoder: Encoder, value: BuildingDetails) {
        TODO("Not yet implemented")
    }
}
