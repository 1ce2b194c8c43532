/*
 * Abstract contract for turning deep links into URLs and back, and push payloads into deep links.
 */
package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.error.AppError
import com.jalvomex.sdk.service.deeplink.push.PushNotificationData
import kotlin.coroutines.cancellation.CancellationException

abstract class DeepLinkResolver {
    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun create(deepLink: DeepLink): String?

    abstract fun createInternal(deepLink: DeepLink): String?

    @Throws(AppError::class, CancellationException::class)
    abstract suspend fun resolve(url: String): DeepLink?

    @Throws(AppError::class)
    abstract fun resolveInternal(url: String): DeepLink

    abstract fun getCurrentDeepLinkContext(): DeepLinkContext

    /**
     * A null result can be passed straight to resolveNotificationNavigation, which accepts null.
     */
    abstract fun decodeNotificationData(payload: Map<String, String>): PushNotificationData?

    abstract fun resolveNotificationNavigation(pushNotificationData: PushNotificationData?): DeepLink?

    abstract fun isUrlDecodable(url: String): Boolean
}
