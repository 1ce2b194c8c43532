/*
 * Declares the feature switches the app queries, as functions and properties.
 * AppFeaturesServiceImpl derives them from the product environment, the current country and debug
 * settings.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.model.Url

interface AppFeaturesService {

  fun isListingLayoutsAvailable(): Boolean

  fun isListingRealtiesAvailable(): Boolean

  fun isListingRentRealtiesAvailable(): Boolean

  fun isBuildingClassFilterAvailable(): Boolean

  fun isRealtyFormAvailable(): Boolean

  val isRealtySharingAvailable: Boolean

  val shouldSendUserMessage: Boolean

  val shouldTrackPhoneCall: Boolean

  fun isWhatsAppMessengerAvailable(): Boolean

  fun isCurrencyChangeAvailable(): Boolean

  fun isProjectPromoAvailable(): Boolean

  /**
   * The implementation treats a null value here as the promo being unavailable.
   */
  val projectPromoExternalUrl: Url?

  fun isRealtyFormBetaEnabled(): Boolean
}
