/*
 * Encodes any LngLatDefinable as a plain array of doubles, longitude then latitude, and decodes
 * such arrays back as LngLat. The descriptor is the one for a double array, so formats see a
 * primitive array.
 */
package ua.obnodex.turfkmp.geojson.geometry

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import ua.obnodex.turfkmp.core.LngLatDefinable

internal class LngLatSerializer : KSerializer<LngLatDefinable> {

    private val doubleArraySerializer = DoubleArraySerializer()

    override val descriptor: SerialDescriptor
        get() = doubleArraySerializer.descriptor

    /**
     * A decoded array with fewer than two elements fails the require in LngLat, and a third
     * element is kept but reported as altitude 0.0.
     */
    override fun deserialize(decoder: Decoder): LngLatDefinable =
        LngLat(doubleArraySerializer.deserialize(decoder))

    /**
     * Only longitude and latitude are written, so the altitude of an LngLatAlt is dropped.
     */
    override fun serialize(encoder: Encoder, value: LngLatDefinable) = doubleArrayOf(
        value.lng.value, value.lat.value
    ).let {
        doubleArraySerializer.serialize(encoder, it)
    }
}
