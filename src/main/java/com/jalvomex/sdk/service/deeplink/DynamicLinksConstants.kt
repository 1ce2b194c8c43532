/*
 * Per-product values for dynamic links: a URL prefix plus iOS and Android app identifiers and
 * minimums.
 */
package com.jalvomex.sdk.service.deeplink

interface DynamicLinksConstants {
    val linkPrefix: String
    val iosBundleId: String
    val iosMinVersion: String
    val iosAppStoreId: String
    val androidPackageName: String
    val androidMinBuild: Int
}
