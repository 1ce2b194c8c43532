/*
 * Serializable sealed push payload; its only variant carries a SitePage for link navigation.
 */
package com.jalvomex.sdk.service.deeplink.push

import com.jalvomex.domain.model.sitepage.SitePage
import kotlinx.serialization.Serializable

@Serializable
sealed class PushNotificationPayload {

    @Serializable
    data class LinkNavigation(val sitePage: SitePage) : PushNotificationPayload()
}
