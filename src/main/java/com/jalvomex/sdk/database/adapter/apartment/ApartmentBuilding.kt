/*
 * Converts an apartment building to and from its row, storing the developers list as a JSON string
 * with the given Json. Images are not kept in the row and must be passed in on read.
 */
package com.jalvomex.sdk.database.adapter.apartment

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.apartment.ApartmentBuilding
import com.jalvomex.domain.model.developer.BaseDeveloper
import com.jalvomex.sdk.database.country.apartment.DbApartmentBuilding
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * An empty developers list is stored as null, and toApartmentBuilding reads null back as an empty
 * list.
 */
internal fun ApartmentBuilding.toDbApartmentBuilding(json: Json): DbApartmentBuilding {
    return DbApartmentBuilding(
        id.toLong(),
        name,
        address,
        developers.takeIf { it.isNotEmpty() }
            ?.let { json.encodeToString(ListSerializer(BaseDeveloper.serializer()), it) },
    )
}

internal fun DbApartmentBuilding.toApartmentBuilding(
    json: Json,
    images: List<Image>,
): ApartmentBuilding {
    return ApartmentBuilding(
        apartmentBuildingId.toInt(),
        name,
        address,
        images,
        developersJsonString?.let { json.decodeFromString(ListSerializer(BaseDeveloper.serializer()), it) }
            ?: emptyList(),
    )
}
