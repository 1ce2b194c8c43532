package com.jalvomex.sdk.service.deeplink.push

/**
 * A push message: its text and, when present, what opening it leads to.
 */
data class PushNotificationData(
    val title: String?,
    val body: String?,
    val payload: PushNotificationPayload?,
)
