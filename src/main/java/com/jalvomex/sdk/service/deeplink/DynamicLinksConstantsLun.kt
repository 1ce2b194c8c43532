/*
 * Fixed dynamic-link values for the Lun environment, the counterpart of
 * DynamicLinksConstantsJalvomex selected by ProductEnv.dynamicLinksConstants.
 */
package com.jalvomex.sdk.service.deeplink

internal object DynamicLinksConstantsLun : DynamicLinksConstants {
    override val linkPrefix: String = "https://lun.page.link"
    override val iosBundleId: String = "com.lun.MyLun"
    override val iosMinVersion: String = "3.0.0"
    override val iosAppStoreId: String = "1508320534"
    override val androidPackageName: String = "com.lun.mylun"
    override val androidMinBuild: Int = 224
}
