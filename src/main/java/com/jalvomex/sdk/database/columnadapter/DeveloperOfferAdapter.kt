/*
 * Stores a DeveloperOffer as JSON text through DeveloperOfferFallbackSerializer, the same
 * serializer in both directions so that stored rows read back consistently. It uses the default
 * Json instance's settings.
 */
package com.jalvomex.sdk.database.columnadapter

import app.cash.sqldelight.ColumnAdapter

import com.jalvomex.domain.model.developer.DeveloperOffer
import com.jalvomex.domain.model.developer.DeveloperOfferFallbackSerializer

import kotlinx.serialization.json.Json

object DeveloperOfferAdapter : ColumnAdapter<DeveloperOffer, String> {
  override fun decode(databaseValue: String): DeveloperOffer {
    return Json.decodeFromString(DeveloperOfferFallbackSerializer, databaseValue)
  }

  override fun encode(value: DeveloperOffer): String {
    return Json.encodeToString(DeveloperOfferFallbackSerializer, value)
  }
}
