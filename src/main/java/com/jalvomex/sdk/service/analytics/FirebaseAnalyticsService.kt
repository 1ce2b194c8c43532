/*
 * Adapts the AnalyticsService interface to FirebaseAnalytics. Each event payload is converted
 * value by value into Firebase parameters and then sent as one bundle. User properties and user
 * IDs are passed straight through.
 */
package com.jalvomex.sdk.service.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.asBoolean
import com.jalvomex.analytics.asFloat
import com.jalvomex.analytics.asFormattedList
import com.jalvomex.analytics.asInt
import com.jalvomex.analytics.asLong
import com.jalvomex.analytics.asString
import com.jalvomex.analytics.isBoolean
import com.jalvomex.analytics.isFloat
import com.jalvomex.analytics.isInt
import com.jalvomex.analytics.isList
import com.jalvomex.analytics.isLong
import com.jalvomex.analytics.isString

internal class FirebaseAnalyticsService(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsService {

    override fun sendEvent(event: String, payload: Map<String, AnalyticsEventParameterValue>) {
        firebaseAnalytics.logEvent(
            event,
            ParametersBuilder().apply {
                for ((key, value) in payload) {
                    // The first matching type check wins. Ints are widened to Long and floats to
                    // Double. A value matching none of the checks adds no parameter.
                    when {
                        value.isInt() -> param(key, value.asInt().toLong())
                        value.isLong() -> param(key, value.asLong())
                        value.isFloat() -> param(key, value.asFloat().toDouble())
                        value.isString() -> param(key, value.asString())
                        // Booleans are sent as 1 / 0
                        value.isBoolean() -> param(key, if (value.asBoolean()) 1L else 0L)
                        value.isList() -> param(key, value.asFormattedList())
                    }
                }
            }.bundle
        )
    }

    override fun setUserProperty(value: String, key: String) {
        // The interface takes (value, key), but Firebase takes (key, value), so the arguments are
        // swapped here on purpose.
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun setUserId(id: String) {
        firebaseAnalytics.setUserId(id)
    }

}
