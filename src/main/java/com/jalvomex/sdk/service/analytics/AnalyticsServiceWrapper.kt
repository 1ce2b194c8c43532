/*
 * Decides per call where analytics go. When appConfig.isDebug is true, events are kept in the
 * local AnalyticsLog and user properties and IDs are only written with logInfo. Otherwise every
 * call is forwarded unchanged to the platform AnalyticsService.
 */
package com.jalvomex.sdk.service.analytics

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.domain.logger.logInfo
import com.jalvomex.sdk.config.AppConfig

internal class AnalyticsServiceWrapper(
    private val appConfig: AppConfig,
    private val platformAnalyticsService: AnalyticsService
) : AnalyticsService {

    /**
     * This log receives entries only in debug mode. In other builds it stays empty.
     */
    val analyticsLog = AnalyticsLog()

    override fun sendEvent(event: String, payload: Map<String, AnalyticsEventParameterValue>) {
        if (appConfig.isDebug) {
            analyticsLog.logEvent(event, payload)
        } else {
            platformAnalyticsService.sendEvent(event, payload)
        }
    }

    override fun setUserProperty(value: String, key: String) {
        if (appConfig.isDebug) {
            logInfo("ANALYTICS userProperty $key = $value")
        } else {
            platformAnalyticsService.setUserProperty(value, key)
        }
    }

    override fun setUserId(id: String) {
        if (appConfig.isDebug) {
            logInfo("ANALYTICS userId $id")
        } else {
            platformAnalyticsService.setUserId(id)
        }
    }

}
