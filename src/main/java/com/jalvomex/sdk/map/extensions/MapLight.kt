/*
 * Converts the SDK's light descriptions into Mapbox style light objects through the Mapbox builder
 * DSL, with colors passed as their colorInt. The flat light maps its own anchor enum and copies
 * color, intensity and position only when they are set. The directional and ambient lights copy
 * every field without null checks.
 */
package com.jalvomex.sdk.map.extensions

import com.jalvomex.sdk.map.MapLight
import com.mapbox.maps.extension.style.layers.properties.generated.Anchor
import com.mapbox.maps.extension.style.light.LightPosition
import com.mapbox.maps.extension.style.light.generated.AmbientLight
import com.mapbox.maps.extension.style.light.generated.DirectionalLight
import com.mapbox.maps.extension.style.light.generated.FlatLight
import com.mapbox.maps.extension.style.light.generated.ambientLight
import com.mapbox.maps.extension.style.light.generated.directionalLight
import com.mapbox.maps.extension.style.light.generated.flatLight

internal fun MapLight.toMapboxLight(): FlatLight {
    return flatLight {
        anchor(anchor.toMapboxLightAnchor())
        color?.let { color(it.colorInt) }
        intensity?.let { intensity(it.toDouble()) }
        // Null optional fields are skipped, so the builder never sets those properties on the flat
        // light.
        position?.let { position(LightPosition.fromList(it)) }
    }
}

internal fun MapLight.Anchor.toMapboxLightAnchor(): Anchor {
    return when (this) {
        MapLight.Anchor.MAP -> Anchor.MAP
        MapLight.Anchor.VIEWPORT -> Anchor.VIEWPORT
    }
}

internal fun com.jalvomex.sdk.map.DirectionalLight.toMapboxLight(): DirectionalLight {
    return directionalLight {
        // The labeled receiver reads the SDK light's properties rather than the same-named members
        // of the Mapbox builder that is the lambda's receiver.
        color(this@toMapboxLight.color.colorInt)
        intensity(this@toMapboxLight.intensity)
        // The direction is a two-element list in the order azimuth, then polar angle.
        direction(
            listOf(
                this@toMapboxLight.directionAzimuth,
                this@toMapboxLight.directionPolarAngle,
            )
        )
        castShadows(this@toMapboxLight.castShadows)
        shadowIntensity(this@toMapboxLight.shadowIntensity)
    }
}

internal fun com.jalvomex.sdk.map.AmbientLight.toMapboxLight(): AmbientLight {
    return ambientLight {
        color(this@toMapboxLight.color.colorInt)
        intensity(this@toMapboxLight.intensity)
    }
}
