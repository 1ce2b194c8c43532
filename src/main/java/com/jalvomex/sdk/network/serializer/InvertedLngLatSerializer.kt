/*
 * Reads a coordinate pair stored as a number array into a LngLat, taking element 0 as longitude
 * and element 1 as latitude, and writes it back in the same order.
 */
package com.jalvomex.sdk.network.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ua.obnodex.turfkmp.core.LngLatDefinable
import ua.obnodex.turfkmp.core.asDegrees
import ua.obnodex.turfkmp.geojson.geometry.LngLat

object InvertedLngLatSerializer : KSerializer<LngLatDefinable> {

    /**
     * The double-array descriptor makes the value appear as a plain array, not an object.
     */
    override val descriptor: SerialDescriptor = DoubleArraySerializer().descriptor

    override fun deserialize(decoder: Decoder): LngLatDefinable {
        val coordinates = decoder.decodeSerializableValue(DoubleArraySerializer())
        // Arrays shorter than two elements fail. Extra elements are ignored, so [30.5, 50.4,
        // 120.0] yields lng 30.5 and lat 50.4.
        if (coordinates.size < 2) throw SerializationException("$coordinates should has 2 coordinates")

        return LngLat(lng = coordinates[0].asDegrees(), lat = coordinates[1].asDegrees())
    }

    override fun serialize(encoder: Encoder, value: LngLatDefinable) {
        // Written as [lng, lat], the order deserialize reads back
        encoder.encodeSerializableValue(DoubleArraySerializer(), doubleArrayOf(value.lng.value, value.lat.value))
    }
}
