/*
 * Settings for building the API service: a debug switch that turns on request logging and the
 * target product environment.
 */
package com.jalvomex.sdk.network

import com.jalvomex.domain.ProductEnv

data class JalvomexApiConfig(
    val isDebug: Boolean,
    val productEnv: ProductEnv,
)
