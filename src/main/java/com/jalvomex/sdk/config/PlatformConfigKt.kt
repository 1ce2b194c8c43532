/*
 * Joins version and buildNumber with a hyphen, e.g. 2.1 and 45 give 2.1-45.
 */
@file:JvmName("PlatformConfigKt")

package com.jalvomex.sdk.config

val PlatformConfig.fullVersionName: String
    get() = "$version-$buildNumber"
