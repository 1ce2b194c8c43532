/*
 * Turns app configuration and feature-service answers into fixed boolean flags for the realty
 * form; each flag is computed once at construction, so an existing instance never reflects later
 * changes.
 */
package com.jalvomex.sdk.modules.realtyform

import com.jalvomex.domain.ProductEnv
import com.jalvomex.sdk.config.AppConfig
import com.jalvomex.sdk.service.AppFeaturesService

class RealtyFormFeatures(
    appConfig: AppConfig,
    appFeaturesService: AppFeaturesService
) {

    /**
     * Lun and Jalvomex product environments switch on different house-handling rules.
     */
    val isRequiredHouseValidationEnabled = appConfig.productEnv == ProductEnv.Lun

    val isOSMHousesHandlingEnabled = appConfig.productEnv == ProductEnv.Jalvomex

    val isOfferTypeFieldAvailable = appFeaturesService.isListingRentRealtiesAvailable()

    val isRealtyFormBetaEnabled = appFeaturesService.isRealtyFormBetaEnabled()

    val isVideoLinkFieldVisible = appConfig.productEnv == ProductEnv.Jalvomex

    val isWhatsappEditingAvailable = appConfig.productEnv == ProductEnv.Jalvomex

    /**
     * Follows the debug build flag instead of the product environment.
     */
    val isHiddenRealty = appConfig.isDebug

    val isAddNewPhonesFromRealtyAvailable = appConfig.productEnv == ProductEnv.Jalvomex
}
