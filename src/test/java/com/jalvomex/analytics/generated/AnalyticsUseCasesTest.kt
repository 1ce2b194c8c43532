/*
 * Checks generated analytics use cases against a recording AnalyticsService. Every sendEvent call
 * is appended to sent in call order, so indices 0 and 1 correspond to the two use-case calls.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsEventParameterValue
import com.jalvomex.analytics.AnalyticsService
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsUseCasesTest {

    private val sent = mutableListOf<Pair<String, Map<String, AnalyticsEventParameterValue>>>()

    private val service = object : AnalyticsService {
        override fun sendEvent(eventName: String, analyticsEventParameters: Map<String, AnalyticsEventParameterValue>) {
            sent += eventName to analyticsEventParameters
        }

        // User id and property calls are ignored; only events are recorded.
        override fun setUserId(id: String) = Unit

        override fun setUserProperty(value: String, key: String) = Unit
    }

    @Test
    fun `use cases send their event with the parameters they are given`() {
        ShareAnalytics(service).sendFromRealtyDetailsEvent(
            realtyId = 42,
            apartmentType = Analytics.ApartmentType.SECONDARY_MARKET,
            offerType = Analytics.OfferType.values().first(),
        )
        AppFeedbackLandingAnalytics(service).sendLikeEvent()

        assertEquals(ShareAnalytics.SHARE_FROM_REALTY_DETAILS, sent[0].first)
        // The expected map holds the wire names: the realty id as a long parameter and the
        // apartment type as its snake-case string. The offer type is compared through its own
        // value, whichever entry comes first.
        assertEquals(
            mapOf(
                "realty_id" to AnalyticsEventParameterValue.long(42),
                "apartment_type" to AnalyticsEventParameterValue.string("secondary_market"),
                "offer_type" to Analytics.OfferType.values().first().value,
            ),
            sent[0].second,
        )
        // A use case without parameters must still send an empty map. The Pair compares the name
        // and the map in one assertion.
        assertEquals(AppFeedbackLandingAnalytics.APP_FEEDBACK_LANDING_LIKE to emptyMap<String, Any>(), sent[1])
    }
}
