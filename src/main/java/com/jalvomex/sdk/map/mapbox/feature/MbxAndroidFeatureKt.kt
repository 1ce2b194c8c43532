/*
 * Casts a MapboxFeature to MbxAndroidFeature, throwing ClassCastException for any other
 * implementation.
 */
@file:JvmName("MbxAndroidFeatureKt")

package com.jalvomex.sdk.map.mapbox.feature

public fun MapboxFeature.toMbxAndroidFeature(): MbxAndroidFeature = this as MbxAndroidFeature
