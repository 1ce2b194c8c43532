/*
 * Decides each feature switch from static AppConfig lists, the country currently held in AppState
 * and DebugService toggles. Functions and custom getters read the country and toggles again on
 * every call, so results follow country changes without caching. The properties
 * isRealtySharingAvailable and projectPromoExternalUrl are plain vals fixed at construction.
 */
package com.jalvomex.sdk.service

import com.jalvomex.domain.ProductEnv
import com.jalvomex.domain.model.Url
import com.jalvomex.domain.model.country.Country
import com.jalvomex.sdk.AppState
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.service.debug.DebugService

class AppFeaturesServiceImpl(
  private val appConfig: AppConfig,
  private val appState: AppState,
  private val debugService: DebugService,
) : AppFeaturesService {

  override fun isListingLayoutsAvailable(): Boolean {
    // Under ProductEnv.Lun the country is ignored. Otherwise a country absent from the list gives
    // false, including no country at all, unless the list itself holds null.
    return when (appConfig.productEnv) {
      ProductEnv.Lun -> true
      else -> appConfig.countriesWithApartmentsListing.contains(appState.country.value)
    }
  }

  override fun isListingRealtiesAvailable(): Boolean {
    return when (appConfig.productEnv) {
      ProductEnv.Lun -> true
      else -> appConfig.countriesWithApartmentsListing.contains(appState.country.value)
    }
  }

  override fun isListingRentRealtiesAvailable(): Boolean {
    return when (appConfig.productEnv) {
      ProductEnv.Lun -> true
      else -> appConfig.countriesWithRentRealties.contains(appState.country.value)
    }
  }

  override fun isBuildingClassFilterAvailable(): Boolean {
    // Inverted lookup: the filter is shown for every country except those listed, so a country
    // missing from that list gets true.
    return !appConfig.countriesWithoutBuildingClassFilter.contains(appState.country.value)
  }

  override fun isRealtyFormAvailable(): Boolean {
    // Any one of three conditions enables the form. The debug toggle comes first, so it can switch
    // the form on even for an unlisted country.
    return debugService.isRealtyFormDebugEnabled ||
      appConfig.productEnv == ProductEnv.Lun ||
      appConfig.countriesWithRealtyForm.contains(appState.country.value)
  }

  @Deprecated("Not used anymore")
  override val isRealtySharingAvailable: Boolean = true

  /**
   * Release builds always send. Only debug builds defer to the DebugService toggle, and the next
   * getter follows the same rule.
   */
  override val shouldSendUserMessage: Boolean
    get() = !appConfig.isDebug || debugService.shouldSendUserMessage

  override val shouldTrackPhoneCall: Boolean
    get() = !appConfig.isDebug || debugService.shouldTrackPhoneCall

  override fun isWhatsAppMessengerAvailable(): Boolean {
    return appState.country.value == Country.GE
  }

  override fun isCurrencyChangeAvailable(): Boolean {
    return appConfig.countriesWithCurrencyChange.contains(appState.country.value)
  }

  override fun isProjectPromoAvailable(): Boolean {
    // projectPromoExternalUrl is a non-null val, so this currently always returns true.
    return projectPromoExternalUrl != null
  }

  override val projectPromoExternalUrl: Url? = Url("https://tinyurl.com/yhndpub4")

  override fun isRealtyFormBetaEnabled(): Boolean {
    return false
  }
}
