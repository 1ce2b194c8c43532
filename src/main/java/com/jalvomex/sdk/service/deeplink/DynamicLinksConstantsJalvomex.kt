/*
 * Fixed dynamic-link values for the Jalvomex environment, held in one shared object.
 */
package com.jalvomex.sdk.service.deeplink

/**
 * Internal, so code outside this module reaches these values only through
 * ProductEnv.dynamicLinksConstants.
 */
internal object DynamicLinksConstantsJalvomex : DynamicLinksConstants {
    /**
     * Links built for Jalvomex start with this prefix.
     */
    override val linkPrefix: String = "https://jalvomex.page.link"
    override val iosBundleId: String = "com.flatfy.flatfyCatalog"
    override val iosMinVersion: String = "3.0.0"
    override val iosAppStoreId: String = "1425788411"
    override val androidPackageName: String = "kz.fenvivik.flatfy"
    override val androidMinBuild: Int = 182
}
