// Stand-in for the Mapbox Maps SDK (com.mapbox.maps.extension.style.types, not served by any
// registry): replaces StyleTransition, the timing of a property change.
package com.mapbox.maps.extension.style.types

import com.mapbox.bindgen.Value

/** The duration in milliseconds is kept only: the stand-in changes properties at once. */
class StyleTransition private constructor(val duration: Long) {

    internal fun toValue() = Value(mapOf("duration" to Value(duration)))

    /**
     * Unlike the SDK's builder, this one has no delay.
     */
    class Builder {
        private var duration = 0L

        fun duration(duration: Long) = apply { this.duration = duration }
        fun build() = StyleTransition(duration)
    }
}
