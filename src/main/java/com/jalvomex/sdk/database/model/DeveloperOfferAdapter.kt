/*
 * Stores a DeveloperOffer as JSON through DeveloperOfferFallbackSerializer with the default Json
 * instance. Whatever that serializer writes on encode is what decode must read back, and its rules
 * govern stored text that does not match.
 */
package com.jalvomex.sdk.database.model

import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.json.Json

object DeveloperOfferAdapter : ColumnAdapter<DeveloperOffer, String> {
    override fun decode(databaseValue: String): DeveloperOffer {
        return Json.decodeFromString(DeveloperOfferFallbackSerializer, databaseValue)
    }

    override fun encode(value: DeveloperOffer): String {
        return Json.encodeToString(DeveloperOfferFallbackSerializer, value)
    }
}
