/*
 * Build and runtime values that AppConfig forwards and fullVersionName reads.
 */
package com.jalvomex.sdk.config

import com.jalvomex.domain.ApiEnv
import com.jalvomex.domain.ProductEnv

interface PlatformConfig {
    val apiEnv: ApiEnv
    val productEnv: ProductEnv
    val version: String
    val lastVersionWithWhatsNew: String?
    val buildNumber: Int
    val osVersion: String
    val isDebug: Boolean
}
