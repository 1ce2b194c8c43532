/*
 * Pairs where a link navigates with the regional context it carries.
 */
package com.jalvomex.sdk.service.deeplink

data class DeepLink(
    val navigation: DeepLinkNavigation,
    val context: DeepLinkContext,
)
