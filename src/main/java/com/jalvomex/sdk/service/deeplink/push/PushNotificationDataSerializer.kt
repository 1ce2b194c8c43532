/*
 * Builds a PushNotificationData from the raw JSON object by taking each field's string content and
 * then parsing the payload string a second time with the injected Json. A missing key or a JSON
 * null gives a null field.
 */
package com.jalvomex.sdk.service.deeplink.push

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a push message's data, whose values all come as strings: "title", "body" and "payload",
 * the last holding the payload's own JSON.
 */
internal class PushNotificationDataSerializer(
    private val json: Json,
) : DeserializationStrategy<PushNotificationData> {

    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): PushNotificationData {
        // The cast limits this strategy to JSON decoding; any other decoder fails with
        // ClassCastException.
        val data = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return PushNotificationData(
            title = data["title"]?.jsonPrimitive?.contentOrNull,
            body = data["body"]?.jsonPrimitive?.contentOrNull,
            payload = data["payload"]?.jsonPrimitive?.contentOrNull?.let {
                // A payload string that is not valid payload JSON makes this call, and so the
                // whole deserialize, throw.
                json.decodeFromString(PushNotificationPayload.serializer(), it)
            },
        )
    }
}
