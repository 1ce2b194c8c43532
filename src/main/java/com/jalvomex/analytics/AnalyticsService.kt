/*
 * Contract for an analytics backend that sends typed events and records user identity and
 * properties; note that setUserProperty takes the value before the key.
 */
package com.jalvomex.analytics

interface AnalyticsService {
    fun sendEvent(eventName: String, analyticsEventParameters: Map<String, AnalyticsEventParameterValue>)
    fun setUserId(id: String)
    fun setUserProperty(value: String, key: String)
}
