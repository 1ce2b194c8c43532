/*
 * Extension on Platform's companion whose getter always returns Platform.ANDROID for this source.
 */
@file:JvmName("PlatformKt")

package com.jalvomex.domain

val Platform.Companion.current: Platform
    get() = Platform.ANDROID
