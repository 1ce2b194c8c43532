/*
 * Records successful sign-ins, one parameterless event per method (phone, email, Apple ID,
 * Google), plus a logout event. Every method only forwards a fixed event name with an empty
 * parameter map to the analytics service inherited from AnalyticsUseCase, so the caller chooses
 * which sign-in path is recorded by choosing the method; nothing identifies the user.
 */
package com.jalvomex.analytics.generated

import com.jalvomex.analytics.AnalyticsService
import com.jalvomex.analytics.AnalyticsUseCase
import javax.inject.Inject

public class AuthAnalytics @Inject constructor(
    analyticsService: AnalyticsService
) : AnalyticsUseCase(analyticsService) {
    public fun sendViaPhoneSuccessEvent() {
        analyticsService.sendEvent(eventName = AUTH_VIA_PHONE_SUCCESS, analyticsEventParameters =
                emptyMap())
    }

    public fun sendViaEmailSuccessEvent() {
        analyticsService.sendEvent(eventName = AUTH_VIA_EMAIL_SUCCESS, analyticsEventParameters =
                emptyMap())
    }

    public fun sendViaAppleIdSuccessEvent() {
        analyticsService.sendEvent(eventName = AUTH_VIA_APPLE_ID_SUCCESS, analyticsEventParameters =
                emptyMap())
    }

    public fun sendViaGoogleSuccessEvent() {
        analyticsService.sendEvent(eventName = AUTH_VIA_GOOGLE_SUCCESS, analyticsEventParameters =
                emptyMap())
    }

    /**
     * Logout is the only event here not tied to a sign-in method, and it carries no parameters
     * either.
     */
    public fun sendLogoutEvent() {
        analyticsService.sendEvent(eventName = AUTH_LOGOUT, analyticsEventParameters = emptyMap())
    }

    /**
     * The constants are listed alphabetically, not in method order; each method reads exactly one
     * of them.
     */
    public companion object {
        public const val AUTH_LOGOUT: String = "auth_logout"

        public const val AUTH_VIA_APPLE_ID_SUCCESS: String = "auth_via_apple_id_success"

        public const val AUTH_VIA_EMAIL_SUCCESS: String = "auth_via_email_success"

        public const val AUTH_VIA_GOOGLE_SUCCESS: String = "auth_via_google_success"

        public const val AUTH_VIA_PHONE_SUCCESS: String = "auth_via_phone_success"
    }
}
