/*
 * Converts layouts between the domain Layout and its database rows. toLayout builds a Layout from
 * a DbLayoutWithState plus an Image the caller supplies. toDbLayout flattens a Layout into a
 * DbLayout that keeps only the image id and stores unit and building as JSON text.
 */
package com.jalvomex.sdk.database.adapter

import com.jalvomex.domain.model.Image
import com.jalvomex.domain.model.building.BaseBuilding
import com.jalvomex.domain.model.layout.BaseLayoutGroup
import com.jalvomex.domain.model.layout.Layout
import com.jalvomex.sdk.database.country.DbLayout
import com.jalvomex.sdk.database.country.DbLayoutWithState
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * toInt wraps Long values outside the Int range, so 4294967297 becomes 1. A null JSON column gives
 * a null unit or building, and malformed text makes decodeFromString throw.
 */
internal fun DbLayoutWithState.toLayout(
    image: Image,
    json: Json
) = Layout(
    id = layoutId.toInt(),
    image = image,
    price = price?.toInt(),
    area = area,
    isPricesVisible = isPriceVisible,
    isLayoutsVisible = isLayoutsVisible,
    unit = unitJsonString?.let { json.decodeFromString<BaseLayoutGroup?>(it) },
    building = buildingJsonString?.let { json.decodeFromString<BaseBuilding?>(it) }
)

/**
 * The same Json configuration must be passed to toLayout so that these strings decode back.
 */
internal fun Layout.toDbLayout(
    json: Json,
) = DbLayout(
    layoutId = id.toLong(),
    imageId = image.id.toLong(),
    price = price?.toLong(),
    area = area,
    isPriceVisible = isPricesVisible,
    isLayoutsVisible = isLayoutsVisible,
    unitJsonString = unit?.let { json.encodeToString<BaseLayoutGroup>(it) },
    buildingJsonString = building?.let { json.encodeToString<BaseBuilding>(it) }
)
