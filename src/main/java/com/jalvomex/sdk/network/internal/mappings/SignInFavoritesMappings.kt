/*
 * Turns a list of favorites into a JSON array for a sign-in request, with one object per favorite
 * that holds the item's id and the date it was added. Both functions keep the list's order, and
 * they don't drop duplicates. An empty list gives an empty array. The date goes through
 * IsoDateTimeSerializer with the Json instance passed in by the caller.
 */
package com.jalvomex.sdk.network.internal.mappings

import com.jalvomex.domain.model.Favorite
import com.jalvomex.domain.model.apartment.list.Apartment
import com.jalvomex.domain.model.building.Building
import com.jalvomex.domain.model.date.IsoDateTimeSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal fun List<Favorite<Apartment>>.toApartmentsSignInRequest(json: Json): JsonArray {
    return buildJsonArray {
        this@toApartmentsSignInRequest.forEach { favorite ->
            add(
                buildJsonObject {
                    // Apartments are sent by the inner id of obj.id, under the key layout_id.
                    put("layout_id", favorite.obj.id.id)
                    put("add_date", json.encodeToJsonElement(IsoDateTimeSerializer, favorite.addDate))
                }
            )
        }
    }
}

internal fun List<Favorite<Building>>.toBuildingsSignInRequest(json: Json): JsonArray {
    return buildJsonArray {
        this@toBuildingsSignInRequest.forEach { favorite ->
            add(
                buildJsonObject {
                    // Here obj.id is put as it is, with no nested id to unwrap.
                    put("building_id", favorite.obj.id)
                    put("add_date", json.encodeToJsonElement(IsoDateTimeSerializer, favorite.addDate))
                }
            )
        }
    }
}
