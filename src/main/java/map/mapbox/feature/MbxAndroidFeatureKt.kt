/*
 * Casts a MapboxFeature back to its Android wrapper and throws ClassCastException for other
 * implementations.
 */
@file:JvmName("MbxAndroidFeatureKt")

package map.mapbox.feature

import com.jalvomex.sdk.map.mapbox.feature.MapboxFeature

fun MapboxFeature.toMbxAndroidFeature(): MbxAndroidFeature = this as MbxAndroidFeature
