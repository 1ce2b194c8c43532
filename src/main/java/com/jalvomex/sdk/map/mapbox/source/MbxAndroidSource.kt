package com.jalvomex.sdk.map.mapbox.source

import com.mapbox.maps.extension.style.sources.Source

/**
 * The identifier is read live from the wrapped source's id.
 */
sealed class MbxAndroidSource(internal val source: Source) : MapboxSource {
    override val identifier: String get() = source.sourceId
}
