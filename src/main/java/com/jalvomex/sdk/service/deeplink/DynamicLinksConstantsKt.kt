/*
 * Maps each ProductEnv to its dynamic-link constants; JvmName keeps the Java class name
 * DynamicLinksConstantsKt.
 */
@file:JvmName("DynamicLinksConstantsKt")

package com.jalvomex.sdk.service.deeplink

import com.jalvomex.domain.ProductEnv
import kotlin.jvm.JvmName

val ProductEnv.dynamicLinksConstants: DynamicLinksConstants
    get() = when (this) {
        is ProductEnv.Jalvomex -> DynamicLinksConstantsJalvomex
        is ProductEnv.Lun -> DynamicLinksConstantsLun
    }
